package com.hd123.rumba.commons.biz.query;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlTransient;

/**
 * 查询结果。
 * <p>
 * 此类被用作方法的返回值的类型。
 * 
 * @param <T>
 *          对象类型
 * 
 */
public class QueryResult<T> implements Serializable {
  private static final long serialVersionUID = -3309471999979955144L;

  /**
   * Never null: setPaging replaces a null argument with a fresh instance, so the paging delegates
   * below do not throw in practice.
   */
  private QueryResultPaging paging = new QueryResultPaging();

  private List<T> records = new ArrayList<T>();

  /**
   * 构造函数
   */
  public QueryResult() {
    super();
  }

  /**
   * 获取分页信息，不可为空。
   * 
   * @return 分页信息
   */
  @XmlTransient
  public QueryResultPaging getPaging() {
    return paging;
  }

  /**
   * 设置分页信息，不可为空。
   * 
   * @param paging
   *          分页信息
   */
  public void setPaging(QueryResultPaging paging) {
    // A non-null argument is injected into the held instance rather than stored, so the object
    // kept here is never the caller's own.
    if (paging != null) {
      this.paging.inject(paging);
    } else {
      this.paging = new QueryResultPaging();
    }
  }

  /**
   * 获得分页中每页记录的数量。
   * 
   * @return 每页记录的数量
   * @throws NullPointerException
   *           如果 {@link #getPaging()}为<tt>null</tt>。
   */
  public int getPageSize() throws NullPointerException {
    return paging.getPageSize();
  }

  /**
   * 设置分页中每页记录的数量。
   * 
   * @throws NullPointerException
   *           如果 {@link #getPaging()}为<tt>null</tt>。
   */
  public void setPageSize(int pageSize) throws NullPointerException {
    paging.setPageSize(pageSize);
  }

  /**
   * 获得当前页号。
   * 
   * @return 当前页号
   * @throws NullPointerException
   *           如果 {@link #getPaging()}为<tt>null</tt>。
   */
  public int getPage() throws NullPointerException {
    return paging.getPage();
  }

  /**
   * 设置当前页号。
   * 
   * @throws NullPointerException
   *           如果 {@link #getPaging()}为<tt>null</tt>。
   */
  public void setPage(int page) throws NullPointerException {
    paging.setPage(page);
  }

  /**
   * 获得分页页数。
   * 
   * @return 页数
   * @throws NullPointerException
   *           如果 {@link #getPaging()}为<tt>null</tt>。
   */
  public int getPageCount() throws NullPointerException {
    return paging.getPageCount();
  }

  /**
   * 设置分页页数。
   * 
   * @throws NullPointerException
   *           如果 {@link #getPaging()}为<tt>null</tt>。
   */
  public void setPageCount(int pageCount) throws NullPointerException {
    paging.setPageCount(pageCount);
  }

  /**
   * 获得查询条件命名的数据对象的满足条件记录数。
   * 
   * @return 记录数
   * @throws NullPointerException
   *           如果 {@link #getPaging()}为<tt>null</tt>。
   */
  public long getRecordCount() throws NullPointerException {
    return paging.getRecordCount();
  }

  /**
   * 设置查询条件命名的数据对象的满足条件记录数。
   * 
   * @throws NullPointerException
   *           如果 {@link #getPaging()}为<tt>null</tt>。
   */
  public void setRecordCount(long recordCount) throws NullPointerException {
    paging.setRecordCount(recordCount);
  }

  /**
   * 获得当前页之后是否还有更多页。
   * 
   * @return 是否还有更多页
   * @throws NullPointerException
   *           如果 {@link #getPaging()}为<tt>null</tt>。
   */
  public boolean isMore() throws NullPointerException {
    return paging.isMore();
  }

  /**
   * 设置当前页之后是否还有更多页。
   * 
   * @throws NullPointerException
   *           如果 {@link #getPaging()}为<tt>null</tt>。
   */
  public void setMore(boolean more) throws NullPointerException {
    paging.setMore(more);
  }

  /**
   * 获取结果记录。不可为<tt>null</tt>，但可为空集合。
   * 
   * @return 结果记录。
   */
  public List<T> getRecords() {
    return records;
  }

  /**
   * 设置结果记录。
   * 
   * @param records
   *          结果记录。如果为<tt>null</tt>，表示设置一个空的结果集合。
   */
  public void setRecords(List<T> records) {
    // Null sets a new empty list, so a list an earlier caller passed in is left as it is. A non-null
    // list is stored by reference, not copied.
    if (records == null)
      this.records = new ArrayList<T>();
    else
      this.records = records;
  }

  @Override
  public QueryResult clone() {
    // The paging is cloned and the records are copied into the clone's own list. The record
    // objects themselves are shared with this result.
    QueryResult<T> result = new QueryResult<T>();
    result.paging = paging.clone();

    result.records.clear();
    result.records.addAll(records);

    return result;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Hash and equality both cover paging and records, so they stay consistent with each other.
    result = prime * result + ((paging == null) ? 0 : paging.hashCode());
    result = prime * result + ((records == null) ? 0 : records.hashCode());
    return result;
  }

  @SuppressWarnings("rawtypes")
  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    // Exact class match, so a subclass instance never equals a QueryResult.
    if (getClass() != obj.getClass())
      return false;
    QueryResult other = (QueryResult) obj;
    if (paging == null) {
      if (other.paging != null)
        return false;
    } else if (!paging.equals(other.paging))
      return false;
    if (records == null) {
      if (other.records != null)
        return false;
    } else if (!records.equals(other.records))
      return false;
    return true;
  }

}
