/*
 * Rejects a Date that is not after today, comparing calendar days only through
 * DateUtils.truncatedCompareTo; null and non-Date values pass.
 */
package com.hd123.rumba.commons.biz.validator;

import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang3.time.DateUtils;

/**
 * 日期必须是在今天之后验证器。
 * 
 */
public class FutureValidator implements Validator<Future> {

  @Override
  public String validate(Future annotation, Object value) throws RuntimeException {
    if (annotation == null || value == null)
      return null;

    if (!(value instanceof Date))
      return null;

    // A date falling on today compares as 0, which passes with includeToday and fails without it.
    int result = DateUtils.truncatedCompareTo((Date) value, new Date(), Calendar.DATE);
    if (annotation.includeToday()) {
      if (result < 0)
        return R.R.validatorFutureIncludeToday();
    } else {
      if (result <= 0)
        return R.R.validatorFuture();
    }

    return null;
  }
}
