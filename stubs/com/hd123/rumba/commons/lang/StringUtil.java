// Stand-in for an outside package (com.hd123.rumba.commons.lang) that no registry serves: only
// the members this library calls.
package com.hd123.rumba.commons.lang;

/** 字符串工具。 */
public class StringUtil {

  /** 是否为null或空字符串。 */
  public static boolean isNullOrEmpty(String s) {
    return s == null || s.isEmpty();
  }
}
