// Stand-in for an outside package (com.hd123.rumba.commons.util.converter) that no registry
// serves: only the members this library calls.
package com.hd123.rumba.commons.util.converter;

/** 转换器。 */
public interface Converter<S, T> {

  /** 将source转换为目标对象。 */
  T convert(S source) throws ConversionException;
}
