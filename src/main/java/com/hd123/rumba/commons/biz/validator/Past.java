package com.hd123.rumba.commons.biz.validator;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 日期必须是在「今天」之前。
 * <p>
 * 用于标注在《属性读写方法》上。
 * 
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@ValidatorClass(PastValidator.class)
@Documented
public @interface Past {
  /**
   * 是否包括今天，默认值为 false.
   * 
   * @return true/false.
   */
  boolean includeToday() default false;
}
