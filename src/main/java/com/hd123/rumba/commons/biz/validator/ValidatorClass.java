package com.hd123.rumba.commons.biz.validator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 验证器关联注解。
 * <p>
 * 某一验证注解所关联的验证器类型。
 * 
 */
@Target(ElementType.ANNOTATION_TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ValidatorClass {
  /**
   * 关联的验证器类型。
   * 
   * @return 验证器类型。
   */
  Class<? extends Validator> value();
}
