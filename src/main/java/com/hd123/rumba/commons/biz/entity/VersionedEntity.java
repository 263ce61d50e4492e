package com.hd123.rumba.commons.biz.entity;

import java.util.Date;

/** 带版本的实体基类 */
public abstract class VersionedEntity extends Entity implements Versionable {

  private static final long serialVersionUID = 6601749305467437566L;

  private long version = START_VERSION;
  private Date versionTime;

  @Override
  public long getVersion() {
    return version;
  }

  @Override
  public void setVersion(long version) {
    this.version = version;
  }

  @Override
  public Date getVersionTime() {
    return versionTime;
  }

  @Override
  public void setVersionTime(Date versionTime) {
    this.versionTime = versionTime;
  }

  /**
   * Copies what the source has of {@link HasVersion} and {@link Versionable}, after the base
   * fields. Fields whose interface the source lacks are left unchanged.
   */
  @Override
  public void inject(Object source) throws UnsupportedOperationException {
    super.inject(source);
    if (source instanceof HasVersion)
      version = ((HasVersion) source).getVersion();
    if (source instanceof Versionable)
      versionTime = ((Versionable) source).getVersionTime();
  }
}
