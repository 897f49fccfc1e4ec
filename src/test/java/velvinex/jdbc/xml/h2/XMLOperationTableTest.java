/*
 * Checks that static_fullyRewriteStoreTable passes on an IOException thrown while closing the
 * rewritten file. The test uses a FileManager whose output stream writes employees.xml and then
 * throws on close.
 */
package velvinex.jdbc.xml.h2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.Connection;

import org.junit.Test;

import velvinex.database.io.FileManager;
import velvinex.jdbc.xml.XmlDbFixture;
import velvinex.jdbc.xml.h2.store.XMLTable2;

public class XMLOperationTableTest extends XmlDbFixture {

  @Test
  public void aFailedCloseOfTheRewrittenFileIsThrown() throws Exception {
    try (Connection conn = connect("writeAPI", "DOM")) {
      // The connection is cast to XMLConnection2 to get the store table, looked up by its
      // upper-case name.
      XMLTable2 table = (XMLTable2) ((XMLConnection2) conn).getStoreTable("EMPLOYEES");
      FileManager fullDisk = new FileManager(employees) {
        public OutputStream getOutputStream(boolean append) throws IOException {
          return new FileOutputStream(employees, append) {
            // super.close runs first, so the file is closed before the error is thrown.
            public void close() throws IOException {
              super.close();
              throw new IOException("No space left on device");
            }
          };
        }
      };
      try {
        XMLOperationTable.static_fullyRewriteStoreTable(conn.createStatement().executeQuery("SELECT * FROM employees"), table, fullDisk);
        // Reaching this line means the exception from close was lost.
        fail("the failed close was dropped");
      } catch (IOException ex) {
        assertEquals("No space left on device", ex.getMessage());
      }
    }
  }
}
