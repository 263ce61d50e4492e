/*
 * Joins its child conditions with "or", and adds to CollectionCondition only two things: a clone
 * that fills an empty instance through the inherited inject, and the " or " separator for the text
 * form.
 */
package com.hd123.rumba.commons.biz.query;

/**
 * 或查询条件
 * <p>
 * 各子查询条件之间为“或”的关系。
 * 
 */
public class OrCondition extends CollectionCondition<Condition> {
  private static final long serialVersionUID = 4067851816487622141L;

  /**
   * 构造函数
   * 
   * @param conditions
   *          子查询条件
   */
  @SafeVarargs
  public OrCondition(Condition... conditions) {
    super(conditions);
  }

  @Override
  public OrCondition clone() {
    OrCondition result = new OrCondition();
    result.inject(this);
    return result;
  }

  @Override
  public String toString(boolean nested) {
    return toString(nested, " or ");
  }
}
