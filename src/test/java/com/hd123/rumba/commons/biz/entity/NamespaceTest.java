/*
 * Tests Namespace, which joins application, entity type and instance with colons, escaping any
 * colon inside a part as \:, and parses that form back. It also covers equality with the instance
 * ignored, rejection of strings with fewer than three parts, and the 80-character limit on the
 * string form.
 */
package com.hd123.rumba.commons.biz.entity;

import static org.junit.jupiter.api.Assertions.*;

import org.apache.commons.lang3.StringUtils;
import org.junit.jupiter.api.Test;

class NamespaceTest {

  @Test
  void buildsAndParses() {
    Namespace ns = new Namespace("a:b", "type", "inst");
    // The colon in "a:b" is escaped. toStringIgnoreInstance keeps the last separator and leaves
    // the instance empty.
    assertEquals("a\\:b:type:inst", ns.toString());
    assertEquals("a\\:b:type:", ns.toStringIgnoreInstance());
    Namespace parsed = new Namespace("a\\:b:type:inst");
    assertEquals("a:b", parsed.getApplication());
    assertEquals("type", parsed.getEntityType());
    assertEquals("inst", parsed.getInstance());
    assertEquals(ns, parsed);
    assertEquals(ns.hashCode(), parsed.hashCode());
    assertNotEquals(ns, new Namespace("a:b", "type", "x"));
    // Parsing a null string gives the same namespace as null application, empty type and null
    // instance.
    assertEquals(new Namespace(null, "", null), new Namespace((String) null));
  }

  @Test
  void equalsIgnoreInstance() {
    Namespace ns = new Namespace("app", "t", "1");
    assertTrue(ns.equalsIgnoreInstance(new Namespace("app", "t", "2")));
    assertFalse(ns.equalsIgnoreInstance(new Namespace("app", "u", "1")));
    assertFalse(ns.equalsIgnoreInstance(new Namespace("x", "t", "1")));
    assertFalse(ns.equalsIgnoreInstance((Namespace) null));
    assertTrue(ns.equalsIgnoreInstance("app:t:9"));
    assertTrue(Namespace.equalsIgnoreInstance("app:t:1", "app:t:2"));
    assertFalse(Namespace.equalsIgnoreInstance("app:t:1", "app:u:1"));
  }

  @Test
  void rejectsMalformedAndTooLong() {
    // Two parts are not enough, and the message quotes the input.
    assertEquals("Irregular namespace: a:b",
        assertThrows(IllegalArgumentException.class, () -> new Namespace("a:b")).getMessage());
    // The string form of equalsIgnoreInstance parses its argument first, so a malformed argument
    // throws too.
    assertThrows(IllegalArgumentException.class,
        () -> new Namespace("a", "b", "c").equalsIgnoreInstance("a:b"));
    // 78 x's plus two separators make 80 characters, which is accepted; 79 x's make 81, which is
    // refused.
    assertEquals(80, new Namespace(StringUtils.repeat('x', 78) + "::").toString().length());
    assertThrows(IllegalArgumentException.class,
        () -> new Namespace(StringUtils.repeat('x', 79) + "::"));
    // escapes count: 40 colons print as 80 characters, 82 in all
    assertThrows(IllegalArgumentException.class,
        () -> new Namespace(StringUtils.repeat(':', 40), "", ""));
  }
}
