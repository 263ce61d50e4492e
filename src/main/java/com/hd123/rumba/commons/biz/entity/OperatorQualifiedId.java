/*
 * Packs an operator id and an optional namespace into one string of the form id@@namespace, and
 * splits such strings back apart. Each static helper builds a throwaway instance and reads it
 * back. Both parts are trimmed on the way in. Equality and hashing use the two parts, not the
 * joined string.
 */
package com.hd123.rumba.commons.biz.entity;

import org.apache.commons.lang3.tuple.Pair;

public class OperatorQualifiedId {

  private static final String SEPARATOR = "@@";

  public static String encode(String namespace, String id) {
    OperatorQualifiedId qid = new OperatorQualifiedId(namespace, id);
    return qid.getQualifiedId();
  }

  /**
   * Returns (namespace, id). For an unqualified string the namespace is null, and for null input
   * both parts are null.
   */
  public static Pair<String, String> decode(String qualifiedId) {
    OperatorQualifiedId qid = new OperatorQualifiedId(qualifiedId);
    return Pair.of(qid.getNamespace(), qid.getId());
  }

  public static String decodeNamespace(String qualifiedId) {
    OperatorQualifiedId qid = new OperatorQualifiedId(qualifiedId);
    return qid.getNamespace();
  }

  public static String decodeId(String qualifiedId) {
    OperatorQualifiedId qid = new OperatorQualifiedId(qualifiedId);
    return qid.getId();
  }

  private String namespace = null;
  private String id = null;

  public OperatorQualifiedId(String qualifiedId) {
    if (qualifiedId != null) {
      // split takes a regex, but @@ has no special meaning there. Trailing empty pieces are
      // dropped, so "abc@@" yields the single word "abc" and no namespace.
      String[] words = qualifiedId.split(SEPARATOR);
      if (words.length == 1)
        id = words[0].trim();
      else {
        // Only the last piece is the namespace, and the rest is rejoined, so an id that itself
        // contains @@ survives: "a@@b@@ns" gives id "a@@b" and namespace "ns".
        assert (words.length >= 2);
        namespace = words[words.length - 1].trim();
        StringBuilder sb = new StringBuilder();
        for (int index = 0; index < (words.length - 1); index++) {
          if (sb.length() > 0)
            sb.append(SEPARATOR);
          sb.append(words[index]);
        }
        id = sb.toString().trim();
      }
    }
  }

  public OperatorQualifiedId(String namespace, String id) {
    this.namespace = namespace == null ? null : namespace.trim();
    this.id = id == null ? null : id.trim();
  }

  public String getNamespace() {
    return namespace;
  }

  public String getId() {
    return id;
  }

  public String getQualifiedId() {
    // Without an id there is nothing to qualify, so null is returned even when a namespace is set.
    if (id == null)
      return null;
    StringBuilder sb = new StringBuilder();
    sb.append(id);
    if (namespace != null) {
      sb.append(SEPARATOR);
      sb.append(namespace);
    }
    return sb.toString();
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((id == null) ? 0 : id.hashCode());
    result = prime * result + ((namespace == null) ? 0 : namespace.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    OperatorQualifiedId other = (OperatorQualifiedId) obj;
    if (id == null) {
      if (other.id != null)
        return false;
    } else if (!id.equals(other.id))
      return false;
    if (namespace == null) {
      if (other.namespace != null)
        return false;
    } else if (!namespace.equals(other.namespace))
      return false;
    return true;
  }

  @Override
  public String toString() {
    return getQualifiedId();
  }
}
