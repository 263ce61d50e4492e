/*
 * A parameter value that refers by index to an entry in its BeanCondition's outerFields list; the
 * index is fixed at construction.
 */
package com.hd123.rumba.commons.biz.query.bean;

import java.io.Serializable;

/**
 * JavaBean替代型属性引用，指向筛选条件的outerFields列表中的索引。
 * 
 */
public class BeanOuterFieldRef implements Serializable {
  private static final long serialVersionUID = 4711836225078911942L;

  private final int index;

  public BeanOuterFieldRef(int index) {
    this.index = index;
  }

  public int getIndex() {
    return index;
  }
}
