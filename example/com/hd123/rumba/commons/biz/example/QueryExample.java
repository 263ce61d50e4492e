/*
 * Builds one query that uses each kind of condition (plain atoms, a negated operator, an or-group
 * and a subquery parameter). It converts that query to the bean form and back, then prints both
 * queries and the result of QueryDefinition.equals, so the output shows what the round trip keeps.
 */
package com.hd123.rumba.commons.biz.example;

import com.hd123.rumba.commons.biz.query.AndCondition;
import com.hd123.rumba.commons.biz.query.Cop;
import com.hd123.rumba.commons.biz.query.OrCondition;
import com.hd123.rumba.commons.biz.query.QueryCondition;
import com.hd123.rumba.commons.biz.query.QueryDefinition;
import com.hd123.rumba.commons.biz.query.QueryOrderDirection;
import com.hd123.rumba.commons.biz.query.Subquery;
import com.hd123.rumba.commons.biz.query.bean.BeanQueryDefinition;
import com.hd123.rumba.commons.biz.query.bean.BeanQueryDefinitionConverter;
import com.hd123.rumba.commons.biz.query.bean.QueryDefinitionConverter;

import java.math.BigDecimal;

/**
 * The README's example: builds a query definition, converts it to its bean form and back, and
 * prints both.
 */
public class QueryExample {

  public static void main(String[] args) {
    Subquery orders = new Subquery();
    orders.setField("customer");
    // BeanSubquery keeps the entity only as a class name, so this class passes through the bean
    // form as text.
    orders.setEntity(Object.class);
    // The string constructor keeps scale 2, and BigDecimal.equals compares scale, so the Equal
    // line also checks that the bean form keeps this value's text exactly.
    orders.addCondition2("amount", Cop.GREATER, new BigDecimal("100.50"));

    QueryDefinition query = new QueryDefinition(1, 20);
    query.setCondition(new AndCondition(
        QueryCondition.create2("name", Cop.STARTS_WITH, "Li"),
        QueryCondition.create2("state", Cop.not(Cop.EQUALS), "deleted"),
        new OrCondition(QueryCondition.create2("age", Cop.LESS, 18),
            QueryCondition.create2("age", Cop.GREATER_OR_EQUALS, 60)),
        QueryCondition.create2("uuid", Cop.IN, orders)));
    query.addOrder("name", QueryOrderDirection.asc);

    BeanQueryDefinition bean = new BeanQueryDefinitionConverter().convert(query);
    QueryDefinition restored = new QueryDefinitionConverter().convert(bean);

    System.out.println("Before:\n" + query + "\n");
    System.out.println("After the round trip through the bean form:\n" + restored + "\n");
    System.out.println("Equal: " + query.equals(restored));
  }
}
