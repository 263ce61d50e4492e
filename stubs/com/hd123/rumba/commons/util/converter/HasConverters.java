// Stand-in for an outside package (com.hd123.rumba.commons.util.converter) that no registry
// serves: only the members this library calls.
package com.hd123.rumba.commons.util.converter;

import java.util.List;

/** 包含内部转换器。 */
@SuppressWarnings("rawtypes")
public interface HasConverters {

  List<Converter> getConverters();
}
