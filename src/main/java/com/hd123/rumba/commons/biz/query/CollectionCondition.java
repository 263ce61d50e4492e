/*
 * Keeps an ordered list of child conditions of type E so that a subclass can treat them as one
 * condition. The list object is never replaced: setConditions, clear and inject empty it and
 * refill it, and getConditions hands it out live, so a caller's edits change this condition.
 * Equality, hashing and toString all follow the list order.
 */
package com.hd123.rumba.commons.biz.query;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * 集合查询条件
 * 
 * 
 * @param <E>
 *          集合查询条件中要解释的集合中包含条件的基类類型
 */
public abstract class CollectionCondition<E extends Condition> extends Condition {
  private static final long serialVersionUID = 568252335289170539L;

  /**
   * 查询条件
   * 
   * @param conditions
   *          子查询条件
   */
  @SafeVarargs
  public CollectionCondition(E... conditions) {
    // Field initializers run before this body, so the list exists when addConditions is called;
    // addConditions is final, so a subclass cannot override it from here.
    addConditions(conditions);
  }

  private List<E> conditions = new ArrayList<E>();

  /**
   * 获取要解释的集合中包含条件的基类數組
   * 
   * @return 要素集。
   */
  public List<E> getConditions() {
    return conditions;
  }

  /**
   * 设置要解释的集合中包含条件的基类
   * 
   * @param conditions
   *          条件集
   */
  public void setConditions(Collection<E> conditions) {
    // Null input leaves the list empty, and null elements are skipped, so [a, null, b] leaves [a,
    // b].
    this.conditions.clear();
    if (conditions != null) {
      for (E condition : conditions) {
        if (condition != null)
          this.conditions.add(condition);
      }
    }
  }

  public void clear() {
    conditions.clear();
  }

  /**
   * 添加一个子条件
   * 
   * @param operation
   *          操作
   * @param parameters
   *          操作参数
   * @return 查询条件
   * @see QueryCondition#create(String, Object...)
   */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  public QueryCondition addCondition(String operation, Object... parameters) {
    // The raw cast is needed because E need not be a supertype of QueryCondition; the new
    // condition is appended and then returned.
    QueryCondition condition = QueryCondition.create(operation, parameters);
    ((List) conditions).add(condition);
    return condition;
  }

  /**
   * 添加一个子条件
   * 
   * @param field
   *          字段
   * @param operator
   *          操作符
   * @param parameters
   *          参数
   * @return 查询条件
   * @see QueryCondition#create2(String, String, Object...)
   */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  public QueryCondition addCondition2(String field, String operator, Object... parameters) {
    QueryCondition condition = QueryCondition.create2(field, operator, parameters);
    ((List) conditions).add(condition);
    return condition;
  }

  /**
   * 添加子查询条件
   * 
   * @param conditions
   *          子查询条件
   */
  @SafeVarargs
  public final void addConditions(E... conditions) {
    // Appends in the given order after any existing children and, unlike setConditions, keeps null
    // elements.
    Collections.addAll(this.conditions, conditions);
  }

  /**
   * 将指定查询分组的内容注入到自身
   * <p>
   * 查询条件分组的所有要素将被注入到自身，原来的要素将被清除
   * 
   * @param source
   *          查询条件分组
   */
  @SuppressWarnings("unchecked")
  protected void inject(CollectionCondition<E> source) {
    // Clearing comes before the null check, so a null source leaves this condition empty; each
    // child is stored as its clone rather than as the source's instance.
    conditions.clear();
    if (source == null)
      return;

    for (E sc : source.getConditions()) {
      conditions.add((E) sc.clone());
    }
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = super.hashCode();
    // List hashing depends on element order, so the same children in another order hash
    // differently.
    result = prime * result + ((conditions == null) ? 0 : conditions.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (!super.equals(obj))
      return false;
    if (this.getClass() != obj.getClass())
      return false;
    CollectionCondition other = (CollectionCondition) obj;
    if (conditions == null) {
      if (other.conditions != null)
        return false;
    } else if (!conditions.equals(other.conditions))
      return false;
    return true;
  }

  /**
   * 將查询分組轉換为文本表示
   * 
   * @param nested
   *          嵌套的
   * @param separator
   *          分隔符
   * @return 文本表示
   */
  protected String toString(boolean nested, String separator) {
    StringBuilder sb = new StringBuilder();
    if (nested)
      sb.append('(');
    // With nested true and separator " AND ", children that render as a and b give (a AND b); each
    // child renders itself through toString(true).
    for (int index = 0; index < getConditions().size(); index++) {
      Condition condition = getConditions().get(index);
      if (index > 0)
        sb.append(separator);
      sb.append(condition.toString(true));
    }
    if (nested)
      sb.append(')');
    return sb.toString();
  }
}
