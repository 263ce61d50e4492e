// Stand-in for an outside package (com.hd123.rumba.commons.util.converter) that no registry
// serves: only the members this library calls.
package com.hd123.rumba.commons.util.converter;

/** 注入器：将source的数据注入target。 */
public interface Injector<S, T> {

  void inject(S source, T target) throws IllegalArgumentException, ConversionException;
}
