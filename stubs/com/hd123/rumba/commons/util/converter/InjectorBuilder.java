// Stand-in for an outside package (com.hd123.rumba.commons.util.converter) that no registry
// serves: only the members this library calls.
package com.hd123.rumba.commons.util.converter;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 注入器构建。 */
public class InjectorBuilder {

  /**
   * 按属性名复制的注入器：源对象的每个可读属性复制到目标对象同名的可写属性，复制前依次调用各过滤器，
   * 任一过滤器取消则跳过该属性。
   */
  @SuppressWarnings({ "rawtypes", "unchecked" })
  public static class InjectorAssist implements Injector {
    private final List<InjectorFilter> filters = new ArrayList<InjectorFilter>();

    /** 过滤器列表，可直接修改。 */
    public List<InjectorFilter> getFilters() {
      return filters;
    }

    @Override
    public void inject(Object source, Object target) throws IllegalArgumentException,
        ConversionException {
      if (source == null || target == null)
        throw new IllegalArgumentException("source and target must not be null.");
      try {
        Map<String, Method> getters = new HashMap<String, Method>();
        for (PropertyDescriptor spd : Introspector.getBeanInfo(source.getClass())
            .getPropertyDescriptors())
          getters.put(spd.getName(), spd.getReadMethod());
        for (PropertyDescriptor tpd : Introspector.getBeanInfo(target.getClass())
            .getPropertyDescriptors()) {
          Method setter = tpd.getWriteMethod();
          Method getter = getters.get(tpd.getName());
          if (setter == null || getter == null)
            continue;
          InjectorFilterContext context = new InjectorFilterContext(tpd.getName());
          for (InjectorFilter filter : filters) {
            filter.filter(context);
            if (context.isCancelled())
              break;
          }
          if (!context.isCancelled())
            setter.invoke(target, getter.invoke(source));
        }
      } catch (ConversionException e) {
        throw e;
      } catch (Exception e) {
        throw new ConversionException(e);
      }
    }
  }
}
