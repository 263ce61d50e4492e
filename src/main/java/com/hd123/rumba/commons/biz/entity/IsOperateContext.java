/*
 * Operate info extended with attributes keyed by string, whose value type V is chosen by the
 * implementation.
 */
package com.hd123.rumba.commons.biz.entity;

import java.util.Map;
import java.util.Set;

/**
 * 操作上下文
 */
public interface IsOperateContext<O extends IsOperator, V> extends HasOperateInfo<O> {

  /** 清空所有属性 */
  void clearAttributes();

  /** 获取指定属性 */
  V getAttribute(String key);

  /** 设置属性 */
  void setAttribute(String key, V value);

  /** 删除属性 */
  boolean removeAttribute(String key);

  /** 获得所有属性 */
  Set<String> attributeKeySet();

  /** 包含指定属性 */
  boolean containsAttributeKey(String key);

  /**
   * Returns the attributes as a map from key to value.
   */
  Map<String, V> toAttributesMap();
}
