/*
 * Configures an XML-backed H2 store schema whose tables are XMLTable2 instances. The constructor
 * reads the readAPI and writeAPI properties case-insensitively into fields; both stay SAX when the
 * keys are absent. createStoreTable and deleteStoreTable both look the table up through
 * getStoreTable and check its file through the table's FileManager. They reject creating a file
 * that already exists or deleting one that does not, and report any failure as a StoreException.
 */
package velvinex.jdbc.xml.h2.store;

import java.util.Properties;

import velvinex.database.StoreException;
import velvinex.database.StoreFieldIF;
import velvinex.database.StoreTableIF;
import velvinex.database.h2.StoreSchemaIF2;
import velvinex.database.io.FileManager;
import velvinex.jdbc.xml.store.XMLSchema;
import velvinex.jdbc.xml.store.XMLTableDescr;

public class XMLStoreSchema2
      extends XMLSchema
      implements StoreSchemaIF2
{
   
   public static final String SAX_API = "SAX";
   public static final String NUX_API = "NUX";
   public static final String XOM_API = "XOM";
   public static final String DOM_API = "DOM";
   
   /**
    * Both property keys are optional, and an unrecognised value throws rather than falling back to
    * the default.
    */
   public static final String READ_API = "readAPI";
   public static String DEFAULT_READ_API = SAX_API;
      
   public static final String WRITE_API = "writeAPI";
   public static final String DEFAULT_WRITE_API = SAX_API;
   
   String readAPI = DEFAULT_READ_API;
   String writeAPI = SAX_API;
   
   public XMLStoreSchema2(Properties globalProps)
         throws Exception
   {
      super(globalProps);
      // This sets, for the whole JVM, which XPathFactory class JAXP returns for the DOM object
      // model, and it is repeated on every construction after super(globalProps) has run.
      System.setProperty(
            "javax.xml.xpath.XPathFactory:http://java.sun.com/jaxp/xpath/dom",
            "com.sun.org.apache.xpath.internal.jaxp.XPathFactoryImpl");

      // process schema-specific properties
      if (globalProps.getProperty(READ_API) != null) {
         // Matching ignores case, so a value of "dom" selects DOM_API.
         String _readAPI = globalProps.getProperty(READ_API);
         if (_readAPI.equalsIgnoreCase(SAX_API))
            readAPI = SAX_API;
         else if (_readAPI.equalsIgnoreCase(DOM_API))
            readAPI = DOM_API;
         else if (_readAPI.equalsIgnoreCase(NUX_API))
            readAPI = NUX_API;
         else if (_readAPI.equalsIgnoreCase(XOM_API))
            readAPI = NUX_API;
         else
            throw new IllegalArgumentException("Unknown value for 'readAPI' parameter");
      }

      // process schema-specific properties
      if (globalProps.getProperty(WRITE_API) != null) {
         // Only SAX and DOM are accepted for writing, so a value of NUX or XOM throws here.
         String _readAPI = globalProps.getProperty(WRITE_API);
         if (_readAPI.equalsIgnoreCase(SAX_API))
            writeAPI = SAX_API;
         else if (_readAPI.equalsIgnoreCase(DOM_API))
            writeAPI = DOM_API;
         else
            throw new IllegalArgumentException("Unknown value for 'writeAPI' parameter");
      }
   }
   
   @Override
   protected StoreTableIF initStoreTable(
      String storeName,
      XMLTableDescr tableDescr,
      FileManager fmStore)
      throws Exception
   {
      return new XMLTable2(storeName, tableDescr, fmStore, this);
   }


   @Override
   public void createStoreTable(
      String storeName,
      StoreFieldIF[] fields,
      Properties props)
      throws StoreException
   {
      // lookup in hash first
      StoreTableIF storeTable = getStoreTable(storeName);
      // Any failure in this check, including a table that is not an XMLTable2 or a null lookup
      // result, becomes a StoreException that keeps only the original message.
      boolean isExist=false;
      try {
         isExist = ((XMLTable2) storeTable).getFileManager().exists();
      }
      catch (Exception ex) {
         throw new StoreException("Error while creating table: "+ex.getMessage());
      }
         
      // create(fields) runs only when the backing file is not there yet.
      if (isExist)
         throw new StoreException("File '"+storeName+"' already exists!");
      
      storeTable.create(fields);
   }


   @Override
   public void deleteStoreTable(String storeName)
      throws StoreException
   {
      // lookup in hash first
      StoreTableIF storeTable = getStoreTable(storeName);
      boolean isExist=false;
      // Deletion repeats the same lookup and check, but this time requires the file to exist.
      try {
         isExist = ((XMLTable2) storeTable).getFileManager().exists();
      }
      catch (Exception ex) {
         throw new StoreException("Error while deleting table: "+ex.getMessage());
      }
      if (!isExist)
         throw new StoreException("File '"+storeName+"' does not exist!");
      
      try {
         ((XMLTable2) storeTable).getFileManager().delete();
      }
      catch (Exception ex) {
         throw new StoreException("Can't delete the file '"+storeName+"' Error was: "+ex.getMessage());
      }
      // This step runs only after the file delete succeeded, so a failed delete leaves the table
      // registered in storeTablesHash.
      if(storeTablesHash.get(storeName)!=null) {
         storeTablesHash.remove(storeName);
      }
   }
   
}
