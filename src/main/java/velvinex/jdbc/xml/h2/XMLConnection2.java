/*
 * Opens a connection whose store tables come from the XML schema named in the connection
 * properties. The superclass constructor runs first, then the schema is parsed, and only after
 * that are the shared storeSchema and operationTables fields set.
 */
package velvinex.jdbc.xml.h2;

import java.sql.SQLException;
import java.util.Properties;

import velvinex.database.StoreException;
import velvinex.database.StoreTableIF;
import velvinex.jdbc.common.h2.CommonConnection2;
import velvinex.jdbc.common.h2.CommonDriver2;
import velvinex.jdbc.xml.h2.store.XMLStoreSchema2;

/**
 * Connection over the XML tables of a schema file.
 */
public class XMLConnection2 extends CommonConnection2 {
    private XMLStoreSchema2 schema;

    public XMLConnection2(CommonDriver2 driver, Properties props) throws SQLException {
        super(driver, props);
        try {
            schema = new XMLStoreSchema2(props);
        } catch (Exception ex) {
            // If the schema can't be read, the H2 connection is closed before the driver's
            // exception is thrown, so a failed constructor does not leave it open.
            getH2Connection().close();
            throw driver.createException(ex.getMessage());
        }
        storeSchema = schema;
        operationTables = new XMLOperationTables(this);
    }

    @Override
    public StoreTableIF getStoreTable(String name) throws StoreException {
        return schema.getStoreTable(name);
    }
}
