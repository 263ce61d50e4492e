/*
 * Mutable operate context holding an operation time, an operator and an ordered list of string
 * key/value attributes, bound for JAXB as "operate-context". The time is kept as a private Date
 * that is cloned on the way in and out, and a null time becomes the current time. inject and
 * newInstance fill it from any HasOperateInfo, and also replace the attributes when the source is
 * an IsOperateContext. Attributes live in a list rather than a map, so duplicate keys can exist:
 * lookups take the first match, while removeAttribute deletes all of them.
 */
package com.hd123.rumba.commons.biz.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.annotation.XmlRootElement;

import org.apache.commons.lang3.ObjectUtils;

/**
 * 操作上下文
 */
@XmlRootElement(name = "operate-context")
public class BeanOperateContext
    implements Serializable, IsOperateContext<Operator, String>, Injectable {

  private static final long serialVersionUID = -5432468018540821454L;

  /** 操作时间 */
  private Date time;

  /** 操作人信息 */
  private Operator operator;

  public BeanOperateContext() {
    this(null, null);
  }

  public BeanOperateContext(IsOperator operator) {
    this(operator, null);
  }

  /**
   * A non-null operator is not stored directly; a new Operator is filled from it through inject.
   */
  public BeanOperateContext(IsOperator operator, Date time) {
    if (operator == null)
      this.operator = null;
    else {
      this.operator = new Operator();
      this.operator.inject(operator);
    }
    // Null means the current time; otherwise a clone keeps later changes to the caller's Date out
    // of this context.
    if (time == null)
      this.time = new Date();
    else
      this.time = (Date) time.clone();
  }

  /**
   * A null source gives null rather than an empty context.
   */
  public static BeanOperateContext newInstance(HasOperateInfo source) {
    if (source == null)
      return null;

    BeanOperateContext target = new BeanOperateContext();
    target.inject(source);
    return target;
  }

  private List<Attribute> attributes = new ArrayList<>();

  public List<Attribute> getAttributes() {
    // Guards against a null field, which setAttributes itself never stores.
    if (attributes == null)
      attributes = new ArrayList<>();
    return attributes;
  }

  public void setAttributes(List<Attribute> attributes) {
    // Null stands for an empty list, so the other methods can use the field directly.
    this.attributes = attributes == null ? new ArrayList<Attribute>() : attributes;
  }

  @Override
  public Date getTime() {
    // Returns a clone, so callers cannot change the stored time.
    return (Date) time.clone();
  }

  @Override
  public void setTime(Date time) throws UnsupportedOperationException {
    this.time = time == null ? new Date() : (Date) time.clone();
  }

  @Override
  public Operator getOperator() {
    return operator;
  }

  @Override
  public void setOperator(Operator operator) throws UnsupportedOperationException {
    // Stored as given, unlike the constructor, which builds a new Operator.
    this.operator = operator;
  }

  @SuppressWarnings({
      "unchecked", "rawtypes"
  })
  @Override
  public void inject(Object source) throws UnsupportedOperationException {
    if (source == null)
      return;

    // Sources that are not HasOperateInfo are ignored and leave this context unchanged.
    if (source instanceof HasOperateInfo) {
      setTime(((HasOperateInfo) source).getTime());
      IsOperator sourceOperator = ((HasOperateInfo) source).getOperator();
      if (sourceOperator != null) {
        operator = new Operator();
        operator.inject(sourceOperator);
      } else
        operator = null;

      // Attributes are replaced only for an IsOperateContext source; for a plain HasOperateInfo
      // the existing list is kept. Values are stored through toString, and a null value stays
      // null.
      if (source instanceof IsOperateContext) {
        attributes.clear();
        Set<String> keySet = ((IsOperateContext) source).attributeKeySet();
        for (String key : keySet) {
          Object value = ((IsOperateContext) source).getAttribute(key);
          Attribute attribute = new Attribute();
          attribute.setKey(key);
          attribute.setValue(value == null ? null : value.toString());
          attributes.add(attribute);
        }
      }
    }
  }

  @Override
  public void clearAttributes() {
    attributes.clear();
  }

  @Override
  public String getAttribute(String key) {
    for (Attribute attribute : attributes) {
      // ObjectUtils.equals lets a null key match an attribute with a null key; the first match
      // wins.
      if (ObjectUtils.equals(key, attribute.getKey()))
        return attribute.value;
    }

    return null;
  }

  @Override
  public void setAttribute(String key, String value) {
    // Updates only the first attribute with the key; if there is none, appends a new one at the
    // end.
    for (Attribute attribute : attributes) {
      if (ObjectUtils.equals(key, attribute.getKey())) {
        attribute.setValue(value);
        return;
      }
    }

    attributes.add(new BeanOperateContext.Attribute(key, value));
  }

  @Override
  public boolean removeAttribute(String key) {
    boolean changed = false;
    // Walks backwards so that removing by index does not shift elements still to be visited; every
    // duplicate of the key is removed.
    for (int index = attributes.size() - 1; index >= 0; index--) {
      Attribute attribute = attributes.get(index);
      if (ObjectUtils.equals(key, attribute.getKey())) {
        attributes.remove(index);
        changed = true;
      }
    }
    return changed;
  }

  @Override
  public Set<String> attributeKeySet() {
    // A fresh set: duplicate keys collapse to one, and changes to the set do not affect the
    // attributes.
    Set<String> set = new HashSet<>();
    for (Attribute attribute : attributes) {
      set.add(attribute.getKey());
    }
    return set;
  }

  @Override
  public boolean containsAttributeKey(String key) {
    for (Attribute attribute : attributes) {
      if (ObjectUtils.equals(key, attribute.getKey()))
        return true;
    }

    return false;
  }

  @Override
  public Map<String, String> toAttributesMap() {
    Map<String, String> map = new HashMap<>();
    for (Attribute attribute : attributes) {
      String key = attribute.getKey();
      // Keeps the first occurrence of a key, matching getAttribute; for example, [(a,1),(a,2)]
      // gives {a=1}.
      if (!map.containsKey(key)) {
        String value = attribute.getValue();
        map.put(key, value);
      }
    }
    return map;
  }

  @XmlRootElement
  public static class Attribute implements Serializable {

    private static final long serialVersionUID = -4284128181544714282L;

    private String key;
    private String value;

    /**
     * No-argument constructor for JAXB and bean-style creation.
     */
    public Attribute() {}

    public Attribute(String key, String value) {
      this.key = key;
      this.value = value;
    }

    public String getKey() {
      return key;
    }

    public void setKey(String key) {
      this.key = key;
    }

    public String getValue() {
      return value;
    }

    public void setValue(String value) {
      this.value = value;
    }
  }
}
