/*
 * Holds one sort key, a field name and a direction, either of which may be null. clone, equals and
 * hashCode all use just these two fields, so a clone equals its source and can be changed without
 * touching it.
 */
package com.hd123.rumba.commons.biz.query;

import java.io.Serializable;

/**
 * 排序条件
 * 
 */
public class QueryOrder implements Serializable {
  private static final long serialVersionUID = -4702973599802852509L;

  private String field;
  private QueryOrderDirection direction;

  /**
   * 构造函数
   */
  public QueryOrder() {
    super();
  }

  /**
   * 构造函数
   * 
   * @param field
   *          字段名
   * @param direction
   *          排序方向
   */
  public QueryOrder(String field, QueryOrderDirection direction) {
    this.field = field;
    this.direction = direction;
  }

  /**
   * 获取字段名
   * 
   * @return 字段名
   */
  public String getField() {
    return field;
  }

  /**
   * 设置字段名
   * 
   * @param field
   *          字段名
   */
  public void setField(String field) {
    this.field = field;
  }

  /**
   * 获取排序方向
   * 
   * @return 排序方向
   */
  public QueryOrderDirection getDirection() {
    return direction;
  }

  /**
   * 设置排序方向
   * 
   * @param direction
   *          排序方向
   */
  public void setDirection(QueryOrderDirection direction) {
    this.direction = direction;
  }

  @Override
  public QueryOrder clone() {
    return new QueryOrder(field, direction);
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // With both fields null, the hash is 31 * (31 * 1 + 0) + 0 = 961.
    result = prime * result + ((direction == null) ? 0 : direction.hashCode());
    result = prime * result + ((field == null) ? 0 : field.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    QueryOrder other = (QueryOrder) obj;
    // Directions are compared by reference, so two orders match only when they hold the same
    // constant.
    if (direction != other.direction)
      return false;
    if (field == null) {
      if (other.field != null)
        return false;
    } else if (!field.equals(other.field))
      return false;
    return true;
  }

  @Override
  public String toString() {
    // For example "code desc", or just "code" when no direction is set.
    if (direction == null)
      return field;
    // When a direction is set, a null field prints as "null" before it; without a direction, a
    // null field is returned as null itself.
    return field + " " + direction;
  }
}
