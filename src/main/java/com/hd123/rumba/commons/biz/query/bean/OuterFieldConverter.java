/*
 * Maps a bean outer field to an OuterField: a field name takes precedence, otherwise a nested
 * outer field is converted recursively, one level per nesting, and with neither the result wraps a
 * null name. Null input yields null.
 */
package com.hd123.rumba.commons.biz.query.bean;

import com.hd123.rumba.commons.biz.query.OuterField;
import com.hd123.rumba.commons.util.converter.ConversionException;
import com.hd123.rumba.commons.util.converter.Converter;

/**
 * {@link OuterField}的转换器
 * 
 */
public class OuterFieldConverter implements Converter<BeanOuterField, OuterField> {

  @Override
  public OuterField convert(BeanOuterField source) throws ConversionException {
    if (source == null)
      return null;

    if (source.getFieldName() != null)
      return new OuterField(source.getFieldName());
    else if (source.getOuterField() != null)
      return new OuterField(convert(source.getOuterField()));
    else
      return new OuterField((String) null);
  }

}
