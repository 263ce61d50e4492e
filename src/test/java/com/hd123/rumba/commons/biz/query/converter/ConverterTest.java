/*
 * Tests the query converters in three ways. A query definition goes to bean form, through JAXB
 * XML, and back. Single conditions and typed parameters are converted both ways. A paged
 * QueryResult has its records mapped through a per-record function. Each test builds its own
 * inputs, so no state is shared between tests. Failures are checked through the cause that
 * ConversionException wraps, or through its identity when a record converter throws.
 */
package com.hd123.rumba.commons.biz.query.converter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.hd123.rumba.commons.biz.query.BeanQueryCondition;
import com.hd123.rumba.commons.biz.query.BeanQueryDefinition;
import com.hd123.rumba.commons.biz.query.BeanQueryParameter;
import com.hd123.rumba.commons.biz.query.OuterField;
import com.hd123.rumba.commons.biz.query.QueryCondition;
import com.hd123.rumba.commons.biz.query.QueryDefinition;
import com.hd123.rumba.commons.biz.query.QueryOrderDirection;
import com.hd123.rumba.commons.biz.query.QueryResult;
import com.hd123.rumba.commons.biz.query.Subquery;
import com.hd123.rumba.commons.biz.query.bean.BeanCondition;
import com.hd123.rumba.commons.codec.EncodingException;
import com.hd123.rumba.commons.util.converter.ConversionException;

import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;

import javax.xml.bind.JAXBContext;

import org.junit.jupiter.api.Test;

public class ConverterTest {

  /**
   * A concrete subclass, so convert(source, Names.class) can create the target by reflection and
   * fill in its records and paging.
   */
  public static class Names extends QueryResult<String> {
  }

  /**
   * Cannot be instantiated, so converting into it must fail; the test at the end expects
   * InstantiationException as the cause of ConversionException.
   */
  public static abstract class Abstract extends QueryResult<String> {
  }

  @Test
  public void definitionThroughXml() throws Exception {
    Subquery sub = new Subquery();
    // The value is an OuterField that wraps another OuterField, so the round trip must keep nested
    // outer-field values inside a subquery.
    sub.addCondition2("owner", "=", new OuterField(new OuterField("x")));
    QueryDefinition def = new QueryDefinition(1, 10);
    // The empty string as the second value checks that an empty text is not lost or turned into
    // null.
    def.addCondition2("name", "!=", "a", "");
    // Mixes Integer, BigDecimal with a fractional part, and a Date with a nonzero millisecond
    // part, so each value's type and precision must survive the XML text.
    def.addCondition("n between", 3, new BigDecimal("9.5"), new Date(1500000000123L));
    def.addCondition("id in", sub);
    def.addOrder("code", QueryOrderDirection.asc);

    BeanQueryDefinition bean = new BeanQueryDefinitionConverter().convert(def);
    JAXBContext ctx = JAXBContext.newInstance(BeanQueryDefinition.class);
    StringWriter xml = new StringWriter();
    ctx.createMarshaller().marshal(bean, xml);
    BeanQueryDefinition read = (BeanQueryDefinition) ctx.createUnmarshaller().unmarshal(
        new StringReader(xml.toString()));
    // The only check is equality with the original definition, so any condition, order or paging
    // field dropped or changed on the way fails here.
    assertEquals(def, new QueryDefinitionConverter().convert(read));
  }

  @Test
  public void conditionAndParameter() {
    // A plain condition made from an operation text and values, including an enum constant,
    // becomes an atom relation and keeps the operation text as is.
    QueryCondition c = QueryCondition.create("name in", "a", 5, QueryOrderDirection.desc);
    BeanQueryCondition bean = new BeanQueryConditionConverter().convert(c);
    assertEquals(BeanCondition.Relation.atom, bean.getRelation());
    assertEquals("name in", bean.getOperation());
    assertEquals(c, new QueryConditionConverter().convert(bean));

    // The writer stores the class name and the text of the value, and the scale is kept ("2.50",
    // not "2.5").
    BeanQueryParameter p = new BeanQueryParameterWriter().convert(new BigDecimal("2.50"));
    assertEquals(Arrays.asList("java.math.BigDecimal", "2.50"), Arrays.asList(p.getType(),
        p.getValue()));
    // BigDecimal.equals also compares scale, so this passes only if the reader rebuilds exactly
    // 2.50.
    assertEquals(new BigDecimal("2.50"), new BeanQueryParameterReader().convert(p));

    // A bare Object has no codec, so encoding fails and the writer wraps the EncodingException in
    // a ConversionException.
    assertInstanceOf(EncodingException.class, assertThrows(ConversionException.class,
        () -> new BeanQueryParameterWriter().convert(new Object())).getCause());
    // The type name cannot be loaded, so reading fails with ClassNotFoundException as the cause.
    p.setType("no.Such");
    assertInstanceOf(ClassNotFoundException.class, assertThrows(ConversionException.class,
        () -> new BeanQueryParameterReader().convert(p)).getCause());
  }

  @Test
  public void queryResult() {
    QueryResult<Integer> source = new QueryResult<Integer>();
    source.setRecords(Arrays.asList(1, 2));
    source.setPage(2);
    source.setPageCount(5);
    source.setRecordCount(42);
    source.setMore(true);
    // Each Integer record becomes "#" plus its value, for example 1 gives "#1".
    QueryResultConverter<Integer, String> c = QueryResultConverter.newConverter(i -> "#" + i);

    QueryResult<String> plain = c.convert(source);
    assertEquals(Arrays.asList("#1", "#2"), plain.getRecords());
    assertEquals(source.getPaging(), plain.getPaging());
    Names names = c.convert(source, Names.class);
    assertEquals(Arrays.asList("#1", "#2"), names.getRecords());
    assertEquals(source.getPaging(), names.getPaging());
    // The paging must be equal but not the same object, so the target gets its own copy rather
    // than sharing the source's.
    assertNotSame(source.getPaging(), names.getPaging());

    assertInstanceOf(InstantiationException.class, assertThrows(ConversionException.class,
        () -> c.convert(source, Abstract.class)).getCause());
    // The record converter throws this exact instance. The assertSame below shows the converter
    // rethrows a ConversionException unchanged instead of wrapping it again.
    ConversionException bad = new ConversionException("bad");
    c.setRecordConverter(i -> {
      throw bad;
    });
    assertSame(bad, assertThrows(ConversionException.class, () -> c.convert(source,
        Names.class)));
  }
}
