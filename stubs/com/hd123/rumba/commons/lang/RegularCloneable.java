// Stand-in for an outside package (com.hd123.rumba.commons.lang) that no registry serves: only
// the members this library calls.
package com.hd123.rumba.commons.lang;

/** 可克隆并可从另一对象复制状态的对象。 */
public interface RegularCloneable {

  /** 克隆。 */
  Object clone();

  /** 从source复制状态。 */
  void copyFrom(Object source);
}
