package velvinex.jdbc.xml.h2;

import java.io.OutputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import velvinex.database.StoreFieldIF;
import velvinex.database.StoreTableIF;
import velvinex.database.StoreTableReaderIF;
import velvinex.database.io.FileManager;
import velvinex.jdbc.common.h2.OperationTable;
import velvinex.jdbc.common.h2.OperationTables;
import velvinex.jdbc.xml.h2.store.XMLTable2;
import velvinex.jdbc.xml.h2.store.XMLTableLoaderIF;
import velvinex.jdbc.xml.h2.store.XMLTableReader2;
import velvinex.jdbc.xml.h2.store.XMLTableSaverIF;

/**
 * XML form of an operation table: loads and saves through the table's own loader and saver.
 */
public class XMLOperationTable extends OperationTable {
    
    XMLOperationTable(OperationTables operationTables, String sqlTableName) {
        super(operationTables, sqlTableName);
    }
    

    @Override
    protected void InsertDataToCacheTable(StoreTableReaderIF reader, PreparedStatement pst) throws Exception {
        // Assumes the reader is an XMLTableReader2 backed by an XMLTable2; any other type throws
        // ClassCastException.
        XMLTable2       xmlTable       = (XMLTable2)((XMLTableReader2)reader).getStoreTable();
        XMLTableLoaderIF xmlTableLoader = xmlTable.getLoader();

        xmlTableLoader.setInsertPreparedStatement(pst);
        xmlTableLoader.loadTable();
        // Cleared after loading so the loader does not keep the prepared statement.
        xmlTableLoader.clear();
    }


    @Override
    protected void fullyRewriteStoreTable(ResultSet rs, StoreTableIF store, StoreFieldIF[] fields)  throws Exception {
        // Fields are not passed; the saver takes the columns from the result set.
        static_fullyRewriteStoreTable(rs, store, null);
    }


    /**
     * Writes the result set to the table's file, or to fmSave when it is given.
     */
    static void static_fullyRewriteStoreTable(ResultSet rs, StoreTableIF store, FileManager fmSave)  throws Exception {
        XMLTable2        xmlTable = (XMLTable2)store;
        XMLTableSaverIF   xmlTableSaver = xmlTable.getSaver();

        xmlTableSaver.setOutputResultSet(rs, false);

        OutputStream os = null;
        // Null fmSave means overwriting the table's own file.
        if (fmSave == null) {
            os = xmlTable.getFileManager().getOutputStream(false);
        } else {
            os = fmSave.getOutputStream(false);
        }

        // The stream and then the result set are closed here, also when saving fails, so callers
        // must not use the result set afterwards; a failed close of the stream is thrown.
        try (ResultSet rows = rs; OutputStream out = os) {
            xmlTableSaver.saveTable(out);
            xmlTableSaver.clear();
        }
    }
}
