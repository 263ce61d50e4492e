package com.hd123.rumba.commons.biz.query;

/**
 * 订排序方向
 * 
 */
public enum QueryOrderDirection {
  /**
   * 顺排（升序）
   */
  asc,

  /**
   * 逆排（降序）
   */
  desc;
}
