/*
 * Flat JavaBean form of one node in a condition tree, in which relation decides which fields
 * count. An atom uses operation, field, operator, not and parameters, while the other relations
 * use the child conditions. Subqueries and outer-field references sit in this condition's
 * subqueries and outerFields lists, and BeanSubqueryRef and BeanOuterFieldRef point to them by
 * index. The list setters turn null into a new empty list, so no list getter returns null.
 */
package com.hd123.rumba.commons.biz.query.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * JavaBean筛选条件。
 * <p>
 * 原子条件（{@link Relation#atom}）使用操作与参数，其余关系使用子条件列表。各列表不会为null。
 * 
 */
public class BeanCondition implements Serializable {
  private static final long serialVersionUID = -1450357413585766389L;

  /** 筛选条件的关系。 */
  public enum Relation {
    /** 原子条件 */
    atom,
    /** 只包含原子条件的条件组 */
    andOr,
    /** 与 */
    and,
    /** 或 */
    or
  }

  private Relation relation;
  /**
   * The whole operation is kept alongside field, operator and not, and nothing in this class keeps
   * them in step.
   */
  private String operation;
  private String field;
  private String operator;
  private boolean not;
  private List<BeanParameter> parameters = new ArrayList<BeanParameter>();
  private List<BeanCondition> conditions = new ArrayList<BeanCondition>();
  private List<BeanSubquery> subqueries = new ArrayList<BeanSubquery>();
  private List<BeanOuterField> outerFields = new ArrayList<BeanOuterField>();

  public Relation getRelation() {
    return relation;
  }

  public void setRelation(Relation relation) {
    this.relation = relation;
  }

  public String getOperation() {
    return operation;
  }

  public void setOperation(String operation) {
    this.operation = operation;
  }

  public String getField() {
    return field;
  }

  public void setField(String field) {
    this.field = field;
  }

  /** 不含取反前缀的操作符。 */
  public String getOperator() {
    return operator;
  }

  public void setOperator(String operator) {
    this.operator = operator;
  }

  /** 操作符是否取反。 */
  public boolean isNot() {
    return not;
  }

  public void setNot(boolean not) {
    this.not = not;
  }

  public List<BeanParameter> getParameters() {
    return parameters;
  }

  public void setParameters(List<BeanParameter> parameters) {
    // A non-null list is stored as given, not copied, so later changes to the caller's list show
    // here.
    this.parameters = parameters == null ? new ArrayList<BeanParameter>() : parameters;
  }

  public List<BeanCondition> getConditions() {
    return conditions;
  }

  public void setConditions(List<BeanCondition> conditions) {
    this.conditions = conditions == null ? new ArrayList<BeanCondition>() : conditions;
  }

  public List<BeanSubquery> getSubqueries() {
    return subqueries;
  }

  public void setSubqueries(List<BeanSubquery> subqueries) {
    this.subqueries = subqueries == null ? new ArrayList<BeanSubquery>() : subqueries;
  }

  public List<BeanOuterField> getOuterFields() {
    return outerFields;
  }

  public void setOuterFields(List<BeanOuterField> outerFields) {
    this.outerFields = outerFields == null ? new ArrayList<BeanOuterField>() : outerFields;
  }
}
