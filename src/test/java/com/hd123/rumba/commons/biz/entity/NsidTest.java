/*
 * Tests Nsid, which splits a string at its last colon into namespace and id, and its FROM_HAS_NSID
 * converter.
 */
package com.hd123.rumba.commons.biz.entity;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class NsidTest {

  @Test
  void valueOfSplitsAtLastColon() {
    Nsid nsid = Nsid.valueOf("app:type:inst:42");
    assertEquals("app:type:inst", nsid.getNamespace());
    assertEquals("42", nsid.getId());
    assertEquals(new Nsid("app:type:inst", "42"), nsid);
    assertEquals("app:type:inst:42", nsid.toString());
    assertNotEquals(new Nsid("app:type:inst", "43"), nsid);
    // Without a colon the whole string becomes the namespace and the id is empty; null throws.
    assertEquals(new Nsid("abc", ""), Nsid.valueOf("abc"));
    assertThrows(IllegalArgumentException.class, () -> Nsid.valueOf(null));
  }

  @Test
  void fromHasNsid() {
    // The converter maps null to null and otherwise builds an equal Nsid.
    assertNull(Nsid.FROM_HAS_NSID.convert(null));
    assertEquals(new Nsid("n", "1"), Nsid.FROM_HAS_NSID.convert(Nsid.valueOf("n:1")));
  }
}
