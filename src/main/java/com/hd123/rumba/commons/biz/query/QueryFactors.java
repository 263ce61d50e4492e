/*
 * Declares query factor keys as string constants marked @QueryField, each built from an entity
 * interface's class name, two colons and a property path. The nested interfaces mirror entity
 * interfaces, and the abstract classes and IsStandardEntity combine them so that a subtype
 * inherits every key of the interfaces it extends. The keys are computed from Class.getName when
 * each interface initializes, so moving or renaming a referenced entity interface changes the key
 * text.
 */
package com.hd123.rumba.commons.biz.query;

/**
 * 查询因子。
 * <ol>
 * <li>本类用于定义筛选条件和排序条件的查询因子（属性名）。</li>
 * </ol>
 * 
 * 
 */
public class QueryFactors {

  /** 标识实体对象 */
  public static interface IsEntity extends HasUuid {
  }

  /** 标识实体对象基类 */
  public abstract static class Entity implements IsEntity {
  }

  /** 标识带标识 */
  public static interface HasUuid {
    /**
     * The prefix names the HasUuid entity interface from the entity package, not this nested
     * interface of the same simple name.
     */
    public final static @QueryField
    String UUID = com.hd123.rumba.commons.biz.entity.HasUuid.class.getName() + "::uuid";
  }

  /** 标识引用版本 */
  public static interface HasVersion {
    public final static @QueryField
    String VERSION = com.hd123.rumba.commons.biz.entity.HasVersion.class.getName() + "::version";
  }

  /** 标识已版本化 */
  public static interface Versionable extends HasVersion {
    /**
     * The prefix is Versionable's class name, so VERSION_TIME and the inherited VERSION carry
     * different prefixes.
     */
    public final static @QueryField
    String VERSION_TIME = com.hd123.rumba.commons.biz.entity.Versionable.class.getName() + "::versionTime";
  }

  /** 标识带版本状态的实体基类 */
  public abstract static class VersionedEntity extends Entity implements Versionable {
  }

  /** 标识带创建信息 */
  public static interface HasCreateInfo {
    public static final @QueryField
    String CREATED = com.hd123.rumba.commons.biz.entity.HasCreateInfo.class.getName() + "::createInfo.time";
    public static final @QueryField
    String CREATOR_NAMESPACE = com.hd123.rumba.commons.biz.entity.HasCreateInfo.class.getName()
        + "::createInfo.operator.namespace";
    /**
     * Dots after the two colons walk nested properties, here from createInfo through operator to
     * id.
     */
    public static final @QueryField
    String CREATOR_ID = com.hd123.rumba.commons.biz.entity.HasCreateInfo.class.getName()
        + "::createInfo.operator.id";
    public static final @QueryField
    String CREATOR_NAME = com.hd123.rumba.commons.biz.entity.HasCreateInfo.class.getName()
        + "::createInfo.operator.fullName";
  }

  /** 标识带最后修改信息 */
  public static interface HasLastModifyInfo {
    /**
     * IsStandardEntity inherits these constants together with the uuid, create-info and version
     * ones, so StandardEntity exposes every key.
     */
    public static final @QueryField
    String LAST_MODIFIED = com.hd123.rumba.commons.biz.entity.HasLastModifyInfo.class.getName()
        + "::lastModifyInfo.time";
    /**
     * These keys follow the create-info ones, with lastModifyInfo in place of createInfo.
     */
    public static final @QueryField
    String LAST_MODIFIER_NAMESPACE = com.hd123.rumba.commons.biz.entity.HasLastModifyInfo.class.getName()
        + "::lastModifyInfo.operator.namespace";
    public static final @QueryField
    String LAST_MODIFIER_ID = com.hd123.rumba.commons.biz.entity.HasLastModifyInfo.class.getName()
        + "::lastModifyInfo.operator.id";
    public static final @QueryField
    String LAST_MODIFIER_NAME = com.hd123.rumba.commons.biz.entity.HasLastModifyInfo.class.getName()
        + "::lastModifyInfo.operator.fullName";
  }

  /** 标准实体 */
  public abstract static class StandardEntity extends VersionedEntity
      implements IsStandardEntity {
  }

  /** 标识标准实体型 */
  public static interface IsStandardEntity
      extends IsEntity, Versionable, HasCreateInfo, HasLastModifyInfo {
  }
}
