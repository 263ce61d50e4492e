package com.hd123.rumba.commons.biz.query;

import com.hd123.rumba.commons.i18n.DefaultStringValue;
import com.hd123.rumba.commons.i18n.Resources;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 查询定义
 * <p>
 * 封装查询条件、排序条件和翻页。
 * 
 * 
 */
public class QueryDefinition implements Serializable {
  private static final long serialVersionUID = 7249680628307072647L;

  /** 缺省页大小 */
  public static final int DEFAULT_PAGE_SIZE = 0;
  /** 缺省页码 */
  public static final int DEFAULT_PAGE = 0;
  /** 缺省试探页数 */
  public static final int DEFAULT_PROBE_PAGES = -1;

  /**
   * This field stays null until getCondition or setCondition is called. Reading through
   * getCondition can therefore change what equals, hashCode, clone and toString see.
   */
  private Condition condition;

  /**
   * 构建一个空的QueryDefinition对象。
   */
  public QueryDefinition() {
  }

  /**
   * 构造一个实例，并设置页大小(pageSize)、页码(page)和试探页数(probePages)。
   * 
   * @param page
   *          页码。
   * @param pageSize
   *          页大小。
   */
  public QueryDefinition(int page, int pageSize) {
    // probePages defaults to -1.
    this(page, pageSize, DEFAULT_PROBE_PAGES);
  }

  /**
   * 构造一个实例，并设置页大小(pageSize)、页码(page)和试探页数(probePages)。
   * 
   * @param page
   *          页码。
   * @param pageSize
   *          页大小。
   * @param probePages
   *          试探页数。
   */
  public QueryDefinition(int page, int pageSize, int probePages) {
    // The setters store values as given, and negatives are not rejected. Field initializers have
    // already run, so these values are not overwritten.
    setPage(page);
    setPageSize(pageSize);
    setProbePages(probePages);
  }

  private List<QueryOrder> orders = new ArrayList<QueryOrder>();
  private int pageSize = DEFAULT_PAGE_SIZE;
  private int page = DEFAULT_PAGE;
  private int probePages = DEFAULT_PROBE_PAGES;

  /**
   * 获取查询条件
   * <p>
   * 如果查询根对象尚未设置，则{@link QueryConditionGroup}。
   * 
   * @return 查询条件
   */
  public Condition getCondition() {
    // The group is created lazily, so callers never get null from this getter.
    if (condition == null)
      condition = new QueryConditionGroup();
    return condition;
  }

  /**
   * 设置查询条件
   * <p>
   * 如果{@code condition}为{@code null}，则{@link QueryConditionGroup}。
   * 
   * @param condition
   *          查询条件
   */
  public void setCondition(Condition condition) {
    // Null is never stored. It is replaced by a new empty group.
    if (condition == null)
      this.condition = new QueryConditionGroup();
    else
      this.condition = condition;
  }

  /**
   * 获取条件集合
   * 
   * @return 条件集合
   */
  public Collection<QueryCondition> getConditions() {
    Condition root = getCondition();

    if (root instanceof QueryConditionGroup) {
      return ((QueryConditionGroup) root).getConditions();
    }

    // This returns null, not an empty collection, when the root is some other Condition type.
    return null;
  }

  /**
   * 设置条件集合
   * 
   * @param conditions
   *          条件集合
   * @throws IllegalStateException
   *           如果查询根对象不是 {@link QueryConditionGroup QueryConditionGroup}
   */
  public void setConditions(Collection<QueryCondition> conditions) throws IllegalStateException {
    Condition root = getCondition();

    if (!(root instanceof QueryConditionGroup)) {
      // The {0} placeholder is filled with the QueryConditionGroup class object.
      throw new IllegalStateException(
          MessageFormat.format(R.R.notQueryConditionGroup(), QueryConditionGroup.class));
    }

    ((QueryConditionGroup) root).setConditions(conditions);
  }

  /**
   * 添加条件
   * 
   * @param operation
   *          操作
   * @param parameters
   *          操作参数
   * @return 查询条件
   */
  public QueryCondition addCondition(String operation, Object... parameters)
      throws IllegalStateException {
    // Adding requires the root to be a QueryConditionGroup. A root set through setCondition to
    // another type throws here.
    Condition root = getCondition();

    if (!(root instanceof QueryConditionGroup)) {
      throw new IllegalStateException(
          MessageFormat.format(R.R.notQueryConditionGroup(), QueryConditionGroup.class));
    }

    return ((QueryConditionGroup) root).addCondition(operation, parameters);
  }

  /**
   * 添加一个条件
   * 
   * @param field
   *          字段
   * @param operator
   *          操作符
   * @param parameters
   *          参数
   * @return 查询条件
   * @throws IllegalStateException
   *           如果查询根对象不是 {@link QueryConditionGroup QueryConditionGroup}
   * @see QueryCondition#create2(String, String, Object...)
   */
  public QueryCondition addCondition2(String field, String operator, Object... parameters)
      throws IllegalStateException {
    Condition root = getCondition();

    if (!(root instanceof QueryConditionGroup)) {
      throw new IllegalStateException(
          MessageFormat.format(R.R.notQueryConditionGroup(), QueryConditionGroup.class));
    }

    return ((QueryConditionGroup) root).addCondition2(field, operator, parameters);
  }

  /**
   * 獲取排序条件
   * <p>
   * 排序条件按照索引大小从小到大决定优先顺序，反之优先级就越低。
   * 
   * @return 排序条件集
   */
  public List<QueryOrder> getOrders() {
    return orders;
  }

  /**
   * 设置指定的排序条件。
   * <p>
   * 如果 {@code orders} 为空，则排序条件将被清空。
   * 
   * @param orders
   *          排序条件
   */
  public void setOrders(List<QueryOrder> orders) {
    // Null sets a new empty list, so a list an earlier caller passed in is left as it is. A non-null
    // list is adopted without copying, so the caller's later changes show up here.
    if (orders == null)
      this.orders = new ArrayList<QueryOrder>();
    else
      this.orders = orders;
  }

  /**
   * 添加一个排序条件
   * 
   * @param field
   *          字段名
   * @return 排序条件
   */
  public QueryOrder addOrder(String field) {
    // The null direction is passed through unchanged to QueryOrder.
    QueryOrder order = new QueryOrder(field, null);
    orders.add(order);
    return order;
  }

  /**
   * 添加一个排序条件
   * 
   * @param field
   *          字段名
   * @param direction
   *          排序
   * @return 排序条件
   */
  public QueryOrder addOrder(String field, QueryOrderDirection direction) {
    QueryOrder order = new QueryOrder(field, direction);
    orders.add(order);
    return order;
  }

  /**
   * 获取页大小
   * 
   * @return 页大小。
   */
  public int getPageSize() {
    return pageSize;
  }

  /**
   * 设置页大小
   * 
   * @param pageSize
   *          页大小。
   */
  public void setPageSize(int pageSize) {
    this.pageSize = pageSize;
  }

  /**
   * 获取页码
   * 
   * @return 页码。
   */
  public int getPage() {
    return page;
  }

  /**
   * 设置页码
   * 
   * @param page
   *          页码。
   */
  public void setPage(int page) {
    this.page = page;
  }

  /**
   * 获取试探页数
   * 
   * @return 试探页数
   */
  public int getProbePages() {
    return probePages;
  }

  /**
   * 设置试探页数
   * 
   * @param probePages
   *          试探页数。
   */
  public void setProbePages(int probePages) {
    this.probePages = probePages;
  }

  @Override
  public QueryDefinition clone() {
    QueryDefinition ret = new QueryDefinition();
    // The condition and each order are cloned. A null condition stays null rather than becoming a
    // group.
    ret.condition = (condition == null ? null : condition.clone());

    ret.orders.clear();
    for (QueryOrder order : orders) {
      ret.orders.add(order.clone());
    }
    ret.pageSize = pageSize;
    ret.page = page;
    ret.probePages = probePages;

    return ret;
  }

  @Override
  public int hashCode() {
    // The hash covers the same five fields that equals compares.
    final int PRIME = 31;
    int result = 1;
    result = PRIME * result + ((condition == null) ? 0 : condition.hashCode());
    result = PRIME * result + ((orders == null) ? 0 : orders.hashCode());
    result = PRIME * result + page;
    result = PRIME * result + pageSize;
    result = PRIME * result + probePages;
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
    final QueryDefinition other = (QueryDefinition) obj;
    if (condition == null) {
      if (other.condition != null)
        return false;
    } else if (!condition.equals(other.condition))
      return false;
    if (orders == null) {
      if (other.orders != null)
        return false;
    } else if (!orders.equals(other.orders))
      return false;
    if (page != other.page)
      return false;
    if (pageSize != other.pageSize)
      return false;
    if (probePages != other.probePages)
      return false;
    return true;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // The layout is "WHERE\n  <condition>\nORDER BY a, b\nPAGE SIZE = 10\nPAGE = 2". A newline
    // follows the condition, null or not, and probePages is not printed.
    sb.append("WHERE\n  ");

    if (condition == null)
      sb.append("null\n");
    else {
      sb.append(condition.toString());
      sb.append("\n");
    }

    sb.append("ORDER BY ");
    for (int index = 0; index < orders.size(); index++) {
      if (index != 0)
        sb.append(", ");
      sb.append(orders.get(index).toString());
    }
    sb.append("\n");
    sb.append("PAGE SIZE = ");
    sb.append(pageSize);
    sb.append("\n");
    sb.append("PAGE = ");
    sb.append(page);

    return sb.toString();
  }

  public static interface R {
    /**
     * This is a single shared instance of the message interface.
     */
    R R = Resources.create(R.class);

    /**
     * {0} is filled by MessageFormat with the root group class.
     */
    @DefaultStringValue("当前筛选条件根对象不是{0}。")
    public String notQueryConditionGroup();
  }
}
