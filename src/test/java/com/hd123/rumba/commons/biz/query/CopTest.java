/*
 * Tests Cop's helpers for operator strings. One negates an operator by adding or removing a
 * leading ! or a NOT_ word. Another joins a field and an operator into an operation. The last two
 * split an operation or a negated operator back into parts.
 */
package com.hd123.rumba.commons.biz.query;

import static org.junit.jupiter.api.Assertions.*;

import org.apache.commons.lang3.tuple.Pair;
import org.junit.jupiter.api.Test;

class CopTest {

  @Test
  void not() {
    // not trims and drops blanks inside the operator, so " ! = " reads as "!=". NOT_EQUALS and
    // IS_NOT_NULL lose their NOT, while other names and symbols gain one. "!!=" loses a single !.
    assertEquals("=", Cop.not("!="));
    assertEquals("!=", Cop.not("!!="));
    assertEquals("EQUALS", Cop.not("NOT_EQUALS"));
    assertEquals("NOT_EQUALS", Cop.not("EQUALS"));
    assertEquals("IS_NOT_NULL", Cop.not(" IS_NULL"));
    assertEquals("IS_NULL", Cop.not("IS_NOT_NULL"));
    assertEquals("!>", Cop.not(">"));
    assertEquals("!>", Cop.not(" > "));
    assertEquals("=", Cop.not(" ! = "));
    assertNull(Cop.not(null));
  }

  @Test
  void toOperation() {
    // toOperation trims the field, removes blanks in the operator and joins the two with one
    // space. A null or blank operator leaves just the field, a null field gives null, and a true
    // third argument negates the operator first.
    assertEquals("name >=", Cop.toOperation(" name ", " > = "));
    assertEquals("name", Cop.toOperation("name", null));
    assertEquals("name", Cop.toOperation(" name", " "));
    assertNull(Cop.toOperation(null, "="));
    assertEquals("name !=", Cop.toOperation("name", "=", true));
    assertEquals("name =", Cop.toOperation("name", "! =", true));
    assertEquals("name IS_NOT_NULL", Cop.toOperation("name", "IS_NULL", true));
  }

  @Test
  void decodeOperation() {
    // The text after the last blank is the operator and the trimmed rest is the field; a single
    // word has no operator.
    assertEquals(Pair.of("a b", "="), Cop.decodeOperation(" a b  = "));
    assertEquals(Pair.of("name", null), Cop.decodeOperation(" name "));
    assertEquals(Pair.of(null, null), Cop.decodeOperation(null));
  }

  @Test
  void decodeOperator() {
    // decodeOperator strips one negation and reports it. !NOT_EQUALS gives NOT_EQUALS,
    // NOT_CONTAINS gives CONTAINS, and IS_NOT_NULL gives IS_NULL.
    assertEquals(Pair.of("NOT_EQUALS", true), Cop.decodeOperator(" !NOT_EQUALS "));
    assertEquals(Pair.of("CONTAINS", true), Cop.decodeOperator("NOT_CONTAINS"));
    assertEquals(Pair.of("=", false), Cop.decodeOperator("="));
    assertEquals(Pair.of("IS_NULL", true), Cop.decodeOperator(" IS_NOT_NULL "));
    assertEquals(Pair.of(null, false), Cop.decodeOperator(null));
  }
}
