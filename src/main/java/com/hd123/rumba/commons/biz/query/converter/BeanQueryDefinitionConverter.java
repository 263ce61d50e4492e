/*
 * Builds a BeanQueryDefinition from a QueryDefinition by creating an empty target and letting the
 * bean-package converter of the same simple name fill it through inject. That delegate is built
 * once from the codec bean passed to the constructor.
 */
package com.hd123.rumba.commons.biz.query.converter;

import com.hd123.rumba.commons.biz.query.BeanQueryDefinition;
import com.hd123.rumba.commons.biz.query.QueryDefinition;
import com.hd123.rumba.commons.codec.CodecUtilsBean;
import com.hd123.rumba.commons.util.converter.ConversionException;
import com.hd123.rumba.commons.util.converter.Converter;

/**
 * QueryDefinition 到 BeanQueryDefinition 的转换器。
 * 
 */
public class BeanQueryDefinitionConverter implements Converter<QueryDefinition, BeanQueryDefinition> {

  private com.hd123.rumba.commons.biz.query.bean.BeanQueryDefinitionConverter injector;

  public BeanQueryDefinitionConverter() {
    this(null);
  }

  public BeanQueryDefinitionConverter(CodecUtilsBean codecBean) {
    this.injector = new com.hd123.rumba.commons.biz.query.bean.BeanQueryDefinitionConverter(codecBean);
  }

  @Override
  public BeanQueryDefinition convert(QueryDefinition source) throws ConversionException {
    if (source == null)
      return null;
    BeanQueryDefinition target = new BeanQueryDefinition();
    // All field copying is done by the delegate; this method only supplies the fresh target and
    // the null check.
    injector.inject(source, target);
    return target;
  }
}
