/*
 * Base converter that carries a per-thread set of requested fetch parts and hands it to the target
 * and to every FetchPartsInjectorFilter reachable from it. Callers set the parts, directly or
 * through the convert overloads, before converting. Setting them walks the converter tree through
 * its injector and nested converters, so those filters read this converter's ThreadLocal and
 * cancel properties whose parts were not requested. Each thread keeps its own set, so concurrent
 * conversions with different parts do not mix.
 */
package com.hd123.rumba.commons.biz.fetchpart;

import com.hd123.rumba.commons.lang.Assert;
import com.hd123.rumba.commons.lang.RegularCloneable;
import com.hd123.rumba.commons.util.converter.ConversionException;
import com.hd123.rumba.commons.util.converter.Converter;
import com.hd123.rumba.commons.util.converter.HasConverters;
import com.hd123.rumba.commons.util.converter.HasInjector;
import com.hd123.rumba.commons.util.converter.Injector;
import com.hd123.rumba.commons.util.converter.InjectorBuilder;
import com.hd123.rumba.commons.util.converter.InjectorFilter;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 订阅属性转换器。【功能说明】<br/>
 * 
 *
 */
public abstract class FetchPartsConverter<S, T extends HasFetchParts> implements Converter<S, T>,
    Injector<S, T>, RegularCloneable {
  /**
   * Each thread starts with an empty set, so nothing is requested until parts are set.
   */
  private final ThreadLocal<Set<String>> fetchParts = new ThreadLocal<Set<String>>() {
    @Override
    protected Set<String> initialValue() {
      return new HashSet<String>();
    }
  };

  public Set<String> getFetchParts() {
    return fetchParts.get();
  }

  /**
   * The thread's set is cleared and refilled rather than replaced, since filters may already hold
   * this ThreadLocal. A null collection just leaves the set empty.
   */
  public FetchPartsConverter<S, T> setFetchParts(Collection<String> fetchParts) {
    Set<String> set = this.fetchParts.get();
    set.clear();
    if (fetchParts != null)
      set.addAll(fetchParts);
    spreadFetchParts(this);
    return this;
  }

  /**
   * Unlike the collection form, the array itself must not be null, because Collections.addAll
   * reads it.
   */
  public FetchPartsConverter<S, T> setFetchParts(String... fetchParts) {
    Set<String> set = this.fetchParts.get();
    set.clear();
    Collections.addAll(set, fetchParts);
    spreadFetchParts(this);
    return this;
  }

  @Override
  public void inject(S source, T target) throws IllegalArgumentException, ConversionException {
    Assert.assertArgumentNotNull(source, "source");
    Assert.assertArgumentNotNull(target, "target");

    // A copy of the thread's set is passed, so the target and the converter do not share it.
    target.setFetchParts(new HashSet<String>(fetchParts.get()));
  }

  /**
   * The collection must not be null, since toArray is called on it. The parts stay set on this
   * thread after the conversion.
   */
  public T convert(S source, Collection<String> fetchParts) throws ConversionException {
    setFetchParts(fetchParts.toArray(new String[] {}));
    return convert(source);
  }

  public T convert(S source, String... fetchParts) throws ConversionException {
    setFetchParts(fetchParts);
    return convert(source);
  }

  @Override
  public abstract Object clone();

  /**
   * Only the calling thread's set is filled from the source's set for that same thread, and it is
   * spread to this converter's filters as setFetchParts does.
   */
  public void copyFrom(Object source) {
    if (source == null || !(source instanceof FetchPartsConverter<?, ?>))
      return;

    Set<String> set = this.fetchParts.get();
    set.clear();
    set.addAll(((FetchPartsConverter<?, ?>) source).getFetchParts());
    spreadFetchParts(this);
  }

  /**
   * Recursive walk: a converter's injector filters are updated first, then each nested converter
   * is visited the same way, to any depth.
   */
  private void spreadFetchParts(Converter<?, ?> converter) {
    if (converter == null)
      return;

    if (converter instanceof HasInjector) {
      Injector injector = ((HasInjector) converter).getInjector();
      spreadFetchPartsToInjector(injector);
    }

    spreadFetchPartsToConverters(converter);
  }

  private void spreadFetchPartsToInjector(Injector injector) {
    if (!(injector instanceof InjectorBuilder.InjectorAssist)) {
      return;
    }
    InjectorBuilder.InjectorAssist assist = (InjectorBuilder.InjectorAssist) injector;
    for (InjectorFilter filter : assist.getFilters()) {
      // Each filter gets this converter's ThreadLocal object itself, so later changes to the
      // thread's set reach the filter without spreading again.
      if (filter instanceof FetchPartsInjectorFilter<?, ?>) {
        ((FetchPartsInjectorFilter<?, ?>) filter).setFetchParts(fetchParts);
      }
    }
  }

  private void spreadFetchPartsToConverters(Converter<?, ?> converter) {
    if (!(converter instanceof HasConverters))
      return;

    for (Converter<?, ?> innerConverter : ((HasConverters) converter).getConverters()) {
      spreadFetchParts(innerConverter);
    }
  }
}
