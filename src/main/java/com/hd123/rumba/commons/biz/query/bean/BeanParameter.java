/*
 * One condition parameter kept as two plain strings: the class name of the value and the value's
 * encoded text.
 */
package com.hd123.rumba.commons.biz.query.bean;

import java.io.Serializable;

/**
 * JavaBean筛选条件参数。
 * 
 */
public class BeanParameter implements Serializable {
  private static final long serialVersionUID = 3125487004153866208L;

  private String type;
  private String value;

  /** 参数值的类名。 */
  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  /** 参数值经编解码器编码的文本。 */
  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }
}
