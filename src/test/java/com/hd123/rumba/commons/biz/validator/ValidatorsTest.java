/*
 * Calls each built-in validator directly, using annotation instances read from A's dummy methods,
 * and checks the boundaries. A null result means the value passes; otherwise the result is the
 * message. Values of a type a validator does not handle (text for the date and number checks,
 * numbers for Length and Pattern) give null, so they are not checked.
 */
package com.hd123.rumba.commons.biz.validator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.lang.annotation.Annotation;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang3.time.DateUtils;
import org.junit.jupiter.api.Test;

public class ValidatorsTest {
  private static class A {
    @Future public void f() {}
    @Future(includeToday = true) public void fi() {}
    @Past public void p() {}
    @Past(includeToday = true) public void pi() {}
    @Min(5) public void min() {}
    @Min(value = 5, allowEqual = false) public void minx() {}
    @Max(5) public void max() {}
    @Max(value = 5, allowEqual = false) public void maxx() {}
    @Length(min = 2, max = 3) public void len() {}
    @Pattern(regex = "\\d+", prompt = "数字") public void pat() {}
    @NotNull public void nn() {}
    @NotEmpty public void ne() {}
  }

  /**
   * Reads annotation c from A's public no-argument method named m. A's methods exist only to carry
   * annotations.
   */
  private static <T extends Annotation> T a(String m, Class<T> c) throws Exception {
    return A.class.getMethod(m).getAnnotation(c);
  }

  @Test
  public void dates() throws Exception {
    // yesterday and tomorrow are exactly one day from the same "today", so they fall on the
    // neighbouring days. Exactly "today" is rejected by plain Future and Past but accepted with
    // includeToday.
    Date today = new Date(), yesterday = DateUtils.addDays(today, -1),
        tomorrow = DateUtils.addDays(today, 1);
    FutureValidator fv = new FutureValidator();
    Future f = a("f", Future.class), fi = a("fi", Future.class);
    assertNull(fv.validate(f, tomorrow));
    assertEquals("必须是今天之后的日期。", fv.validate(f, today));
    assertNull(fv.validate(fi, today));
    assertEquals("不能早于今天。", fv.validate(fi, yesterday));
    // A String is not a date, so the validator returns null instead of failing.
    assertNull(fv.validate(f, "x"));
    PastValidator pv = new PastValidator();
    Past p = a("p", Past.class), pi = a("pi", Past.class);
    assertNull(pv.validate(p, yesterday));
    assertEquals("必须是今天之前的日期。", pv.validate(p, today));
    assertNull(pv.validate(pi, today));
    assertEquals("不能晚于今天。", pv.validate(pi, tomorrow));
    assertNull(pv.validate(p, "x"));
  }

  @Test
  public void numbers() throws Exception {
    MinValidator nv = new MinValidator();
    Min min = a("min", Min.class), minx = a("minx", Min.class);
    // 5 passes Min(5) because allowEqual defaults to allowing it; 4.9 fails.
    assertNull(nv.validate(min, 5));
    assertEquals("不能小于5。", nv.validate(min, 4.9));
    // new BigDecimal("5.00") counts as equal to 5, so the comparison is by numeric value, not by
    // scale, and allowEqual = false rejects it.
    assertEquals("必须大于5。", nv.validate(minx, new BigDecimal("5.00")));
    assertNull(nv.validate(minx, 5.1f));
    // The text "1" is below 5 but is not a Number, so it is not checked.
    assertNull(nv.validate(min, "1"));
    MaxValidator xv = new MaxValidator();
    Max max = a("max", Max.class), maxx = a("maxx", Max.class);
    assertNull(xv.validate(max, 5L));
    // 5.01 exceeds Max(5) by a fraction, so fractional values are compared exactly, not truncated.
    assertEquals("不能大于5。", xv.validate(max, new BigDecimal("5.01")));
    assertEquals("必须小于5。", xv.validate(maxx, 5.0));
    assertNull(xv.validate(maxx, 4.9));
    assertNull(xv.validate(max, "9"));
  }

  @Test
  public void strings() throws Exception {
    LengthValidator lv = new LengthValidator();
    Length len = a("len", Length.class);
    // Both bounds are inclusive: lengths 2 and 3 pass, 1 and 4 fail with the min or max message.
    assertNull(lv.validate(len, "ab"));
    assertNull(lv.validate(len, "abc"));
    assertEquals("长度不能小于2。", lv.validate(len, "a"));
    assertEquals("长度不能大于3。", lv.validate(len, "abcd"));
    // An Integer is not checked for length, even with five digits.
    assertNull(lv.validate(len, 12345));
    PatternValidator pv = new PatternValidator();
    Pattern pat = a("pat", Pattern.class);
    assertNull(pv.validate(pat, "123"));
    // The prompt text is put into the message, so a mismatch names the expected format.
    assertEquals("不符合格式要求：数字。", pv.validate(pat, "12a"));
    assertNull(pv.validate(pat, 12));
    NotNull nn = a("nn", NotNull.class);
    // NotNull accepts an empty string; only null fails.
    assertNull(new NotNullValidator().validate(nn, ""));
    assertEquals("不能为空。", new NotNullValidator().validate(nn, null));
    NotEmptyValidator ev = new NotEmptyValidator();
    NotEmpty ne = a("ne", NotEmpty.class);
    // NotEmpty accepts whitespace and non-string values such as 0, and rejects only "" and null
    // with the same message.
    assertNull(ev.validate(ne, " "));
    assertNull(ev.validate(ne, 0));
    assertEquals("不能为空或空字符串。", ev.validate(ne, ""));
    assertEquals("不能为空或空字符串。", ev.validate(ne, null));
  }
}
