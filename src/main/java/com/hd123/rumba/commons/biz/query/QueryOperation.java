package com.hd123.rumba.commons.biz.query;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标识查询操作。
 * <p>
 * 用于标识特殊的查询操作
 * 
 * 
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface QueryOperation {
  /** 字段所在实体 */
  Class entity() default Object.class;
}
