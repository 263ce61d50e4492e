package com.hd123.rumba.commons.biz.entity;

import java.util.Date;

/**
 * 操作信息
 */
public interface HasOperateInfo<T extends IsOperator> {

  /** 获取操作时间 */
  Date getTime();

  /**
   * 设置操作时间
   *
   * @param time
   *          操作时间
   *
   * @throws UnsupportedOperationException
   *           设置操作时间的工作在系统中没有实现
   */
  void setTime(Date time) throws UnsupportedOperationException;

  /** 获取操作人 */
  T getOperator();

  /**
   * 设置操作人
   *
   * @param operator
   *          操作人
   *
   * @throws UnsupportedOperationException
   *           设置操作人的工作在系统中没有实现
   */
  void setOperator(T operator) throws UnsupportedOperationException;
}
