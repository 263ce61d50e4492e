/*
 * Converts a bean query definition by injecting it into a fresh QueryDefinition; inject can also
 * fill an existing target. Both the flat conditions list and the single condition tree go through
 * one ConditionConverter built from the given codec bean and class loader. Orders are cloned and
 * paging values are copied.
 */
package com.hd123.rumba.commons.biz.query.bean;

import com.hd123.rumba.commons.biz.query.Condition;
import com.hd123.rumba.commons.biz.query.QueryCondition;
import com.hd123.rumba.commons.biz.query.QueryDefinition;
import com.hd123.rumba.commons.biz.query.QueryOrder;
import com.hd123.rumba.commons.codec.CodecUtilsBean;
import com.hd123.rumba.commons.i18n.DefaultStringValue;
import com.hd123.rumba.commons.i18n.Resources;
import com.hd123.rumba.commons.lang.Assert;
import com.hd123.rumba.commons.util.converter.ArrayListConverter;
import com.hd123.rumba.commons.util.converter.ConversionException;
import com.hd123.rumba.commons.util.converter.Converter;
import com.hd123.rumba.commons.util.converter.Injector;

import java.util.ArrayList;

/**
 * {@link QueryDefinition}的转换器
 * 
 */
public class QueryDefinitionConverter implements Converter<BeanQueryDefinition, QueryDefinition>,
    Injector<BeanQueryDefinition, QueryDefinition> {

  private ConditionConverter conditionConverter;

  public QueryDefinitionConverter() {
    this(null, null);
  }

  public QueryDefinitionConverter(CodecUtilsBean codecBean) {
    this(codecBean, null);
  }

  public QueryDefinitionConverter(CodecUtilsBean codecBean, ClassLoader classLoader) {
    conditionConverter = new ConditionConverter(codecBean, classLoader);
  }

  @Override
  public QueryDefinition convert(BeanQueryDefinition source) throws ConversionException {
    if (source == null)
      return null;

    QueryDefinition target = new QueryDefinition();
    inject(source, target);
    return target;
  }

  @Override
  public void inject(BeanQueryDefinition source, QueryDefinition target)
      throws IllegalArgumentException, ConversionException {
    // Unlike convert, which returns null for null input, inject rejects a null source or target
    // with IllegalArgumentException.
    Assert.assertArgumentNotNull(source, "source");
    Assert.assertArgumentNotNull(target, "target");

    // Every entry of the flat list must convert to an atom; an entry whose relation is and, for
    // example, fails the whole injection. A null or empty list leaves the target's conditions
    // untouched.
    if (source.getConditions() != null && !source.getConditions().isEmpty()) {
      ArrayList<Condition> conditions = ArrayListConverter.newConverter(conditionConverter)
          .convert(source.getConditions());
      ArrayList<QueryCondition> targetConditions = new ArrayList<QueryCondition>();
      for (Condition condition : conditions) {
        if (condition instanceof QueryCondition)
          targetConditions.add((QueryCondition) condition);
        else
          throw new ConversionException(R.R.andOrMustIncludeAtom());
      }
      target.setConditions(targetConditions);
    }

    // The single condition may have any relation and be nested to any depth.
    if (source.getCondition() != null)
      target.setCondition(conditionConverter.convert(source.getCondition()));

    if (source.getOrders() != null && !source.getOrders().isEmpty()) {
      ArrayList<QueryOrder> targetOrders = new ArrayList<QueryOrder>();
      for (QueryOrder sourceOrder : source.getOrders()) {
        // Cloning keeps the target from sharing QueryOrder objects with the source.
        targetOrders.add(sourceOrder.clone());
      }
      target.setOrders(targetOrders);
    }

    // Paging values are copied unconditionally, so injecting into an existing target overwrites
    // its paging even where its conditions and orders are kept.
    target.setPageSize(source.getPageSize());
    target.setPage(source.getPage());
    target.setProbePages(source.getProbePages());
  }

  public interface R {
    static final R R = Resources.create(R.class);

    @DefaultStringValue("“and-or”内部只允许包含“atom”。")
    String andOrMustIncludeAtom();
  }
}
