/*
 * Defines the operator strings used in query operations in three spellings: symbols such as "="
 * and "[,]", the words in Words, and the upper-case Flecs names. The ALL_ arrays group spellings
 * that mean the same test, and the per-type arrays list which spellings a field type may use. The
 * static helpers keep no state: not negates one operator using SPECIAL_NOT_MAP and the ALL_NOT
 * prefixes, toOperation joins a field and an operator with one space and can negate through not,
 * and decodeOperation and decodeOperator split such strings back.
 */
package com.hd123.rumba.commons.biz.query;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.tuple.Pair;

/**
 * 操作/操作符
 * 
 * 
 */
public class Cop {
  /** 要素操作 */
  public static class Words {
    /**
     * EQUAL and EQUALS both sit in ALL_EQUALS, so code matching against that array accepts either
     * word.
     */
    public static final String EQUAL = "equal";
    public static final String EQUALS = "equals";
    /**
     * Has the same value as Cop.IN, so ALL_IN holds "in" twice.
     */
    public static final String IN = "in";

    /**
     * START_WITH and END_WITH exist beside the s-forms; each pair shares ALL_STARTS_WITH or
     * ALL_ENDS_WITH.
     */
    public static final String START_WITH = "startWith";
    public static final String STARTS_WITH = "startsWith";
    public static final String END_WITH = "endWith";
    public static final String ENDS_WITH = "endsWith";
    /**
     * LIKE and LIKES both join ALL_LIKES together with the symbol and Flecs.CONTAINS.
     */
    public static final String LIKE = "like";
    public static final String LIKES = "likes";

    public static final String BETWEEN = "between";
  }

  /** 要素操作 */
  public static class Flecs {
    /**
     * This prefix is the second entry of ALL_NOT, so not and decodeOperator strip it just as they
     * strip "!".
     */
    public static final String NOT = "NOT_";

    public static final String EQUALS = "EQUALS";
    /**
     * Built from the prefix, this evaluates to NOT_EQUALS, so decodeOperator turns it into EQUALS
     * with the negation flag set.
     */
    public static final String NOT_EQUALS = NOT + EQUALS;
    public static final String IS_NULL = "IS_NULL";
    /**
     * IS_NOT_NULL does not start with NOT_, so prefix stripping cannot undo it; SPECIAL_NOT_MAP
     * and SPECIAL_NOT_OPERATORS map it to IS_NULL instead.
     */
    public static final String IS_NOT_NULL = "IS_NOT_NULL";
    public static final String GREATER_THAN = "GREATER_THAN";
    /**
     * The value reads GREATER_THAN_OR_EQUAL_TO, with singular EQUAL; matching compares this value,
     * not the constant's name.
     */
    public static final String GREATER_THAN_OR_EQUALS_TO = "GREATER_THAN_OR_EQUAL_TO";
    public static final String LESS_THAN = "LESS_THAN";
    public static final String LESS_THAN_OR_EQUALS_TO = "LESS_THAN_OR_EQUAL_TO";
    public static final String BETWEEN = "BETWEEN";

    /**
     * CONTAINS is grouped in ALL_LIKES with the %=% symbol rather than in a group of its own.
     */
    public static final String CONTAINS = "CONTAINS";
    public static final String NOT_CONTAINS = NOT + CONTAINS;

    public static final String STARTS_WITH = "STARTS_WITH";
    public static final String ENDS_WITH = "ENDS_WITH";
  }

  /** 非 */
  public static final String NOT = "!";

  /** 等于 */
  public static final String EQUALS = "=";

  /** 等于null */
  public static final String IS_NULL = "=null";

  /** 在…中 */
  public static final String IN = "in";

  /** 大于 */
  public static final String GREATER = ">";

  /** 大于等于 */
  public static final String GREATER_OR_EQUALS = ">=";

  /** 小于 */
  public static final String LESS = "<";

  /** 小于等于 */
  public static final String LESS_OR_EQUALS = "<=";

  /** 在范围内 */
  public static final String BETWEEN = "[,]";
  /** 在闭区间范围内，包含左端点，包含右端点 */
  public static final String BETWEEN_CLOSED_CLOSED = "[,]";
  /** 在开区间范围内，不包含左端点，不包含右端点 */
  public static final String BETWEEN_OPEN_OPEN = "(,)";
  /** 在开闭范围内，不包含左端点，包含右端点 */
  public static final String BETWEEN_OPEN_CLOSED = "(,]";
  /** 在闭开范围内，包含左端点，不包含右端点 */
  public static final String BETWEEN_CLOSED_OPEN = "[,)";

  /** 以…开始 */
  public static final String STARTS_WITH = "=%";

  /** 以…结尾 */
  public static final String ENDS_WITH = "%=";

  /** 像 */
  public static final String LIKES = "%=%";

  /** 之后 */
  public static final String AFTER = ">";
  /** 之后或相等 */
  public static final String AFTER_OR_EQUAL = ">=";

  /** 在…之前 */
  public static final String BEFORE = "<";
  /** 之前或相等 */
  public static final String BEFORE_OR_EQUAL = "<=";

  /** 存在 */
  public static final String EXISTS = "exists";

  /** 所有非操作符 */
  public static final String[] ALL_NOT = new String[] { NOT, Flecs.NOT };

  /** 所有等于操作符 */
  public static final String[] ALL_EQUALS = new String[] { EQUALS, Words.EQUAL, Words.EQUALS, Flecs.EQUALS };

  /** 所有为空操作符 */
  public static final String[] ALL_IS_NULL = new String[] { IS_NULL, Flecs.IS_NULL };

  /** 所有in操作符 */
  public static final String[] ALL_IN = new String[] { IN, Words.IN };

  /** 所有大于操作符 */
  public static final String[] ALL_GREATER = new String[] { GREATER, Flecs.GREATER_THAN };

  /** 所有大于或等于操作符 */
  public static final String[] ALL_GREATER_OR_EQUALS = new String[] { GREATER_OR_EQUALS, Flecs.GREATER_THAN_OR_EQUALS_TO };

  /** 所有小于操作符 */
  public static final String[] ALL_LESS = new String[] { LESS, Flecs.LESS_THAN };

  /** 所有小于或等于操作符 */
  public static final String[] ALL_LESS_OR_EQUALS = new String[] { LESS_OR_EQUALS, Flecs.LESS_THAN_OR_EQUALS_TO };

  /** 所有between操作符 */
  public static final String[] ALL_BETWEEN = new String[] { BETWEEN, BETWEEN_CLOSED_CLOSED, Words.BETWEEN,
      Flecs.BETWEEN };

  /** 所有在闭区间范围内查询条件操作符，包含左端点，包含右端点 */
  public static final String[] ALL_BETWEEN_CLOSED_CLOSED = ALL_BETWEEN;

  /** 所有在开区间范围内查询条件操作符，不包含左端点，不包含右端点 */
  public static final String[] ALL_BETWEEN_OPEN_OPEN = new String[] { BETWEEN_OPEN_OPEN };

  /** 所有在开闭范围内查询条件操作符，不包含左端点，包含右端点 */
  public static final String[] ALL_BETWEEN_OPEN_CLOSED = new String[] { BETWEEN_OPEN_CLOSED };

  /** 所有在闭开范围内查询条件操作符，包含左端点，不包含右端点 */
  public static final String[] ALL_BETWEEN_CLOSED_OPEN = new String[] { BETWEEN_CLOSED_OPEN };

  /** 所有starts操作符 */
  public static final String[] ALL_STARTS_WITH = new String[] { STARTS_WITH, Words.START_WITH, Words.STARTS_WITH,
      Flecs.STARTS_WITH };

  /** 所有ends操作符 */
  public static final String[] ALL_ENDS_WITH = new String[] { ENDS_WITH, Words.END_WITH, Words.ENDS_WITH,
      Flecs.ENDS_WITH };

  /** 所有像操作符 */
  public static final String[] ALL_LIKES = new String[] { LIKES, Words.LIKE, Words.LIKES, Flecs.CONTAINS };

  /** 所有exists操作符 */
  public static final String[] ALL_EXISTS = new String[] { EXISTS };

  /** 所有操作符 */
  public static final String[] ALL_OPERATORS = new String[] { EQUALS, IS_NULL, IN, GREATER, GREATER_OR_EQUALS, LESS,
      LESS_OR_EQUALS, AFTER, AFTER_OR_EQUAL, BEFORE, BEFORE_OR_EQUAL, BETWEEN,
      BETWEEN_OPEN_OPEN, BETWEEN_OPEN_CLOSED, BETWEEN_CLOSED_OPEN, BETWEEN_CLOSED_CLOSED, STARTS_WITH, ENDS_WITH, LIKES, EXISTS,
      Words.EQUAL, Words.EQUALS, Words.IN, Words.START_WITH, Words.STARTS_WITH, Words.END_WITH, Words.ENDS_WITH,
      Words.LIKE, Words.LIKES, Words.BETWEEN, Flecs.EQUALS, Flecs.IS_NULL, Flecs.GREATER_THAN,
      Flecs.GREATER_THAN_OR_EQUALS_TO, Flecs.LESS_THAN, Flecs.LESS_THAN_OR_EQUALS_TO, Flecs.BETWEEN, Flecs.STARTS_WITH,
      Flecs.ENDS_WITH, Flecs.CONTAINS, };

  /** 布尔类型操作符 */
  public static final String[] BOOLEAN_OPERATORS = new String[] { EQUALS, IS_NULL, IN, EXISTS, Words.EQUAL,
      Words.EQUALS, Words.IN, Flecs.EQUALS, Flecs.IS_NULL };

  /** 数值型操作符 */
  public static final String[] NUMBER_OPERATORS = new String[] { EQUALS, IS_NULL, IN, GREATER, GREATER_OR_EQUALS, LESS,
      LESS_OR_EQUALS, BETWEEN, BETWEEN_OPEN_OPEN, BETWEEN_OPEN_CLOSED,
      BETWEEN_CLOSED_OPEN, BETWEEN_CLOSED_CLOSED, EXISTS, Words.EQUAL, Words.EQUALS, Words.IN, Words.BETWEEN,
      Flecs.EQUALS, Flecs.IS_NULL, Flecs.GREATER_THAN, Flecs.GREATER_THAN_OR_EQUALS_TO, Flecs.LESS_THAN,
      Flecs.LESS_THAN_OR_EQUALS_TO, Flecs.BETWEEN };

  /** 字符型操作符 */
  public static final String[] CHARACTER_OPERATORS = new String[] { EQUALS, IS_NULL, IN, GREATER, GREATER_OR_EQUALS,
      LESS, LESS_OR_EQUALS, BETWEEN, BETWEEN_OPEN_OPEN, BETWEEN_OPEN_CLOSED,
      BETWEEN_CLOSED_OPEN, BETWEEN_CLOSED_CLOSED, EXISTS, Words.EQUAL, Words.EQUALS, Words.IN, Words.BETWEEN,
      Flecs.EQUALS, Flecs.IS_NULL, Flecs.GREATER_THAN, Flecs.GREATER_THAN_OR_EQUALS_TO, Flecs.LESS_THAN,
      Flecs.LESS_THAN_OR_EQUALS_TO, Flecs.BETWEEN };

  /** 字符串操作符 */
  public static final String[] STRING_OPERATORS = new String[] { EQUALS, IS_NULL, IN, GREATER, GREATER_OR_EQUALS, LESS,
      LESS_OR_EQUALS, BETWEEN, BETWEEN_OPEN_OPEN, BETWEEN_OPEN_CLOSED,
      BETWEEN_CLOSED_OPEN, BETWEEN_CLOSED_CLOSED, STARTS_WITH, ENDS_WITH, LIKES, EXISTS, Words.EQUAL,
      Words.EQUALS, Words.IN, Words.START_WITH, Words.STARTS_WITH, Words.END_WITH, Words.ENDS_WITH, Words.LIKE,
      Words.LIKES, Words.BETWEEN, Flecs.EQUALS, Flecs.IS_NULL, Flecs.GREATER_THAN, Flecs.GREATER_THAN_OR_EQUALS_TO,
      Flecs.LESS_THAN, Flecs.LESS_THAN_OR_EQUALS_TO, Flecs.BETWEEN, Flecs.STARTS_WITH, Flecs.ENDS_WITH,
      Flecs.CONTAINS, };

  /** 日期型操作符 */
  public static final String[] DATE_OPERATORS = new String[] { EQUALS, IS_NULL, IN, GREATER, GREATER_OR_EQUALS, LESS,
      LESS_OR_EQUALS, BETWEEN, BETWEEN_OPEN_OPEN, BETWEEN_OPEN_CLOSED,
      BETWEEN_CLOSED_OPEN, BETWEEN_CLOSED_CLOSED, EXISTS, Words.EQUAL, Words.EQUALS, Words.IN, Words.BETWEEN,
      Flecs.EQUALS, Flecs.IS_NULL, Flecs.GREATER_THAN, Flecs.GREATER_THAN_OR_EQUALS_TO, Flecs.LESS_THAN,
      Flecs.LESS_THAN_OR_EQUALS_TO, Flecs.BETWEEN };

  /** 枚举类型操作符 */
  public static final String[] ENUM_OPERATORS = new String[] { EQUALS, IS_NULL, IN, GREATER, GREATER_OR_EQUALS, LESS,
      LESS_OR_EQUALS, BETWEEN, BETWEEN_OPEN_OPEN, BETWEEN_OPEN_CLOSED,
      BETWEEN_CLOSED_OPEN, BETWEEN_CLOSED_CLOSED, EXISTS, Words.EQUAL, Words.EQUALS, Words.IN, Words.BETWEEN,
      Flecs.EQUALS, Flecs.IS_NULL, Flecs.GREATER_THAN, Flecs.GREATER_THAN_OR_EQUALS_TO, Flecs.LESS_THAN,
      Flecs.LESS_THAN_OR_EQUALS_TO, Flecs.BETWEEN };

  /** 对象类型操作符 */
  public static final String[] CLASS_OPERATORS = new String[] { EQUALS, IS_NULL, IN, Words.EQUAL, Words.EQUALS,
      Words.IN, Flecs.EQUALS, Flecs.IS_NULL };

  /** 特殊非操作符 */
  private static final String[] SPECIAL_NOT_OPERATORS = new String[] { Flecs.IS_NOT_NULL };
  /** 特殊Map */
  private static final Map<String, String> SPECIAL_NOT_MAP = new HashMap<String, String>();
  static {
    // Keys are Flecs names whose negation is not simply "!" plus the name: IS_NULL and IS_NOT_NULL
    // map to each other, and EQUALS and CONTAINS gain the NOT_ prefix.
    SPECIAL_NOT_MAP.put(Cop.Flecs.IS_NULL, Cop.Flecs.IS_NOT_NULL);
    SPECIAL_NOT_MAP.put(Cop.Flecs.IS_NOT_NULL, Cop.Flecs.IS_NULL);
    // Without this entry not("EQUALS") would fall through to "!EQUALS"; the reverse, NOT_EQUALS,
    // needs no entry because prefix stripping gives EQUALS.
    SPECIAL_NOT_MAP.put(Cop.Flecs.EQUALS, Cop.Flecs.NOT_EQUALS);
    SPECIAL_NOT_MAP.put(Cop.Flecs.CONTAINS, Cop.Flecs.NOT_CONTAINS);
  }

  /**
   * 取反指定原操作符
   * 
   * @param operator
   *          操作符
   * @return 指定原操作符的反操作符
   */
  public static String not(String operator) {
    if (operator == null)
      return null;

    // All whitespace is removed, not only at the ends, so not("! =") sees "!=" and returns "="; a
    // null operator comes back as null.
    String ripeOperator = operator.replaceAll("\\s", "");

    // The map is checked before the prefixes so that IS_NOT_NULL, which has no NOT_ prefix, still
    // turns into IS_NULL.
    if (SPECIAL_NOT_MAP.containsKey(ripeOperator))
      return SPECIAL_NOT_MAP.get(ripeOperator);

    // Only the first matching prefix is stripped, and only once: not("!!=") returns "!=", and
    // not("NOT_CONTAINS") returns "CONTAINS".
    for (String notPrefix : Cop.ALL_NOT) {
      if (ripeOperator.startsWith(notPrefix)) {
        return ripeOperator.substring(notPrefix.length());
      }
    }

    // Any other operator gets the symbol prefix whatever its spelling, so not(">") is "!>" and
    // not("in") is "!in".
    StringBuilder sb = new StringBuilder();
    sb.append(Cop.NOT);
    sb.append(ripeOperator);
    return sb.toString();
  }

  /**
   * 将属性名与操作符转换为一个操作字符串
   * <p>
   * 属性名与操作符将使用一个空格填充，前后的空字符将被修剪。
   * <p>
   * 操作没有验证其有效性。
   * 
   * @param field
   *          属性名，必须
   * @param operator
   *          操作符，非必须
   * @return 返回属性名与操作符的组合，属性名与操作符以一个空格连接。
   */
  public static String toOperation(String field, String operator) {
    // Same as the three-argument form with no negation.
    return toOperation(field, operator, false);
  }

  /**
   * 将属性名与操作符转换为一个操作字符串
   * <p>
   * 属性名与操作符将使用一个空格填充，前后的空字符将被修剪。如果 {@code reversedOperator reversedOperator} 为 {@code true}，
   * 操作符将被转换为一个反操作符；
   * <p>
   * 操作没有验证其有效性。
   * 
   * @param field
   *          属性名，必须
   * @param operator
   *          操作符，非必须
   * @param reversedOperator
   *          是否转换操作符为一个反操作符
   * @return 返回属性名与操作符的组合，属性名与操作符以一个空格连接。
   */
  public static String toOperation(String field, String operator, boolean reversedOperator) {
    // A null field gives null even when an operator is given.
    if (field == null)
      return null;

    // Only the field's ends are trimmed, while the operator loses every whitespace: toOperation("
    // name ", "> =") returns "name >=".
    String ripeField = field.trim();
    String ripeOperator = "";
    if (operator != null)
      ripeOperator = operator.replaceAll("\\s", "");
    // A null or blank operator yields the bare field with no trailing space.
    if ("".equals(ripeOperator))
      return ripeField;

    StringBuilder sb = new StringBuilder();
    sb.append(ripeField);
    sb.append(' ');
    // With reversal the stripped operator goes through not: toOperation("name", "=", true) returns
    // "name !=".
    if (!reversedOperator)
      sb.append(ripeOperator);
    else
      sb.append(not(ripeOperator));
    return sb.toString();
  }

  /**
   * 解析一个字符串操作, 并以名称=字段名,值=操作符对键值对的形式返回
   * <p>
   * 操作没有验证其有效性。
   * 
   * @param operation
   *          待解析的操作
   * @return 名称=字段名,值=操作符对键值对的形式
   */
  public static Pair<String, String> decodeOperation(String operation) {
    // A null operation gives a pair of two nulls rather than null.
    if (operation == null)
      return Pair.of(null, null);

    String ripeOperation = operation.trim();
    // Splitting at the last space lets the field keep inner spaces: "a b =" gives field "a b" and
    // operator "="; with no space the whole text is the field and the operator is null.
    int pos = ripeOperation.lastIndexOf(' ');
    if (pos < 0)
      return Pair.of(ripeOperation, null);

    // The field is trimmed again so that runs of spaces before the operator are dropped: "name
    // >" gives ("name", ">"); after the outer trim the operator is never empty.
    String field = ripeOperation.substring(0, pos).trim();
    String operator = ripeOperation.substring(pos + 1, ripeOperation.length());
    return Pair.of(field, operator);
  }

  /**
   * 解析一个字符串操作符，并以名称=去除反操作符之后的操作符, 值=标识是否存在反操作符的布尔值对键值对的形式返回
   * <p>
   * 操作符没有验证其有效性。
   * 
   * @param operator
   *          待解析的操作符
   * @return 名称=去除反操作符之后的操作符, 值=标识是否存在反操作符的布尔值对键值对
   */
  public static Pair<String, Boolean> decodeOperator(String operator) {
    // A null operator gives (null, false).
    if (operator == null)
      return Pair.of(null, Boolean.FALSE);

    // Only the ends are trimmed here, unlike not, which strips all whitespace.
    String word = operator.trim();
    // SPECIAL_NOT_OPERATORS holds only IS_NOT_NULL, which decodes to (IS_NULL, true); other map
    // keys such as EQUALS go through the prefix check and come back unchanged with false.
    if (ArrayUtils.contains(SPECIAL_NOT_OPERATORS, word))
      return Pair.of(SPECIAL_NOT_MAP.get(word), true);

    Boolean hasNot = Boolean.FALSE;
    // At most one prefix is removed: "NOT_CONTAINS" gives ("CONTAINS", true) and "!!=" gives
    // ("!=", true).
    for (String notPrefix : Cop.ALL_NOT) {
      if (word.startsWith(notPrefix)) {
        word = word.substring(notPrefix.length());
        hasNot = true;
        break;
      }
    }
    return Pair.of(word, hasNot);
  }
}
