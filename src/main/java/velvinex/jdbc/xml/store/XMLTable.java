/*
 * Base for a table backed by one XML file. It holds the name, the file manager and the
 * description, takes its fields from the description, and refuses row-by-row writers.
 * refreshModificationDate reads the file's date into the inherited fileModificationDate.
 */
package velvinex.jdbc.xml.store;

import java.util.Date;
import java.util.Properties;

import velvinex.database.AbstractStoreTable;
import velvinex.database.StoreException;
import velvinex.database.StoreFieldIF;
import velvinex.database.StoreTableReaderIF;
import velvinex.database.StoreTableWriterIF;
import velvinex.database.io.FileManager;

/**
 * A table stored in an XML file.
 */
public abstract class XMLTable extends AbstractStoreTable {
    protected String name;
    public FileManager fmTable;
    public XMLTableDescr tableDescr;
    public StoreFieldIF[] fields;

    public XMLTable(String name, XMLTableDescr tableDescr, FileManager fmTable) {
        this.name = name;
        this.tableDescr = tableDescr;
        this.fmTable = fmTable;
        // This is the description's own array rather than a copy, so a change through either one
        // shows in the other.
        this.fields = tableDescr.getFields();
    }

    public String getName() {
        return name;
    }

    public StoreTableReaderIF getReader() throws StoreException {
        return new XMLTableReader(this);
    }

    /** Rows are not written one by one: a changed table is rewritten whole. */
    public StoreTableWriterIF getWriter(StoreFieldIF[] fields) throws StoreException {
        throw new StoreException("Table '" + name + "' is rewritten whole; it has no row writer");
    }

    public Properties getTableProperties() {
        // Each call returns a new, empty Properties.
        return new Properties();
    }

    public Date refreshModificationDate() throws StoreException {
        // A missing file sets the date to null.
        fileModificationDate = fmTable.exists() ? new Date(fmTable.lastModified()) : null;
        return fileModificationDate;
    }
}
