/*
 * Tests how BeanOperateContext and StandardEntity take operator, time and attribute data from
 * other objects. The helpers build operators in namespace "ns", OperateInfo values, and Bill, a
 * StandardEntity. assertOp checks that a copied operator is a different object with the expected
 * qualified id and full name. assertNow checks that a time was filled in from the clock during the
 * test. The context tests cover attribute storage with duplicate and null keys, copying from a
 * context or an OperateInfo, and the current-time fallback. The entity tests cover inject from
 * full and partial sources.
 */
package com.hd123.rumba.commons.biz.entity;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.junit.jupiter.api.Test;

public class EntityTest {

  /**
   * Empty subclass, used as the StandardEntity under test.
   */
  static class Bill extends StandardEntity {
  }

  static Operator op(String id) {
    Operator o = new Operator();
    o.setNamespace("ns");
    o.setId(id);
    o.setFullName("Name " + id);
    return o;
  }

  static OperateInfo info(long time, String id) {
    OperateInfo i = new OperateInfo();
    i.setTime(new Date(time));
    i.setOperator(id == null ? null : op(id));
    return i;
  }

  /**
   * Passes only if o is not the same object as notSame and reads as "ns:<id>/Name <id>"; for u1
   * that is "ns:u1/Name u1".
   */
  static void assertOp(String id, Operator o, Operator notSame) {
    assertNotSame(notSame, o);
    assertEquals("ns:" + id + "/Name " + id, o.getQualifiedId() + "/" + o.getFullName());
  }

  /**
   * Holds only when time lies between before and the moment of the check, so the value must have
   * come from the clock.
   */
  static void assertNow(long before, Date time) {
    assertTrue(time.getTime() >= before && time.getTime() <= System.currentTimeMillis());
  }

  @Test
  void contextAttributes() {
    Operator u = op("u1");
    Date time = new Date(1000);
    BeanOperateContext ctx = new BeanOperateContext(u, time);
    assertOp("u1", ctx.getOperator(), u);
    // The context keeps its own date. Changing the returned date or the date passed in leaves it
    // at 1000.
    ctx.getTime().setTime(5);
    time.setTime(7);
    assertEquals(new Date(1000), ctx.getTime());
    ctx.setAttribute("a", "1");
    ctx.setAttribute("b", "2");
    // Setting an existing key replaces its value rather than adding a second entry.
    ctx.setAttribute("a", "3");
    assertEquals("3", ctx.getAttribute("a"));
    assertEquals(new HashSet<>(Arrays.asList("a", "b")), ctx.attributeKeySet());
    assertTrue(ctx.containsAttributeKey("b"));
    assertTrue(ctx.removeAttribute("b"));
    assertEquals("{a=3}", ctx.toAttributesMap().toString());
    ctx.clearAttributes();
    assertEquals(0, ctx.toAttributesMap().size());
  }

  @Test
  void contextDuplicateAndNullKeys() {
    BeanOperateContext ctx = new BeanOperateContext();
    // Adding to the list directly makes two entries with key k, and getAttribute returns the first
    // one.
    ctx.getAttributes().add(new BeanOperateContext.Attribute("k", "first"));
    ctx.getAttributes().add(new BeanOperateContext.Attribute("k", "second"));
    ctx.setAttribute(null, "n");
    assertEquals("first", ctx.getAttribute("k"));
    assertEquals("n", ctx.getAttribute(null));
    // setAttribute changes only the first k entry, so the second keeps "second". toAttributesMap
    // still reports "new" for k, so the map takes the first entry for a key.
    ctx.setAttribute("k", "new");
    assertEquals("second", ctx.getAttributes().get(1).getValue());
    Map<String, String> expected = new HashMap<>();
    expected.put("k", "new");
    expected.put(null, "n");
    assertEquals(expected, ctx.toAttributesMap());
    // removeAttribute drops every entry with the key and leaves only the null-key attribute; a
    // second remove returns false.
    assertTrue(ctx.removeAttribute("k"));
    assertFalse(ctx.containsAttributeKey("k"));
    assertFalse(ctx.removeAttribute("k"));
    assertNull(ctx.getAttribute("k"));
    assertEquals(1, ctx.getAttributes().size());
    long before = System.currentTimeMillis();
    // A null time is replaced by the current time.
    ctx.setTime(null);
    assertNow(before, ctx.getTime());
  }

  @Test
  void contextFromContext() {
    BeanOperateContext src = new BeanOperateContext(op("u1"), new Date(1000));
    src.setAttribute("a", "1");
    src.setAttribute("n", null);
    // newInstance copies the operator as a new object, the time, and the attributes, including the
    // one with a null value.
    BeanOperateContext ctx = BeanOperateContext.newInstance(src);
    assertOp("u1", ctx.getOperator(), src.getOperator());
    assertEquals(new Date(1000), ctx.getTime());
    assertEquals(src.toAttributesMap(), ctx.toAttributesMap());

    ctx = new BeanOperateContext(op("u2"), new Date(5));
    ctx.setAttribute("old", "x");
    // inject copies the source's null operator as well, and replaces the target's attributes, so
    // "old" disappears.
    src.setOperator(null);
    ctx.inject(src);
    assertNull(ctx.getOperator());
    assertEquals(src.toAttributesMap(), ctx.toAttributesMap());
    // newInstance of null returns null.
    assertNull(BeanOperateContext.newInstance(null));
  }

  @Test
  void contextFromOperateInfo() {
    long before = System.currentTimeMillis();
    OperateInfo src = info(2000, "u1");
    // A null operator and null time give no operator and the current time.
    BeanOperateContext ctx = new BeanOperateContext(null, null);
    assertNull(ctx.getOperator());
    assertNow(before, ctx.getTime());
    ctx.setAttribute("a", "1");
    // Injecting an OperateInfo takes its operator and time but leaves the context's attributes in
    // place.
    ctx.inject(src);
    assertOp("u1", ctx.getOperator(), src.getOperator());
    assertEquals(new Date(2000), ctx.getTime());
    assertEquals("{a=1}", ctx.toAttributesMap().toString());
    // An OperateInfo without a time yields a context stamped with the current time.
    src.setTime(null);
    ctx = BeanOperateContext.newInstance(src);
    assertNow(before, ctx.getTime());
    // Injecting an unrelated object or null changes nothing.
    ctx.inject("other");
    ctx.inject(null);
    assertOp("u1", ctx.getOperator(), src.getOperator());
  }

  static Bill bill(String uuid, long version) {
    Bill b = new Bill();
    b.setUuid(uuid);
    b.setVersion(version);
    b.setVersionTime(new Date(version));
    b.setCreateInfo(info(100, "c"));
    b.setLastModifyInfo(info(200, "m"));
    return b;
  }

  @Test
  void standardEntityInject() {
    Bill src = bill("u1", 3);
    Bill b = new Bill();
    // inject copies uuid, version and version time, and copies both operate infos as new objects
    // with new operators.
    b.inject(src);
    assertEquals("u1", b.getUuid());
    assertEquals(3, b.getVersion());
    assertEquals(new Date(3), b.getVersionTime());
    assertNotSame(src.getCreateInfo(), b.getCreateInfo());
    assertEquals(new Date(100), b.getCreateInfo().getTime());
    assertOp("c", b.getCreateInfo().getOperator(), src.getCreateInfo().getOperator());
    assertNotSame(src.getLastModifyInfo(), b.getLastModifyInfo());
    assertEquals(new Date(200), b.getLastModifyInfo().getTime());
    assertOp("m", b.getLastModifyInfo().getOperator(), src.getLastModifyInfo().getOperator());
  }

  @Test
  void standardEntityPartialSource() {
    Bill b = bill("u1", 3);
    OperateInfo created = b.getCreateInfo();
    // A plain Entity source supplies only its uuid, so version, version time and the same create
    // info object stay.
    Entity plain = new Entity() {
    };
    plain.setUuid("u2");
    b.inject(plain);
    assertEquals("u2", b.getUuid());
    assertEquals(3, b.getVersion());
    assertEquals(new Date(3), b.getVersionTime());
    assertSame(created, b.getCreateInfo());

    Bill src = bill("u3", 4);
    // From a StandardEntity source, a null create info is copied as null, and an info without an
    // operator keeps a null operator.
    src.setCreateInfo(null);
    src.setLastModifyInfo(info(300, null));
    b.inject(src);
    assertNull(b.getCreateInfo());
    assertNull(b.getLastModifyInfo().getOperator());
    assertEquals(new Date(300), b.getLastModifyInfo().getTime());
  }
}
