// Stand-in for an outside package (com.hd123.rumba.commons.codec) that no registry serves: only
// the members this library calls.
package com.hd123.rumba.commons.codec;

/** 编码错误。 */
public class EncodingException extends Exception {
  private static final long serialVersionUID = 2469870148932212085L;

  public EncodingException(String message) {
    super(message);
  }
}
