/*
 * Runtime-retained annotation for types, holding one class: the root entity that the QueryField
 * constants declared in the annotated type refer to.
 */
package com.hd123.rumba.commons.biz.query;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 配合{@link QueryField}使用，标识{@link QueryField}对应的根实体。
 * <ol>
 * <li>{@link QueryFactors}是其中一种用法。</li>
 * </ol>
 * 
 * 
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(value = ElementType.TYPE)
public @interface QueryEntity {
  public Class value();
}
