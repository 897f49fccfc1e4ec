/*
 * Registers itself with DriverManager on class load and serves URLs starting with
 * jdbc:velvinex:xml:. It builds connections as XMLConnection2, or as PersistentXMLConnection2 on
 * the base class's persistent path for Java servers, giving each one this driver and the caller's
 * properties. The remaining overrides return fixed values to the base class: no per-record insert,
 * update or delete, an empty default extension, a trigger class name and version 3.0.
 */
package velvinex.jdbc.xml;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import velvinex.jdbc.common.h2.CommonDriver2;
import velvinex.jdbc.csv.CsvDriverProperties;
import velvinex.jdbc.xml.h2.PersistentXMLConnection2;
import velvinex.jdbc.xml.h2.XMLConnection2;

public class XMLDriver2 extends CommonDriver2 {
     public static final String DEFAULT_CHARSET = null;

    
     private static final int    PRODUCT_MAJOR_VERSION = 3;
     private static final int    PRODUCT_MINOR_VERSION = 0;
     private static final String PRODUCT_VERSION       = "3.0";
     private static final String PRODUCT_NAME       = "StelsXML JDBC driver";

     private static final String URL_PREFIX         = "jdbc:velvinex:xml:";
     public  static final String DEFAULT_EXTENSION     = "";
     public  static final String H2_TRIGGER_CLASS_NAME = "velvinex.jdbc.common.h2.sql.DefaultH2Trigger";
    
    private CsvDriverProperties driverProperties = null;
    
    // Registers an instance of this driver with the DriverManager when the class is loaded
    static {
        // A failed registration is rethrown as an unchecked exception, so class initialization
        // fails and the driver class cannot be used.
        try {
            DriverManager.registerDriver(new XMLDriver2());
        }
        catch (SQLException e) {
            throw new RuntimeException(
                    "[StelsCSV JDBC Driver] FATAL ERROR: Could not initialise CSV driver. Message was: " + e.getMessage());
        }
    }

    public XMLDriver2() {
       super();
    }
    
    @Override
    public boolean supportsInsertOnRecord() { return false; }
    @Override
    public boolean supportsUpdateOnRecord() { return false; }
    @Override
    public boolean supportsDeleteOnRecord() { return false; }
    

    @Override
    public String getURLPrefix() {return URL_PREFIX;}
    @Override
    public String getDriverName() {return PRODUCT_NAME;}
    @Override
    public String getDefaultFileExtension() {return DEFAULT_EXTENSION;};
    @Override
    public String getH2TriggerClassName() {return H2_TRIGGER_CLASS_NAME;}
    
    
    /**
     * Every call makes a new connection object, and nothing is cached here.
     */
    @Override
    protected Connection getConnection(Properties props) throws SQLException {
        return new XMLConnection2(this, props);
    }

    /**
     * The connection returned here ignores close, so it stays open and can be handed out again.
     */
    @Override
    protected Connection getPersistentConnectionForJavaServers(Properties props) throws SQLException {
        return  new PersistentXMLConnection2(this, props);
    }
        
    
	/**
	 * The values 3 and 0 match the version string 3.0.
	 */
	@Override
    public int getMajorVersion() {return PRODUCT_MAJOR_VERSION;}
    @Override
    public int getMinorVersion() {return PRODUCT_MINOR_VERSION;}
 
    
}
