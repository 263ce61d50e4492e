package com.hd123.rumba.commons.biz.entity;

/**
 * An identifier made of a namespace plus an id within it.
 */
public interface HasNsid {

  /**
   * 获取命名空间
   *
   * @return 命名空间
   */
  String getNamespace();

  /**
   * 获取id
   *
   * @return 名字空间中的id
   */
  String getId();
}
