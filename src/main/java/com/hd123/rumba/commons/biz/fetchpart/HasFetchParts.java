package com.hd123.rumba.commons.biz.fetchpart;

import java.util.Set;

/**
 * 订阅项设置。【功能说明】<br/>
 * 
 *
 */
public interface HasFetchParts {
  /**
   * 获取fetchParts。
   * 
   * @return Set<String>
   */
  Set<String> getFetchParts();

  /**
   * 设置fetchParts。
   * 
   * @param fetchParts
   *          Set<String>
   */
  void setFetchParts(Set<String> fetchParts);

  /**
   * 设置fetchParts。
   * 
   * @param fetchParts
   *          String...
   */
  void setFetchParts(String... fetchParts);

}
