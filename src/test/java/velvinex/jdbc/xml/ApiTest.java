/*
 * Checks the readAPI and writeAPI connection properties. DOM and xom reads return the same rows as
 * a default connection, and a row written with DOM is seen by a later DOM read. Unknown values
 * fail at connect with a message naming the property.
 */
package velvinex.jdbc.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.SQLException;

import org.junit.Test;

public class ApiTest extends XmlDbFixture {

  private static final String ALL = "SELECT * FROM staff ORDER BY id";

  @Test
  public void domAndXomReadTheSameRowsAsSax() throws Exception {
    try (Connection sax = connect(); Connection dom = connect("readAPI", "DOM"); Connection xom = connect("readAPI", "xom")) {
      // staff keeps only employees with active='yes', so Old (id 7) is missing; Bob has no dept
      // element and reads as null.
      assertEquals("[9,Ann,2, 10,John,1, 100,Bob,null]", query(sax, ALL).toString());
      // List equality compares element by element, so the id order must match as well as the rows.
      assertEquals(query(sax, ALL), query(dom, ALL));
      assertEquals(query(sax, ALL), query(xom, ALL));
    }
  }

  @Test
  public void domWritesRowsThatReadBack() throws Exception {
    try (Connection conn = connect("writeAPI", "DOM")) {
      // The insert goes into employees.xml, so the read on the next connection shows Eve between
      // John and Bob.
      conn.createStatement().executeUpdate("INSERT INTO employees VALUES (12, 'Eve', NULL)");
    }
    try (Connection conn = connect("readAPI", "DOM")) {
      assertEquals("[7,Old,2, 9,Ann,2, 10,John,1, 12,Eve,null, 100,Bob,null]",
          query(conn, "SELECT * FROM employees ORDER BY id").toString());
    }
  }

  @Test
  public void unknownApisAreRefused() throws Exception {
    // The property value is refused while the connection opens, so fail runs only if connect
    // returns.
    try {
      connect("readAPI", "foo");
      fail();
    } catch (SQLException ex) {
      assertTrue(ex.getMessage(), ex.getMessage().contains("Unknown value for 'readAPI' parameter"));
    }
    try {
      connect("writeAPI", "NUX");
      fail();
    } catch (SQLException ex) {
      assertTrue(ex.getMessage(), ex.getMessage().contains("Unknown value for 'writeAPI' parameter"));
    }
  }
}
