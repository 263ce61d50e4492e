/*
 * Checks that BeanValidator finds constraint annotations on a bean's getters and setters, runs the
 * validator each annotation names, and returns "property: message" strings. Properties under a
 * @Valid getter are checked recursively, with the path joined by dots. With USE_JAXB_PROPERTY_NAME
 * on, names come from nonempty XmlElement or XmlAttribute names. Failures while reading a property
 * or creating a validator become IllegalStateException, with the original exception as the cause.
 */
package com.hd123.rumba.commons.biz.validator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

import org.junit.jupiter.api.Test;

public class BeanValidatorTest {
  /**
   * One shared instance, so the tests can use assertSame to show the original exception is kept as
   * the cause.
   */
  static final RuntimeException BOOM = new RuntimeException("boom");

  public static class Child {
    String name;
    @NotEmpty @XmlElement(name = "") public String getName() { return name; }
  }

  public static class Bean {
    /**
     * name starts as "abcd", four characters, which breaks Length(max = 3) until the test shortens
     * it.
     */
    String code, name = "abcd", memo;
    Child child = new Child();
    @NotNull @XmlElement(name = "c") public String getCode() { return code; }
    @Length(max = 3) @XmlAttribute(name = "n") public String getName() { return name; }
    @Valid @XmlElement public Child getChild() { return child; }
    public String getMemo() { return memo; }
    /**
     * The constraint sits on the setter, yet the message "memo: ..." depends on the memo value, so
     * setter annotations are checked against the property's current value.
     */
    @NotNull public void setMemo(String memo) {}
    // not annotated, so never called
    public String getFree() { throw BOOM; }
  }

  /**
   * The annotated getter throws, so reading the property must fail with IllegalStateException
   * carrying BOOM.
   */
  public static class Bad {
    @NotNull public String getX() { throw BOOM; }
  }

  @Retention(RetentionPolicy.RUNTIME)
  @ValidatorClass(BadValidator.class)
  public @interface Broken {}

  public static class BadValidator implements Validator<Broken> {
    public BadValidator() { throw BOOM; }
    public String validate(Broken a, Object v) { return null; }
  }

  public static class BadBean {
    @Broken public String getX() { return ""; }
  }

  @Test
  public void validate() {
    Bean bean = new Bean();
    assertEquals(Arrays.asList("child.name: 不能为空或空字符串。", "code: 不能为空。", "memo: 不能为空。",
        "name: 长度不能大于3。"), new BeanValidator().validate(bean));
    ValidateConfig config = new ValidateConfig();
    config.enable(ValidateConfig.USE_JAXB_PROPERTY_NAME);
    // Only code and name change, to c and n. child.name keeps its names because the child's
    // XmlElement has no name and the Child getter's name is empty.
    assertEquals(Arrays.asList("child.name: 不能为空或空字符串。", "c: 不能为空。", "memo: 不能为空。",
        "n: 长度不能大于3。"), new BeanValidator(config).validate(bean));
    bean.code = "x";
    bean.name = "abc";
    bean.memo = "m";
    bean.child.name = "y";
    assertTrue(new BeanValidator().validate(bean).isEmpty());
    // A null @Valid child is skipped instead of being reported or dereferenced.
    bean.child = null;
    assertTrue(new BeanValidator().validate(bean).isEmpty());
    // A null bean gives an empty list instead of an exception.
    assertTrue(new BeanValidator().validate(null).isEmpty());
  }

  @Test
  public void errors() throws Exception {
    IllegalStateException e = assertThrows(IllegalStateException.class,
        () -> new BeanValidator().validate(new Bad()));
    assertEquals("调用属性读方法" + Bad.class.getMethod("getX") + "时出错。", e.getMessage());
    assertSame(BOOM, e.getCause());
    e = assertThrows(IllegalStateException.class, () -> new BeanValidator().validate(new BadBean()));
    assertEquals("无法创建验证器" + BadValidator.class + "的实例。", e.getMessage());
    assertSame(BOOM, e.getCause());
  }
}
