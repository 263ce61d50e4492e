package com.hd123.rumba.commons.biz.validator;

import com.hd123.rumba.commons.lang.Assert;

import java.util.HashMap;
import java.util.Map;

/**
 * 验证配置。
 * <p>
 * {@linkplain Validator}的配置。
 * <p>
 * 该配置采用一种《键值对》的设置形式，所有 key 值使用 {@link String} 类型，而值则可以根据需要，
 * 自行适配和编码。
 * 
 */
public class ValidateConfig {
  public static final String USE_JAXB_PROPERTY_NAME = "USE_JAXB_PROPERTY_NAME";

  /**
   * 启动指定的功能。
   * 
   * @param featureName
   *          功能名。
   * @exception IllegalArgumentException
   *              如果 <tt>featureName</tt> 参数为 <tt>null</tt>，则抛出本异常。
   */
  public void enable(String featureName) {
    Assert.assertArgumentNotNull(featureName, "featureName");
    // Only Boolean.TRUE is ever stored, and isEnabled treats any other value as disabled.
    map.put(featureName, Boolean.TRUE);
  }

  /**
   * 关闭指定的功能。
   * 
   * @param featureName
   *          功能名。
   * @exception IllegalArgumentException
   *              如果 <tt>featureName</tt> 参数为 <tt>null</tt>，则抛出本异常。
   */
  public void disable(String featureName) {
    Assert.assertArgumentNotNull(featureName, "featureName");
    // Disabling removes the key, so a disabled feature reads the same as one never set.
    map.remove(featureName);
  }

  /**
   * 判断指定的功能是否启用。
   * 
   * @param featureName
   *          功能名。
   * @return true 启用， false 禁用。
   * @exception IllegalArgumentException
   *              如果 <tt>featureName</tt> 参数为 <tt>null</tt>，则抛出本异常。
   */
  public boolean isEnabled(String featureName) {
    Assert.assertArgumentNotNull(featureName, "featureName");
    Object v = map.get(featureName);
    // Only Boolean.TRUE counts as enabled, and a missing key means disabled.
    return v != null && Boolean.TRUE.equals(v);
  }

  /**
   * The map is a plain HashMap with no synchronization. Share one instance across threads only
   * with outside locking.
   */
  private Map<String, Object> map = new HashMap<String, Object>();
}
