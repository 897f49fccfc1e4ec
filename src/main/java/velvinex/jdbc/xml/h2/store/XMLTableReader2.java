package velvinex.jdbc.xml.h2.store;

import velvinex.database.StoreException;
import velvinex.jdbc.xml.store.XMLTableReader;

/**
 * Reader of an XMLTable2; the table's loader reads its rows.
 */
public class XMLTableReader2 extends XMLTableReader {
    /**
     * Rows are read by whatever loader the table's readAPI selected.
     */
    public XMLTableReader2(XMLTable2 xmlTable) throws StoreException {
        super(xmlTable);
    }
}
