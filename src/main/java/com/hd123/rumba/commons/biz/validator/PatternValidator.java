/*
 * Checks a String against the annotation's regex and reports its prompt text on a mismatch; other
 * values pass.
 */
package com.hd123.rumba.commons.biz.validator;

import java.text.MessageFormat;

/**
 * 正则表达式验证器。
 * 
 */
public class PatternValidator implements Validator<Pattern> {
  @Override
  public String validate(Pattern annotation, Object value) throws RuntimeException {
    if (annotation == null || value == null)
      return null;

    if (!(value instanceof String))
      return null;

    String s = (String) value;
    // String.matches requires the whole string to match and compiles the regex again on every
    // call.
    if (!s.matches(annotation.regex()))
      return MessageFormat.format(R.R.validatorPattern(), annotation.prompt());

    return null;
  }
}
