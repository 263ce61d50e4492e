// Stand-in for an outside package (com.hd123.rumba.commons.i18n) that no registry serves: only
// the members this library calls.
package com.hd123.rumba.commons.i18n;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** 资源接口方法的缺省文本。 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface DefaultStringValue {
  String value();
}
