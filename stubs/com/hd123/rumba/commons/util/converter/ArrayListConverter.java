// Stand-in for an outside package (com.hd123.rumba.commons.util.converter) that no registry
// serves: only the members this library calls.
package com.hd123.rumba.commons.util.converter;

import java.util.ArrayList;
import java.util.Collection;

/** 将集合的每个元素依次转换，得到新的ArrayList。 */
public class ArrayListConverter<S, T> implements Converter<Collection<? extends S>, ArrayList<T>> {
  private final Converter<S, T> elementConverter;

  private ArrayListConverter(Converter<S, T> elementConverter) {
    this.elementConverter = elementConverter;
  }

  public static <S, T> ArrayListConverter<S, T> newConverter(Converter<S, T> elementConverter) {
    return new ArrayListConverter<S, T>(elementConverter);
  }

  @Override
  public ArrayList<T> convert(Collection<? extends S> source) throws ConversionException {
    if (source == null)
      return null;
    ArrayList<T> target = new ArrayList<T>(source.size());
    for (S element : source)
      target.add(elementConverter.convert(element));
    return target;
  }
}
