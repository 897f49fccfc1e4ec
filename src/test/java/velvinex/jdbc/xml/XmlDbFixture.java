/*
 * Before each test, writes a schema plus employees and depts XML files into a fresh temporary
 * folder. Subclasses then build the driver URL with url, open connections with extra properties
 * through connect, and read rows through query or rows. Tests change files mid-run with write.
 */
package velvinex.jdbc.xml;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * A schema with two tables in a fresh folder, and helpers to connect and read rows.
 */
public abstract class XmlDbFixture {

  /**
   * TemporaryFolder gives each test a new folder and deletes it afterwards, so files changed in
   * one test never reach another.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Column list shared by employees and staff; it ends with the closing table tag, so each table
   * tag placed before it is left open.
   */
  private static final String COLUMNS = "<column name='id' path='@id' type='INTEGER'/>"
      + "<column name='first_name' path='first_name' type='VARCHAR' size='50'/>"
      + "<column name='dept' path='dept' type='INTEGER'/></table>";

  protected File schema;
  protected File employees;

  @Before
  public void writeFiles() throws Exception {
    // staff reads the same file as employees but only elements with active='yes'. projects is
    // declared with no file written, so tests can create it or hit the missing-file error.
    schema = write("schema.xml", "<schema>"
        + "<table name='employees' file='employees.xml' path='/employees/employee'>" + COLUMNS
        + "<table name='staff' file='employees.xml' path=\"/employees/employee[@active='yes']\">" + COLUMNS
        + "<table name='depts' file='depts.xml' path='/depts/dept'>"
        + "<column name='id' path='@id' type='INTEGER'/><column name='name' path='name' type='VARCHAR'/></table>"
        + "<table name='projects' file='projects.xml' path='/projects/project'>"
        + "<column name='code' path='@code' type='VARCHAR'/><column name='budget' path='budget' type='DOUBLE'/></table>"
        + "</schema>");
    // Rows are out of id order and Bob has no dept element, which tests rely on for ORDER BY and
    // null values.
    employees = write("employees.xml", "<employees>"
        + "<employee id='10' active='yes'><first_name>John</first_name><dept>1</dept></employee>"
        + "<employee id='9' active='yes'><first_name>Ann</first_name><dept>2</dept></employee>"
        + "<employee id='7' active='no'><first_name>Old</first_name><dept>2</dept></employee>"
        + "<employee id='100' active='yes'><first_name>Bob</first_name></employee></employees>");
    // The escaped &amp; in the file reads back as R&D.
    write("depts.xml", "<depts><dept id='1'><name>Sales</name></dept><dept id='2'><name>R&amp;D</name></dept></depts>");
  }

  /**
   * Overwrites any file of that name in the test folder, writing content as UTF-8, and returns the
   * file.
   */
  protected File write(String name, String content) throws Exception {
    File file = new File(tmp.getRoot(), name);
    Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
    return file;
  }

  protected String url() {
    return "jdbc:velvinex:xml:" + schema.getPath();
  }

  protected Connection connect(String... nameValues) throws Exception {
    // Loading the driver class lets it register with DriverManager before the lookup by URL.
    Class.forName("velvinex.jdbc.xml.XMLDriver2");
    Properties props = new Properties();
    // Arguments are name, value pairs; for example connect("readAPI", "DOM") sets one property. An
    // odd count throws ArrayIndexOutOfBoundsException on the last name.
    for (int i = 0; i < nameValues.length; i += 2) props.setProperty(nameValues[i], nameValues[i + 1]);
    return DriverManager.getConnection(url(), props);
  }

  /** Each row as its column values joined by commas. */
  protected static List<String> rows(ResultSet rs) throws SQLException {
    List<String> rows = new ArrayList<String>();
    // JDBC column indexes start at 1. A comma goes before every value but the first, and a SQL
    // NULL appears as "null" because StringBuilder appends a null String that way.
    int columns = rs.getMetaData().getColumnCount();
    while (rs.next()) {
      StringBuilder row = new StringBuilder();
      for (int i = 1; i <= columns; i++) row.append(i > 1 ? "," : "").append(rs.getString(i));
      rows.add(row.toString());
    }
    rs.close();
    return rows;
  }

  protected List<String> query(Connection conn, String sql) throws Exception {
    // Opens a new statement on each call and hands its result set to rows.
    return rows(conn.createStatement().executeQuery(sql));
  }
}
