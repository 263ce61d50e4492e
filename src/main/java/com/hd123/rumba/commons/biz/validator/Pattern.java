package com.hd123.rumba.commons.biz.validator;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 正则表达式验证。
 * <p>
 * 将结果值与指定的正则表达式进行比较。
 * 
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@ValidatorClass(PatternValidator.class)
@Documented
public @interface Pattern {
  /**
   * 正则表达式。
   * 
   * @return 正则表达式。
   */
  String regex();

  /**
   * 正则表达式提示<b>文本</b>。
   * <p>
   * 该<b>文本</b>用于错误提示。
   * 
   * @return 正则表达式提示文本。
   */
  String prompt();
}
