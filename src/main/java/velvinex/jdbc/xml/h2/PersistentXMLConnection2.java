/*
 * A connection variant whose close only writes an info log line and leaves the connection open.
 * All other behaviour comes from XMLConnection2.
 */
package velvinex.jdbc.xml.h2;

import java.sql.SQLException;
import java.util.Properties;

import velvinex.jdbc.common.h2.CommonDriver2;
import velvinex.utils.OtherUtils;

import org.apache.log4j.Logger;

public class PersistentXMLConnection2 extends XMLConnection2 {

    private static final Logger log = Logger.getLogger( PersistentXMLConnection2.class );
    
	public PersistentXMLConnection2(CommonDriver2 driver, Properties props) throws SQLException {
		super(driver, props);
	}

    /**
     * This deliberately skips super.close(), so resources held by XMLConnection2 are not released
     * here.
     */
    @Override
    public void close() throws SQLException {
        OtherUtils.writeLogInfo(log, toString()+" -> singleton connection will not be closed", true);
    }
}
