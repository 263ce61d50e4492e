/*
 * Tests QueryDefinition and Subquery: adding conditions and orders, the text form, deep clone and
 * equality. It also checks that flat condition lists work only while the root condition is a
 * QueryConditionGroup. Further tests cover how QueryCondition splits an operation into field,
 * operator and a not flag, how And and Or trees print with parentheses, and how a Subquery prints
 * when used as a parameter.
 */
package com.hd123.rumba.commons.biz.query;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

public class QueryDefinitionTest {
  interface BillFactors extends QueryFactors.IsStandardEntity {
  }

  /**
   * The message a flat-condition call throws when the root is not a QueryConditionGroup; it embeds
   * that class's name.
   */
  private static final String REFUSED = "当前筛选条件根对象不是class " + QueryConditionGroup.class.getName()
      + "。";

  /**
   * Requires the call to throw IllegalStateException and checks that the message equals REFUSED.
   */
  private static void assertRefused(Executable call) {
    assertEquals(REFUSED, assertThrows(IllegalStateException.class, call).getMessage());
  }

  @Test
  public void buildsQuery() {
    // An empty definition prints a null condition, no orders, and zero page size and page.
    assertEquals("WHERE\n  null\nORDER BY \nPAGE SIZE = 0\nPAGE = 0", new QueryDefinition().toString());
    assertEquals(QueryFactors.HasUuid.UUID, BillFactors.UUID);
    QueryDefinition q = new QueryDefinition(2, 10);
    QueryCondition name = q.addCondition("name =", "a");
    // Field and operator are trimmed and the operator's blank is removed, giving the same
    // condition as create("code >=", 5).
    q.addCondition2(" code ", " > = ", 5);
    q.addOrder("name");
    // An order added without a direction stores null and prints with no suffix.
    q.addOrder("code", QueryOrderDirection.desc);
    assertEquals(Arrays.asList(name, QueryCondition.create("code >=", 5)), q.getConditions());
    assertEquals(Arrays.asList(new QueryOrder("name", null), new QueryOrder("code", QueryOrderDirection.desc)),
        q.getOrders());
    // Probe pages default to -1 when the constructor is not given them.
    assertEquals(Arrays.asList(2, 10, -1), Arrays.asList(q.getPage(), q.getPageSize(), q.getProbePages()));
    assertEquals("WHERE\n  name = [a] and code >= [5]\nORDER BY name, code desc\nPAGE SIZE = 10\nPAGE = 2",
        q.toString());
  }

  @Test
  public void cloneEqualsAndIsIndependent() {
    Subquery sub = new Subquery();
    sub.addCondition("amount >", 100);
    // The third constructor argument sets probe pages, here 3.
    QueryDefinition q = new QueryDefinition(1, 20, 3);
    q.addCondition2("uuid", Cop.IN, sub);
    q.addOrder("name");
    // clone is deep. The subquery parameter, the condition list and the orders are new objects, so
    // edits to the clone leave q and sub alone.
    QueryDefinition c = q.clone();
    assertEquals(q, c);
    assertEquals(q.hashCode(), c.hashCode());
    Subquery subClone = (Subquery) c.getConditions().iterator().next().getParameters().get(0);
    assertNotSame(sub, subClone);
    subClone.addCondition("state =", 0);
    c.addCondition("code =", 1);
    c.getOrders().get(0).setDirection(QueryOrderDirection.asc);
    assertEquals(1, sub.getConditions().size());
    assertEquals(1, q.getConditions().size());
    assertNull(q.getOrders().get(0).getDirection());
    assertNotEquals(q, c);
    QueryDefinition p = q.clone();
    // Probe pages take part in equality.
    p.setProbePages(4);
    assertNotEquals(q, p);
  }

  @Test
  public void nonGroupRootRefusesFlatConditions() {
    QueryDefinition q = new QueryDefinition();
    // With an OrCondition root, getConditions returns null and every flat-list call throws.
    q.setCondition(new OrCondition(QueryCondition.create("a =", 1), QueryCondition.create("b =", 2)));
    assertNull(q.getConditions());
    assertRefused(() -> q.addCondition("c =", 3));
    assertRefused(() -> q.addCondition2("c", "=", 3));
    assertRefused(() -> q.setConditions(Collections.<QueryCondition> emptyList()));
    assertEquals("WHERE\n  a = [1] or b = [2]\nORDER BY \nPAGE SIZE = 0\nPAGE = 0", q.toString());
    // A null root becomes an empty QueryConditionGroup, which accepts flat conditions again.
    q.setCondition(null);
    assertEquals(new QueryConditionGroup(), q.getCondition());
    q.addCondition("c =", 3);
    assertEquals(Arrays.asList(QueryCondition.create("c =", 3)), q.getConditions());
  }

  @Test
  public void conditionFieldOperatorAndNot() {
    // The leading ! becomes the not flag, the stored operator drops it, and getOperation rebuilds
    // the text from the three parts.
    QueryCondition c = QueryCondition.create("name !=", "a");
    assertEquals(Arrays.asList("name", "=", true), Arrays.asList(c.getField(), c.getOperator(), c.isNot()));
    c.setField("code");
    assertEquals("code !=", c.getOperation());
    // Cop.not("!=") is "=", which clears not; setting "!=" then sets it again.
    c.setOperator(Cop.not("!="));
    assertEquals("code =", c.getOperation());
    assertFalse(c.isNot());
    c.setOperator(Cop.not("="));
    assertEquals("code !=", c.getOperation());
    // IS_NOT_NULL is stored as IS_NULL with not set. A bare field leaves the operator null.
    QueryCondition n = QueryCondition.create("x IS_NOT_NULL");
    assertEquals(Arrays.asList("x", "IS_NULL", true), Arrays.asList(n.getField(), n.getOperator(), n.isNot()));
    QueryCondition bare = QueryCondition.create("flag");
    assertEquals(Arrays.asList("flag", null, false),
        Arrays.asList(bare.getField(), bare.getOperator(), bare.isNot()));
  }

  @Test
  public void andOrTrees() {
    QueryCondition a = QueryCondition.create("a =", 1), b = QueryCondition.create("b =", 2),
        c = QueryCondition.create("c >", 3);
    AndCondition and = new AndCondition(a, new OrCondition(b, c));
    // The nested Or gets parentheses; toString(true) wraps the outer And as well.
    assertEquals("a = [1] and (b = [2] or c > [3])", and.toString());
    assertEquals("(a = [1] and (b = [2] or c > [3]))", and.toString(true));
    AndCondition same = new AndCondition(a.clone(), new OrCondition(b.clone(), c.clone()));
    assertEquals(and, same);
    assertEquals(and.hashCode(), same.hashCode());
    // And and Or with the same children differ, and so do trees with different children.
    assertNotEquals(new AndCondition(a, b), new OrCondition(a, b));
    assertNotEquals(new AndCondition(a, c), new AndCondition(a, b));
    // Children are cloned deeply, so renaming an operation in the clone leaves b and the original
    // tree unchanged.
    AndCondition clone = and.clone();
    assertEquals(and, clone);
    ((QueryCondition) ((OrCondition) clone.getConditions().get(1)).getConditions().get(0)).setOperation("z =");
    assertEquals("b =", b.getOperation());
    assertEquals("a = [1] and (z = [2] or c > [3])", clone.toString());
    assertEquals("a = [1] and (b = [2] or c > [3])", and.toString());
  }

  @Test
  public void subqueryAsParameter() {
    Subquery s = new Subquery();
    s.setField("customer");
    s.setEntity(String.class);
    s.addCondition2("amount", Cop.GREATER, 100);
    // Two nested OuterFields print as outer.outer.id.
    s.addCondition("owner =", new OuterField(new OuterField("id")));
    QueryDefinition q = new QueryDefinition();
    q.addCondition2("uuid", Cop.IN, s);
    // The subquery prints its field, entity class and conditions inside the brackets. Cop.IN
    // prints as in and Cop.GREATER as >.
    assertEquals("WHERE\n  uuid in [SELECT customer\nFROM class java.lang.String\nWHERE\n  "
        + "amount > [100] and owner = [outer.outer.id]]\nORDER BY \nPAGE SIZE = 0\nPAGE = 0", q.toString());
    // A non-group root refuses flat calls in a Subquery too, including setConditions(null).
    s.setCondition(new AndCondition());
    assertNull(s.getConditions());
    assertRefused(() -> s.addCondition("a =", 1));
    assertRefused(() -> s.addCondition2("a", "=", 1));
    assertRefused(() -> s.setConditions(null));
  }
}
