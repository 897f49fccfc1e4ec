/*
 * Parses the schema file named by the SCHEMA_PATH property once and builds a description for each
 * table element. Tables are opened lazily: the first time getStoreTable is asked for a name, it
 * builds the table through the subclass's initStoreTable and caches it in storeTablesHash.
 * Descriptions and open tables are both keyed by the name that OperationTables.getCacheTableName
 * gives.
 */
package velvinex.jdbc.xml.store;

import java.io.File;
import java.util.Hashtable;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import velvinex.database.StoreException;
import velvinex.database.StoreFieldIF;
import velvinex.database.StoreTableIF;
import velvinex.database.io.FileManager;
import velvinex.jdbc.common.h2.CommonDriver2;
import velvinex.jdbc.common.h2.OperationTables;

/**
 * The tables of a schema file:
 * <pre>
 * &lt;schema&gt;
 *   &lt;table name="employees" file="employees.xml" path="/employees/employee"&gt;
 *     &lt;column name="id" path="@id" type="INTEGER"/&gt;
 *     &lt;column name="first_name" path="first_name" type="VARCHAR" size="50"/&gt;
 *   &lt;/table&gt;
 * &lt;/schema&gt;
 * </pre>
 * Table files are relative to the schema file's folder. Tables are keyed by their names as H2
 * keeps them.
 */
public abstract class XMLSchema {
    protected Hashtable<String, StoreTableIF> storeTablesHash = new Hashtable<String, StoreTableIF>();
    private Hashtable<String, XMLTableDescr> tableDescrs = new Hashtable<String, XMLTableDescr>();

    public XMLSchema(Properties props) throws Exception {
        // A missing property yields an empty path, which isFile rejects, so it fails with the same
        // "doesn't exist" error as a wrong path.
        File schemaFile = new File(props.getProperty(CommonDriver2.SCHEMA_PATH, ""));
        if (!schemaFile.isFile()) {
            throw new StoreException("Schema file '" + schemaFile.getPath() + "' doesn't exist");
        }
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(schemaFile);
        // getElementsByTagName searches all descendants in document order, so table elements at
        // any depth count, and so do column elements at any depth below a table.
        NodeList tables = doc.getElementsByTagName("table");
        for (int t = 0; t < tables.getLength(); t++) {
            Element table = (Element) tables.item(t);
            NodeList columns = table.getElementsByTagName("column");
            String[] paths = new String[columns.getLength()];
            StoreFieldIF[] fields = new StoreFieldIF[columns.getLength()];
            for (int c = 0; c < paths.length; c++) {
                Element column = (Element) columns.item(c);
                paths[c] = column.getAttribute("path");
                String size = column.getAttribute("size");
                // An empty or absent size becomes -1, meaning no size, while size="50" gives 50. A
                // size that is not a number throws NumberFormatException out of the constructor.
                fields[c] = XMLTableDescr.makeField(column.getAttribute("name"), column.getAttribute("type"),
                        size.length() == 0 ? -1 : Integer.parseInt(size));
            }
            String name = table.getAttribute("name");
            // Resolved against the schema file's absolute parent folder. For example, schema
            // /data/s.xml with file="employees.xml" gives /data/employees.xml.
            File file = new File(schemaFile.getAbsoluteFile().getParentFile(), table.getAttribute("file"));
            // When two table elements map to the same cache name, the later one replaces the
            // earlier.
            tableDescrs.put(OperationTables.getCacheTableName(name),
                    new XMLTableDescr(name, file.getPath(), table.getAttribute("path"), paths, fields));
        }
    }

    protected abstract StoreTableIF initStoreTable(String storeName, XMLTableDescr tableDescr, FileManager fmStore) throws Exception;

    /**
     * @param storeName the table's name as H2 keeps it
     * @return the table, or null when the schema does not describe it
     */
    public StoreTableIF getStoreTable(String storeName) throws StoreException {
        // A cached table is returned as it is. A described but unopened table is opened, and a
        // name with neither gives null.
        StoreTableIF table = storeTablesHash.get(storeName);
        XMLTableDescr descr = tableDescrs.get(storeName);
        if (table == null && descr != null) {
            try {
                table = initStoreTable(storeName, descr, new FileManager(new File(descr.getFilePath())));
            } catch (Exception ex) {
                throw new StoreException("Error while opening table '" + storeName + "': " + ex.getMessage());
            }
            // Cached only after initStoreTable succeeds, so a failed open is tried again on the
            // next call.
            storeTablesHash.put(storeName, table);
        }
        return table;
    }
}
