/*
 * Keeps one shared CodecUtilsBean, created on first request, and registers the two index-reference
 * codecs on the shared container or on any container passed in.
 */
package com.hd123.rumba.commons.biz.query.bean;

import com.hd123.rumba.commons.codec.CodecUtilsBean;
import com.hd123.rumba.commons.lang.Assert;

/**
 * 编解码容器工具类。
 * 
 */
class CodecBeanUtils {
  private static CodecUtilsBean defaultInstance = null;

  /**
   * 获取默认实例。
   * 
   * @return {@link CodecUtilsBean}。
   */
  public synchronized static CodecUtilsBean getDefault() {
    // The method is synchronized, so concurrent first calls create and prepare only one instance.
    if (defaultInstance == null) {
      defaultInstance = new CodecUtilsBean();
      prepare(defaultInstance);
    }

    return defaultInstance;
  }

  /**
   * 为指定编码容器准备本模块的编解码器。
   * 
   * @param codecBean
   *          编码容器。
   * @exception IllegalArgumentException
   *              如果<tt>codecBean == null</tt>。
   */
  public static void prepare(CodecUtilsBean codecBean) throws IllegalArgumentException {
    Assert.assertArgumentNotNull(codecBean, "codecBean");

    // A codec already registered is kept and only missing ones are added, so preparing the same
    // container twice changes nothing.
    if (codecBean.getCodec(BeanSubqueryRef.class) == null)
      codecBean.register(BeanSubqueryRef.class, new BeanSubqueryRefCodec());

    if (codecBean.getCodec(BeanOuterFieldRef.class) == null)
      codecBean.register(BeanOuterFieldRef.class, new BeanOuterFieldRefCodec());
  }
}
