package com.hd123.rumba.commons.biz.entity;

/** 标准的业务实体[有操作记录，有版本] */
public interface IsStandardEntity<T extends HasOperateInfo> extends IsEntity, Versionable,
    HasCreateInfo<T>, HasLastModifyInfo<T> {
}
