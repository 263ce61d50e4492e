/*
 * Converts a Subquery into a BeanSubquery: the field name is kept, the entity class is stored as
 * its fully qualified name, and the condition goes through the shared BeanConditionConverter. That
 * converter creates this one and passes itself in, so conditions nested inside subqueries recurse.
 */
package com.hd123.rumba.commons.biz.query.bean;

import com.hd123.rumba.commons.biz.query.Subquery;
import com.hd123.rumba.commons.lang.Assert;
import com.hd123.rumba.commons.util.converter.ConversionException;
import com.hd123.rumba.commons.util.converter.Converter;
import com.hd123.rumba.commons.util.converter.Injector;

/**
 * JavaBean子查询转换器。
 * 
 */
public class BeanSubqueryConverter implements Converter<Subquery, BeanSubquery>,
    Injector<Subquery, BeanSubquery> {
  private final BeanConditionConverter conditionConverter;

  /**
   * 构造函数。
   * 
   * @param conditionConverter
   *          筛选条件转换器。不可为<tt>null</tt>。
   * @exception IllegalArgumentException
   *              如果<tt>conditionConverter</tt>参数值为<tt>null</tt>。
   */
  public BeanSubqueryConverter(BeanConditionConverter conditionConverter)
      throws IllegalArgumentException {
    Assert.assertArgumentNotNull(conditionConverter, "conditionConverter");
    this.conditionConverter = conditionConverter;
  }

  @Override
  public BeanSubquery convert(Subquery source) throws ConversionException {
    if (source == null)
      return null;
    BeanSubquery target = new BeanSubquery();
    inject(source, target);
    return target;
  }

  @Override
  public void inject(Subquery source, BeanSubquery target) throws IllegalArgumentException,
      ConversionException {
    Assert.assertArgumentNotNull(source, "source");
    Assert.assertArgumentNotNull(target, "target");

    target.setField(source.getField());
    // A null entity stays null; otherwise Class.getName gives the qualified name, for example
    // "java.lang.String".
    if (source.getEntity() != null)
      target.setEntity(source.getEntity().getName());
    else
      target.setEntity(null);
    // getCondition never returns null, so a subquery that has no condition of its own converts as
    // an empty andOr group.
    target.setCondition(conditionConverter.convert(source.getCondition()));
  }

}
