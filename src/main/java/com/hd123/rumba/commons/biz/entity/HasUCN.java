/*
 * Combines uuid, code and name access in one interface.
 */
package com.hd123.rumba.commons.biz.entity;

public interface HasUCN extends HasUuid, HasCode, HasName {
  // 序列号实体引用的抽象,主要用于规范实体引用，一般主要用于明细中的主表引用，便于序列号自动生成。
  // 使用时注意可能的重复字段
}
