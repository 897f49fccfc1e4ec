/*
 * Contract for loading a table: set the insert statement, call loadTable, then clear.
 */
package velvinex.jdbc.xml.h2.store;

import java.sql.PreparedStatement;

public interface XMLTableLoaderIF {

	public void setInsertPreparedStatement(PreparedStatement aInsertPreparedStatement);

	public void loadTable()  throws Exception;

	public void clear();

}
