/*
 * Turns a QueryCondition into a BeanQueryCondition. It copies the operation and runs the parameter
 * list through a list converter built on a BeanParameterConverter. That BeanParameterConverter is
 * created once per instance from the codec bean given to the constructor.
 */
package com.hd123.rumba.commons.biz.query.converter;

import com.hd123.rumba.commons.biz.query.BeanQueryCondition;
import com.hd123.rumba.commons.biz.query.QueryCondition;
import com.hd123.rumba.commons.biz.query.bean.BeanCondition;
import com.hd123.rumba.commons.biz.query.bean.BeanParameterConverter;
import com.hd123.rumba.commons.codec.CodecUtilsBean;
import com.hd123.rumba.commons.util.converter.ArrayListConverter;
import com.hd123.rumba.commons.util.converter.ConversionException;
import com.hd123.rumba.commons.util.converter.Converter;

/**
 * QueryCondition 到 BeanQueryCondition 的转换器。
 * 
 * <p>
 * 该转换器只处理原子条件。
 * 
 */
public class BeanQueryConditionConverter implements Converter<QueryCondition, BeanQueryCondition> {

  private BeanParameterConverter parameterEncoder;

  public BeanQueryConditionConverter() {
    this(null);
  }

  public BeanQueryConditionConverter(CodecUtilsBean codecBean) {
    this.parameterEncoder = new BeanParameterConverter(codecBean);
  }

  @Override
  public BeanQueryCondition convert(QueryCondition source) throws ConversionException {
    if (source == null)
      return null;

    BeanQueryCondition target = new BeanQueryCondition();
    // Every result is marked as an atom relation, whatever the source holds.
    target.setRelation(BeanCondition.Relation.atom);
    target.setOperation(source.getOperation());
    // A new ArrayListConverter is built on each call around the shared parameterEncoder.
    target.setParameters(ArrayListConverter.newConverter(parameterEncoder).convert(source.getParameters()));

    return target;
  }
}
