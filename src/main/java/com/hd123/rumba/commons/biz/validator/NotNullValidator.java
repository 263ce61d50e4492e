/*
 * Returns null when the annotation is missing or the value is non-null; a null value returns
 * R.R.validatorNotNull().
 */
package com.hd123.rumba.commons.biz.validator;

/**
 * 非空验证器。
 * 
 */
public class NotNullValidator implements Validator<NotNull> {
  @Override
  public String validate(NotNull annotation, Object value) throws RuntimeException {
    if (annotation == null)
      return null;

    if (value == null)
      return R.R.validatorNotNull();

    return null;
  }
}
