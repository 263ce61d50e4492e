// Stand-in for an outside package (com.hd123.rumba.commons.lang) that no registry serves: only
// the members this library calls.
package com.hd123.rumba.commons.lang;

import java.text.MessageFormat;

/** 参数断言。 */
public class Assert {

  /** 参数不可为null，否则抛出IllegalArgumentException。 */
  public static void assertArgumentNotNull(Object value, String name)
      throws IllegalArgumentException {
    if (value == null)
      throw new IllegalArgumentException(MessageFormat.format("Argument \"{0}\" must not be null.",
          name));
  }

  /** 值不可为null。 */
  public static void notNull(Object value) throws IllegalArgumentException {
    notNull(value, "value");
  }

  /** 值不可为null。 */
  public static void notNull(Object value, String name) throws IllegalArgumentException {
    assertArgumentNotNull(value, name);
  }

  /** 文本长度不可超过max。 */
  public static void notTooLong(String text, int max) throws IllegalArgumentException {
    if (text != null && text.length() > max)
      throw new IllegalArgumentException(MessageFormat.format(
          "Text is {0} characters long, longer than {1}: {2}", text.length(), max, text));
  }
}
