/*
 * Implements the generic part of java.sql.Driver on top of subclass hooks for the URL prefix, the
 * driver name and the two ways of opening a connection. connect copies the caller's properties,
 * adds the schema path, and then either opens a new connection or hands out the one cached for
 * that path.
 */
package velvinex.jdbc.common.h2;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;

import velvinex.utils.OtherUtils;

/**
 * Base of the drivers that load their tables into an in-memory H2 database. The URL is the
 * driver's prefix followed by the path of the schema file; connect passes that path on in the
 * property SCHEMA_PATH. With the property SINGLETON_CONNECTION set to true, every caller gets the
 * one shared connection of that schema.
 */
public abstract class CommonDriver2 implements Driver {
    public static final String SCHEMA_PATH = "schemaPath";
    public static final String SINGLETON_CONNECTION = "singletonConnection";

    private static final Logger log = Logger.getLogger(CommonDriver2.class);
    /**
     * Keyed by the path text exactly as it follows the prefix; held per driver instance, and no
     * code here removes an entry.
     */
    private final Map<String, Connection> singletonConnections = new HashMap<String, Connection>();

    public CommonDriver2() {
    }

    /**
     * These defaults report no record-level insert, update or delete.
     */
    public boolean supportsInsertOnRecord() { return false; }
    public boolean supportsUpdateOnRecord() { return false; }
    public boolean supportsDeleteOnRecord() { return false; }

    public abstract String getURLPrefix();
    public abstract String getDriverName();
    public abstract String getDefaultFileExtension();
    public abstract String getH2TriggerClassName();

    protected abstract Connection getConnection(Properties props) throws SQLException;

    protected abstract Connection getPersistentConnectionForJavaServers(Properties props) throws SQLException;

    public void writeLog(String message) {
        OtherUtils.writeLogInfo(log, message, false);
    }

    public SQLException createException(String message) {
        // Tags the message with the driver, as in "[Name] message".
        return new SQLException("[" + getDriverName() + "] " + message);
    }

    public Connection connect(String url, Properties info) throws SQLException {
        // Returning null for a URL of another driver follows the Driver contract, so DriverManager
        // goes on to the next driver.
        if (!acceptsURL(url)) return null;
        Properties props = new Properties();
        // Copying leaves the caller's Properties without the added SCHEMA_PATH.
        if (info != null) props.putAll(info);
        // With prefix "jdbc:x:", the URL "jdbc:x:/data/s.xml" gives the path "/data/s.xml".
        String schemaPath = url.substring(getURLPrefix().length());
        props.setProperty(SCHEMA_PATH, schemaPath);
        // parseBoolean is true only for "true" in any case; a missing property means a new
        // connection per call.
        if (Boolean.parseBoolean(props.getProperty(SINGLETON_CONNECTION))) {
            // Holding the lock across the lookup and the opening stops two threads from each
            // opening a connection for the same path.
            synchronized (singletonConnections) {
                Connection conn = singletonConnections.get(schemaPath);
                if (conn == null) {
                    conn = getPersistentConnectionForJavaServers(props);
                    singletonConnections.put(schemaPath, conn);
                }
                return conn;
            }
        }
        return getConnection(props);
    }

    public boolean acceptsURL(String url) {
        return url != null && url.startsWith(getURLPrefix());
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        String[] names = { "readAPI", "writeAPI", SINGLETON_CONNECTION };
        DriverPropertyInfo[] result = new DriverPropertyInfo[names.length];
        for (int i = 0; i < names.length; i++) {
            // Only the caller's values are echoed; no descriptions or choices are given.
            result[i] = new DriverPropertyInfo(names[i], info == null ? null : info.getProperty(names[i]));
        }
        return result;
    }

    public boolean jdbcCompliant() {
        return false;
    }

    public java.util.logging.Logger getParentLogger() throws SQLFeatureNotSupportedException {
        // Logging goes through log4j, so there is no java.util.logging parent.
        throw new SQLFeatureNotSupportedException("java.util.logging is not used");
    }
}
