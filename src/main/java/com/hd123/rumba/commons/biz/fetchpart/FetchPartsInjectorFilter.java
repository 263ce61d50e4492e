/*
 * Decides, property by property during injection, whether a target property is filled, based on
 * which fetch parts the current thread requested. Rules map each target property name to the parts
 * that unlock it. They are first read from @FetchParts on each bean property's getter and setter,
 * and can then be changed with addRules and setRules. During filter, a property with no rule or an
 * empty rule is never cancelled. Otherwise it is cancelled unless one of its parts is in the
 * per-thread set, which FetchPartsConverter normally swaps for its own.
 */
package com.hd123.rumba.commons.biz.fetchpart;

import com.hd123.rumba.commons.lang.Assert;
import com.hd123.rumba.commons.lang.RegularCloneable;
import com.hd123.rumba.commons.util.converter.ConversionException;
import com.hd123.rumba.commons.util.converter.InjectorFilter;
import com.hd123.rumba.commons.util.converter.InjectorFilterContext;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 订阅属性注入拦截器。【功能说明】<br/>
 * 
 *
 */
public class FetchPartsInjectorFilter<S, T> implements InjectorFilter<S, T>, RegularCloneable {
  private static final char NAME_SEPARATOR = '.';

  /**
   * 创建新的过滤器。
   * 
   * @param sourceType
   *          源类型。
   * @param targetType
   *          目标类型，不能为null。
   * @throws IllegalArgumentException
   *           如果targetType为null
   * @throws ConversionException
   *           在分析转换项时出错
   */
  public static <S, T> FetchPartsInjectorFilter<S, T> newFilter(Class<S> sourceType,
      Class<T> targetType) {
    return new FetchPartsInjectorFilter<S, T>(targetType);
  }

  private FetchPartsInjectorFilter() {
  }

  protected FetchPartsInjectorFilter(Class<? extends T> targetType) throws IllegalArgumentException, ConversionException {
    Assert.assertArgumentNotNull(targetType, "targetType");
    initial(targetType);
  }

  /**
   * 属性名: 所需订阅的fetchPart<br/>
   * 键：属性名称；值：应表达的订阅项
   */
  private Map<String, Set<String>> rules = new HashMap<String, Set<String>>();
  /**
   * Own per-thread set until a FetchPartsConverter or copyFrom swaps in a shared ThreadLocal; this
   * field is reassigned, not only read.
   */
  private ThreadLocal<Set<String>> fetchParts = new ThreadLocal<Set<String>>() {
    @Override
    protected Set<String> initialValue() {
      return new HashSet<>();
    }
  };

  /**
   * 将指定订阅项，作为所列属性的fetchPart。<br/>
   * 若fetchPart为{@code null},则表示该属性，必定会被转换。
   * 
   * @param fetchPart
   *          要将指定订阅项应用到指定属性。
   * @param targetPropertyNames:
   *          对象的属性名称，若在其中存在一个名称，其开头部分与其等同时，亦算作相符合。
   * @return 当前FetchPartsInjectorFilter
   */
  public FetchPartsInjectorFilter<S, T> addRules(String fetchPart, String... targetPropertyNames) {
    for (String propertyName : targetPropertyNames) {
      Set<String> fetchParts = rules.get(propertyName);
      if (fetchParts == null) {
        fetchParts = new HashSet<String>();
        rules.put(propertyName, fetchParts);
      }
      // A null part empties the property's set, which filter treats as never cancelled. A later
      // non-null part makes the property conditional again.
      if (fetchPart == null) {
        fetchParts.clear();
      } else {
        fetchParts.add(fetchPart);
      }
    }
    return this;
  }

  /**
   * 将指定订阅项仅应用到所列属性，其它属性上的该订阅项被移除。
   * 
   * @param targetPropertyNames
   *          应用该订阅项的属性列表。
   */
  public FetchPartsInjectorFilter<S, T> setRules(String fetchPart, String... targetPropertyNames) {
    // Removing the part can leave a property with an empty set, and that property is then never
    // cancelled by filter.
    for (Set<String> fetchParts : rules.values()) {
      fetchParts.remove(fetchPart);
    }
    addRules(fetchPart, targetPropertyNames);
    return this;
  }

  public List<String> getRules(String fetchPart) {
    List<String> list = new ArrayList<String>();
    for (Map.Entry<String, Set<String>> entry : rules.entrySet()) {
      boolean matched;
      // A null part lists the properties with empty sets, that is, those filled regardless of the
      // requested parts.
      if (fetchPart == null) {
        matched = entry.getValue().isEmpty();
      } else {
        matched = entry.getValue().contains(fetchPart);
      }
      if (matched)
        list.add(entry.getKey());
    }
    return list;
  }

  public ThreadLocal<Set<String>> getFetchParts() {
    return fetchParts;
  }

  void setFetchParts(ThreadLocal<Set<String>> fetchParts) {
    this.fetchParts = fetchParts;
  }

  @Override
  public void filter(InjectorFilterContext<S, T> context) throws ConversionException {
    String propertyName = context.getTargetPropertyName();
    Set<String> declared = rules.get(propertyName);
    // Falls back to ever shorter dotted prefixes and stops at the first one with a rule. For
    // example, "lines.item.code" tries "lines.item", then "lines".
    while (declared == null) {
      int pos = propertyName.lastIndexOf(NAME_SEPARATOR);
      if (pos < 0)
        break;
      propertyName = propertyName.substring(0, pos);
      declared = rules.get(propertyName);
    }

    if (declared == null || declared.isEmpty())
      return;

    // One match is enough. With rule {"detail","all"} and requested {"all"}, the property is
    // filled; with requested {"head"}, it is cancelled.
    for (String fetchPart : declared) {
      if (fetchParts.get().contains(fetchPart))
        return;
    }
    context.cancel();
    return;
  }

  @Override
  public Object clone() {
    // The private constructor skips introspection. The rules are then copied into fresh sets,
    // while the ThreadLocal is shared with the original, so both see the same requested parts on
    // each thread.
    FetchPartsInjectorFilter<S, T> other = new FetchPartsInjectorFilter<S, T>();
    other.copyFrom(this);
    return other;
  }

  @SuppressWarnings("unchecked")
  public void copyFrom(Object source) {
    if (source == null || !(source instanceof FetchPartsInjectorFilter<?, ?>))
      return;

    FetchPartsInjectorFilter<S, T> s = (FetchPartsInjectorFilter<S, T>) source;
    rules.clear();
    for (Map.Entry<String, Set<String>> sentry : s.rules.entrySet()) {
      String key = sentry.getKey();
      Set<String> tvalue = null;
      if (sentry.getValue() != null) {
        tvalue = new HashSet<String>();
        tvalue.addAll(sentry.getValue());
      }
      rules.put(key, tvalue);
    }
    fetchParts = s.fetchParts;
  }

  private void initial(Class<? extends T> targetType) throws ConversionException {
    assert (targetType != null);
    rules.clear();
    try {
      // Introspection also reports the class property from Object's getClass. It gets an empty
      // set, like any unannotated property.
      BeanInfo bi = Introspector.getBeanInfo(targetType);
      for (PropertyDescriptor pd : bi.getPropertyDescriptors()) {
        String propertyName = pd.getName();
        Set<String> set = new HashSet<String>();

        Method getter = pd.getReadMethod();
        if (getter != null) {
          FetchParts fetchParts = getter.getAnnotation(FetchParts.class);
          if (fetchParts != null) {
            set.addAll(Arrays.asList(fetchParts.value()));
          }
        }
        Method setter = pd.getWriteMethod();
        if (setter != null) {
          FetchParts fetchParts = setter.getAnnotation(FetchParts.class);
          if (fetchParts != null) {
            set.addAll(Arrays.asList(fetchParts.value()));
          }
        }

        rules.put(propertyName, set);
      }
    } catch (ConversionException e) {
      // A ConversionException passes through unchanged; any other failure, such as one from
      // introspection, is wrapped in one.
      throw e;
    } catch (Exception e) {
      throw new ConversionException(e);
    }
  }
}
