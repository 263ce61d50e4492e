/*
 * A parameter value that refers by index to an entry in its BeanCondition's subqueries list; the
 * index is fixed at construction.
 */
package com.hd123.rumba.commons.biz.query.bean;

import java.io.Serializable;

/**
 * JavaBean子查询引用，指向筛选条件的subqueries列表中的索引。
 * 
 */
public class BeanSubqueryRef implements Serializable {
  private static final long serialVersionUID = -2106934571637805128L;

  private final int index;

  public BeanSubqueryRef(int index) {
    this.index = index;
  }

  public int getIndex() {
    return index;
  }
}
