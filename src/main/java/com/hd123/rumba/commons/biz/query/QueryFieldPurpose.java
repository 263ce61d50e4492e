package com.hd123.rumba.commons.biz.query;

/**
 * 查询字段用途
 * 
 * 
 */
public enum QueryFieldPurpose {
  /** 查询条件。 */
  condition,
  /** 排序条件。 */
  order
}
