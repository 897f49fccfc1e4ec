import com.fenrerio.xmlman.RecordSpec;
import com.fenrerio.xmlman.XmlManager;

import java.util.Arrays;
import java.util.List;

/**
 * Loads the records of examples/employees.xml, prints them, adds one and prints the records saved
 * as XML.
 */
public class XmlRecordsExample {
  public static void main(String[] args) {
    // Field paths are relative to each employee element: its id attribute, its first_name child
    // and the city inside address.
    RecordSpec spec = new RecordSpec("/employees/employee", new String[] { "@id", "first_name", "address/city" });
    XmlManager xm = new XmlManager();
    // A first argument, if given, names the file to load instead.
    List records = xm.load(args.length > 0 ? args[0] : "examples/employees.xml", spec);
    for (Object record : records) {
      System.out.println(Arrays.asList((String[]) record));
    }
    records.add(new String[] { "3", "Eve", "Oslo" });
    System.out.println(xm.saveToString(spec, records));
  }
}
