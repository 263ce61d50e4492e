package com.hd123.rumba.commons.biz.validator;

/**
 * 字符串非空验证器。
 * 
 */
public class NotEmptyValidator implements Validator<NotEmpty> {
  @Override
  public String validate(NotEmpty annotation, Object value) throws RuntimeException {
    if (annotation == null)
      return null;

    // A null value fails. Values that are not strings are not checked and always pass. A string of
    // only blanks is not empty.
    if (value == null || "".equals(value))
      return R.R.validatorNotEmpty();

    return null;
  }
}
