/*
 * Models a three-part namespace of application, entity type and instance, written as
 * "application:entityType:instance". Each part is escaped with a backslash before joining, and the
 * string constructor splits them back using the same separator and escape, requiring exactly three
 * parts. Constructors without an instance take the id from ApplicationInstance, which on first use
 * may read the environment or the file, or generate and save an id. Instances are immutable, and
 * every constructor checks that the escaped string is at most 80 characters. equals compares all
 * three parts, while equalsIgnoreInstance skips the instance.
 */
package com.hd123.rumba.commons.biz.entity;

import com.hd123.rumba.commons.biz.application.ApplicationInstance;
import com.hd123.rumba.commons.i18n.DefaultStringValue;
import com.hd123.rumba.commons.i18n.Resources;
import com.hd123.rumba.commons.lang.Assert;
import com.hd123.rumba.commons.lang.StringEscapeUtil;
import com.hd123.rumba.commons.lang.StringUtil;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Objects;

/** namespace:application-entity type-server instance */
public class Namespace implements Serializable {

  private static final long serialVersionUID = 4992111837108855460L;

  public static final int MAX_LENGTH = 80;
  public static final int MAX_LENGTH_OF_APPLICATION = 30;
  public static final int MAX_LENGTH_OF_INSTANCE = 24;
  public static final int MAX_LENGTH_OF_ENTITY_TYPE = 24;

  private static final char SEPARATOR = ':';
  private static final char ESCAPE = '\\';

  private final String application;
  private final String entityType;
  private final String instance;

  /**
   * 构造器
   *
   * @param namespace
   *          命名空间
   */
  public Namespace(String namespace) throws IllegalArgumentException {
    // Null or empty text is read as "::", giving three empty parts.
    if (StringUtil.isNullOrEmpty(namespace))
      namespace = "::";

    String[] words = StringEscapeUtil.split(namespace, SEPARATOR, ESCAPE);
    // Any other part count is rejected, for example two parts in "app:Order", with the formatted
    // irregularNamespace message.
    if (words.length != 3)
      throw new IllegalArgumentException(
          MessageFormat.format(R.R.irregularNamespace(), namespace));

    this.application = words[0];
    this.entityType = words[1];
    this.instance = words[2];

    // The length is checked on the re-escaped string, so escape characters count toward the 80
    // limit.
    Assert.notTooLong(toString(), MAX_LENGTH);
  }

  /**
   * 构造器，使用本程序实例ID
   *
   * @param application
   *          应用程序ID
   * @param entityType
   *          实体类型
   */
  public Namespace(String application, String entityType) throws IllegalArgumentException {
    // Resolving the instance id here can create or rewrite the application properties file on the
    // first call in the process.
    this(application, entityType, ApplicationInstance.get().getId());
  }

  /**
   * 构造器，使用本程序实例ID
   *
   * @param application
   *          应用程序ID
   * @param entityClass
   *          实体类型
   */
  public Namespace(String application, Class<?> entityClass) throws IllegalArgumentException {
    // Uses the simple class name, so classes with the same simple name in different packages share
    // an entity type; a null class gives an empty entity type.
    this(application, entityClass == null ? null : entityClass.getSimpleName(), ApplicationInstance
        .get().getId());
  }

  /**
   * 构造器
   *
   * @param application
   *          应用程序ID
   * @param entityType
   *          实体类型
   * @param instance
   *          应用程序实例ID
   */
  public Namespace(String application, String entityType, String instance)
      throws IllegalArgumentException {
    // Nulls become empty strings, so equals and hashCode can call methods on the fields of objects
    // built here.
    this.application = application == null ? "" : application;
    this.entityType = entityType == null ? "" : entityType;
    this.instance = instance == null ? "" : instance;

    Assert.notTooLong(toString(), MAX_LENGTH);
  }

  /**
   * 构造器
   *
   * @param application
   *          应用程序ID
   * @param entityClass
   *          实体类型
   * @param instance
   *          应用程序实例ID
   */
  public Namespace(String application, Class<?> entityClass, String instance)
      throws IllegalArgumentException {
    this(application, entityClass == null ? null : entityClass.getSimpleName(), instance);
  }

  /** 应用程序ID */
  public String getApplication() {
    return application;
  }

  /** 实体类型 */
  public String getEntityType() {
    return entityType;
  }

  /** 应用程序实例ID */
  public String getInstance() {
    return instance;
  }

  @Override
  public String toString() {
    // For example, ("app", "Order", "x1") gives "app:Order:x1"; a separator inside a part is
    // escaped so the string constructor can split it back.
    return escape(application) + SEPARATOR + escape(entityType) + SEPARATOR + escape(instance);
  }

  /**
   * 转换字符串，但是不包括应用程序实例ID。<br>
   * 用于根据命名空间查找所有数据的场合
   */
  public String toStringIgnoreInstance() {
    // Ends with the separator, for example "app:Order:", so it can match the start of full
    // namespace strings of any instance.
    return escape(application) + SEPARATOR + escape(entityType) + SEPARATOR;
  }

  public static String toString(String application, String entityType)
      throws IllegalArgumentException {
    // Uses the local instance id, like the two-argument constructor.
    return new Namespace(application, entityType).toString();
  }

  public static String toString(String application, Class<?> entityClass)
      throws IllegalArgumentException {
    return new Namespace(application, entityClass).toString();
  }

  public static String toString(String application, String entityType, String instance)
      throws IllegalArgumentException {
    return new Namespace(application, entityType, instance).toString();
  }

  public static String toString(String application, Class<?> entityClass, String instance)
      throws IllegalArgumentException {
    return new Namespace(application, entityClass, instance).toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (!(o instanceof Namespace))
      return false;

    Namespace namespace = (Namespace) o;

    if (!application.equals(namespace.application))
      return false;
    if (!entityType.equals(namespace.entityType))
      return false;
    if (!instance.equals(namespace.instance))
      return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Combines the same three parts as equals, so equal namespaces share a hash.
    int result = application.hashCode();
    result = 31 * result + entityType.hashCode();
    result = 31 * result + instance.hashCode();
    return result;
  }

  /** 比较命名空间，忽略服务实例 ID */
  public boolean equalsIgnoreInstance(Namespace other) {
    // The instance part is ignored; Objects.equals tolerates null parts.
    if (other == null)
      return false;

    return (Objects.equals(application, other.application)
        && Objects.equals(entityType, other.entityType));
  }

  /** 比较命名空间，忽略服务实例 ID */
  public boolean equalsIgnoreInstance(String other) throws IllegalArgumentException {
    // A null string parses as "::"; text that does not split into three parts throws
    // IllegalArgumentException.
    return equalsIgnoreInstance(new Namespace(other));
  }

  /** 比较命名空间，忽略服务实例 ID */
  public static boolean equalsIgnoreInstance(String ns1, String ns2)
      throws IllegalArgumentException {
    // Both strings are parsed first, so either one being malformed throws before any comparison.
    Namespace o1 = new Namespace(ns1);
    Namespace o2 = new Namespace(ns2);

    return o1.equalsIgnoreInstance(o2);
  }

  private static String escape(String s) {
    // Passes only the separator as a character to escape, with the backslash as the escape
    // character.
    return StringEscapeUtil.escape(s, ESCAPE, new char[] {
        SEPARATOR
    });
  }

  public interface R {

    /**
     * Message bundle built by Resources.create; irregularNamespace has a default English pattern
     * in which {0} is the namespace text.
     */
    R R = Resources.create(R.class);

    @DefaultStringValue("Irregular namespace: {0}")
    String irregularNamespace();
  }
}
