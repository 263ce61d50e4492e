/*
 * Checks a number against the upper bound of a Max annotation by turning it into a BigDecimal and
 * comparing it with BigDecimal.valueOf of the limit; non-numeric values pass. With allowEqual, 10
 * against a limit of 10 gives 0 and passes; without it, 0 fails.
 */
package com.hd123.rumba.commons.biz.validator;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.MessageFormat;

/**
 * 数字大小上限验证器。
 * 
 */
public class MaxValidator implements Validator<Max> {
  @Override
  public String validate(Max annotation, Object value) throws RuntimeException {
    if (value == null || annotation == null)
      return null;

    BigDecimal dv = toBigDecimal(value);
    if (dv == null)
      return null;

    int result = dv.compareTo(BigDecimal.valueOf(annotation.value()));
    if (annotation.allowEqual()) {
      if (result > 0)
        return MessageFormat.format(R.R.validatorMaxEqual(), annotation.value());
    } else {
      if (result >= 0)
        return MessageFormat.format(R.R.validatorMax(), annotation.value());
    }
    return null;
  }

  /**
   * Float, Double and BigInteger go through doubleValue, so a very large BigInteger loses
   * precision; other Numbers use longValue.
   */
  private BigDecimal toBigDecimal(Object value) {
    if (value instanceof Double || value instanceof Float)
      return BigDecimal.valueOf(((Number) value).doubleValue());
    if (value instanceof BigInteger)
      return BigDecimal.valueOf(((BigInteger) value).doubleValue());
    if (value instanceof BigDecimal)
      return (BigDecimal) value;
    if (value instanceof Number)
      return BigDecimal.valueOf(((Number) value).longValue());
    return null;
  }
}
