package com.hd123.rumba.commons.biz.validator;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * Bean验证器。
 * <p>
 * 根据标注在《属性读写方法》上的验证注解（由 {@link ValidatorClass} 关联验证器）验证 Bean 的各个属性，
 * 标注了 {@link Valid} 的属性值将被递归验证。
 * 
 */
public class BeanValidator {
  /** The name() of XmlElement and XmlAttribute when none is given. */
  private static final String JAXB_DEFAULT_NAME = "##default";

  private final ValidateConfig config;

  /**
   * 使用默认配置创建验证器。
   */
  public BeanValidator() {
    this(null);
  }

  /**
   * 创建验证器。
   * 
   * @param config
   *          验证配置，传入 null 表示使用默认配置。
   */
  public BeanValidator(ValidateConfig config) {
    this.config = config == null ? new ValidateConfig() : config;
  }

  /**
   * 验证一个 Bean。
   * 
   * @param bean
   *          待验证的 Bean，传入 null 将返回空列表。
   * @return 不符合条件的提示文本列表，每项形如“属性名: 提示文本”，嵌套属性名以“.”连接。
   * @throws IllegalStateException
   *           取得 Bean 信息、调用属性读方法或创建验证器实例时出错。
   */
  public List<String> validate(Object bean) throws IllegalStateException {
    List<String> messages = new ArrayList<String>();
    if (bean != null)
      validate(bean, "", messages);
    return messages;
  }

  private void validate(Object bean, String prefix, List<String> messages) {
    BeanInfo bi;
    try {
      bi = Introspector.getBeanInfo(bean.getClass());
    } catch (IntrospectionException e) {
      throw new IllegalStateException(
          MessageFormat.format(R.R.getBeanInfoError(), bean.getClass()), e);
    }

    for (PropertyDescriptor pd : bi.getPropertyDescriptors()) {
      Method getter = pd.getReadMethod();
      if (getter == null || "class".equals(pd.getName()))
        continue;

      // Annotations on the getter and the setter are merged. For a type present on both, the
      // getter's wins, so each type runs once. The getter is only called when something is found.
      Map<Class<? extends Annotation>, Annotation> annotations = new LinkedHashMap<>();
      addAnnotations(annotations, getter);
      addAnnotations(annotations, pd.getWriteMethod());
      if (annotations.isEmpty())
        continue;

      String name = prefix + getPropertyName(pd, getter);
      Object value = invoke(getter, bean);
      for (Annotation annotation : annotations.values()) {
        ValidatorClass vc = annotation.annotationType().getAnnotation(ValidatorClass.class);
        if (vc == null)
          continue;
        String message = newValidator(vc.value()).validate(annotation, value);
        if (message != null)
          messages.add(name + ": " + message);
      }
      // No guard against cycles: a bean reachable from itself through @Valid never ends.
      if (annotations.containsKey(Valid.class) && value != null)
        validate(value, name + ".", messages);
    }
  }

  /** Keeps @Valid and the annotations whose type carries @ValidatorClass. */
  private void addAnnotations(Map<Class<? extends Annotation>, Annotation> annotations,
      Method method) {
    if (method == null)
      return;
    for (Annotation annotation : method.getAnnotations()) {
      Class<? extends Annotation> type = annotation.annotationType();
      if (!annotations.containsKey(type)
          && (type == Valid.class || type.isAnnotationPresent(ValidatorClass.class)))
        annotations.put(type, annotation);
    }
  }

  private String getPropertyName(PropertyDescriptor pd, Method getter) {
    if (config.isEnabled(ValidateConfig.USE_JAXB_PROPERTY_NAME)) {
      XmlElement element = getter.getAnnotation(XmlElement.class);
      if (element != null && isGiven(element.name()))
        return element.name();
      XmlAttribute attribute = getter.getAnnotation(XmlAttribute.class);
      if (attribute != null && isGiven(attribute.name()))
        return attribute.name();
    }
    return pd.getName();
  }

  /** An empty name is treated like the default, as not given. */
  private boolean isGiven(String jaxbName) {
    return !jaxbName.isEmpty() && !JAXB_DEFAULT_NAME.equals(jaxbName);
  }

  private Object invoke(Method getter, Object bean) {
    try {
      return getter.invoke(bean);
    } catch (IllegalAccessException | InvocationTargetException e) {
      throw new IllegalStateException(MessageFormat.format(R.R.invokeMethodError(), getter),
          cause(e));
    }
  }

  @SuppressWarnings({ "unchecked", "rawtypes" })
  private Validator<Annotation> newValidator(Class<? extends Validator> validatorClass) {
    try {
      return validatorClass.getConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(
          MessageFormat.format(R.R.newValidatorInstanceError(), validatorClass), cause(e));
    }
  }

  private static Throwable cause(Exception e) {
    return e instanceof InvocationTargetException
        ? ((InvocationTargetException) e).getTargetException() : e;
  }
}
