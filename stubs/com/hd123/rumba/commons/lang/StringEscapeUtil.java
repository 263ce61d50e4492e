// Stand-in for an outside package (com.hd123.rumba.commons.lang) that no registry serves: only
// the members this library calls.
package com.hd123.rumba.commons.lang;

import java.util.ArrayList;
import java.util.List;

/** 字符串转义工具。 */
public class StringEscapeUtil {

  /**
   * 在每个需转义的字符及转义字符本身之前加上转义字符。null视为空字符串。
   */
  public static String escape(String text, char escapeChar, char[] chars) {
    if (text == null)
      return "";
    String escaped = new String(chars);
    StringBuilder sb = new StringBuilder();
    for (char c : text.toCharArray()) {
      if (c == escapeChar || escaped.indexOf(c) >= 0)
        sb.append(escapeChar);
      sb.append(c);
    }
    return sb.toString();
  }

  /**
   * 在未转义的分隔符处拆分，去掉转义字符，保留空的部分。例如"::"得到三个空字符串。
   */
  public static String[] split(String text, char separator, char escapeChar) {
    List<String> parts = new ArrayList<String>();
    StringBuilder sb = new StringBuilder();
    for (int index = 0; index < text.length(); index++) {
      char c = text.charAt(index);
      if (c == escapeChar && index + 1 < text.length()) {
        sb.append(text.charAt(++index));
      } else if (c == separator) {
        parts.add(sb.toString());
        sb.setLength(0);
      } else
        sb.append(c);
    }
    parts.add(sb.toString());
    return parts.toArray(new String[parts.size()]);
  }
}
