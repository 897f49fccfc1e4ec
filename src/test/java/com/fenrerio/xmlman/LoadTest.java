/*
 * Tests XmlManager loading: one record spec read from every input source, a spec shared by several
 * loads, background loading, attribute predicates, namespaces, listener call order, text steps and
 * functions, bad-record handling, and error codes with their messages. XML and SPEC are shared
 * fixtures, and assertRecords holds the values expected from them.
 */
package com.fenrerio.xmlman;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.fenrerio.xmlman.in.XmlInputHandler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.InputSource;

public class LoadTest {

  /**
   * The employees differ on purpose. John has an address, lists his home phone first and has a
   * padded title. Ann lists her work phone first and has neither address nor title.
   */
  static final String XML =
      "<employees>"
    + "<employee id='1'><first_name>John</first_name><address><city>Paris</city></address>"
    + "<phone type='home'>11</phone><phone type='work'>12</phone><title>  Boss </title></employee>"
    + "<employee id='2'><first_name>Ann</first_name>"
    + "<phone type='work'>21</phone><phone type='home'>22</phone></employee>"
    + "</employees>";

  /**
   * The fields cover an attribute, a child element, a nested path, an attribute predicate, a
   * position, and the rb:trim function.
   */
  static final RecordSpec SPEC = new RecordSpec("/employees/employee",
      new String[] { "@id", "first_name", "address/city", "phone[@type='home']", "phone[2]", "rb:trim(title)" });

  static final String CATALOGUE = "<catalogue>"
    + "<book isbn='1' lang='en'><author role='main'>Lena Holt</author><author>Pavel Ruzek</author></book>"
    + "<book isbn='2'><author role='main'>Odile Marchand</author><author>Ivo Brandt</author></book>"
    + "<book isbn='3' lang='de'><author role='main'>Kim Ostrander</author><author>Jonas Weil</author></book>"
    + "</catalogue>";

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private static void assertRecords(List records) {
    assertEquals(2, records.size());
    // For John, phone[2] is "12" and trim turns "  Boss " into "Boss".
    assertArrayEquals(new String[] { "1", "John", "Paris", "11", "12", "Boss" }, (String[]) records.get(0));
    // For Ann, the missing city and title give "". Both phone fields give "22": her home phone is
    // the second one, and phone[2] is also the second.
    assertArrayEquals(new String[] { "2", "Ann", "", "22", "22", "" }, (String[]) records.get(1));
  }

  @Test
  public void loadsFieldsFromEverySource() throws Exception {
    XmlManager xm = new XmlManager();
    // The same records are expected from a string, a File, a path, a URI, a stream and an
    // InputSource.
    assertRecords(xm.loadFromString(XML, SPEC));

    File file = tmp.newFile("e.xml");
    Files.write(file.toPath(), XML.getBytes(StandardCharsets.UTF_8));
    assertRecords(xm.load(file, SPEC));
    assertRecords(xm.load(file.getPath(), SPEC));
    assertRecords(xm.loadFromURI(file.toURI().toString(), SPEC));
    assertRecords(xm.load(new ByteArrayInputStream(XML.getBytes(StandardCharsets.UTF_8)), SPEC));
    assertRecords(xm.load(new InputSource(new java.io.StringReader(XML)), SPEC));

    // The list form gives each record as a List instead of a String[].
    List lists = xm.loadAsListsFromString(XML, SPEC);
    assertEquals(Arrays.asList("2", "Ann", "", "22", "22", ""), lists.get(1));

    // Seven loads of two records each ran, yet the count is 2, not 14, so the stats describe the
    // last load rather than a running total.
    assertEquals(2, xm.getStats().getRecordCount());
    assertEquals(0, xm.getStats().getBadRecordCount());
  }

  @Test
  public void sharedRecordSpecServesEveryLoad() {
    // A spec given at construction serves loads that pass no spec, and it can be reused.
    XmlManager xm = new XmlManager(SPEC);
    assertRecords(xm.loadFromString(XML));
    assertRecords(xm.loadFromString(XML));
  }

  @Test
  public void backgroundLoadFillsTheReturnedList() throws Exception {
    XmlSpec spec = new XmlSpec();
    // With background on, loadFromString returns the list at once. The test polls isLoadFinished
    // up to 500 times at 10 ms each, about 5 seconds, before checking the list.
    spec.setBackground(true);
    XmlManager xm = new XmlManager(spec);
    List records = xm.loadFromString(XML, SPEC);
    for (int i = 0; i < 500 && !xm.isLoadFinished(); i++) Thread.sleep(10);
    assertRecords(records);
  }

  @Test
  public void attributeExistencePredicates() {
    // Both the absolute form and the descendant form must select only books that have a lang
    // attribute, isbn 1 and 3. "author[@role]" takes the author that has a role.
    for (String path : new String[] { "/catalogue/book[@lang]", "//book[@lang]" }) {
      List records = new XmlManager().loadFromString(CATALOGUE, new RecordSpec(path, new String[] { "@isbn", "author[@role]" }));
      assertEquals(path, 2, records.size());
      assertArrayEquals(new String[] { "1", "Lena Holt" }, (String[]) records.get(0));
      assertArrayEquals(new String[] { "3", "Kim Ostrander" }, (String[]) records.get(1));
    }
  }

  @Test
  public void namespacesAndRecordsAtTwoDepths() {
    XmlSpec spec = new XmlSpec();
    // Prefix s is bound to urn:shop, while the document uses prefix x for that URI, so matching
    // goes by namespace URI. Item c sits in the default namespace urn:other and is left out, and
    // //s:item finds items at two depths.
    spec.addNamespace("s", "urn:shop");
    XmlManager xm = new XmlManager(spec);
    String xml = "<shop xmlns='urn:other' xmlns:x='urn:shop'><x:item><x:name>a</x:name></x:item>"
        + "<group><x:item><x:name>b</x:name></x:item></group><item><name>c</name></item></shop>";
    List records = xm.loadFromString(xml, new RecordSpec("//s:item", new String[] { "s:name" }));
    assertEquals(2, records.size());
    assertEquals("a", ((String[]) records.get(0))[0]);
    assertEquals("b", ((String[]) records.get(1))[0]);
  }

  @Test
  public void listenerIsCalledInOrder() {
    final List calls = new ArrayList();
    RecordListener listener = new RecordListener() {
      public void setXmlSpec(XmlSpec s) { }
      public void setFieldNames(String[] names) { calls.add("names:" + String.join(",", names)); }
      public void startProcess() { calls.add("start"); }
      public void handleRecord(String[] values) { calls.add(values[0]); }
      public void endProcess() { calls.add("end"); }
    };
    new XmlManager().loadFromString(XML, new RecordSpec("/employees/employee", new String[] { "first_name" }, new String[] { "name" }), listener);
    // setFieldNames receives the spec's field names first, then startProcess, one handleRecord per
    // record in document order, and endProcess.
    assertEquals(Arrays.asList("names:name", "start", "John", "Ann", "end"), calls);

    calls.clear();
    XmlInputHandler handler = new XmlInputHandler();
    handler.setRecordListener(listener);
    // Driven through XmlInputHandler directly, with a spec that has no field names, the listener
    // gets no setFieldNames entry.
    handler.prepare(new RecordSpec("/employees/employee", new String[] { "first_name" }));
    handler.loadSaxFromString(XML);
    assertEquals(Arrays.asList("start", "John", "Ann", "end"), calls);
  }

  @Test
  public void textStepsMarkupAndFunctions() {
    String xml = "<r><p a='1'>one<b>bold <i>it</i></b>two<b>again</b></p><p a='2'/></r>";
    // "b/text()" keeps only the direct text "bold " and not the nested i. "b[2]/text()[1]" reads
    // the second b, rb:xml returns the first b as markup, and concat and count are standard
    // functions.
    List records = new XmlManager().loadFromString(xml, new RecordSpec("/r/p",
        new String[] { "b/text()", "b[2]/text()[1]", "rb:xml(b)", "concat(@a, '-', b[2])", "count(b)" }));
    assertArrayEquals(new String[] { "bold ", "again", "<b>bold <i>it</i></b>", "1-again", "2" }, (String[]) records.get(0));
    // For the empty p, text and markup fields are "", concat gives "2-" and count gives "0".
    assertArrayEquals(new String[] { "", "", "", "2-", "0" }, (String[]) records.get(1));
  }

  private static RecordListener failingOn(final String bad) {
    return new StringArrayRecordListener() {
      public void handleRecord(String[] values) {
        // Fails on the record whose first field equals bad, and otherwise collects it as usual.
        if (bad.equals(values[0])) throw new IllegalStateException("no " + bad);
        super.handleRecord(values);
      }
    };
  }

  @Test
  public void badRecordsAreCollectedOrStopTheLoad() {
    XmlSpec spec = new XmlSpec();
    // With ignoreBadRecords, John's failure becomes a bad record and loading goes on. Ann is kept,
    // one bad record is collected, and the stats count it.
    spec.setIgnoreBadRecords(true);
    XmlManager xm = new XmlManager(spec);
    xm.setBadRecordListener(new CollectingBadRecordListener());
    StringArrayRecordListener listener = (StringArrayRecordListener) failingOn("John");
    xm.loadFromString(XML, new RecordSpec("/employees/employee", new String[] { "first_name" }), listener);
    assertEquals(1, listener.getRecords().size());
    assertEquals(1, xm.getBadRecords().size());
    assertEquals("John", ((BadRecord) xm.getBadRecords().get(0)).getRecord()[0]);
    assertEquals(1, xm.getStats().getBadRecordCount());

    try {
      // Without ignoring, the failure on Ann stops the load with CODE_bad_record. Record number 2
      // shows that numbering starts at 1, and the message holds the values in brackets along with
      // the cause's text.
      new XmlManager().loadFromString(XML, new RecordSpec("/employees/employee", new String[] { "first_name" }), failingOn("Ann"));
      fail();
    } catch (XmlManagerException ex) {
      assertEquals(XmlManagerException.CODE_bad_record, ex.getCode());
      assertEquals(2, ex.getBadRecord().getRecordNumber());
      assertTrue(ex.getUserMessage(), ex.getUserMessage().contains("[Ann]") && ex.getUserMessage().contains("no Ann"));
    }
  }

  private static XmlManagerException loadFails(String xml, RecordSpec spec) {
    try {
      new XmlManager().loadFromString(xml, spec);
    } catch (XmlManagerException ex) {
      return ex;
    }
    // Reached only when the load did not fail.
    throw new AssertionError("no exception");
  }

  @Test
  public void errorsHaveTheirCodesAndReadableMessages() {
    RecordSpec spec = new RecordSpec("/a/b", new String[] { "c" });
    // Cases in turn: malformed XML, a record path that is not a location path, an unclosed
    // predicate, the unsupported parent axis, last() alone or in a predicate, and an unknown rb:
    // function.
    XmlManagerException ex = loadFails("<a><b></a>", spec);
    assertEquals(XmlManagerException.CODE_bad_xml_string, ex.getCode());
    assertTrue(ex.getUserMessage(), ex.getUserMessage().startsWith("The string <a><b></a> is not well-formed XML"));

    ex = loadFails("<a/>", new RecordSpec("count(/a)", new String[] { "c" }));
    assertEquals(XmlManagerException.CODE_bad_record_path, ex.getCode());
    assertEquals("The record path count(/a) is not a location path.", ex.getUserMessage());

    ex = loadFails("<a/>", new RecordSpec("/a/b[", new String[] { "c" }));
    assertEquals(XmlManagerException.CODE_xpath_syntax, ex.getCode());
    assertTrue(ex.getUserMessage(), ex.getUserMessage().contains("/a/b["));

    ex = loadFails("<a/>", new RecordSpec("/a/b", new String[] { "../c" }));
    assertEquals(XmlManagerException.CODE_unsup_axis, ex.getCode());
    assertEquals(XmlManagerException.CODE_unsup_func, loadFails("<a/>", new RecordSpec("/a/b", new String[] { "last()" })).getCode());
    assertEquals(XmlManagerException.CODE_unsup_func, loadFails("<a/>", new RecordSpec("/a/b", new String[] { "c[last()]" })).getCode());
    assertEquals(XmlManagerException.CODE_unknown_func, loadFails("<a/>", new RecordSpec("/a/b", new String[] { "rb:nope(c)" })).getCode());

    try {
      // A null spec fails with a fixed user message.
      new XmlManager().loadFromString("<a/>", (RecordSpec) null);
      fail();
    } catch (XmlManagerException e) {
      assertEquals("The RecordSpec is null.", e.getUserMessage());
    }

    try {
      // A file that does not exist fails with CODE_file_not_exist.
      new XmlManager().load(new File(tmp.getRoot(), "missing.xml"), spec);
      fail();
    } catch (XmlManagerException e) {
      assertEquals(XmlManagerException.CODE_file_not_exist, e.getCode());
      assertTrue(e.getUserMessage(), e.getUserMessage().contains("missing.xml does not exist"));
    }
  }
}
