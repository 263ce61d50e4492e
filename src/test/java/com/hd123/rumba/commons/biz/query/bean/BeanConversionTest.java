/*
 * Tests conversion between query objects and their bean form. BeanQueryDefinitionConverter turns a
 * QueryDefinition into a BeanQueryDefinition, and QueryDefinitionConverter must turn that back
 * into an equal definition. ConditionConverter and BeanConditionConverter handle single
 * conditions. The error test covers a missing relation, an and-or group holding a non-atom,
 * references to missing subqueries or outer fields, and values that cannot be encoded, decoded or
 * loaded as classes.
 */
package com.hd123.rumba.commons.biz.query.bean;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.hd123.rumba.commons.biz.query.AndCondition;
import com.hd123.rumba.commons.biz.query.Condition;
import com.hd123.rumba.commons.biz.query.OrCondition;
import com.hd123.rumba.commons.biz.query.OuterField;
import com.hd123.rumba.commons.biz.query.QueryCondition;
import com.hd123.rumba.commons.biz.query.QueryConditionGroup;
import com.hd123.rumba.commons.biz.query.QueryDefinition;
import com.hd123.rumba.commons.biz.query.QueryOrder;
import com.hd123.rumba.commons.biz.query.QueryOrderDirection;
import com.hd123.rumba.commons.biz.query.Subquery;
import com.hd123.rumba.commons.codec.DecodingException;
import com.hd123.rumba.commons.codec.EncodingException;
import com.hd123.rumba.commons.util.converter.ConversionException;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;

import org.junit.jupiter.api.Test;

public class BeanConversionTest {

  @Test
  public void definitionRoundTrip() {
    // The subquery compares owner with two OuterFields, one nested, so the bean form must keep
    // outer field references.
    Subquery sub = new Subquery();
    sub.setField("uuid");
    sub.setEntity(QueryOrder.class);
    sub.addCondition2("owner", "=", new OuterField("uuid"), new OuterField(new OuterField("x")));
    QueryDefinition def = new QueryDefinition(2, 20, 3);
    def.setCondition(new AndCondition(new QueryConditionGroup(QueryCondition.create2("name", "!=",
        "a")), new OrCondition(QueryCondition.create("n between", 5, new BigDecimal("1.50")),
        QueryCondition.create("d >", new Date(1500000000123L), QueryOrderDirection.desc, null),
        QueryCondition.create("id in", sub, new Subquery()))));
    def.addOrder("code", QueryOrderDirection.desc);
    def.addOrder("name");

    // The And root becomes relation and, and since the root is not a group, the flat conditions
    // list stays null.
    BeanQueryDefinition bean = new BeanQueryDefinitionConverter().convert(def);
    assertEquals(BeanCondition.Relation.and, bean.getCondition().getRelation());
    assertNull(bean.getConditions());
    BeanCondition atom = bean.getCondition().getConditions().get(0).getConditions().get(0);
    // "!=" is stored as operator = with not set.
    assertEquals(Arrays.asList("name", "=", true), Arrays.asList(atom.getField(),
        atom.getOperator(), atom.isNot()));
    BeanCondition in = bean.getCondition().getConditions().get(1).getConditions().get(2);
    // Subquery entities are stored by class name.
    assertEquals("com.hd123.rumba.commons.biz.query.QueryOrder", in.getSubqueries().get(0)
        .getEntity());
    // The second subquery parameter is stored as a reference whose value is its index in the
    // subqueries list, here 1.
    assertEquals("1", in.getParameters().get(1).getValue());
    // the operator must come back from field, operator and not alone
    atom.setOperation(null);

    QueryDefinition back = new QueryDefinitionConverter().convert(bean);
    // The round trip must rebuild BigDecimal, Date, enum and null parameters and both subqueries.
    assertEquals(def, back);
    assertEquals("name !=", ((QueryCondition) ((QueryConditionGroup) ((AndCondition) back
        .getCondition()).getConditions().get(0)).getConditions().get(0)).getOperation());
  }

  @Test
  public void errorPaths() {
    ConditionConverter cc = new ConditionConverter();
    // A bean without a relation is refused, and the message shows null.
    assertEquals("未知的关系运算符：null", assertThrows(ConversionException.class,
        () -> cc.convert(new BeanCondition())).getMessage());

    BeanCondition and = bean(BeanCondition.Relation.and);
    BeanCondition andOr = bean(BeanCondition.Relation.andOr);
    // An and-or group may contain only atoms, and a definition's flat conditions list follows the
    // same rule.
    andOr.getConditions().add(and);
    assertEquals("“and-or”内部只允许包含“atom”。", assertThrows(ConversionException.class,
        () -> cc.convert(andOr)).getMessage());
    BeanQueryDefinition def = new BeanQueryDefinition();
    def.getConditions().add(and);
    assertEquals("“and-or”内部只允许包含“atom”。", assertThrows(ConversionException.class,
        () -> new QueryDefinitionConverter().convert(def)).getMessage());

    BeanCondition atom = bean(BeanCondition.Relation.atom);
    // Index 1 points past the single subquery, and index 0 points into the empty outer fields
    // list.
    atom.getParameters().add(param(BeanSubqueryRef.class.getName(), "1"));
    atom.getSubqueries().add(new BeanSubquery());
    assertEquals("未能在subqueries列表中找到索引“1”所指向的对象。", assertThrows(
        ConversionException.class, () -> cc.convert(atom)).getMessage());
    atom.getParameters().set(0, param(BeanOuterFieldRef.class.getName(), "0"));
    assertEquals("未能在outerFields列表中找到索引“0”所指向的对象。", assertThrows(
        ConversionException.class, () -> cc.convert(atom)).getMessage());

    // An undecodable value gives a DecodingException cause. An unknown class name, for a parameter
    // or a subquery entity, gives ClassNotFoundException.
    atom.getParameters().set(0, param("java.lang.Object", "x"));
    assertInstanceOf(DecodingException.class, assertThrows(ConversionException.class,
        () -> cc.convert(atom)).getCause());
    atom.getParameters().set(0, param("no.Such", "x"));
    assertInstanceOf(ClassNotFoundException.class, assertThrows(ConversionException.class,
        () -> cc.convert(atom)).getCause());
    atom.getParameters().set(0, param(BeanSubqueryRef.class.getName(), "0"));
    atom.getSubqueries().get(0).setEntity("no.Such");
    assertInstanceOf(ClassNotFoundException.class, assertThrows(ConversionException.class,
        () -> cc.convert(atom)).getCause());

    BeanConditionConverter bc = new BeanConditionConverter();
    // A plain Object parameter cannot be encoded, so EncodingException is the cause.
    assertInstanceOf(EncodingException.class, assertThrows(ConversionException.class,
        () -> bc.convert(QueryCondition.create("a =", new Object()))).getCause());
    // A Condition type the converter does not know is refused, with its class in the message.
    Condition odd = new Condition() {
      public Condition clone() {
        return this;
      }

      public String toString(boolean nested) {
        return "";
      }
    };
    assertEquals("未知筛选条件类型：" + odd.getClass(), assertThrows(ConversionException.class,
        () -> bc.convert(odd)).getMessage());
  }

  /**
   * Builds a bean condition with only its relation set.
   */
  private static BeanCondition bean(BeanCondition.Relation relation) {
    BeanCondition c = new BeanCondition();
    c.setRelation(relation);
    return c;
  }

  /**
   * Builds a bean parameter from a type name and an encoded value.
   */
  private static BeanParameter param(String type, String value) {
    BeanParameter p = new BeanParameter();
    p.setType(type);
    p.setValue(value);
    return p;
  }
}
