/*
 * Copies a QueryDefinition into a BeanQueryDefinition. The root condition and the condition list
 * both go through one BeanConditionConverter, the orders are cloned one by one, and the paging
 * values are copied as they are. convert makes a new target and calls inject, and inject can also
 * fill a target the caller already holds.
 */
package com.hd123.rumba.commons.biz.query.bean;

import com.hd123.rumba.commons.biz.query.QueryDefinition;
import com.hd123.rumba.commons.biz.query.QueryOrder;
import com.hd123.rumba.commons.codec.CodecUtilsBean;
import com.hd123.rumba.commons.lang.Assert;
import com.hd123.rumba.commons.util.converter.ArrayListConverter;
import com.hd123.rumba.commons.util.converter.ConversionException;
import com.hd123.rumba.commons.util.converter.Converter;
import com.hd123.rumba.commons.util.converter.Injector;

import java.util.ArrayList;

/**
 * JavaBean查询条件定义转换器。
 * 
 */
public class BeanQueryDefinitionConverter implements
    Converter<QueryDefinition, BeanQueryDefinition>, Injector<QueryDefinition, BeanQueryDefinition> {
  private BeanConditionConverter conditionConverter;

  /**
   * 构造函数。
   */
  public BeanQueryDefinitionConverter() {
    this(null);
  }

  /**
   * 构造函数。
   * 
   * @param codecBean
   *          编解码容器
   */
  public BeanQueryDefinitionConverter(CodecUtilsBean codecBean) {
    // The container, whether null or not, is handed down to the parameter converter that encodes
    // condition parameters.
    conditionConverter = new BeanConditionConverter(codecBean);
  }

  @Override
  public BeanQueryDefinition convert(QueryDefinition source) throws ConversionException {
    if (source == null)
      return null;

    BeanQueryDefinition result = new BeanQueryDefinition();
    inject(source, result);
    return result;
  }

  @Override
  public void inject(QueryDefinition source, BeanQueryDefinition target)
      throws IllegalArgumentException, ConversionException {
    Assert.assertArgumentNotNull(source, "source");
    Assert.assertArgumentNotNull(target, "target");

    // A null root condition yields a null target condition; each entry in the list is converted
    // through the same converter.
    target.setCondition(conditionConverter.convert(source.getCondition()));
    target.setConditions(ArrayListConverter
        .newConverter(conditionConverter).convert(source.getConditions()));

    // Each order is cloned into a new list, so the target holds no QueryOrder objects shared with
    // the source.
    ArrayList<QueryOrder> targetOrders = new ArrayList<QueryOrder>();
    for (QueryOrder sourceOrder : source.getOrders()) {
      targetOrders.add(sourceOrder.clone());
    }
    target.setOrders(targetOrders);

    // Page size, page and probe pages are copied unchanged, with no range checks here.
    target.setPageSize(source.getPageSize());
    target.setPage(source.getPage());
    target.setProbePages(source.getProbePages());
  }
}
