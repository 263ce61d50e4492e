package com.hd123.rumba.commons.biz.validator;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 数字大小上限验证。
 * <p>
 * 验证数字是否在允许的最大值之下。
 * <p>
 * 上限值是可配置的。
 * 
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@ValidatorClass(MaxValidator.class)
@Documented
public @interface Max {
  /**
   * 允许的最大值。
   * 
   * @return 最大值。
   */
  double value();

  /**
   * 最大值是否为边界。
   * <p>
   * 若是边界值，则验证通过 {@link #value()} 的判断是经过下列比较： <blockquote>value <= limit</blockquote>
   * <p>
   * 否则： <blockquote>value < limit</blockquote>
   * 
   *@return true/false.
   */
  boolean allowEqual() default true;
}
