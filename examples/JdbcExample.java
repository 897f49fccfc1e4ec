import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import velvinex.utils.TestUtils;

/**
 * Copies examples/jdbc to a temporary folder, queries its XML table through the JDBC driver,
 * inserts a row and prints the table file's new content.
 */
public class JdbcExample {
  public static void main(String[] args) throws Exception {
    // The files are copied to a temporary folder, so the insert changes the copies and not
    // examples/jdbc.
    File folder = Files.createTempDirectory("xmljdbc").toFile();
    for (String name : new String[] { "schema.xml", "employees.xml" }) {
      Files.copy(new File("examples/jdbc", name).toPath(), new File(folder, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
    // Loads the driver class before DriverManager is asked for the connection.
    Class.forName("velvinex.jdbc.xml.XMLDriver2");
    try (Connection conn = DriverManager.getConnection("jdbc:velvinex:xml:" + new File(folder, "schema.xml"))) {
      Statement st = conn.createStatement();
      TestUtils.printQueryOut(st, "SELECT * FROM employees ORDER BY id", System.out);
      st.executeUpdate("INSERT INTO employees VALUES (3, 'Eve', 'Oslo')");
    }
    // The file is read after the try block has closed the connection.
    System.out.println(new String(Files.readAllBytes(new File(folder, "employees.xml").toPath()), "UTF-8"));
  }
}
