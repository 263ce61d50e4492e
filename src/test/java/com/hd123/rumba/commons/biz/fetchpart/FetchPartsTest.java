/*
 * Tests conversion driven by fetch parts, where a target property annotated with FetchParts is
 * copied only when one of its part names is requested. Src always holds n, d and e. Tgt tags
 * detail with "detail", extra with "extra" or "all", and a setter-only note with "note". Conv adds
 * a FetchPartsInjectorFilter to an InjectorAssist, copies through it and then through
 * FetchPartsConverter.inject, and lists nested converters so that a QueryResultConverter inside it
 * follows the outer request. Other tests drive the filter's per-part property rules directly.
 */
package com.hd123.rumba.commons.biz.fetchpart;

import static org.junit.jupiter.api.Assertions.*;

import com.hd123.rumba.commons.biz.query.QueryResult;
import com.hd123.rumba.commons.biz.query.converter.QueryResultConverter;
import com.hd123.rumba.commons.util.converter.Converter;
import com.hd123.rumba.commons.util.converter.HasConverters;
import com.hd123.rumba.commons.util.converter.HasInjector;
import com.hd123.rumba.commons.util.converter.Injector;
import com.hd123.rumba.commons.util.converter.InjectorBuilder.InjectorAssist;
import com.hd123.rumba.commons.util.converter.InjectorFilterContext;
import java.util.*;
import org.junit.jupiter.api.Test;

class FetchPartsTest {
  public static class Src {
    /**
     * Fixed values, so the output of str shows which properties were copied.
     */
    private String name = "n", detail = "d", extra = "e";
    public String getName() { return name; }
    public String getDetail() { return detail; }
    public String getExtra() { return extra; }
  }

  public static class Tgt implements HasFetchParts {
    private String name, detail, extra;
    private Set<String> fetchParts;
    public String getName() { return name; }
    public void setName(String v) { name = v; }
    @FetchParts("detail")
    public String getDetail() { return detail; }
    public void setDetail(String v) { detail = v; }
    @FetchParts({ "extra", "all" })
    public String getExtra() { return extra; }
    public void setExtra(String v) { extra = v; }
    @FetchParts("note")
    public void setNote(String v) { }
    public Set<String> getFetchParts() { return fetchParts; }
    public void setFetchParts(Set<String> v) { fetchParts = v; }
    public void setFetchParts(String... v) { fetchParts = set(v); }
  }

  @SuppressWarnings("rawtypes")
  static class Conv extends FetchPartsConverter<Src, Tgt> implements HasInjector, HasConverters {
    InjectorAssist assist = new InjectorAssist();
    List<Converter> subs = new ArrayList<>();
    @SuppressWarnings("unchecked")
    Conv() { assist.getFilters().add(FetchPartsInjectorFilter.newFilter(Src.class, Tgt.class)); }
    public Injector getInjector() { return assist; }
    public List<Converter> getConverters() { return subs; }
    /**
     * Copies through the assist's filter first, then through the inherited inject.
     */
    public Tgt convert(Src s) {
      Tgt t = new Tgt();
      assist.inject(s, t);
      super.inject(s, t);
      return t;
    }
    /**
     * Builds a fresh Conv and takes the rest of the state with copyFrom.
     */
    public Object clone() {
      Conv c = new Conv();
      c.copyFrom(this);
      return c;
    }
  }

  static Set<String> set(String... v) { return new HashSet<>(Arrays.asList(v)); }
  /**
   * Concatenates name, detail, extra and the parts set; a property that was not copied shows as
   * "null".
   */
  static String str(Tgt t) { return t.getName() + t.getDetail() + t.getExtra() + t.getFetchParts(); }
  static String rules(FetchPartsInjectorFilter<?, ?> f, String part) {
    List<String> l = f.getRules(part);
    Collections.sort(l);
    return l.toString();
  }
  /**
   * Runs the filter on one property name and reports whether it was left uncancelled.
   */
  static boolean kept(FetchPartsInjectorFilter<Src, Tgt> f, String name) {
    InjectorFilterContext<Src, Tgt> c = new InjectorFilterContext<>(name);
    f.filter(c);
    return !c.isCancelled();
  }

  @Test
  void convertCopiesRequestedParts() {
    Conv c = new Conv();
    Tgt t = c.convert(new Src(), "detail");
    // The second conversion leaves the first target alone: t still shows only detail.
    assertEquals("nnulle[extra]", str(c.convert(new Src(), "extra")));
    assertEquals("ndnull[detail]", str(t));
    // The target holds its own set. Adding to it leaves the converter's parts, which the last call
    // set to extra, unchanged.
    t.getFetchParts().add("all");
    assertEquals(set("extra"), c.getFetchParts());
  }

  @Test
  void converterBranches() {
    Conv c = new Conv();
    // "all" is one of extra's parts, so extra is copied.
    assertEquals("nnulle[all]", str(c.convert(new Src(), Arrays.asList("all"))));
    // With no parts, only unannotated properties are copied and the target gets an empty set.
    c.setFetchParts((Collection<String>) null);
    assertEquals("nnullnull[]", str(c.convert(new Src())));
    c.setFetchParts("extra");
    // The clone takes the parts but keeps its own set, so changing the clone leaves the original
    // at extra.
    Conv k = (Conv) c.clone();
    assertEquals("nnulle[extra]", str(k.convert(new Src())));
    k.setFetchParts("detail");
    assertEquals(set("extra"), c.getFetchParts());
    assertEquals(set("detail"), k.getFetchParts());
    // inject checks both arguments for null.
    IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
        () -> c.inject(null, new Tgt()));
    assertEquals("Argument \"source\" must not be null.", e.getMessage());
    e = assertThrows(IllegalArgumentException.class, () -> c.inject(new Src(), null));
    assertEquals("Argument \"target\" must not be null.", e.getMessage());
  }

  @Test
  void nestedConvertersFilterByOuterRequest() {
    Conv outer = new Conv();
    QueryResultConverter<Src, Tgt> qrc = QueryResultConverter.newConverter(new Conv());
    outer.subs.add(qrc);
    outer.setFetchParts(Arrays.asList("detail"));
    QueryResult<Src> qr = new QueryResult<>();
    qr.setRecords(Arrays.asList(new Src()));
    // The inner Conv has no parts of its own, yet it copies detail because the outer converter
    // requested it.
    Tgt t = qrc.convert(qr).getRecords().get(0);
    assertEquals("nd", t.getName() + t.getDetail());
    assertNull(t.getExtra());
  }

  @Test
  void rulesChangeWhatPropertiesNeed() {
    FetchPartsInjectorFilter<Src, Tgt> f = FetchPartsInjectorFilter.newFilter(Src.class, Tgt.class);
    // Initial rules come from the annotations, including the setter-only note. The null part lists
    // the unannotated properties, class among them.
    assertEquals("[detail]", rules(f, "detail"));
    assertEquals("[note]", rules(f, "note"));
    assertEquals("[class, fetchParts, name]", rules(f, null));
    // With name listed under detail, name is cancelled while detail is not requested.
    f.addRules("detail", "name");
    assertEquals("[detail, name]", rules(f, "detail"));
    assertFalse(kept(f, "name"));
    // setRules replaces the list of part all with name, and part extra still lists extra.
    f.setRules("all", "name");
    assertEquals("[name]", rules(f, "all"));
    assertEquals("[extra]", rules(f, "extra"));
    // Requesting all now keeps name but no longer extra.
    f.getFetchParts().get().add("all");
    assertTrue(kept(f, "name"));
    assertFalse(kept(f, "extra"));
    // Once extra is in the null part it is kept whatever is requested.
    f.addRules(null, "extra");
    f.setRules(null, "detail");
    assertEquals("[class, detail, extra, fetchParts]", rules(f, null));
    assertTrue(kept(f, "extra"));
    // Listing extra under part x, which is not requested, cancels it again.
    f.addRules("x", "extra");
    assertFalse(kept(f, "extra"));
    // note.a.b is cancelled because note is not requested. zz.a, which no rule names, is kept. A
    // null-part rule for note.a lets note.a.b through.
    assertFalse(kept(f, "note.a.b"));
    assertTrue(kept(f, "zz.a"));
    f.addRules(null, "note.a");
    assertTrue(kept(f, "note.a.b"));
    // newFilter rejects a null target type.
    IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
        () -> FetchPartsInjectorFilter.newFilter(Src.class, null));
    assertEquals("Argument \"targetType\" must not be null.", e.getMessage());
  }

  @Test
  void cloneAndCopyFromCarryRules() {
    FetchPartsInjectorFilter<Src, Tgt> f = FetchPartsInjectorFilter.newFilter(Src.class, Tgt.class);
    // The clone starts with the same rules, but changes to it leave f's rules as they were.
    @SuppressWarnings("unchecked")
    FetchPartsInjectorFilter<Src, Tgt> c = (FetchPartsInjectorFilter<Src, Tgt>) f.clone();
    assertEquals("[extra]", rules(c, "all"));
    c.addRules("q", "extra");
    c.setRules("detail", "name");
    assertEquals("[]", rules(f, "q"));
    assertEquals("[detail]", rules(f, "detail"));
    FetchPartsInjectorFilter<Src, Src> g = FetchPartsInjectorFilter.newFilter(Src.class, Src.class);
    // copyFrom takes c's rules, including the replaced detail list and the added part q, and
    // ignores a non-filter argument. f and g return the same fetch-parts holder.
    g.copyFrom(c);
    g.copyFrom("x");
    assertEquals("[name]", rules(g, "detail"));
    assertEquals("[extra]", rules(g, "q"));
    assertSame(f.getFetchParts(), g.getFetchParts());
  }
}
