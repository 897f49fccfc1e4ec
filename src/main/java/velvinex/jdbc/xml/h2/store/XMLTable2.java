/*
 * Binds one XML table to two managers chosen by the schema's readAPI and writeAPI. getLoader goes
 * to the reader, while getSaver and create go to the writer. Each manager is given this table as
 * xmlTable, through which it reaches the file manager and the table description.
 */
package velvinex.jdbc.xml.h2.store;

import velvinex.database.StoreException;
import velvinex.database.StoreFieldIF;
import velvinex.database.StoreTableReaderIF;
import velvinex.database.io.FileManager;
import velvinex.jdbc.xml.store.XMLTable;
import velvinex.jdbc.xml.store.XMLTableDescr;

/**
 * An XML table whose loader follows the schema's readAPI and whose saver follows its writeAPI.
 */
public class XMLTable2 extends XMLTable {
    private XPathManager reader;
    private XPathManager writer;

    public XMLTable2(String name, XMLTableDescr tableDescr, FileManager fmTable, XMLStoreSchema2 schema) {
        super(name, tableDescr, fmTable);
        reader = makeManager(schema.readAPI);
        writer = makeManager(schema.writeAPI);
    }

    private XPathManager makeManager(String api) {
        XPathManager manager;
        // equals is called on the constant, so a null api is allowed. Any value other than the DOM
        // or NUX constant, null included, picks SAX.
        if (XMLStoreSchema2.DOM_API.equals(api)) manager = new DomXPathManager();
        else if (XMLStoreSchema2.NUX_API.equals(api)) manager = new NuxXPathManager();
        else manager = new SaxXPathManager();
        // Set before the manager is returned, so every loader or saver it makes works on this
        // table.
        manager.xmlTable = this;
        return manager;
    }

    public XMLTableLoaderIF getLoader() throws Exception {
        return reader.getLoader();
    }

    public XMLTableSaverIF getSaver() throws Exception {
        return writer.getSaver();
    }

    public FileManager getFileManager() {
        return fmTable;
    }

    public XMLTableDescr getTableDescr() {
        return tableDescr;
    }

    public void create(StoreFieldIF[] fields) throws StoreException {
        writer.create(fields);
    }

    public StoreTableReaderIF getReader() throws StoreException {
        return new XMLTableReader2(this);
    }
}
