package com.hd123.rumba.commons.biz.query;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标识查询字段。
 * 
 * 
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface QueryField {
  /** 字段所在实体。 */
  Class entity() default Object.class;

  /** 允许的操作符。 */
  String[] validOperators() default {};

  /** 字段类型。 */
  Class fieldType() default Object.class;

  /**
   * 用途。
   * <ol>
   * <li>默认为{@link QueryFieldPurpose#condition}和{@link QueryFieldPurpose#order}。</li>
   * </ol>
   */
  QueryFieldPurpose[] purposes() default { QueryFieldPurpose.condition,
      QueryFieldPurpose.order };
}
