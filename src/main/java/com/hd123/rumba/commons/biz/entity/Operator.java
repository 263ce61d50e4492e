/*
 * Holds an operator's namespace, id and full name as plain properties, and builds the qualified id
 * from namespace and id through Nsid on every call, so nothing is cached. inject copies the three
 * fields from any IsOperator, which lets OperateInfo.inject make its own Operator from another
 * implementation.
 */
package com.hd123.rumba.commons.biz.entity;

import java.io.Serializable;

/**
 * 操作人
 */
public class Operator implements IsOperator, Injectable, Serializable {

  private static final long serialVersionUID = -1785215924474271950L;

  private String namespace;
  private String id;
  private String fullName;

  /**
   * OperateInfo.inject creates operators through this constructor and then fills them by inject.
   */
  public Operator() {
  }

  @Override
  public String getNamespace() {
    return namespace;
  }

  @Override
  public void setNamespace(String namespace) {
    this.namespace = namespace;
  }

  @Override
  public String getId() {
    return id;
  }

  @Override
  public void setId(String id) {
    this.id = id;
  }

  /**
   * The form "namespace:id", as {@link Nsid} prints it.
   */
  @Override
  public String getQualifiedId() {
    return new Nsid(namespace, id).toString();
  }

  @Override
  public String getFullName() {
    return fullName;
  }

  @Override
  public void setFullName(String fullName) {
    this.fullName = fullName;
  }

  /**
   * Copies namespace, id and fullName from an {@link IsOperator}. Other sources are ignored.
   */
  @Override
  public void inject(Object source) throws UnsupportedOperationException {
    if (source instanceof IsOperator) {
      IsOperator operator = (IsOperator) source;
      this.namespace = operator.getNamespace();
      this.id = operator.getId();
      this.fullName = operator.getFullName();
    }
  }
}
