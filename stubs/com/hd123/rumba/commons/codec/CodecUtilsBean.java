// Stand-in for an outside package (com.hd123.rumba.commons.codec) that no registry serves: only
// the members this library calls.
package com.hd123.rumba.commons.codec;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 编解码容器：按类型登记编解码器。预置String、Boolean、各数值包装类、BigDecimal、BigInteger、
 * java.util.Date的编解码器，枚举按常量名编解码；其它类型须先登记。
 */
public class CodecUtilsBean {
  private static final String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
  private static CodecUtilsBean defaultInstance;

  private final Map<Class<?>, Codec<?>> codecs = new HashMap<Class<?>, Codec<?>>();

  public CodecUtilsBean() {
    register(String.class, new TextCodec<String>(String.class, s -> s));
    register(Boolean.class, new TextCodec<Boolean>(Boolean.class, s -> {
      if (!"true".equals(s) && !"false".equals(s))
        throw new IllegalArgumentException(s);
      return Boolean.valueOf(s);
    }));
    register(Byte.class, new TextCodec<Byte>(Byte.class, Byte::valueOf));
    register(Short.class, new TextCodec<Short>(Short.class, Short::valueOf));
    register(Integer.class, new TextCodec<Integer>(Integer.class, Integer::valueOf));
    register(Long.class, new TextCodec<Long>(Long.class, Long::valueOf));
    register(Float.class, new TextCodec<Float>(Float.class, Float::valueOf));
    register(Double.class, new TextCodec<Double>(Double.class, Double::valueOf));
    register(BigDecimal.class, new TextCodec<BigDecimal>(BigDecimal.class, BigDecimal::new));
    register(BigInteger.class, new TextCodec<BigInteger>(BigInteger.class, BigInteger::new));
    register(Date.class, new TextCodec<Date>(Date.class,
        s -> new SimpleDateFormat(DATE_PATTERN).parse(s)) {
      @Override
      String format(Date value) {
        return new SimpleDateFormat(DATE_PATTERN).format(value);
      }
    });
  }

  /** 共享的缺省实例。 */
  public static synchronized CodecUtilsBean getDefault() {
    if (defaultInstance == null)
      defaultInstance = new CodecUtilsBean();
    return defaultInstance;
  }

  /** 指定类型登记的编解码器，没有时返回null。 */
  @SuppressWarnings("unchecked")
  public <T> Codec<T> getCodec(Class<T> type) {
    return (Codec<T>) codecs.get(type);
  }

  public <T> void register(Class<T> type, Codec<T> codec) {
    codecs.put(type, codec);
  }

  /** 按值的类编码；null得到null。 */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  public String encode(Object value) throws EncodingException {
    if (value == null)
      return null;
    Codec codec = getCodec(value.getClass());
    if (codec != null)
      return codec.encode(value);
    if (value instanceof Enum)
      return ((Enum) value).name();
    throw new EncodingException("No codec for " + value.getClass().getName());
  }

  /** 按指定类型解码；null得到null。 */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  public <T> T decode(String text, Class<T> type) throws DecodingException {
    if (text == null)
      return null;
    Codec<T> codec = getCodec(type);
    if (codec != null)
      return codec.decode(text);
    try {
      if (type.isEnum())
        return (T) Enum.valueOf((Class) type, text);
    } catch (IllegalArgumentException e) {
      throw new DecodingException(text, type, e);
    }
    throw new DecodingException(text, type, null);
  }

  /** 文本解析。 */
  private interface Parser<T> {
    T parse(String s) throws Exception;
  }

  /** 以toString编码、以parser解码的编解码器。 */
  private static class TextCodec<T> implements Codec<T> {
    private final Class<T> type;
    private final Parser<T> parser;

    TextCodec(Class<T> type, Parser<T> parser) {
      this.type = type;
      this.parser = parser;
    }

    String format(T value) {
      return value.toString();
    }

    @Override
    public String encode(T value) throws EncodingException {
      return value == null ? null : format(value);
    }

    @Override
    public T decode(String stringValue) throws DecodingException {
      try {
        return stringValue == null ? null : parser.parse(stringValue);
      } catch (Exception e) {
        throw new DecodingException(stringValue, type, e);
      }
    }

    @Override
    public T decode(String stringValue, T defaultValue) {
      try {
        return decode(stringValue);
      } catch (DecodingException e) {
        return defaultValue;
      }
    }
  }
}
