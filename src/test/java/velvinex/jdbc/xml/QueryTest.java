/*
 * Runs SQL through XMLDriver2 against the fixture's XML files. It covers driver lookup by URL
 * prefix, filtered, sorted, aggregated and joined selects, prepared statements, views, rereading a
 * changed file, and the SQLException messages for missing files, unknown tables and the wrong
 * execute method. One test captures what Views.main prints and checks the views it reports.
 */
package velvinex.jdbc.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;

import org.junit.Test;

import velvinex.jdbc.common.h2.Views;

public class QueryTest extends XmlDbFixture {

  @Test
  public void connectsThroughDriverManagerOnlyForItsPrefix() throws Exception {
    try (Connection conn = connect()) {
      assertFalse(conn.isClosed());
      assertTrue(DriverManager.getDriver(url()) instanceof XMLDriver2);
      // An h2 URL is not accepted, which leaves such URLs to other registered drivers.
      assertFalse(new XMLDriver2().acceptsURL("jdbc:h2:mem:x"));
    }
  }

  @Test
  public void selectsWithWhereOrderAggregateAndJoin() throws Exception {
    try (Connection conn = connect()) {
      assertEquals(Arrays.asList("9,Ann,2", "10,John,1", "100,Bob,null"),
          query(conn, "SELECT * FROM employees WHERE id > 8 ORDER BY id"));
      // All four employees are counted, and their ids sum to 10 + 9 + 7 + 100 = 126.
      assertEquals(Arrays.asList("4,126"), query(conn, "SELECT COUNT(*), SUM(id) FROM employees"));
      // The inner join drops Bob, who has no dept; Old and Ann are both in dept 2, which is R&D.
      // Rows are sorted by the first column.
      assertEquals(Arrays.asList("Ann,R&D", "John,Sales", "Old,R&D"),
          query(conn, "SELECT e.first_name, d.name FROM employees e JOIN depts d ON e.dept = d.id ORDER BY 1"));
    }
  }

  @Test
  public void preparedStatementsAndExecute() throws Exception {
    try (Connection conn = connect()) {
      PreparedStatement ps = conn.prepareStatement("SELECT first_name FROM employees WHERE dept = ?");
      ps.setInt(1, 2);
      assertEquals(Arrays.asList("Ann", "Old"), rows(ps.executeQuery()));
      // execute returns true for a query, and getResultSet then yields the same rows again.
      assertTrue(ps.execute());
      assertEquals(Arrays.asList("Ann", "Old"), rows(ps.getResultSet()));

      Statement st = conn.createStatement();
      assertTrue(st.execute("SELECT name FROM depts WHERE id = 1"));
      assertEquals(Arrays.asList("Sales"), rows(st.getResultSet()));
    }
  }

  @Test
  public void viewsAreQueriedAndDropped() throws Exception {
    try (Connection conn = connect()) {
      Statement st = conn.createStatement();
      st.execute("CREATE VIEW sales AS SELECT first_name FROM employees WHERE dept = 1");
      assertEquals(Arrays.asList("John"), query(conn, "SELECT * FROM sales"));
      st.execute("DROP VIEW sales");
      try {
        query(conn, "SELECT * FROM sales");
        fail();
      } catch (SQLException ex) {
        // After the drop, the error message names the missing view in upper case.
        assertTrue(ex.getMessage(), ex.getMessage().contains("SALES"));
      }
    }
    // A fresh connection can create a view of its own; this one sees all four employees.
    try (Connection conn = connect()) {
      conn.createStatement().execute("CREATE VIEW names AS SELECT first_name FROM employees");
      assertEquals(4, query(conn, "SELECT * FROM names").size());
    }
  }

  @Test
  public void fileChangedOnDiskIsReadAgain() throws Exception {
    try (Connection conn = connect()) {
      assertEquals(Arrays.asList("Sales"), query(conn, "SELECT name FROM depts WHERE id = 1"));
      // Moving the modified time five seconds ahead keeps it different from the time seen at the
      // first read, even on file systems with coarse timestamps.
      write("depts.xml", "<depts><dept id='1'><name>Sold</name></dept></depts>")
          .setLastModified(System.currentTimeMillis() + 5000);
      assertEquals(Arrays.asList("Sold"), query(conn, "SELECT name FROM depts WHERE id = 1"));
    }
  }

  /**
   * Runs sql with executeUpdate or executeQuery and returns the SQLException message. It throws
   * AssertionError if the statement succeeds, so callers need no fail of their own.
   */
  private static String failure(Connection conn, String sql, boolean update) {
    try {
      if (update) conn.createStatement().executeUpdate(sql);
      else conn.createStatement().executeQuery(sql);
    } catch (SQLException ex) {
      return ex.getMessage();
    }
    throw new AssertionError("no exception");
  }

  @Test
  public void errorsAreSQLExceptionsWithReadableMessages() throws Exception {
    try {
      // The URL names a schema file that does not exist, so opening the connection itself fails.
      DriverManager.getConnection("jdbc:velvinex:xml:" + tmp.getRoot() + "/none.xml");
      fail();
    } catch (SQLException ex) {
      assertTrue(ex.getMessage(), ex.getMessage().contains("none.xml' doesn't exist"));
    }
    try (Connection conn = connect()) {
      // salaries is not in the schema, while projects is declared in the schema but its file was
      // never written.
      assertTrue(failure(conn, "SELECT * FROM salaries", false).contains("SALARIES"));
      assertTrue(failure(conn, "SELECT * FROM projects", false).contains("projects.xml' doesn't exist"));
      // A SELECT through executeUpdate and an INSERT through executeQuery are each refused with
      // their own message.
      assertTrue(failure(conn, "SELECT * FROM depts", true).contains("not allowed for a SELECT"));
      assertTrue(failure(conn, "INSERT INTO depts VALUES (3, 'x')", false).contains("only allowed for a query"));
    }
  }

  @Test
  public void viewsMainFindsBothViews() throws Throwable {
    // Views.main prints to System.out, so output goes to a buffer. The original stream is put back
    // in finally even if main throws.
    PrintStream out = System.out;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buffer, true, "UTF-8"));
    try {
      Views.main(new String[0]);
    } finally {
      System.setOut(out);
    }
    // Splitting on \R accepts any line break, so the check holds with either platform line
    // separator.
    assertEquals(Arrays.asList("true", "select * from test", "true", "select * from test2"),
        Arrays.asList(buffer.toString("UTF-8").split("\\R")));
  }
}
