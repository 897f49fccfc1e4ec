/*
 * Tests XmlManager saving: where field values land, escaping, null fields, file, stream and path
 * targets, how records that share ancestor values share elements, fields told apart by attribute
 * predicates, stream output across several saves, encoding and indent, and record providers with
 * bad records. SPEC and DATA are shared fixtures, and parse reads the written XML back as a DOM
 * document.
 */
package com.fenrerio.xmlman;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Types;
import java.util.Arrays;
import java.util.List;

import javax.swing.table.DefaultTableModel;
import javax.xml.parsers.DocumentBuilderFactory;

import org.h2.tools.SimpleResultSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

public class SaveTest {

  static final RecordSpec SPEC = new RecordSpec("/employees/employee",
      new String[] { "@id", "first_name", "address/city" });

  /**
   * The first record holds &, quotes and angle brackets that must be escaped, and the second has a
   * null city.
   */
  static final List DATA = Arrays.asList(
      new String[] { "1", "Tom & \"Jerry\"", "<Paris>" },
      new String[] { "2", "Ann", null });

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private static Document parse(String xml) throws Exception {
    return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
  }

  @Test
  public void writesRecordsWhereTheFieldPathsSay() throws Exception {
    String xml = new XmlManager().saveToString(SPEC, DATA);
    Element root = parse(xml).getDocumentElement();
    assertEquals("employees", root.getTagName());
    assertEquals(2, root.getElementsByTagName("employee").getLength());
    Element first = (Element) root.getElementsByTagName("employee").item(0);
    assertEquals("1", first.getAttribute("id"));
    assertEquals("Tom & \"Jerry\"", first.getElementsByTagName("first_name").item(0).getTextContent());
    assertEquals("<Paris>", ((Element) first.getElementsByTagName("address").item(0)).getElementsByTagName("city").item(0).getTextContent());
    // Parsed values equal the originals, while the raw text shows & and <> escaped.
    assertTrue(xml, xml.contains("&lt;Paris&gt;") && xml.contains("Tom &amp;"));

    // The same rows as lists, with "" in place of null, give exactly the same string, so here a
    // null field and an empty one are written alike.
    assertEquals(xml, new XmlManager().saveAsListsToString(SPEC, Arrays.asList(
        Arrays.asList("1", "Tom & \"Jerry\"", "<Paris>"), Arrays.asList("2", "Ann", ""))));
  }

  @Test
  public void savesToFileStreamAndNameAndReadsBack() throws Exception {
    XmlManager xm = new XmlManager();
    File file = tmp.newFile("out.xml");
    xm.save(file, SPEC, DATA);
    // The stats count the saved records.
    assertEquals(2, xm.getStats().getRecordCount());
    List back = xm.load(file, SPEC);
    assertArrayEquals((String[]) DATA.get(0), (String[]) back.get(0));
    // The null city reads back as "".
    assertArrayEquals(new String[] { "2", "Ann", "" }, (String[]) back.get(1));

    xm.saveAsLists(file.getPath(), SPEC, Arrays.asList(Arrays.asList("3", "Eve", "Rome")));
    // The first record is now Eve, so saving to a path does not append after the earlier records.
    assertEquals("Eve", ((String[]) xm.load(file, SPEC).get(0))[1]);

    ByteArrayOutputStream out = new ByteArrayOutputStream();
    xm.save(out, SPEC, DATA);
    xm.save(file.getPath(), SPEC, DATA);
    // A stream and a path given the same data receive identical text.
    assertEquals(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), out.toString("UTF-8"));
  }

  @Test
  public void recordsWithTheSameAncestorDataShareTheirAncestor() throws Exception {
    // The absolute field path "/orders/order/@id" sets an attribute on an ancestor. The first two
    // records both have id 1 and share one order element, and id 2 opens a new one. Indent is off
    // so the expected string can be exact.
    RecordSpec spec = new RecordSpec("/orders/order/item", new String[] { "/orders/order/@id", "name" });
    XmlSpec xmlSpec = new XmlSpec();
    xmlSpec.setIndent(false);
    String xml = new XmlManager(xmlSpec).saveToString(spec, Arrays.asList(
        new String[] { "1", "a" }, new String[] { "1", "b" }, new String[] { "2", "c" }));
    assertTrue(xml, xml.endsWith("<orders><order id=\"1\"><item><name>a</name></item><item><name>b</name></item></order>"
        + "<order id=\"2\"><item><name>c</name></item></order></orders>"));
  }

  @Test
  public void recordsOfAttributesOnlyShareTheirParent() {
    RecordSpec spec = new RecordSpec("/library/shelf/slot", new String[] { "@no", "@isbn" });
    XmlSpec xmlSpec = new XmlSpec();
    xmlSpec.setIndent(false);
    XmlManager xm = new XmlManager(xmlSpec);
    String xml = xm.saveToString(spec, Arrays.asList(new String[] { "1", "978-1" }, new String[] { "2", "978-2" }));
    // Records made only of attributes each get their own slot under one shared shelf, and the
    // second one reads back unchanged.
    assertTrue(xml, xml.endsWith("<library><shelf><slot no=\"1\" isbn=\"978-1\"></slot><slot no=\"2\" isbn=\"978-2\"></slot></shelf></library>"));
    assertArrayEquals(new String[] { "2", "978-2" }, (String[]) xm.loadFromString(xml, spec).get(1));
  }

  @Test
  public void fieldsToldApartByAttributePredicatesAreWrittenApart() {
    RecordSpec spec = new RecordSpec("/catalogue/book", new String[] { "@isbn", "author[@role='main']", "author[@role='translator']" });
    XmlSpec xmlSpec = new XmlSpec();
    xmlSpec.setIndent(false);
    XmlManager xm = new XmlManager(xmlSpec);
    String[] record = { "978-5", "Mara Quill", "Ivo Brandt" };
    String xml = xm.saveToString(spec, Arrays.asList(new Object[] { record }));
    // A field's predicate is written as an attribute, role="main" or role="translator", so the two
    // authors load back into their own fields.
    assertTrue(xml, xml.endsWith("<book isbn=\"978-5\"><author role=\"main\">Mara Quill</author><author role=\"translator\">Ivo Brandt</author></book></catalogue>"));
    assertArrayEquals(record, (String[]) xm.loadFromString(xml, spec).get(0));
  }

  @Test
  public void recordPathPredicateAttributesJoinTheirFieldsOnce() {
    XmlSpec xmlSpec = new XmlSpec();
    xmlSpec.setIndent(false);
    XmlManager xm = new XmlManager(xmlSpec);
    String doc = "<library><book lang='en'><title>Tide</title></book><book lang='de'><title>Ebbe</title></book>"
        + "<book lang='en'><title>Salt</title></book></library>";
    String expected = "<library><book lang=\"en\"><title>Tide</title></book><book lang=\"en\"><title>Salt</title></book></library>";
    RecordSpec en = new RecordSpec("/library/book[@lang='en']", new String[] { "@lang", "title" });
    // The record path predicate loads only the two en books. On save, lang is written once per
    // book even though both the predicate and the @lang field supply it.
    String xml = xm.saveToString(en, xm.loadFromString(doc, en));
    assertTrue(xml, xml.endsWith(expected));
    assertArrayEquals(new String[] { "en", "Salt" }, (String[]) xm.loadFromString(xml, en).get(1));
    RecordSpec absolute = new RecordSpec("/library/book[@lang='en']", new String[] { "/library/book/title" });
    // Without a @lang field, the predicate alone puts lang="en" on each book, and the absolute
    // title path lands inside each book.
    xml = xm.saveToString(absolute, xm.loadFromString(doc, absolute));
    assertTrue(xml, xml.endsWith(expected));
  }

  @Test
  public void streamOutputWritesEverySaveIntoOneDocument() throws Exception {
    XmlSpec spec = new XmlSpec();
    spec.setStreamOutput(true);
    RecordSpec recordSpec = new RecordSpec("/shelf/book", new String[] { "@isbn", "title" });
    // With stream output, each save adds records to one open document until finishSave ends it.
    // Lists, a table model and a result set all feed it, giving 1 + 2 + 1 + 1 = 5 records in
    // order.
    XmlManager xm = new XmlManager(spec, recordSpec);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    xm.save(out, Arrays.asList(new Object[] { new String[] { "1", "A" } }));
    xm.save(out, Arrays.asList(new String[] { "2", "B" }, new String[] { "3", "C" }));
    xm.saveTableModel(out, new DefaultTableModel(new Object[][] { { "4", "D" } }, new Object[] { "a", "b" }));
    SimpleResultSet rs = new SimpleResultSet();
    rs.addColumn("a", Types.VARCHAR, 9, 0);
    rs.addColumn("b", Types.VARCHAR, 9, 0);
    rs.addRow("5", "E");
    xm.saveResultSet(out, rs);
    xm.finishSave();
    List back = new XmlManager().loadFromString(out.toString("UTF-8"), recordSpec);
    assertEquals(5, back.size());
    assertArrayEquals(new String[] { "3", "C" }, (String[]) back.get(2));
    assertArrayEquals(new String[] { "5", "E" }, (String[]) back.get(4));
  }

  @Test
  public void honoursEncodingAndIndent() throws Exception {
    XmlSpec spec = new XmlSpec();
    spec.setEncoding("ISO-8859-1");
    spec.setIndent(false);
    XmlManager xm = new XmlManager(spec);
    File file = tmp.newFile("latin.xml");
    xm.save(file, SPEC, Arrays.asList(new Object[] { new String[] { "1", "Ren\u00e9", "" } }));
    byte[] bytes = Files.readAllBytes(file.toPath());
    String text = new String(bytes, StandardCharsets.ISO_8859_1);
    // The declaration names the encoding, the bytes use it, and with indent off the root follows
    // the declaration directly.
    assertTrue(text, text.startsWith("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><employees><employee id=\"1\">"));
    assertTrue(text.contains("Ren\u00e9"));
    assertEquals("Ren\u00e9", ((String[]) new XmlManager().load(file, SPEC).get(0))[1]);
  }

  @Test
  public void providerRecordsAndBadRecords() {
    // The null second row makes nextRecord throw, and startProcess resets i so the same provider
    // can be saved again.
    final String[][] rows = { { "1", "a", "x" }, null, { "3", "c", "z" } };
    class Provider extends StringArrayRecordProvider {
      int i;
      public void startProcess() { i = 0; }
      public boolean hasNextRecord() { return i < rows.length; }
      public String[] nextRecord() {
        String[] row = rows[i++];
        if (null == row) throw new IllegalStateException("row missing");
        return row;
      }
    }
    XmlSpec spec = new XmlSpec();
    spec.setIgnoreBadRecords(true);
    XmlManager xm = new XmlManager(spec);
    CollectingBadRecordListener bad = new CollectingBadRecordListener();
    xm.setBadRecordListener(bad);
    String xml = xm.saveToString(SPEC, new Provider());
    // With ignoreBadRecords, the throwing row is reported once with its message and the save goes
    // on. The reloaded document still holds three records, with the third row's "c" at index 2.
    assertEquals(1, bad.getBadRecords().size());
    assertTrue(((BadRecord) bad.getBadRecords().get(0)).getMessage().contains("row missing"));
    List back = xm.loadFromString(xml, SPEC);
    assertEquals(3, back.size());
    assertEquals("c", ((String[]) back.get(2))[1]);

    try {
      // Without ignoring, the same provider makes the save fail with CODE_bad_record, and the
      // message includes the provider's exception text.
      new XmlManager().saveToString(SPEC, new Provider());
      fail();
    } catch (XmlManagerException ex) {
      assertEquals(XmlManagerException.CODE_bad_record, ex.getCode());
      assertTrue(ex.getUserMessage(), ex.getUserMessage().contains("row missing"));
    }
  }
}
