/*
 * Base entity that adds creation and last-modification operate info to the versioned entity's
 * state, and copies both from any compatible source in inject.
 */
package com.hd123.rumba.commons.biz.entity;

/**
 * 标准实体。【功能说明】由系统自动维护的实体字段，本类将作为配置的父类使得框架能对此进行自动维护。
 * 
 *
 */
public abstract class StandardEntity extends VersionedEntity implements
    IsStandardEntity<OperateInfo> {
  private static final long serialVersionUID = 4676170909750743441L;

  private OperateInfo createInfo, lastModifyInfo;

  @Override
  public OperateInfo getCreateInfo() {
    return createInfo;
  }

  @Override
  public void setCreateInfo(OperateInfo created) throws UnsupportedOperationException {
    this.createInfo = created;
  }

  @Override
  public OperateInfo getLastModifyInfo() {
    return lastModifyInfo;
  }

  @Override
  public void setLastModifyInfo(OperateInfo lastModifyInfo) throws UnsupportedOperationException {
    this.lastModifyInfo = lastModifyInfo;
  }

  @Override
  public void inject(Object source) throws UnsupportedOperationException {
    // The inherited fields are copied first. Each info is then copied only when the source
    // implements the matching interface; otherwise the current value is kept.
    super.inject(source);
    if (source instanceof HasCreateInfo) {
      HasOperateInfo sourceCreated = ((HasCreateInfo) source).getCreateInfo();
      if (sourceCreated == null)
        createInfo = null;
      else {
        // A fresh OperateInfo is filled from the source instead of keeping the source's object, so
        // later edits to either side stay apart. A null source info clears the field.
        createInfo = new OperateInfo();
        createInfo.inject(sourceCreated);
      }
    }

    if (source instanceof HasLastModifyInfo) {
      HasOperateInfo sourceLastModified = ((HasLastModifyInfo) source).getLastModifyInfo();
      if (sourceLastModified == null)
        lastModifyInfo = null;
      else {
        lastModifyInfo = new OperateInfo();
        lastModifyInfo.inject(sourceLastModified);
      }
    }
  }

}
