/*
 * Pairs a namespace string with an id inside it, in the text form "namespace:id". valueOf parses
 * that form by splitting at the last colon, and toString writes it back. Both fields may be null,
 * and equals and hashCode treat two null values as equal.
 */
package com.hd123.rumba.commons.biz.entity;

import com.hd123.rumba.commons.lang.Assert;
import com.hd123.rumba.commons.util.converter.ConversionException;
import com.hd123.rumba.commons.util.converter.Converter;

import java.io.Serializable;

/** 带有命名空间的实体ID */
public class Nsid implements Serializable, HasNsid {

  private static final long serialVersionUID = 7319955526572876105L;

  private static final char SEPARATOR = ':';

  public Nsid(String namespace, String id) {
    this.namespace = namespace;
    this.id = id;
  }

  public Nsid(HasNsid nsid) throws IllegalArgumentException {
    // Rejects a null source through Assert.notNull instead of failing later on the getter calls.
    Assert.notNull(nsid, "nsid");

    this.namespace = nsid.getNamespace();
    this.id = nsid.getId();
  }

  /**
   * Converter that maps null to null and otherwise copies both fields into a new Nsid.
   */
  public static final Converter<HasNsid, Nsid> FROM_HAS_NSID = new Converter<HasNsid, Nsid>() {
    @Override
    public Nsid convert(HasNsid source) throws ConversionException {
      if (source == null)
        return null;
      else
        return new Nsid(source);
    }
  };

  private final String namespace;
  private final String id;

  public static Nsid valueOf(String text) throws IllegalArgumentException {
    Assert.notNull(text);

    // Splits at the last ':' because namespaces themselves contain colons: "app:Order:x1:42" gives
    // namespace "app:Order:x1" and id "42". Text without ':' becomes the namespace, with an empty
    // id.
    int pos = text.lastIndexOf(SEPARATOR);
    if (pos < 0)
      return new Nsid(text, "");
    else
      return new Nsid(text.substring(0, pos), text.substring(pos + 1));
  }

  @Override
  public String getNamespace() {
    return namespace;
  }

  @Override
  public String getId() {
    return id;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (!(o instanceof Nsid))
      return false;

    Nsid nsid = (Nsid) o;

    if (namespace != null ? !namespace.equals(nsid.namespace) : nsid.namespace != null)
      return false;
    if (id != null ? !id.equals(nsid.id) : nsid.id != null)
      return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = namespace != null ? namespace.hashCode() : 0;
    result = 31 * result + (id != null ? id.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // StringBuilder writes a null field as "null", so such an Nsid does not parse back to null
    // fields.
    sb.append(namespace);
    sb.append(SEPARATOR);
    sb.append(id);
    return sb.toString();
  }

  @Override
  public Nsid clone() {
    // Builds a new Nsid that shares the same immutable strings, instead of using Object.clone.
    return new Nsid(namespace, id);
  }
}
