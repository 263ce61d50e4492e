package com.hd123.rumba.commons.biz.validator;

import com.hd123.rumba.commons.i18n.Resources;

/**
 * 验证器使用的本地化文本资源。
 * 
 */
public interface R {
  public static final R R = Resources.create(R.class);

  String validatorFutureIncludeToday();

  String validatorFuture();

  String validatorPastIncludeToday();

  String validatorPast();

  String validatorMin();

  String validatorMinEqual();

  String validatorMax();

  String validatorMaxEqual();

  String validatorNotNull();

  String validatorNotEmpty();

  String validatorPattern();

  String validatorLengthMin();

  String validatorLengthMax();

  String getBeanInfoError();

  String invokeMethodError();

  String newValidatorInstanceError();
}
