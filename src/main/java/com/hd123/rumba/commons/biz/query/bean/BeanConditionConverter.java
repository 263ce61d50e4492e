/*
 * Turns a Condition tree into a BeanCondition tree: an atomic condition becomes an "atom" node,
 * and group, and-, and or-conditions become nodes whose children are converted recursively by this
 * same converter. Subquery and OuterField parameters are moved out of the parameter list into
 * separate per-condition lists and replaced by index references. Every remaining parameter,
 * together with those references, is then encoded by the parameter converter. The subquery
 * converter is given this instance, so conditions inside subqueries follow the same path.
 */
package com.hd123.rumba.commons.biz.query.bean;

import com.hd123.rumba.commons.biz.query.AndCondition;
import com.hd123.rumba.commons.biz.query.CollectionCondition;
import com.hd123.rumba.commons.biz.query.Condition;
import com.hd123.rumba.commons.biz.query.OrCondition;
import com.hd123.rumba.commons.biz.query.OuterField;
import com.hd123.rumba.commons.biz.query.QueryCondition;
import com.hd123.rumba.commons.biz.query.QueryConditionGroup;
import com.hd123.rumba.commons.biz.query.Subquery;
import com.hd123.rumba.commons.codec.CodecUtilsBean;
import com.hd123.rumba.commons.i18n.DefaultStringValue;
import com.hd123.rumba.commons.i18n.Resources;
import com.hd123.rumba.commons.util.converter.ArrayListConverter;
import com.hd123.rumba.commons.util.converter.ConversionException;
import com.hd123.rumba.commons.util.converter.Converter;

import java.util.ArrayList;
import java.util.List;

/**
 * JavaBean筛选条件转换器。
 * 
 */
public class BeanConditionConverter implements Converter<Condition, BeanCondition> {
  private final BeanParameterConverter parameterConverter;
  private final BeanSubqueryConverter subqueryConverter;
  private final BeanOuterFieldConverter outerFieldConverter;

  /**
   * 构造函数。
   */
  public BeanConditionConverter() {
    // A null codec container makes the parameter converter fall back to the shared default
    // container.
    this(null);
  }

  /**
   * 构造函数。
   * 
   * @param codecBean
   *          （可选）编解码容器。如无指定，自动使用缺省的编解码容器。
   */
  public BeanConditionConverter(CodecUtilsBean codecBean) {
    parameterConverter = new BeanParameterConverter(codecBean);
    // Passing this instance lets each subquery's condition be converted through convert, so nested
    // subqueries recurse to any depth.
    subqueryConverter = new BeanSubqueryConverter(this);
    outerFieldConverter = new BeanOuterFieldConverter();
  }

  @Override
  public BeanCondition convert(Condition source) throws ConversionException {
    if (source == null)
      return null;
    // The first matching instanceof picks the relation: group becomes andOr, and becomes and, or
    // becomes or; any other type raises ConversionException naming the class.
    if (source instanceof QueryCondition)
      return convertQueryCondition((QueryCondition) source);
    else if (source instanceof QueryConditionGroup)
      return convertCollectionCondition((CollectionCondition) source, BeanCondition.Relation.andOr);
    else if (source instanceof AndCondition)
      return convertCollectionCondition((CollectionCondition) source, BeanCondition.Relation.and);
    else if (source instanceof OrCondition)
      return convertCollectionCondition((CollectionCondition) source, BeanCondition.Relation.or);
    else
      throw new ConversionException(R.R.unknownConditionType(), new Object[] { source.getClass() });
  }

  private BeanCondition convertQueryCondition(QueryCondition source) {
    assert source != null;
    BeanCondition target = new BeanCondition();
    target.setRelation(BeanCondition.Relation.atom);
    target.setOperation(source.getOperation());
    target.setField(source.getField());
    target.setOperator(source.getOperator());
    target.setNot(source.isNot());

    List<Object> sourceParameters = new ArrayList<Object>();
    // Both side lists are cleared, so the reference indexes for this condition start at 0.
    target.getSubqueries().clear();
    target.getOuterFields().clear();
    for (Object sourceParameter : source.getParameters()) {
      if (sourceParameter instanceof Subquery) {
        // The index is the list size before the add, so references are numbered from 0 in order of
        // appearance. Example: parameters [5, subqueryA, outerX, subqueryB] become [5,
        // SubqueryRef(0), OuterFieldRef(0), SubqueryRef(1)].
        int index = target.getSubqueries().size();
        BeanSubqueryRef ref = new BeanSubqueryRef(index);
        sourceParameters.add(ref);

        BeanSubquery targetSubquery = subqueryConverter.convert((Subquery) sourceParameter);
        target.getSubqueries().add(targetSubquery);
      } else if (sourceParameter instanceof OuterField) {
        int index = target.getOuterFields().size();
        BeanOuterFieldRef ref = new BeanOuterFieldRef(index);
        sourceParameters.add(ref);

        BeanOuterField targetOuterField = outerFieldConverter.convert((OuterField) sourceParameter);
        target.getOuterFields().add(targetOuterField);
      } else
        sourceParameters.add(sourceParameter);
    }

    // Each entry, references included, becomes a BeanParameter; the references are encoded by the
    // codecs that CodecBeanUtils registers on the container.
    target.setParameters(ArrayListConverter.newConverter(parameterConverter).convert(
        sourceParameters));

    return target;
  }

  private BeanCondition convertCollectionCondition(CollectionCondition source,
      BeanCondition.Relation relation) {
    assert source != null;
    assert relation != null;

    BeanCondition target = new BeanCondition();
    target.setRelation(relation);
    // Children are converted through this converter, so nested groups recurse.
    target.setConditions(ArrayListConverter.newConverter(this).convert(source.getConditions()));

    return target;
  }

  // 国际化资源定义
  public interface R {
    R R = Resources.create(R.class);

    /**
     * 未知筛选条件类型：{0}
     * 
     * @return 国际化字符串。
     */
    @DefaultStringValue("未知筛选条件类型：{0}")
    String unknownConditionType();
  }
}
