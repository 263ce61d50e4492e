// Stand-in for an outside package (com.hd123.rumba.commons.codec) that no registry serves: only
// the members this library calls.
package com.hd123.rumba.commons.codec;

import java.text.MessageFormat;

/** 解码错误。 */
public class DecodingException extends Exception {
  private static final long serialVersionUID = -1958211625402934151L;

  public DecodingException(String stringValue, Class<?> type, Throwable cause) {
    super(MessageFormat.format("Cannot decode \"{0}\" as {1}.", stringValue, type), cause);
  }
}
