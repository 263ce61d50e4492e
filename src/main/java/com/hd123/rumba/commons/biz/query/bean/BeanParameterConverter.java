/*
 * Converts a single condition parameter into a BeanParameter that holds the value's runtime class
 * name and its string encoding from a codec container.
 */
package com.hd123.rumba.commons.biz.query.bean;

import com.hd123.rumba.commons.codec.CodecUtilsBean;
import com.hd123.rumba.commons.codec.EncodingException;
import com.hd123.rumba.commons.util.converter.ConversionException;
import com.hd123.rumba.commons.util.converter.Converter;

/**
 * JavaBean筛选条件参数转换器。
 * 
 */
public class BeanParameterConverter implements Converter<Object, BeanParameter> {
  private CodecUtilsBean codecBean;

  /**
   * 构造函数。
   */
  public BeanParameterConverter() {
    this(null);
  }

  /**
   * 构造函数。
   * 
   * @param codecBean
   *          （可选）编解码容器。如无指定，自动使用缺省的编解码容器。
   */
  public BeanParameterConverter(CodecUtilsBean codecBean) {
    // Without a container the shared default is used; a supplied container first gets this
    // module's reference codecs, so index references can be encoded.
    if (codecBean == null)
      this.codecBean = CodecBeanUtils.getDefault();
    else {
      this.codecBean = codecBean;
      CodecBeanUtils.prepare(this.codecBean);
    }
  }

  @Override
  public BeanParameter convert(Object source) throws ConversionException {
    if (source == null)
      return null;
    BeanParameter target = new BeanParameter();
    // The runtime class name, such as "java.lang.Integer" for a boxed 5, is stored next to the
    // encoded value.
    target.setType(source.getClass().getName());
    try {
      target.setValue(codecBean.encode(source));
    } catch (EncodingException e) {
      // An encoding failure is rethrown as a ConversionException that wraps the cause.
      throw new ConversionException(e);
    }
    return target;
  }
}
