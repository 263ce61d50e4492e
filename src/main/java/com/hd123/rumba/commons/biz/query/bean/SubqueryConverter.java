/*
 * Converts a bean subquery into a Subquery by copying its field, resolving its entity class name
 * and converting its condition. The ConditionConverter it holds is normally the one that created
 * it, so a condition inside a subquery can itself contain subqueries.
 */
package com.hd123.rumba.commons.biz.query.bean;

import com.hd123.rumba.commons.biz.query.Subquery;
import com.hd123.rumba.commons.lang.Assert;
import com.hd123.rumba.commons.util.converter.ConversionException;
import com.hd123.rumba.commons.util.converter.Converter;
import com.hd123.rumba.commons.util.converter.Injector;

/**
 * {@link Subquery}的转换器
 * 
 */
public class SubqueryConverter implements Converter<BeanSubquery, Subquery>, Injector<BeanSubquery, Subquery> {

  private final ConditionConverter conditionConverter;
  private final ClassLoader classLoader;

  public SubqueryConverter(ConditionConverter conditionConverter) throws IllegalArgumentException {
    this(conditionConverter, null);
  }

  public SubqueryConverter(ConditionConverter conditionConverter, ClassLoader classLoader)
      throws IllegalArgumentException {
    // The condition converter is required; the class loader may be null, which selects the plain
    // Class.forName lookup below.
    Assert.assertArgumentNotNull(conditionConverter, "conditionConverter");

    this.conditionConverter = conditionConverter;
    this.classLoader = classLoader;
  }

  @Override
  public Subquery convert(BeanSubquery source) throws ConversionException {
    if (source == null)
      return null;

    Subquery target = new Subquery();
    // convert returns null for a null source, whereas inject rejects null with
    // IllegalArgumentException.
    inject(source, target);
    return target;
  }

  @Override
  public void inject(BeanSubquery source, Subquery target) throws IllegalArgumentException,
      ConversionException {
    Assert.assertArgumentNotNull(source, "source");
    Assert.assertArgumentNotNull(target, "target");

    target.setField(source.getField());

    // With no loader, Class.forName(String) resolves through this class's own loader. The entity
    // is resolved before the condition, so a missing class fails before any condition is
    // converted. A subquery may have no entity, which stays null.
    try {
      if (source.getEntity() == null)
        target.setEntity(null);
      else if (classLoader == null)
        target.setEntity(Class.forName(source.getEntity()));
      else
        target.setEntity(Class.forName(source.getEntity(), true, classLoader));
    } catch (ClassNotFoundException e) {
      throw new ConversionException(e);
    }

    // A null condition converts to null, so a subquery without a condition is accepted.
    target.setCondition(conditionConverter.convert(source.getCondition()));
  }

}
