package com.hd123.rumba.commons.biz.entity;

/** 记录创建信息 */
public interface HasCreateInfo<T extends HasOperateInfo> {

  /** 获取创建信息 */
  T getCreateInfo();

  /**
   * 设置记录创建信息
   * 
   * @param createInfo
   *          创建信息
   * @throws UnsupportedOperationException
   *           设置创建信息的工作在系统中没有实现
   */
  void setCreateInfo(T createInfo) throws UnsupportedOperationException;
}
