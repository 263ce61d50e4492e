/*
 * Encodes a value into a BeanQueryParameter that holds its runtime class name and its encoded
 * text, the form BeanQueryParameterReader turns back into a value. A null codec bean falls back to
 * CodecUtilsBean.getDefault().
 */
package com.hd123.rumba.commons.biz.query.converter;

import com.hd123.rumba.commons.biz.query.BeanQueryParameter;
import com.hd123.rumba.commons.codec.CodecUtilsBean;
import com.hd123.rumba.commons.codec.EncodingException;
import com.hd123.rumba.commons.util.converter.ConversionException;
import com.hd123.rumba.commons.util.converter.Converter;

/**
 * BeanQueryParameter 写入器。
 * <p>
 * 《查询条件元素》到 BeanQueryParameter 类型的转换器。
 *
 */
public class BeanQueryParameterWriter implements Converter<Object, BeanQueryParameter> {

  private CodecUtilsBean codecUtils;

  public BeanQueryParameterWriter() {
    this(null);
  }

  public BeanQueryParameterWriter(CodecUtilsBean codecUtils) {
    if (codecUtils == null) {
      this.codecUtils = CodecUtilsBean.getDefault();
    } else {
      this.codecUtils = codecUtils;
    }
  }

  @Override
  public BeanQueryParameter convert(Object source) throws ConversionException {
    if (source == null)
      return null;
    BeanQueryParameter target = new BeanQueryParameter();
    // The runtime class is recorded, not a declared type, so an Integer passed as Object is stored
    // as java.lang.Integer, a name the reader can load with Class.forName.
    target.setType(source.getClass().getName());
    try {
      target.setValue(codecUtils.encode(source));
    } catch (EncodingException e) {
      throw new ConversionException(e);
    }
    return target;
  }
}
