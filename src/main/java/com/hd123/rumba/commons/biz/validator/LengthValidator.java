/*
 * Checks a String's length against the inclusive min and max of a Length annotation; other types
 * and null pass.
 */
package com.hd123.rumba.commons.biz.validator;

import java.text.MessageFormat;

/**
 * 字符串长度验证器。
 * 
 */
public class LengthValidator implements Validator<Length> {
  @Override
  public String validate(Length annotation, Object value) throws RuntimeException {
    if (annotation == null || value == null)
      return null;

    if (!(value instanceof String))
      return null;

    int length = ((String) value).length();
    // The minimum is tested first, so if both bounds fail the minimum message is the one returned.
    if (length < annotation.min()) {
      return MessageFormat.format(R.R.validatorLengthMin(), annotation.min());
    } else if (length > annotation.max()) {
      return MessageFormat.format(R.R.validatorLengthMax(), annotation.max());
    } else {
      return null;
    }
  }
}
