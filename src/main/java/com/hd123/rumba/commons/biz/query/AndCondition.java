/*
 * Joins its child conditions with "and", and adds to CollectionCondition only two things: a clone
 * that fills an empty instance through the inherited inject, and the " and " separator for the
 * text form.
 */
package com.hd123.rumba.commons.biz.query;

/**
 * 与查询条件
 * <p>
 * 各子查询条件之间为“与”的关系。
 * 
 */
public class AndCondition extends CollectionCondition<Condition> {
  private static final long serialVersionUID = 6392388872641879146L;

  /**
   * 构造函数
   * 
   * @param conditions
   *          子查询条件
   */
  @SafeVarargs
  public AndCondition(Condition... conditions) {
    super(conditions);
  }

  @Override
  public AndCondition clone() {
    AndCondition result = new AndCondition();
    result.inject(this);
    return result;
  }

  @Override
  public String toString(boolean nested) {
    return toString(nested, " and ");
  }
}
