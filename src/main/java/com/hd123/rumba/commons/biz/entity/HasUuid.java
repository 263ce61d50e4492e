package com.hd123.rumba.commons.biz.entity;

/** 包含UUID */
public interface HasUuid {

  /**
   * 获取UUID
   * 
   * <p>
   * 通过UUID来标识一个实体，在一个库中UUID唯一，同时在不同库中也同样唯一；<br>
   * 因此，在同步实体数据时，将其作为实体的唯一标识。
   * 
   * <p>
   * 注意：如果继承链上出现多段HasUuid，则应选择层次最高的为唯一约束；层次较低的不应生成UUID，只需要继承获取上层生成的UUID即可。
   * 
   * @return UUID，所有字母小写。
   */
  String getUuid();

  /**
   * 设置UUID。
   * 
   * <p>
   * 如果继承链上有多个UUID，则设置层次最高的UUID，并将其持久化到数据库。
   * 
   * @param uuid
   *          UUID，所有字母小写。
   * @throws UnsupportedOperationException
   */
  void setUuid(String uuid) throws UnsupportedOperationException;
}
