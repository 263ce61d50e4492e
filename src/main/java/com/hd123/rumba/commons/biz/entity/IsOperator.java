package com.hd123.rumba.commons.biz.entity;

/** 操作人 */
public interface IsOperator extends HasNsid {

  /**
   * 获取账号空间
   *
   * @return 命名空间
   */
  String getNamespace();

  /**
   * 设置账号空间
   *
   * @param namespace
   *          命名空间
   */
  void setNamespace(String namespace) throws UnsupportedOperationException;

  /**
   * 获取帐号名称
   *
   * @return 帐号名称
   */
  String getId();

  /**
   * 设置帐号名称
   *
   * @param id
   *          帐号id
   */
  void setId(String id) throws UnsupportedOperationException;

  /**
   * 合格的id，格式：namespace:id
   *
   * @return 合格的id
   */
  String getQualifiedId();

  /**
   * 获取名字
   *
   * @return 名字
   */
  String getFullName();

  /**
   * 设置名字
   *
   * @param fullName
   *          全名
   */
  void setFullName(String fullName) throws UnsupportedOperationException;
}
