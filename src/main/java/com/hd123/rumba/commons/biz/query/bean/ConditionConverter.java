/*
 * Turns a bean-form condition tree into query condition objects, choosing the target type from
 * each node's relation: atom becomes a QueryCondition, andOr a QueryConditionGroup, and and/or
 * become AndCondition and OrCondition. Child lists are converted by wrapping this same converter
 * in an ArrayListConverter, so nesting is handled recursively. Atom parameters are decoded by the
 * shared ParameterConverter. A decoded subquery or outer-field reference is an index into the
 * node's own subqueries or outerFields list, and SubqueryConverter or OuterFieldConverter resolves
 * it. SubqueryConverter calls back into this instance for a subquery's condition.
 */
package com.hd123.rumba.commons.biz.query.bean;

import com.hd123.rumba.commons.biz.query.AndCondition;
import com.hd123.rumba.commons.biz.query.Condition;
import com.hd123.rumba.commons.biz.query.Cop;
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

/**
 * {@link Condition}的转换器
 * 
 */
public class ConditionConverter implements Converter<BeanCondition, Condition> {

  /**
   * Built once per instance and shared by every node of a converted tree.
   */
  private final ParameterConverter parameterConverter;
  private final SubqueryConverter subqueryConverter;
  private final OuterFieldConverter outerFieldConverter;

  public ConditionConverter() {
    this(null, null);
  }

  public ConditionConverter(CodecUtilsBean codecBean) {
    this(codecBean, null);
  }

  public ConditionConverter(CodecUtilsBean codecBean, ClassLoader classLoader) {
    // ParameterConverter replaces a null codec bean or class loader with its defaults.
    parameterConverter = new ParameterConverter(codecBean, classLoader);
    // Passing this lets conditions inside subqueries be decoded with the same codec bean and class
    // loader; SubqueryConverter only stores the reference here.
    subqueryConverter = new SubqueryConverter(this, classLoader);
    outerFieldConverter = new OuterFieldConverter();
  }

  @Override
  public Condition convert(BeanCondition source) throws ConversionException {
    if (source == null)
      return null;

    // Comparing from the constant side means a null relation matches no branch and ends in the
    // unknown-relation exception instead of a NullPointerException.
    if (BeanCondition.Relation.atom.equals(source.getRelation()))
      return convertQueryCondition(source);
    else if (BeanCondition.Relation.andOr.equals(source.getRelation()))
      return convertQueryConditionGroup(source);
    else if (BeanCondition.Relation.and.equals(source.getRelation()))
      return convertAndCondition(source);
    else if (BeanCondition.Relation.or.equals(source.getRelation()))
      return convertOrCondition(source);
    else
      throw new ConversionException(R.R.unknownRelation(), source.getRelation());
  }

  private QueryCondition convertQueryCondition(BeanCondition source) throws ConversionException {
    assert source != null;
    assert BeanCondition.Relation.atom.equals(source.getRelation());

    QueryCondition target = new QueryCondition();

    target.setOperation(source.getOperation());

    // Field and operator are copied only if at least one is set; a node with neither keeps the
    // target's defaults and its not flag has no effect.
    if (source.getField() != null || source.getOperator() != null) {
      target.setField(source.getField());

      if (source.isNot()) {
        target.setOperator(Cop.not(source.getOperator()));
      } else {
        target.setOperator(source.getOperator());
      }
    }

    // The list is rebuilt with one entry per source parameter in source order, and a null decoded
    // value keeps its slot as null.
    target.getParameters().clear();
    for (BeanParameter sourceParameter : source.getParameters()) {
      Object targetParameter = parameterConverter.convert(sourceParameter);

      if (targetParameter == null) {
        target.getParameters().add(null);
        continue;
      }

      if (targetParameter instanceof BeanSubqueryRef) {
        int index = ((BeanSubqueryRef) targetParameter).getIndex();
        // The check amounts to index >= size: with two subqueries, indexes 0 and 1 resolve and 2
        // fails.
        if (index > source.getSubqueries().size() - 1)
          throw new ConversionException(R.R.notFoundSubquery(), index);

        BeanSubquery sourceSubquery = source.getSubqueries().get(index);
        // Each reference converts its subquery afresh, so two parameters pointing at the same
        // index get separate Subquery objects.
        Subquery targetSubquery = subqueryConverter.convert(sourceSubquery);
        target.getParameters().add(targetSubquery);

      } else if (targetParameter instanceof BeanOuterFieldRef) {
        int index = ((BeanOuterFieldRef) targetParameter).getIndex();
        if (index > source.getOuterFields().size() - 1)
          throw new ConversionException(R.R.notFoundOuterField(), index);

        BeanOuterField sourceOuterField = source.getOuterFields().get(index);
        OuterField targetOuterField = outerFieldConverter.convert(sourceOuterField);
        target.getParameters().add(targetOuterField);

      } else {
        target.getParameters().add(targetParameter);
      }
    }

    return target;
  }

  private QueryConditionGroup convertQueryConditionGroup(BeanCondition source) throws ConversionException {
    assert source != null;
    assert BeanCondition.Relation.andOr.equals(source.getRelation());

    QueryConditionGroup target = new QueryConditionGroup();

    // Children are converted first and checked afterwards; an andOr may hold only atoms, so a
    // nested and, or or andOr child fails the whole conversion.
    ArrayList<Condition> conditions = ArrayListConverter.newConverter(this).convert(source.getConditions());
    ArrayList<QueryCondition> targetConditions = new ArrayList<QueryCondition>();
    for (Condition condition : conditions) {
      if (condition instanceof QueryCondition)
        targetConditions.add((QueryCondition) condition);
      else
        throw new ConversionException(R.R.andOrMustIncludeAtom());
    }
    target.setConditions(targetConditions);

    return target;
  }

  private AndCondition convertAndCondition(BeanCondition source) {
    assert source != null;
    assert BeanCondition.Relation.and.equals(source.getRelation());

    AndCondition target = new AndCondition();
    // Unlike andOr, and/or nodes accept children of any relation, so they can nest arbitrarily.
    target.setConditions(ArrayListConverter.newConverter(this).convert(source.getConditions()));
    return target;
  }

  private OrCondition convertOrCondition(BeanCondition source) {
    assert source != null;
    assert BeanCondition.Relation.or.equals(source.getRelation());

    OrCondition target = new OrCondition();
    target.setConditions(ArrayListConverter.newConverter(this).convert(source.getConditions()));
    return target;
  }

  /**
   * Message resources; each default text is the fallback message, and {0} stands for the relation
   * or index passed with the exception.
   */
  public interface R {
    static final R R = Resources.create(R.class);

    @DefaultStringValue("未知的关系运算符：{0}")
    String unknownRelation();

    @DefaultStringValue("“and-or”内部只允许包含“atom”。")
    String andOrMustIncludeAtom();

    @DefaultStringValue("未能在subqueries列表中找到索引“{0}”所指向的对象。")
    String notFoundSubquery();

    @DefaultStringValue("未能在outerFields列表中找到索引“{0}”所指向的对象。")
    String notFoundOuterField();
  }

}
