package velvinex.jdbc.xml.h2.store;

import velvinex.database.StoreException;
import velvinex.database.StoreFieldIF;

/**
 * Per-table strategy that supplies the loader and saver and creates the file.
 */
abstract class XPathManager {

	protected XMLTable2 xmlTable = null;

	public abstract XMLTableLoaderIF getLoader() throws Exception;

	public abstract XMLTableSaverIF getSaver() throws Exception;

	public abstract void create(StoreFieldIF[] fields) throws StoreException;

}
