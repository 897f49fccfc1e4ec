package com.fenrerio.xmlman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fenrerio.data.BeanSpec;
import com.fenrerio.data.DataException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import org.junit.Test;

public class FormsTest {

  static final String XML = "<people><person id='7'><name>Ann</name><age>31</age></person>"
      + "<person id='8'><name>Bob</name><age>40</age></person></people>";
  static final RecordSpec SPEC = new RecordSpec("/people/person",
      new String[] { "@id", "name", "age" }, new String[] { "id", "name", "age" });

  /**
   * Public static with setters so BeanSpec can create it and set properties by name. The strings
   * "7" and "31" become ints.
   */
  public static class Person {
    private int id;
    private String name;
    private int age;
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getAge() { return age; }
    public void setAge(int age) { this.age = age; }
  }

  @Test
  public void tableModelInAndOut() {
    TableModel model = new XmlManager().loadTableModelFromString(XML, SPEC);
    assertEquals("name", model.getColumnName(1));
    assertEquals(2, model.getRowCount());
    assertEquals("Bob", model.getValueAt(1, 1));
    // Without names, columns are numbered from FIELD1, so the second is FIELD2.
    TableModel unnamed = new XmlManager().loadTableModelFromString(XML, new RecordSpec("/people/person", new String[] { "@id", "name" }));
    assertEquals(2, unnamed.getColumnCount());
    assertEquals("FIELD2", unnamed.getColumnName(1));
    assertEquals("Bob", unnamed.getValueAt(1, 1));

    // Model columns are found by name regardless of case or order, and the int 22 is written as
    // text. Loading back in spec order gives id, name, age: "5", "Eve", "22".
    DefaultTableModel out = new DefaultTableModel(new Object[][] { { "Eve", "5", 22 } }, new Object[] { "NAME", "ID", "AGE" });
    String xml = new XmlManager().saveTableModelToString(SPEC, out);
    assertEquals(Arrays.asList("5", "Eve", "22"), Arrays.asList((String[]) new XmlManager().loadFromString(xml, SPEC).get(0)));
  }

  @Test
  public void resultSetInAndOut() throws Exception {
    ResultSet rs = new XmlManager().loadResultSetFromString(XML, SPEC);
    assertTrue(rs.next());
    assertEquals("Ann", rs.getString("name"));
    assertTrue(rs.next());
    assertEquals("40", rs.getString("age"));
    assertFalse(rs.next());

    try (Connection conn = DriverManager.getConnection("jdbc:h2:mem:forms")) {
      Statement st = conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
      // The table's columns are in a different order from the spec; they are matched by name.
      st.execute("CREATE TABLE p(age INT, name VARCHAR(9), id INT)");
      st.execute("INSERT INTO p VALUES (50, 'Cy', 9), (60, 'Di', 10)");
      ResultSet rows = st.executeQuery("SELECT * FROM p ORDER BY id");
      // The cursor is moved to the first row before saving, yet both rows must come back.
      rows.next();
      String xml = new XmlManager().saveResultSetToString(SPEC, rows);
      List back = new XmlManager().loadFromString(xml, SPEC);
      assertEquals(2, back.size());
      // Rows are ordered by id, so the second is Di with id 10, read back in spec order as "10",
      // "Di", "60".
      assertEquals(Arrays.asList("10", "Di", "60"), Arrays.asList((String[]) back.get(1)));
    }
  }

  @Test
  public void beansInAndOut() {
    BeanSpec beanSpec = new BeanSpec(Person.class);
    List beans = new XmlManager().loadBeansFromString(XML, SPEC, beanSpec);
    Person bob = (Person) beans.get(1);
    assertEquals(8, bob.getId());
    assertEquals("Bob", bob.getName());
    assertEquals(40, bob.getAge());

    // Saving reads the beans' current properties, so the changed name is written.
    bob.setName("Robert");
    String xml = new XmlManager().saveBeansToString(SPEC, beanSpec, beans);
    assertEquals("Robert", ((String[]) new XmlManager().loadFromString(xml, SPEC).get(1))[1]);
  }

  @Test
  public void sharedRecordSpecIgnoresBadRecordsAsTheCurrentSpecSays() {
    // The spec given here serves loads that take no RecordSpec.
    XmlManager xm = new XmlManager(SPEC);
    BeanSpec beanSpec = new BeanSpec(Person.class);
    assertEquals(2, xm.loadBeansFromString(XML, beanSpec).size());
    XmlSpec ignore = new XmlSpec();
    ignore.setIgnoreBadRecords(true);
    // Replacing the XmlSpec changes bad-record handling for later loads while the RecordSpec
    // stays.
    xm.setXmlSpec(ignore);
    xm.setBadRecordListener(new CollectingBadRecordListener());
    // "old" can't become Ann's int age, so her record is bad; with ignoring on, it is collected
    // and Bob is kept.
    List beans = xm.loadBeansFromString(XML.replace("31", "old"), beanSpec);
    assertEquals(1, beans.size());
    assertEquals(1, xm.getBadRecords().size());
  }

  @Test
  public void beanWithoutThePropertyFailsReadably() {
    BeanSpec beanSpec = new BeanSpec(Person.class);
    try {
      // A missing setter fails with a DataException naming the method and class.
      beanSpec.setProperty(new Person(), "salary", "1");
      fail();
    } catch (DataException ex) {
      assertEquals("Calling method set salary of class " + Person.class.getName() + " failed: no such property", ex.getUserMessage());
    }
    try {
      // During a load, the same failure becomes an XmlManagerException that names the field.
      new XmlManager().loadBeansFromString(XML, new RecordSpec("/people/person", new String[] { "name" }, new String[] { "salary" }), beanSpec);
      fail();
    } catch (XmlManagerException ex) {
      assertTrue(ex.getUserMessage(), ex.getUserMessage().contains("Cannot set field salary") && ex.getUserMessage().contains("no such property"));
    }
  }
}
