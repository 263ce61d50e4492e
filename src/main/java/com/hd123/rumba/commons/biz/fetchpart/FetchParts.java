/*
 * Runtime-retained method annotation naming the fetch parts under which a property is filled.
 * FetchPartsInjectorFilter reads it from each property's getter and setter.
 */
package com.hd123.rumba.commons.biz.fetchpart;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 订阅属性表达类。【功能说明】 用于读取方法，表达其会看到的属性值有哪些。
 * <p>
 * 使用场景：如果某读取方法的返回结果，在某些使用场景下会被使用到，那么就在方法上声明。
 * </p>
 *
 * 
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
@Documented
public @interface FetchParts {
  String[] value();
}
