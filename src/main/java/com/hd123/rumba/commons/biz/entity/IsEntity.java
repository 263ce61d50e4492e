package com.hd123.rumba.commons.biz.entity;

/** 业务实体 */
public interface IsEntity extends HasUuid {
}
