// Stand-in for an outside package (com.hd123.rumba.commons.util.converter) that no registry
// serves: only the members this library calls.
package com.hd123.rumba.commons.util.converter;

import java.text.MessageFormat;

/** 转换时发生的错误。 */
public class ConversionException extends RuntimeException {
  private static final long serialVersionUID = -2304931357224518745L;

  public ConversionException(Throwable cause) {
    super(cause);
  }

  /** 消息由MessageFormat以pattern和arguments格式化。 */
  public ConversionException(String pattern, Object... arguments) {
    super(MessageFormat.format(pattern, arguments));
  }
}
