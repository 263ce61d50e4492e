/*
 * Turns a BeanQueryCondition back into a QueryCondition by copying the operation and passing the
 * parameter list through a list converter. That converter is built on a ParameterConverter created
 * once from the constructor's codec bean and class loader.
 */
package com.hd123.rumba.commons.biz.query.converter;

import com.hd123.rumba.commons.biz.query.BeanQueryCondition;
import com.hd123.rumba.commons.biz.query.QueryCondition;
import com.hd123.rumba.commons.biz.query.bean.ParameterConverter;
import com.hd123.rumba.commons.codec.CodecUtilsBean;
import com.hd123.rumba.commons.util.converter.ArrayListConverter;
import com.hd123.rumba.commons.util.converter.ConversionException;
import com.hd123.rumba.commons.util.converter.Converter;

/**
 * BeanQueryCondition 到 QueryCondition 的转换器。
 * 
 */
public class QueryConditionConverter implements Converter<BeanQueryCondition, QueryCondition> {

  private ParameterConverter parameterDecoder;

  public QueryConditionConverter() {
    this(null, null);
  }

  public QueryConditionConverter(CodecUtilsBean codecBean) {
    this(codecBean, null);
  }

  public QueryConditionConverter(CodecUtilsBean codecBean, ClassLoader classLoader) {
    // Both arguments may be null and are passed on unchanged, which the shorter constructors rely
    // on.
    this.parameterDecoder = new ParameterConverter(codecBean, classLoader);
  }

  @Override
  public QueryCondition convert(BeanQueryCondition source) throws ConversionException {
    if (source == null)
      return null;

    // Any relation set on the source is not read; only operation and parameters reach the target.
    QueryCondition target = new QueryCondition();
    target.setOperation(source.getOperation());
    target.setParameters(ArrayListConverter.newConverter(parameterDecoder).convert(source.getParameters()));
    return target;
  }
}
