// Stand-in for an outside package (com.hd123.rumba.commons.i18n) that no registry serves: only
// the members this library calls.
package com.hd123.rumba.commons.i18n;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.MissingResourceException;
import java.util.Properties;

/** 国际化资源。 */
public class Resources {

  /**
   * 创建资源接口的实例。每个方法返回接口旁同名properties文件（UTF-8）中以方法名为键的文本，
   * 否则返回方法上的{@link DefaultStringValue}；两者皆无时抛出MissingResourceException。
   */
  @SuppressWarnings("unchecked")
  public static <T> T create(final Class<T> resourceInterface) {
    final Properties texts = new Properties();
    String path = "/" + resourceInterface.getName().replace('.', '/') + ".properties";
    try (InputStream in = resourceInterface.getResourceAsStream(path)) {
      if (in != null) {
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
          texts.load(reader);
        }
      }
    } catch (Exception e) {
      throw new IllegalStateException("Cannot read " + path, e);
    }

    return (T) Proxy.newProxyInstance(resourceInterface.getClassLoader(),
        new Class<?>[] { resourceInterface }, new InvocationHandler() {
          @Override
          public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getDeclaringClass() == Object.class)
              return method.invoke(this, args);
            String text = texts.getProperty(method.getName());
            if (text != null)
              return text;
            DefaultStringValue defaultValue = method.getAnnotation(DefaultStringValue.class);
            if (defaultValue != null)
              return defaultValue.value();
            throw new MissingResourceException("No text for " + method, resourceInterface.getName(),
                method.getName());
          }
        });
  }
}
