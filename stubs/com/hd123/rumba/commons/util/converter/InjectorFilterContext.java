// Stand-in for an outside package (com.hd123.rumba.commons.util.converter) that no registry
// serves: only the members this library calls.
package com.hd123.rumba.commons.util.converter;

/** 一个目标属性的注入过滤上下文。 */
public class InjectorFilterContext<S, T> {
  private final String targetPropertyName;
  private boolean cancelled;

  public InjectorFilterContext(String targetPropertyName) {
    this.targetPropertyName = targetPropertyName;
  }

  public String getTargetPropertyName() {
    return targetPropertyName;
  }

  /** 取消本属性的注入。 */
  public void cancel() {
    cancelled = true;
  }

  public boolean isCancelled() {
    return cancelled;
  }
}
