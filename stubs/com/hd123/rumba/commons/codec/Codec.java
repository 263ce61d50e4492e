// Stand-in for an outside package (com.hd123.rumba.commons.codec) that no registry serves: only
// the members this library calls.
package com.hd123.rumba.commons.codec;

/** 编解码器：值与其文本形式之间的转换。 */
public interface Codec<T> {

  String encode(T value) throws EncodingException;

  T decode(String stringValue) throws DecodingException;

  /** 解码失败时返回defaultValue。 */
  T decode(String stringValue, T defaultValue);
}
