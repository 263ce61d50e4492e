package com.hd123.rumba.commons.biz.entity;

/** 版本 */
public interface HasVersion {

  /** 起始版本号 */
  public static final long START_VERSION = 0L;

  /** 获取版本号 */
  long getVersion();

  /**
   * 设置版本号
   * 
   * @param version
   *          版本号
   * @throws UnsupportedOperationException
   *           设置版本号的工作在系统中没有实现
   */
  void setVersion(long version) throws UnsupportedOperationException;
}
