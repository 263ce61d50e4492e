package com.hd123.rumba.commons.biz.entity;

import java.io.Serializable;

/** 业务实体基类 */
public abstract class Entity implements IsEntity, Injectable, Serializable {

  private static final long serialVersionUID = -3316384862542106347L;

  private String uuid;

  @Override
  public String getUuid() {
    return uuid;
  }

  @Override
  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  /**
   * Copies the uuid from a {@link HasUuid}. Otherwise the field is left unchanged.
   */
  @Override
  public void inject(Object source) throws UnsupportedOperationException {
    if (source instanceof HasUuid)
      uuid = ((HasUuid) source).getUuid();
  }
}
