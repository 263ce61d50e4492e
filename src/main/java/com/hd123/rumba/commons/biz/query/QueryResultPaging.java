/*
 * Carries the paging figures of a query result: page size, current page, page count, record count,
 * and whether more pages follow. The setters take any values, and nothing keeps the figures
 * consistent with each other. inject copies all five from another instance and clone builds on
 * inject; equals and hashCode use the same five fields, so a clone equals its source.
 */
package com.hd123.rumba.commons.biz.query;

import java.io.Serializable;

/**
 * 查询结果的分页信息
 * 
 */
public class QueryResultPaging implements Serializable {
  private static final long serialVersionUID = 2741487940986261439L;

  private int pageSize;
  private int page;
  private int pageCount;
  private long recordCount;
  private boolean more;

  /**
   * 获得分页中每页记录的数量。
   * 
   * @return 每页记录的数量
   */
  public int getPageSize() {
    return pageSize;
  }

  /**
   * 设置分页中每页记录的数量。
   * 
   * @param pageSize
   *          每页记录的数量
   */
  public void setPageSize(int pageSize) {
    this.pageSize = pageSize;
  }

  /**
   * 获得当前页号。
   * 
   * @return 当前页号
   */
  public int getPage() {
    return page;
  }

  /**
   * 设置当前页号。
   * 
   * @param page
   *          当前页号
   */
  public void setPage(int page) {
    this.page = page;
  }

  /**
   * 获得分页页数。
   * 
   * @return 页数
   */
  public int getPageCount() {
    return pageCount;
  }

  /**
   * 设置分页页数。
   * 
   * @param pageCount
   *          页数
   */
  public void setPageCount(int pageCount) {
    this.pageCount = pageCount;
  }

  /**
   * 获得满足条件的记录数。
   * 
   * @return 记录数
   */
  public long getRecordCount() {
    return recordCount;
  }

  /**
   * 设置满足条件的记录数。
   * 
   * @param recordCount
   *          记录数
   */
  public void setRecordCount(long recordCount) {
    this.recordCount = recordCount;
  }

  /**
   * 获得当前页之后是否还有更多页。
   * 
   * @return 是否还有更多页
   */
  public boolean isMore() {
    return more;
  }

  /**
   * 设置当前页之后是否还有更多页。
   * 
   * @param more
   *          是否还有更多页
   */
  public void setMore(boolean more) {
    this.more = more;
  }

  /**
   * 将指定分页信息注入到自身
   * 
   * @param paging
   *          分页信息。如果为<tt>null</tt>，则什么也不做。
   */
  public void inject(QueryResultPaging paging) {
    // A null source leaves every field as it was, so inject(null) does nothing rather than reset
    // the figures.
    if (paging == null)
      return;
    pageSize = paging.pageSize;
    page = paging.page;
    pageCount = paging.pageCount;
    recordCount = paging.recordCount;
    more = paging.more;
  }

  @Override
  public QueryResultPaging clone() {
    QueryResultPaging result = new QueryResultPaging();
    result.inject(this);
    return result;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
    result = prime * result + (more ? 1231 : 1237);
    result = prime * result + page;
    result = prime * result + pageCount;
    result = prime * result + pageSize;
    // Folds the high 32 bits of the long into the low ones, as Long.hashCode does. A fresh
    // instance (all zero, more false) hashes to 1171024628, through the steps 1268, 39308, 1218548
    // and 37774988.
    result = prime * result + (int) (recordCount ^ (recordCount >>> 32));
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
    QueryResultPaging other = (QueryResultPaging) obj;
    if (more != other.more)
      return false;
    if (page != other.page)
      return false;
    if (pageCount != other.pageCount)
      return false;
    if (pageSize != other.pageSize)
      return false;
    if (recordCount != other.recordCount)
      return false;
    return true;
  }
}
