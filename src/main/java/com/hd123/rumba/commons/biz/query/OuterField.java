package com.hd123.rumba.commons.biz.query;

import java.io.Serializable;

/**
 * 外部查询的字段引用
 * <p>
 * 在子查询的条件参数中引用外部查询的字段。引用更外层查询的字段时，嵌套另一个{@link OuterField}。
 * 
 */
public class OuterField implements Serializable {
  private static final long serialVersionUID = -1358537551903167871L;

  /** A String field name, a nested OuterField, or null. */
  private final Object field;

  /**
   * 构造函数
   * 
   * @param field
   *          外部查询的字段名
   */
  public OuterField(String field) {
    this.field = field;
  }

  /**
   * 构造函数
   * 
   * @param field
   *          更外层查询的字段引用
   */
  public OuterField(OuterField field) {
    this.field = field;
  }

  /**
   * 获取字段
   * 
   * @return 字段名（String）或更外层查询的字段引用（OuterField）
   */
  public Object getField() {
    return field;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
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
    OuterField other = (OuterField) obj;
    if (field == null) {
      if (other.field != null)
        return false;
    } else if (!field.equals(other.field))
      return false;
    return true;
  }

  @Override
  public String toString() {
    // One "outer." per level, so new OuterField(new OuterField("a")) prints "outer.outer.a".
    return "outer." + field;
  }
}
