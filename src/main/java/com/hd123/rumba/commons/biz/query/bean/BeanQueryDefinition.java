/*
 * Bean form of a query definition: a root condition, a further list of conditions, sort orders and
 * the paging settings, which start from QueryDefinition's defaults. It has plain getters and
 * setters only, and the converters move data into and out of it.
 */
package com.hd123.rumba.commons.biz.query.bean;

import com.hd123.rumba.commons.biz.query.QueryDefinition;
import com.hd123.rumba.commons.biz.query.QueryOrder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlType;

/**
 * JavaBean查询定义。
 * <p>
 * Its XML type has a name of its own, since the XML-rooted subclass of the same simple name would
 * otherwise share it.
 * 
 */
@XmlType(name = "beanQueryDefinitionBase")
public class BeanQueryDefinition implements Serializable {
  private static final long serialVersionUID = 1632904405871359276L;

  private BeanCondition condition;
  private List<BeanCondition> conditions = new ArrayList<BeanCondition>();
  /**
   * This list holds the same QueryOrder type as the query definition, not a separate bean class.
   */
  private List<QueryOrder> orders = new ArrayList<QueryOrder>();
  private int pageSize = QueryDefinition.DEFAULT_PAGE_SIZE;
  private int page = QueryDefinition.DEFAULT_PAGE;
  private int probePages = QueryDefinition.DEFAULT_PROBE_PAGES;

  public BeanCondition getCondition() {
    return condition;
  }

  public void setCondition(BeanCondition condition) {
    this.condition = condition;
  }

  public List<BeanCondition> getConditions() {
    return conditions;
  }

  public void setConditions(List<BeanCondition> conditions) {
    // Unlike BeanCondition's setters, this one stores null as given, so getConditions can return
    // null afterwards; setOrders behaves the same way.
    this.conditions = conditions;
  }

  public List<QueryOrder> getOrders() {
    return orders;
  }

  public void setOrders(List<QueryOrder> orders) {
    this.orders = orders;
  }

  public int getPageSize() {
    return pageSize;
  }

  public void setPageSize(int pageSize) {
    this.pageSize = pageSize;
  }

  public int getPage() {
    return page;
  }

  public void setPage(int page) {
    this.page = page;
  }

  public int getProbePages() {
    return probePages;
  }

  public void setProbePages(int probePages) {
    this.probePages = probePages;
  }
}
