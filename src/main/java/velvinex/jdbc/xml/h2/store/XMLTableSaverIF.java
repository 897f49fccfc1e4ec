/*
 * Contract for saving a table: set the result set, saveTable writes it to a stream, then clear.
 */
package velvinex.jdbc.xml.h2.store;

import java.io.OutputStream;
import java.sql.ResultSet;

public interface XMLTableSaverIF {

	public void setOutputResultSet(ResultSet aRS, boolean canUpdate);

	public void saveTable(OutputStream anOutputStream)  throws Exception;

	public void clear();

}
