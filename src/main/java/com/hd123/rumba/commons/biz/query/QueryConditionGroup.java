/*
 * The default root condition of a query definition. Its children can only be QueryCondition atoms,
 * joined by " and ", so its text reads like an AndCondition's. clone fills an empty group through
 * the inherited inject.
 */
package com.hd123.rumba.commons.biz.query;

/**
 * 查询条件分组
 * <p>
 * 各原子查询条件之间为“与”的关系，是查询定义缺省的根条件。
 * 
 */
public class QueryConditionGroup extends CollectionCondition<QueryCondition> {
  private static final long serialVersionUID = 6179268141697607382L;

  /**
   * 构造函数
   * 
   * @param conditions
   *          子查询条件
   */
  @SafeVarargs
  public QueryConditionGroup(QueryCondition... conditions) {
    super(conditions);
  }

  @Override
  public QueryConditionGroup clone() {
    QueryConditionGroup result = new QueryConditionGroup();
    result.inject(this);
    return result;
  }

  @Override
  public String toString(boolean nested) {
    return toString(nested, " and ");
  }
}
