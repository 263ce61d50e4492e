/*
 * Tests QueryResult's records and paging. The paging setters mirror a QueryResultPaging value, and
 * setPaging stores a copy. A null records list reads back as empty. clone yields an equal result
 * with its own records list and paging.
 */
package com.hd123.rumba.commons.biz.query;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

public class QueryResultTest {
  /**
   * Builds a paging value from the five fields, in the order given.
   */
  private static QueryResultPaging paging(int pageSize, int page, int pageCount, long recordCount, boolean more) {
    QueryResultPaging p = new QueryResultPaging();
    p.setPageSize(pageSize);
    p.setPage(page);
    p.setPageCount(pageCount);
    p.setRecordCount(recordCount);
    p.setMore(more);
    return p;
  }

  @Test
  public void recordsAndPaging() {
    QueryResult<String> r = new QueryResult<String>();
    r.setRecords(new ArrayList<String>(Arrays.asList("a", "b")));
    r.setPageSize(10);
    r.setPage(1);
    r.setPageCount(3);
    r.setRecordCount(25L);
    r.setMore(true);
    assertEquals(paging(10, 1, 3, 25L, true), r.getPaging());
    assertEquals(Arrays.asList(10, 1, 3, 25L, true),
        Arrays.asList(r.getPageSize(), r.getPage(), r.getPageCount(), r.getRecordCount(), r.isMore()));
    assertEquals(Arrays.asList("a", "b"), r.getRecords());
    // Null records read back as an empty list.
    r.setRecords(null);
    assertEquals(Arrays.asList(), r.getRecords());
  }

  @Test
  public void setPagingCopies() {
    QueryResult<String> r = new QueryResult<String>();
    QueryResultPaging p = paging(20, 2, 5, 90L, true);
    r.setPaging(p);
    // setPaging copies its argument, so later changes to p do not reach r; null resets to a
    // default paging.
    assertNotSame(p, r.getPaging());
    assertEquals(p, r.getPaging());
    p.setPage(4);
    assertEquals(2, r.getPage());
    r.setPaging(null);
    assertEquals(new QueryResultPaging(), r.getPaging());
  }

  @Test
  public void cloneEqualsAndIsIndependent() {
    QueryResult<String> r = new QueryResult<String>();
    r.getRecords().add("a");
    r.setPaging(paging(10, 1, 3, 25L, true));
    QueryResult<String> c = r.clone();
    assertEquals(r, c);
    assertEquals(r.hashCode(), c.hashCode());
    // The clone has its own list and paging, so changes to it leave r alone.
    c.getRecords().add("b");
    c.setRecordCount(26L);
    assertEquals(Arrays.asList("a"), r.getRecords());
    assertEquals(25L, r.getRecordCount());
    QueryResult<String> d = r.clone();
    // Equality covers the more flag and the record contents.
    d.setMore(false);
    assertNotEquals(r, d);
    d.setMore(true);
    d.getRecords().set(0, "x");
    assertNotEquals(r, d);
  }
}
