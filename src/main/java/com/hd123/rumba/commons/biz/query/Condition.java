package com.hd123.rumba.commons.biz.query;

import java.io.Serializable;

/**
 * 查询条件的基类
 * 
 */
public abstract class Condition implements Serializable {
  private static final long serialVersionUID = -497905672455367875L;

  @Override
  public abstract Condition clone();

  /**
   * 将查询条件转换为文本表示
   * 
   * @param nested
   *          嵌套的
   * @return 文本表示
   */
  public abstract String toString(boolean nested);

  @Override
  public String toString() {
    return toString(false);
  }

  @Override
  public int hashCode() {
    // Matches equals, which compares only the class.
    return getClass().getName().hashCode();
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    // Subclasses compare their own state after this class check.
    return getClass() == obj.getClass();
  }
}
