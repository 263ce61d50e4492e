package com.hd123.rumba.commons.biz.entity;

/** 具有一个名字属性 */
public interface HasName {

  /** 获取名字 */
  String getName();

  /**
   * 设置名字
   *
   * @param name
   *          名字
   *
   * @throws UnsupportedOperationException
   *           设置名字的工作在系统中没有实现
   */
  void setName(String name) throws UnsupportedOperationException;
}
