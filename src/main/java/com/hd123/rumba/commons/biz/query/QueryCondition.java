package com.hd123.rumba.commons.biz.query;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 原子查询条件
 * <p>
 * 由操作（字段名与操作符，以一个空格连接）和操作参数构成。
 * 
 */
public class QueryCondition extends Condition {
  private static final long serialVersionUID = -8585956925281712855L;

  private String operation;
  private List<Object> parameters = new ArrayList<Object>();

  /**
   * 构造函数
   */
  public QueryCondition() {
    super();
  }

  /**
   * 创建一个查询条件
   * 
   * @param operation
   *          操作
   * @param parameters
   *          操作参数
   * @return 查询条件
   */
  public static QueryCondition create(String operation, Object... parameters) {
    QueryCondition condition = new QueryCondition();
    condition.setOperation(operation);
    // A null array gives no parameters.
    if (parameters != null)
      Collections.addAll(condition.parameters, parameters);
    return condition;
  }

  /**
   * 创建一个查询条件
   * 
   * @param field
   *          字段
   * @param operator
   *          操作符
   * @param parameters
   *          操作参数
   * @return 查询条件
   * @see Cop#toOperation(String, String)
   */
  public static QueryCondition create2(String field, String operator, Object... parameters) {
    return create(Cop.toOperation(field, operator), parameters);
  }

  /**
   * 获取操作
   * 
   * @return 操作
   */
  public String getOperation() {
    return operation;
  }

  /**
   * 设置操作
   * 
   * @param operation
   *          操作
   */
  public void setOperation(String operation) {
    this.operation = operation;
  }

  /**
   * 获取字段
   * 
   * @return 字段
   * @see Cop#decodeOperation(String)
   */
  public String getField() {
    return Cop.decodeOperation(operation).getLeft();
  }

  /**
   * 设置字段，保留原操作符（包括反操作符前缀）
   * 
   * @param field
   *          字段
   */
  public void setField(String field) {
    operation = Cop.toOperation(field, Cop.decodeOperation(operation).getRight());
  }

  /**
   * 获取去除反操作符前缀之后的操作符
   * 
   * @return 操作符
   * @see Cop#decodeOperator(String)
   */
  public String getOperator() {
    return Cop.decodeOperator(Cop.decodeOperation(operation).getRight()).getLeft();
  }

  /**
   * 设置操作符，保留原字段
   * 
   * @param operator
   *          操作符，可带反操作符前缀
   */
  public void setOperator(String operator) {
    operation = Cop.toOperation(getField(), operator);
  }

  /**
   * 操作符是否带有反操作符前缀
   * 
   * @return 是否带有反操作符前缀
   */
  public boolean isNot() {
    return Cop.decodeOperator(Cop.decodeOperation(operation).getRight()).getRight()
        .booleanValue();
  }

  /**
   * 获取操作参数
   * 
   * @return 操作参数，不会为<tt>null</tt>。
   */
  public List<Object> getParameters() {
    return parameters;
  }

  /**
   * 设置操作参数
   * 
   * @param parameters
   *          操作参数。如果为<tt>null</tt>，表示设置空的操作参数。
   */
  public void setParameters(List<Object> parameters) {
    // The values are copied into a new list, so the caller's list is never held.
    List<Object> list = new ArrayList<Object>();
    if (parameters != null)
      list.addAll(parameters);
    this.parameters = list;
  }

  @Override
  public QueryCondition clone() {
    QueryCondition result = new QueryCondition();
    result.operation = operation;
    // Subqueries are cloned, so changing the clone does not reach this condition. Other parameters
    // are shared.
    for (Object parameter : parameters) {
      if (parameter instanceof Subquery)
        result.parameters.add(((Subquery) parameter).clone());
      else
        result.parameters.add(parameter);
    }
    return result;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = super.hashCode();
    result = prime * result + ((operation == null) ? 0 : operation.hashCode());
    result = prime * result + ((parameters == null) ? 0 : parameters.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (!super.equals(obj))
      return false;
    if (getClass() != obj.getClass())
      return false;
    QueryCondition other = (QueryCondition) obj;
    if (operation == null) {
      if (other.operation != null)
        return false;
    } else if (!operation.equals(other.operation))
      return false;
    if (parameters == null) {
      if (other.parameters != null)
        return false;
    } else if (!parameters.equals(other.parameters))
      return false;
    return true;
  }

  @Override
  public String toString(boolean nested) {
    // An atom needs no parentheses, so nested is ignored. For example, "name != [a, b]".
    StringBuilder sb = new StringBuilder();
    sb.append(operation);
    sb.append(' ');
    sb.append(parameters);
    return sb.toString();
  }
}
