/*
 * Rebuilds a typed value from a BeanQueryParameter by loading the stored type name as a class and
 * decoding the stored value into that class with a CodecUtilsBean. A null constructor argument
 * falls back to CodecUtilsBean.getDefault() or to the class loader that loaded this reader.
 */
package com.hd123.rumba.commons.biz.query.converter;

import com.hd123.rumba.commons.biz.query.BeanQueryParameter;
import com.hd123.rumba.commons.codec.CodecUtilsBean;
import com.hd123.rumba.commons.codec.DecodingException;
import com.hd123.rumba.commons.util.converter.ConversionException;
import com.hd123.rumba.commons.util.converter.Converter;

/**
 * BeanQueryParameter 读取器。
 * <p>
 * BeanQueryParameter 到《查询条件元素》类型对象的反向转换器。
 * 
 */
public class BeanQueryParameterReader implements Converter<BeanQueryParameter, Object> {

  private CodecUtilsBean codecUtils;
  private ClassLoader classLoader;

  public BeanQueryParameterReader() {
    this(null, null);
  }

  public BeanQueryParameterReader(CodecUtilsBean codecUtils) {
    this(codecUtils, null);
  }

  public BeanQueryParameterReader(CodecUtilsBean codecUtils, ClassLoader classLoader) {
    if (codecUtils == null) {
      this.codecUtils = CodecUtilsBean.getDefault();
    } else {
      this.codecUtils = codecUtils;
    }

    if (classLoader == null) {
      this.classLoader = getClass().getClassLoader();
    } else {
      this.classLoader = classLoader;
    }
  }

  @Override
  public Object convert(BeanQueryParameter source) throws ConversionException {
    if (source == null)
      return null;
    try {
      // Class.forName with initialize set to true runs the named class's static initializers on
      // first load; a name the loader cannot find ends up as a ConversionException.
      Class<?> type = Class.forName(source.getType(), true, classLoader);
      return codecUtils.decode(source.getValue(), type);
    } catch (ClassNotFoundException | DecodingException e) {
      throw new ConversionException(e);
    }
  }
}
