package velvinex.jdbc.xml.h2.store;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import velvinex.database.DefaultStoreField;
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


	/**
	 * Inserts one row read from the file: each value as the string H2 converts to the column's
	 * type; an empty value of a column that is not text is NULL.
	 */
	protected void insertRow(PreparedStatement pst, String[] values) throws SQLException {
		StoreFieldIF[] fields = xmlTable.getTableDescr().getFields();
		for (int i = 0; i < fields.length; i++) {
			int type = fields[i].getSQLType();
			boolean text = type == Types.VARCHAR || type == Types.LONGVARCHAR;
			if (values[i] == null || (!text && values[i].trim().length() == 0)) pst.setNull(i + 1, type == DefaultStoreField.IDENTITY ? Types.BIGINT : type);
			else pst.setString(i + 1, text ? values[i] : values[i].trim());
		}
		pst.executeUpdate();
	}

	/** A loader that keeps the insert statement it is given. */
	abstract static class Loader implements XMLTableLoaderIF {
		protected PreparedStatement pst;

		public void setInsertPreparedStatement(PreparedStatement aInsertPreparedStatement) {
			pst = aInsertPreparedStatement;
		}

		public void clear() {
			pst = null;
		}
	}

	/** A saver that keeps the result set it is given. */
	abstract static class Saver implements XMLTableSaverIF {
		protected ResultSet rs;

		public void setOutputResultSet(ResultSet aRS, boolean canUpdate) {
			rs = aRS;
		}

		public void clear() {
			rs = null;
		}
	}

}
