package com.hd123.rumba.commons.biz.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 操作信息
 */
public class OperateInfo implements HasOperateInfo<Operator>, Injectable, Serializable {

  private static final long serialVersionUID = 2380645617209125773L;

  /** 操作时间 */
  private Date time;

  /** 操作人 */
  private Operator operator;

  @Override
  public Date getTime() {
    return time;
  }

  @Override
  public void setTime(Date time) {
    this.time = time;
  }

  @Override
  public Operator getOperator() {
    return operator;
  }

  @Override
  public void setOperator(Operator operator) {
    this.operator = operator;
  }

  /**
   * Copies the time and a new Operator injected from the source's operator from a
   * {@link HasOperateInfo}. A null operator stays null.
   */
  @Override
  public void inject(Object source) throws UnsupportedOperationException {
    if (source instanceof HasOperateInfo) {
      time = ((HasOperateInfo<?>) source).getTime();
      IsOperator sourceOperator = ((HasOperateInfo<?>) source).getOperator();
      if (sourceOperator != null) {
        operator = new Operator();
        operator.inject(sourceOperator);
      } else
        operator = null;
    }
  }
}
