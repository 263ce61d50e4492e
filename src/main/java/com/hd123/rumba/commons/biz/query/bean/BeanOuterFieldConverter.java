/*
 * Converts an OuterField into a BeanOuterField, where the wrapped field is either a plain field
 * name or another OuterField that becomes a nested BeanOuterField. convert creates a new target
 * and fills it through inject.
 */
package com.hd123.rumba.commons.biz.query.bean;

import com.hd123.rumba.commons.biz.query.OuterField;
import com.hd123.rumba.commons.i18n.DefaultStringValue;
import com.hd123.rumba.commons.i18n.Resources;
import com.hd123.rumba.commons.lang.Assert;
import com.hd123.rumba.commons.util.converter.ConversionException;
import com.hd123.rumba.commons.util.converter.Converter;
import com.hd123.rumba.commons.util.converter.Injector;

/**
 * JavaBean替代型对象转换器。
 * 
 */
public class BeanOuterFieldConverter implements Converter<OuterField, BeanOuterField>,
    Injector<OuterField, BeanOuterField> {

  @Override
  public void inject(OuterField source, BeanOuterField target) throws IllegalArgumentException,
      ConversionException {
    Assert.assertArgumentNotNull(source, "source");
    Assert.assertArgumentNotNull(target, "target");

    // A null field leaves the target as it is.
    if (source.getField() == null)
      return;
    if (source.getField() instanceof String)
      target.setFieldName((String) source.getField());
    else if (source.getField() instanceof OuterField) {
      OuterField sourceField = (OuterField) source.getField();
      // Recurses through convert, so a chain of nested OuterFields becomes an equally deep chain
      // of BeanOuterFields that ends in a field name.
      target.setOuterField(convert(sourceField));
    } else {
      // Any other field type is treated as unreachable; with assertions off, a ConversionException
      // naming that type is thrown.
      assert false;
      throw new ConversionException(R.R.unknownFieldType(), new Object[] { source.getField()
          .getClass() });
    }
  }

  @Override
  public BeanOuterField convert(OuterField source) throws ConversionException {
    if (source == null)
      return null;

    BeanOuterField result = new BeanOuterField();
    inject(source, result);
    return result;
  }

  // 国际化资源定义
  public interface R {
    R R = Resources.create(R.class);

    /**
     * 未知OuterField.getField()类型：{0}
     * 
     * @return 国际化字符串。
     */
    @DefaultStringValue("未知OuterField.getField()类型：{0}")
    String unknownFieldType();
  }
}
