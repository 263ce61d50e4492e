/*
 * Tests OperatorQualifiedId, which trims id and namespace and joins them as id@@namespace, then
 * splits such strings back.
 */
package com.hd123.rumba.commons.biz.entity;

import static org.junit.jupiter.api.Assertions.*;

import org.apache.commons.lang3.tuple.Pair;
import org.junit.jupiter.api.Test;

class OperatorQualifiedIdTest {

  @Test
  void encodeAndDecode() {
    assertEquals("u1@@ns", OperatorQualifiedId.encode(" ns ", " u1 "));
    assertEquals("u1", OperatorQualifiedId.encode(null, "u1"));
    assertNull(OperatorQualifiedId.encode("ns", null));
    // Decoding splits at the last @@, so "a@@b" stays the id. A string without @@ has a null
    // namespace, and null decodes to two nulls.
    assertEquals(Pair.of("ns", "a@@b"), OperatorQualifiedId.decode(" a@@b @@ ns "));
    assertNull(OperatorQualifiedId.decodeNamespace("u1"));
    assertEquals("u1", OperatorQualifiedId.decodeId(" u1 "));
    assertEquals(Pair.of(null, null), OperatorQualifiedId.decode(null));
  }
}
