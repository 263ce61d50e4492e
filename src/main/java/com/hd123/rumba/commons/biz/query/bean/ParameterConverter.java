/*
 * Decodes one bean parameter by loading its type name as a class and having the codec bean decode
 * the value string into that class; ConditionConverter then checks the result for subquery and
 * outer-field references.
 */
package com.hd123.rumba.commons.biz.query.bean;

import com.hd123.rumba.commons.codec.CodecUtilsBean;
import com.hd123.rumba.commons.codec.DecodingException;
import com.hd123.rumba.commons.util.converter.ConversionException;
import com.hd123.rumba.commons.util.converter.Converter;

/**
 * 参数的转换器
 * 
 */
public class ParameterConverter implements Converter<BeanParameter, Object> {
  private CodecUtilsBean codecBean;
  private ClassLoader classLoader;

  public ParameterConverter() {
    this(null, null);
  }

  public ParameterConverter(CodecUtilsBean codecBean) {
    this(codecBean, null);
  }

  public ParameterConverter(CodecUtilsBean codecBean, ClassLoader classLoader) {
    if (codecBean == null)
      this.codecBean = CodecBeanUtils.getDefault();
    else {
      this.codecBean = codecBean;
      // Only a caller-supplied codec bean goes through prepare; the default one is used as
      // returned.
      CodecBeanUtils.prepare(this.codecBean);
    }

    if (classLoader == null)
      this.classLoader = getClass().getClassLoader();
    else
      this.classLoader = classLoader;
  }

  @Override
  public Object convert(BeanParameter source) throws ConversionException {
    if (source == null)
      return null;

    try {
      // Loading with initialize set runs the type's static initializers; lookup and decoding
      // failures both surface as ConversionException.
      Class<?> type = Class.forName(source.getType(), true, classLoader);
      return codecBean.decode(source.getValue(), type);
    } catch (ClassNotFoundException | DecodingException e) {
      throw new ConversionException(e);
    }
  }
}
