/*
 * Checks TestUtils against an in-memory H2 database. printQueryOut writes a header of column names
 * with type tags and then one tab-separated line per row. printTableOut prints a whole table, and
 * copyStream copies every byte and closes the output.
 */
package velvinex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.Test;

public class TestUtilsTest {

  @Test
  public void printsHeaderTagsAndRows() throws Exception {
    try (Connection conn = DriverManager.getConnection("jdbc:h2:mem:testutils")) {
      Statement st = conn.createStatement();
      st.execute("CREATE TABLE t(id INTEGER, name VARCHAR(10), price DOUBLE)");
      st.execute("INSERT INTO t VALUES (1, 'one', 1.5), (2, NULL, 2.0)");
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      TestUtils.printQueryOut(st, "SELECT * FROM t ORDER BY id", new PrintStream(out, true, "UTF-8"));
      String[] lines = out.toString("UTF-8").split("\\R");
      // Every value, the last included, is followed by a tab; the second line is not checked.
      assertEquals("ID[Int]\tNAME[Str]\tPRICE[Double]\t", lines[0]);
      assertEquals("1\tone\t1.5\t", lines[2]);
      // A NULL name is printed as null.
      assertEquals("2\tnull\t2.0\t", lines[3]);

      out.reset();
      TestUtils.printTableOut(st, "t", new PrintStream(out, true, "UTF-8"));
      // Same layout as the query above: header, second line and two rows make four lines.
      assertEquals(4, out.toString("UTF-8").split("\\R").length);
    }
  }

  @Test
  public void copyStreamCopiesAndCloses() throws Exception {
    final boolean[] closed = new boolean[1];
    final ByteArrayOutputStream target = new ByteArrayOutputStream();
    OutputStream os = new OutputStream() {
      public void write(int b) { target.write(b); }
      public void close() { closed[0] = true; }
    };
    // 20000 bytes against the 1024 argument leaves a remainder (19 × 1024 = 19456, so 544 bytes
    // are left over), so an uneven final stretch is copied too.
    byte[] data = new byte[20000];
    for (int i = 0; i < data.length; i++) data[i] = (byte) i;
    TestUtils.copyStream(new ByteArrayInputStream(data), os, 1024);
    assertTrue(closed[0]);
    assertEquals(data.length, target.size());
    // The last byte is (byte) 19999, which wraps to 31, and it must arrive at the same position.
    assertEquals(data[19999], target.toByteArray()[19999]);
  }
}
