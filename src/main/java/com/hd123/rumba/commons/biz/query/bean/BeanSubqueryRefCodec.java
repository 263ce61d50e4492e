/*
 * Encodes a subquery reference as the decimal text of its index and decodes it back for use as a
 * BeanParameter value; for example, index 0 becomes "0".
 */
package com.hd123.rumba.commons.biz.query.bean;

import com.hd123.rumba.commons.codec.Codec;
import com.hd123.rumba.commons.codec.DecodingException;
import com.hd123.rumba.commons.codec.EncodingException;

/**
 * JavaBean子查询引用的编解码器。
 * 
 */
public class BeanSubqueryRefCodec implements Codec<BeanSubqueryRef> {

  @Override
  public String encode(BeanSubqueryRef value) throws EncodingException {
    return String.valueOf(value.getIndex());
  }

  @Override
  public BeanSubqueryRef decode(String stringValue) throws DecodingException {
    try {
      // Null or non-numeric text fails to parse, and the failure is wrapped in a DecodingException
      // that names BeanSubqueryRef.
      int index = Integer.valueOf(stringValue);
      return new BeanSubqueryRef(index);
    } catch (Exception e) {
      throw new DecodingException(stringValue, BeanSubqueryRef.class, e);
    }
  }

  @Override
  public BeanSubqueryRef decode(String stringValue, BeanSubqueryRef defaultValue) {
    try {
      int index = Integer.valueOf(stringValue);
      return new BeanSubqueryRef(index);
    } catch (Exception e) {
      // This variant swallows any parse failure and returns the given default.
      return defaultValue;
    }
  }

  public String getTypeFlag() {
    return "SubqueryRef";
  }
}
