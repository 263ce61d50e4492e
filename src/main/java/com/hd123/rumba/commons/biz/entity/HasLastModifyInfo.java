package com.hd123.rumba.commons.biz.entity;

/** 当前实体的属性信息在最后一次操作后变更 */
public interface HasLastModifyInfo<T extends HasOperateInfo> {

  /** 获取最后变更信息 */
  T getLastModifyInfo();

  /**
   * 设置最后变更信息
   * 
   * @param lastModifyInfo
   *          变更信息
   * 
   * @throws UnsupportedOperationException
   *           设置最后变更信息的工作在系统中没有实现
   */
  void setLastModifyInfo(T lastModifyInfo) throws UnsupportedOperationException;
}
