// Stand-in for an outside package (com.hd123.rumba.commons.util.converter) that no registry
// serves: only the members this library calls.
package com.hd123.rumba.commons.util.converter;

/** 注入过滤器：在每个属性注入之前调用，可取消该属性的注入。 */
public interface InjectorFilter<S, T> {

  void filter(InjectorFilterContext<S, T> context) throws ConversionException;
}
