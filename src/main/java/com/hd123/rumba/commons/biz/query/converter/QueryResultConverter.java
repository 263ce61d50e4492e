/*
 * Converts a QueryResult of one record type into a QueryResult of another. Paging is handed to the
 * target unconverted, and the record list goes through an ArrayListConverter wrapped around the
 * record converter. setRecordConverter must run, directly or through newConverter, before convert
 * or inject, because recordsConverter stays null until then. The result is either a plain
 * QueryResult or, through the typed overload, a QueryResult subclass created by reflection.
 */
package com.hd123.rumba.commons.biz.query.converter;

import com.hd123.rumba.commons.biz.query.QueryResult;
import com.hd123.rumba.commons.lang.Assert;
import com.hd123.rumba.commons.util.converter.ArrayListConverter;
import com.hd123.rumba.commons.util.converter.ConversionException;
import com.hd123.rumba.commons.util.converter.Converter;
import com.hd123.rumba.commons.util.converter.HasConverters;
import com.hd123.rumba.commons.util.converter.Injector;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询结果转换器。
 * <p>
 * 从一个查询结果({@linkplain QueryResult})转换到另一个查询结果({@linkplain QueryResult})。
 * <p>
 * 该转换器只对结果记录进行实际的转换，分页信息则原样输出到目标结果。
 * 
 */
public class QueryResultConverter<S, T> implements Converter<QueryResult<S>, QueryResult<T>>,
    Injector<QueryResult<S>, QueryResult<T>>, HasConverters {
  private Converter<S, T> recordConverter;
  /**
   * Kept in step with recordConverter by setRecordConverter and never set on its own.
   */
  private ArrayListConverter<S, T> recordsConverter;

  public static <S, T> QueryResultConverter<S, T> newConverter(Converter<S, T> recordConverter) {
    QueryResultConverter<S, T> converter = new QueryResultConverter<>();
    converter.setRecordConverter(recordConverter);
    return converter;
  }

  public Converter<S, T> getRecordConverter() {
    return recordConverter;
  }

  public void setRecordConverter(Converter<S, T> recordConverter) {
    this.recordConverter = recordConverter;
    // Rebuilt on each set so the list converter always wraps the current record converter.
    this.recordsConverter = ArrayListConverter.newConverter(recordConverter);
  }

  @Override
  public List<Converter> getConverters() {
    List<Converter> list = new ArrayList<>();
    // Only a non-null record converter is reported, so the list is empty when none has been set.
    if (recordConverter != null)
      list.add(recordConverter);
    return list;
  }

  @Override
  public QueryResult<T> convert(QueryResult<S> source) throws ConversionException {
    if (source == null)
      return null;
    QueryResult<T> target = new QueryResult<T>();
    this.inject(source, target);
    return target;
  }

  /**
   * 转换为指定类型的查询结果。
   * 
   * @param source
   *          源对象，允许为 null。
   * @param targetType
   *          目标结果类。
   * @return 目标结果，源对象为 null 时返回 null。
   * @throws ConversionException
   *           如果在转换过程中发生任何异常，抛出本异常。
   */
  public <QT extends QueryResult<T>> QT convert(QueryResult<S> source, Class<QT> targetType)
      throws ConversionException {
    if (source == null)
      return null;
    try {
      // targetType needs an accessible no-argument constructor; reflection failures are wrapped in
      // ConversionException, while one thrown by inject is rethrown unchanged.
      QT target = targetType.newInstance();
      inject(source, target);
      return target;
    } catch (ConversionException e) {
      throw e;
    } catch (Exception e) {
      throw new ConversionException(e);
    }
  }

  @Override
  public void inject(QueryResult<S> source, QueryResult<T> target) throws IllegalArgumentException,
      ConversionException {
    Assert.assertArgumentNotNull(source, "source");
    Assert.assertArgumentNotNull(target, "target");

    target.setPaging(source.getPaging());
    target.setRecords(recordsConverter.convert(source.getRecords()));
  }
}
