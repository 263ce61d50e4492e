/*
 * Fills a new QueryDefinition from a BeanQueryDefinition by delegating to the inject method of the
 * bean-package QueryDefinitionConverter. That delegate is created once with the constructor's
 * codec bean and class loader and shared by every call.
 */
package com.hd123.rumba.commons.biz.query.converter;

import com.hd123.rumba.commons.biz.query.BeanQueryDefinition;
import com.hd123.rumba.commons.biz.query.QueryDefinition;
import com.hd123.rumba.commons.codec.CodecUtilsBean;
import com.hd123.rumba.commons.util.converter.ConversionException;
import com.hd123.rumba.commons.util.converter.Converter;

/**
 * BeanQueryDefinition 到 QueryDefinition 的转换器。
 * 
 */
public class QueryDefinitionConverter implements Converter<BeanQueryDefinition, QueryDefinition> {

  private com.hd123.rumba.commons.biz.query.bean.QueryDefinitionConverter injector;

  public QueryDefinitionConverter() {
    this(null, null);
  }

  public QueryDefinitionConverter(CodecUtilsBean codecBean) {
    this(codecBean, null);
  }

  public QueryDefinitionConverter(CodecUtilsBean codecBean, ClassLoader classLoader) {
    // A null codec bean or class loader is passed through as is; the shorter constructors supply
    // null for whatever they omit.
    this.injector = new com.hd123.rumba.commons.biz.query.bean.QueryDefinitionConverter(codecBean,
        classLoader);
  }

  @Override
  public QueryDefinition convert(BeanQueryDefinition source) throws ConversionException {
    if (source == null)
      return null;

    QueryDefinition target = new QueryDefinition();
    injector.inject(source, target);
    return target;
  }

}
