package com.hd123.rumba.commons.biz.entity;

/**
 * Implementations copy state from the given source into this object.
 */
public interface Injectable {
  /**
   * 注入数据
   *
   * @param source
   *          数据来源
   */
  void inject(Object source) throws UnsupportedOperationException;
}
