/*
 * Checks that changes made through XMLDriver2 reach the XML files. It covers inserts, updates and
 * deletes under auto-commit, writes held back until commit, batched prepared inserts, creating and
 * dropping a table file, and CREATE TABLE AS SELECT. It also covers recovering after a file that
 * failed to parse, and a shared singleton connection. Results are read back as raw file text,
 * through DOM and XPath, or through a new connection.
 */
package velvinex.jdbc.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.junit.Test;
import org.w3c.dom.NodeList;

import velvinex.jdbc.common.h2.CommonDriver2;

public class WriteTest extends XmlDbFixture {

  /**
   * Reads employees.xml as UTF-8 text, so a test can compare the file before and after a
   * statement.
   */
  private String fileText() throws Exception {
    return new String(Files.readAllBytes(employees.toPath()), StandardCharsets.UTF_8);
  }

  @Test
  public void changesAreWrittenToTheFileWithAutoCommit() throws Exception {
    try (Connection conn = connect()) {
      Statement st = conn.createStatement();
      // The name holds <, & and >, which the file must escape; the read back below shows the name
      // comes back unchanged.
      assertEquals(1, st.executeUpdate("INSERT INTO employees (id, first_name, dept) VALUES (11, 'Tom <&> Co', 1)"));
      assertEquals(1, st.executeUpdate("UPDATE employees SET first_name = 'Johnny' WHERE id = 10"));
      assertEquals(1, st.executeUpdate("DELETE FROM employees WHERE id = 100"));
    }
    // Parsing the file directly proves the rows are on disk: 4 at start, plus 1 insert, minus 1
    // delete, gives 4.
    NodeList rows = (NodeList) XPathFactory.newInstance().newXPath().evaluate("/employees/employee",
        DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(employees), XPathConstants.NODESET);
    assertEquals(4, rows.getLength());
    try (Connection conn = connect()) {
      assertEquals(Arrays.asList("7,Old", "9,Ann", "10,Johnny", "11,Tom <&> Co"),
          query(conn, "SELECT id, first_name FROM employees ORDER BY id"));
    }
  }

  @Test
  public void withoutAutoCommitTheFileChangesOnCommitOnly() throws Exception {
    String before = fileText();
    try (Connection conn = connect()) {
      conn.setAutoCommit(false);
      conn.prepareStatement("DELETE FROM employees WHERE dept = 2").executeUpdate();
      // Inside the open transaction the delete is visible (4 rows minus Ann and Old leaves 2), but
      // the file text is unchanged.
      assertEquals(2, query(conn, "SELECT * FROM employees").size());
      assertEquals(before, fileText());
      conn.rollback();
      assertEquals(4, query(conn, "SELECT * FROM employees").size());
      assertEquals(before, fileText());

      // The same delete again, this time committed; only now does Ann leave the file.
      conn.createStatement().executeUpdate("DELETE FROM employees WHERE dept = 2");
      conn.commit();
      assertFalse(fileText().contains("Ann"));
    }
  }

  @Test
  public void batchOfPreparedInsertsWritesAllRows() throws Exception {
    try (Connection conn = connect()) {
      PreparedStatement ps = conn.prepareStatement("INSERT INTO depts VALUES (?, ?)");
      for (int i = 3; i <= 5; i++) {
        ps.setInt(1, i);
        ps.setString(2, "D" + i);
        ps.addBatch();
      }
      // executeBatch returns one count per added parameter set, three here; a new connection then
      // counts 2 + 3 = 5 depts.
      assertEquals(3, ps.executeBatch().length);
    }
    try (Connection conn = connect()) {
      assertEquals(Arrays.asList("5"), query(conn, "SELECT COUNT(*) FROM depts"));
    }
  }

  @Test
  public void createAndDropTable() throws Exception {
    File projects = new File(tmp.getRoot(), "projects.xml");
    try (Connection conn = connect()) {
      Statement st = conn.createStatement();
      // projects is declared in the schema but had no file until this statement.
      st.executeUpdate("CREATE TABLE projects (code VARCHAR(10), budget DOUBLE)");
      assertTrue(projects.exists());
      st.executeUpdate("INSERT INTO projects VALUES ('P1', 2.5)");
      assertEquals(Arrays.asList("P1,2.5"), query(conn, "SELECT * FROM projects"));
      st.executeUpdate("DROP TABLE projects");
      assertFalse(projects.exists());

      try {
        // depts.xml already exists, so creating the table is refused with the name in upper case,
        // and its two rows stay readable.
        st.executeUpdate("CREATE TABLE depts (id INT, name VARCHAR(9))");
        fail();
      } catch (SQLException ex) {
        assertTrue(ex.getMessage(), ex.getMessage().contains("File 'DEPTS' already exists!"));
      }
      assertEquals(2, query(conn, "SELECT * FROM depts").size());
    }
  }

  @Test
  public void createTableAsSelectAndDropTableIfExists() throws Exception {
    File projects = new File(tmp.getRoot(), "projects.xml");
    try (Connection conn = connect()) {
      Statement st = conn.createStatement();
      // budget is declared DOUBLE, so the INTEGER dept values come back as 2.0; only Ann and Old
      // are in dept 2.
      st.executeUpdate("CREATE TABLE projects AS SELECT first_name AS code, dept AS budget FROM employees WHERE dept = 2");
    }
    try (Connection conn = connect()) {
      assertEquals(Arrays.asList("Ann,2.0", "Old,2.0"), query(conn, "SELECT * FROM projects ORDER BY code"));
    }
    try (Connection conn = connect()) {
      Statement st = conn.createStatement();
      st.executeUpdate("DROP TABLE IF EXISTS projects");
      assertFalse(projects.exists());
      // A second DROP TABLE IF EXISTS on the now missing table must not throw.
      st.executeUpdate("DROP TABLE IF EXISTS projects");
    }
  }

  @Test
  public void aCorrectedFileIsReadAfterABadOne() throws Exception {
    // The id 'one' is not an INTEGER, so the first query fails. The test checks this failure is
    // not an "already exists" error.
    write("depts.xml", "<depts><dept id='one'><name>Sales</name></dept></depts>");
    try (Connection conn = connect()) {
      try {
        query(conn, "SELECT * FROM depts");
        fail();
      } catch (SQLException ex) {
        assertFalse(ex.getMessage(), ex.getMessage().contains("already exists"));
      }
      // After the file is fixed, the same connection reads it without reconnecting.
      write("depts.xml", "<depts><dept id='1'><name>Sales</name></dept></depts>");
      assertEquals(Arrays.asList("1,Sales"), query(conn, "SELECT * FROM depts"));
    }
  }

  @Test
  public void singletonConnectionIsSharedAndStaysOpen() throws Exception {
    // With SINGLETON_CONNECTION set, both calls return the same object, while a connection without
    // it is a different one. The shared connection still answers queries after close is called on
    // it.
    Connection first = connect(CommonDriver2.SINGLETON_CONNECTION, "true");
    Connection second = connect(CommonDriver2.SINGLETON_CONNECTION, "true");
    assertSame(first, second);
    assertNotSame(first, connect());
    first.close();
    assertEquals(4, query(second, "SELECT * FROM employees").size());
  }
}
