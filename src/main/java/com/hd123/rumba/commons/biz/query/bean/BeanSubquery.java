/*
 * Bean form of a subquery: a field name, the class name of the queried entity as text, and the
 * subquery's own condition tree as a BeanCondition.
 */
package com.hd123.rumba.commons.biz.query.bean;

import java.io.Serializable;

/**
 * JavaBean子查询。
 * 
 */
public class BeanSubquery implements Serializable {
  private static final long serialVersionUID = 8245140213954577021L;

  private String field;
  private String entity;
  private BeanCondition condition;

  public String getField() {
    return field;
  }

  public void setField(String field) {
    this.field = field;
  }

  /** 被查询实体的类名。 */
  public String getEntity() {
    return entity;
  }

  public void setEntity(String entity) {
    this.entity = entity;
  }

  public BeanCondition getCondition() {
    return condition;
  }

  public void setCondition(BeanCondition condition) {
    this.condition = condition;
  }
}
