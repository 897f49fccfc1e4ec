/*
 * Opens the XML table's backing file as an input stream when the reader is built, then exposes
 * that stream, the owning table and its field definitions, and closes the stream on close(). A
 * reader is usable only if the constructor succeeded, since that is where the stream is set.
 */
package velvinex.jdbc.xml.store;

import java.io.IOException;
import java.io.InputStream;

import velvinex.database.StoreException;
import velvinex.database.StoreFieldIF;
import velvinex.database.StoreRecordIF;
import velvinex.database.StoreTableIF;
import velvinex.database.StoreTableReaderIF;

public class XMLTableReader
    implements StoreTableReaderIF
{
    private XMLTable xmlTable = null;
    /**
     * Set once by the constructor and released by close(); it is handed out as-is by
     * getInputStream().
     */
    private InputStream is = null;


    public XMLTableReader(XMLTable xmlTable)
        throws StoreException
    {
        this.xmlTable = xmlTable;
          // Any failure here, including the missing-file StoreException thrown just below, is
          // caught and rethrown as a new StoreException carrying only the message.
          try {
            if ( !this.xmlTable.fmTable.exists() ) {
              throw new StoreException ( "File '" + this.xmlTable.tableDescr.getFilePath() +
                  "' doesn't exist" );
            }
            is = this.xmlTable.fmTable.getInputStream();
          }
          catch ( Exception ex ) {
            throw new StoreException ( ex.getMessage() );
          }

    }


    public InputStream getInputStream() {
        return is;
    }

    public StoreTableIF getStoreTable()
    {
        return xmlTable;
    }


    public StoreRecordIF nextRecord()
        throws StoreException
    {
        throw new UnsupportedOperationException("Method nextRecord() not yet implemented.");
    }

    public StoreFieldIF[] getFields() {
      // Returns the table's own field array directly, with no copy.
      return xmlTable.fields;
    }

    public int getRecordCount()
    {
        throw new UnsupportedOperationException("Method getRecordCount() not yet implemented.");
    }


    public void close()
    {
        // Any IOException from closing is ignored, so close() never throws it.
        try {
          is.close();
        }
        catch ( IOException ex ) { }

    }

}
