package com.hd123.rumba.commons.biz.validator;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标识属性值类型是自定义类。
 * <p>
 * 当一个属性值其类型本身是一个用户自定义类型时，在对应的属性读写方法上标注本注解。
 * 
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Valid {

}
