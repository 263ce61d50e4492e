package com.hd123.rumba.commons.biz.entity;

import java.util.Date;

/**
 * 可做版本的对象。【功能说明】<br>
 * 
 *
 */
public interface Versionable extends HasVersion {
  /** 获取版本时间：版本路由后，实体的最后修改时刻 */
  public Date getVersionTime();

  /** 设置版本时间 */
  public void setVersionTime(Date versionTime) throws UnsupportedOperationException;
}
