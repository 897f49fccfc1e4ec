/*
 * Makes the shared OperationTables logic create an XMLOperationTable for each SQL table name,
 * bound to this collection.
 */
package velvinex.jdbc.xml.h2;

import velvinex.jdbc.common.h2.CommonConnection2;
import velvinex.jdbc.common.h2.OperationTable;
import velvinex.jdbc.common.h2.OperationTables;

public class XMLOperationTables extends OperationTables {


    XMLOperationTables(CommonConnection2 conn) {
        super(conn);
    }
    
    
    @Override
    protected OperationTable createOperationTable(String sqlTableName) {
        return new XMLOperationTable(this, sqlTableName);
    }
}
