// Stand-in for an outside package (com.hd123.rumba.commons.util.converter) that no registry
// serves: only the members this library calls.
package com.hd123.rumba.commons.util.converter;

/** 包含注入器。 */
@SuppressWarnings("rawtypes")
public interface HasInjector {

  Injector getInjector();
}
