/*
 * Encodes an outer-field reference as the decimal text of its index and decodes it back, so the
 * reference can be carried as a BeanParameter value; for example, index 2 becomes "2".
 */
package com.hd123.rumba.commons.biz.query.bean;

import com.hd123.rumba.commons.codec.Codec;
import com.hd123.rumba.commons.codec.DecodingException;
import com.hd123.rumba.commons.codec.EncodingException;

/**
 * JavaBean替代型属性引用的编解码器。
 * 
 */
public class BeanOuterFieldRefCodec implements Codec<BeanOuterFieldRef> {

  @Override
  public String encode(BeanOuterFieldRef value) throws EncodingException {
    return String.valueOf(value.getIndex());
  }

  @Override
  public BeanOuterFieldRef decode(String stringValue) throws DecodingException {
    try {
      // Null or non-numeric text fails to parse, and the failure is wrapped in a DecodingException
      // that names BeanOuterFieldRef.
      int index = Integer.valueOf(stringValue);
      return new BeanOuterFieldRef(index);
    } catch (Exception e) {
      throw new DecodingException(stringValue, BeanOuterFieldRef.class, e);
    }
  }

  @Override
  public BeanOuterFieldRef decode(String stringValue, BeanOuterFieldRef defaultValue) {
    try {
      int index = Integer.valueOf(stringValue);
      return new BeanOuterFieldRef(index);
    } catch (Exception e) {
      // Unlike the one-argument decode, this variant never throws and returns the given default
      // instead.
      return defaultValue;
    }
  }

  public String getTypeFlag() {
    return "OuterFieldRef";
  }
}
