/*
 * Holds a subquery made of an optional field name, an optional entity class and a condition tree,
 * and offers list helpers over that tree when its root is a QueryConditionGroup. getCondition
 * creates an empty group on first use, and every list helper calls it first and then works on that
 * group. If a caller sets some other Condition as the root, the list setters and adders throw
 * IllegalStateException, while getConditions returns null. clone copies field and entity and
 * clones the condition; equals and hashCode use the same three fields.
 */
package com.hd123.rumba.commons.biz.query;

import com.hd123.rumba.commons.i18n.DefaultStringValue;
import com.hd123.rumba.commons.i18n.Resources;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.List;

/**
 * 子查询。
 * <p>
 * 子查询必须具备{@link #getCondition()}参数值，但可以没有 {@link #getField()}和 {@link #getEntity()}
 * 的参数值。
 * <p>
 * 子查询没有排序和分页功能。
 * 
 */
public class Subquery implements Serializable, Cloneable {
  private static final long serialVersionUID = -8837098938477801024L;

  private String field;
  private Class entity;
  /**
   * May stay null until getCondition is first called; clone, equals, hashCode and toString read
   * this field directly, so they see null rather than the default group.
   */
  private Condition condition;

  /**
   * 构造函数
   */
  public Subquery() {
    super();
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
   * 获取被查询对象的实体类。
   * 
   * @return 被查询对象的实体类
   */
  public Class getEntity() {
    return entity;
  }

  /**
   * 设置被查询对象的实体类。
   * 
   * @param entity
   *          被查询对象的实体类
   */
  public void setEntity(Class entity) {
    this.entity = entity;
  }

  /**
   * 获取查询条件。
   * 
   * @return 查询条件；不会为<tt>null</tt>。
   */
  public Condition getCondition() {
    // The first call on a fresh Subquery stores a new empty group, so later calls return that same
    // object and edits made to it are kept.
    if (condition == null)
      condition = new QueryConditionGroup();
    return condition;
  }

  /**
   * 设置查询条件。
   * 
   * @param condition
   *          查询条件。
   */
  public void setCondition(Condition condition) {
    // Null is accepted; the next getCondition call then replaces it with a new empty group.
    this.condition = condition;
  }

  /**
   * 获取查询条件列表。
   * 
   * @return 查询条件列表；如果 {@link #getCondition()}不是 {@link QueryConditionGroup}，则返回<tt>null</tt>。
   */
  public List<QueryCondition> getConditions() {
    Condition root = getCondition();
    // Example: after setCondition with an AndCondition root, this returns null rather than an
    // empty list.
    if (root instanceof QueryConditionGroup)
      return ((QueryConditionGroup) root).getConditions();
    else
      return null;
  }

  /**
   * 设置查询条件列表。
   * 
   * @param conditions
   *          原子查询谓词列表。
   * @exception IllegalStateException
   *              如果 {@link #getCondition()}不是 {@link QueryConditionGroup}。
   */
  public void setConditions(Collection<QueryCondition> conditions) throws IllegalStateException {
    Condition root = getCondition();
    // Same root check as in addCondition and addCondition2; the message fills its {0} placeholder
    // with the QueryConditionGroup class.
    if (!(root instanceof QueryConditionGroup))
      throw new IllegalStateException(MessageFormat.format(
          R.R.notQueryConditionGroup(),
          new Object[] { QueryConditionGroup.class }));
    ((QueryConditionGroup) root).setConditions(conditions);
  }

  /**
   * 向查询条件列表添加一个条件。
   * 
   * @param operation
   *          筛选条件声明。
   * @param parameters
   *          筛选条件实际参数。
   * @return 添加的对象。
   * @exception IllegalStateException
   *              如果 {@link #getCondition()}不是 {@link QueryConditionGroup}。
   */
  public QueryCondition addCondition(String operation, Object... parameters)
      throws IllegalStateException {
    Condition root = getCondition();
    if (!(root instanceof QueryConditionGroup))
      throw new IllegalStateException(MessageFormat.format(
          R.R.notQueryConditionGroup(),
          new Object[] { QueryConditionGroup.class }));
    // The group builds the new QueryCondition from the operation and parameters, and that same
    // object is returned to the caller.
    return ((QueryConditionGroup) root).addCondition(operation, parameters);
  }

  /**
   * 向查询条件列表添加一个条件。
   * 
   * @param field
   *          筛选条件字段名
   * @param operator
   *          筛选条件运算符。可以是QueryOperator的定义。
   * @param parameters
   *          筛选条件实际参数。
   * @return 添加的对象。
   * @exception IllegalStateException
   *              如果 {@link #getCondition()}不是 {@link QueryConditionGroup}。
   */
  public QueryCondition addCondition2(String field, String operator, Object... parameters)
      throws IllegalStateException {
    Condition root = getCondition();
    if (!(root instanceof QueryConditionGroup))
      throw new IllegalStateException(MessageFormat.format(
          R.R.notQueryConditionGroup(),
          new Object[] { QueryConditionGroup.class }));
    return ((QueryConditionGroup) root).addCondition2(field, operator, parameters);
  }

  @Override
  public Subquery clone() {
    Subquery result = new Subquery();
    result.field = field;
    result.entity = entity;
    // The condition tree is cloned, so edits to the copy's conditions do not reach this subquery;
    // the entity Class and the field string are shared.
    result.condition = condition == null ? null : condition.clone();
    return result;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // hashCode and equals use the same three fields, so two subqueries are equal only when
    // condition, entity and field all match, with null matching only null.
    result = prime * result + ((condition == null) ? 0 : condition.hashCode());
    result = prime * result + ((entity == null) ? 0 : entity.hashCode());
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
    Subquery other = (Subquery) obj;
    if (condition == null) {
      if (other.condition != null)
        return false;
    } else if (!condition.equals(other.condition))
      return false;
    if (entity == null) {
      if (other.entity != null)
        return false;
    } else if (!entity.equals(other.entity))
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
    StringBuilder s = new StringBuilder();
    s.append("SELECT ");
    // field and entity are appended as they are: a null field prints "null", and a Class prints as
    // "class " followed by its name.
    s.append(field);
    s.append("\nFROM ");
    s.append(entity);
    s.append("\nWHERE\n  ");
    // Reads the field rather than calling getCondition, so printing never creates the default
    // group.
    if (condition == null)
      s.append("null");
    else
      s.append(condition.toString());
    return s.toString();
  }

  // 国际化资源定义
  public interface R {
    /**
     * Resources.create builds the message lookup from this interface; DefaultStringValue supplies
     * the default text with its {0} placeholder.
     */
    R R = Resources.create(R.class);

    /**
     * 当前筛选条件根对象不是{0}。
     * 
     * @return 国际化字符串。
     */
    @DefaultStringValue("当前筛选条件根对象不是{0}。")
    String notQueryConditionGroup();
  }
}
