/*
 * Bean form of OuterField. fieldName holds a field name of an outer query, and outerField holds a
 * nested reference for a query further out, one level per nesting. Nothing here stops both from
 * being set.
 */
package com.hd123.rumba.commons.biz.query.bean;

import java.io.Serializable;

/**
 * JavaBean替代型对象：外层查询的字段名，或嵌套的替代型对象。
 * 
 */
public class BeanOuterField implements Serializable {
  private static final long serialVersionUID = -7325012978424958571L;

  private String fieldName;
  private BeanOuterField outerField;

  public String getFieldName() {
    return fieldName;
  }

  public void setFieldName(String fieldName) {
    this.fieldName = fieldName;
  }

  public BeanOuterField getOuterField() {
    return outerField;
  }

  public void setOuterField(BeanOuterField outerField) {
    this.outerField = outerField;
  }
}
