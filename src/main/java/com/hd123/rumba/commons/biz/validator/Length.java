package com.hd123.rumba.commons.biz.validator;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字符串长度验证。
 * <p>
 * 验证字符串的长度是否在一定范围内。
 * <p>
 * 长度范围可配置。
 * 
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@ValidatorClass(LengthValidator.class)
@Documented
public @interface Length {
  /**
   * 允许的最大长度（含）。
   * 
   * @return 最大长度。
   */
  long max();

  /**
   * 允许的最小长度（含）。
   * 
   * @return 最小长度。
   */
  long min() default 0;
}
