package com.hd123.rumba.commons.biz.entity;

/** 包含编码 */
public interface HasCode {

  /** 获取编码 */
  String getCode();

  /**
   * 设置编码
   *
   * @param code
   *          编码
   *
   * @throws UnsupportedOperationException
   *           设置编码的工作在系统中没有实现
   */
  void setCode(String code) throws UnsupportedOperationException;
}
