package com.hd123.rumba.commons.biz.validator;

import java.lang.annotation.Annotation;

/**
 * 验证器。
 * 
 * @param <A>
 *          验证器的配置注解。
 * 
 */
public interface Validator<A extends Annotation> {

  /**
   * 验证一个对象是否符合条件。
   * 
   * @param annotation
   *          用于配置验证器的注解。
   * @param value
   *          待验证值。
   * @return 不符合条件的返回提示文本，否则返回 null。
   * @throws RuntimeException
   *           验证过程引发的错误。
   */
  String validate(A annotation, Object value) throws RuntimeException;

}
