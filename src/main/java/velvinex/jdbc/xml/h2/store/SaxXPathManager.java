/*
 * Loads and saves an XML table through XmlManager's streaming reader and writer. recordSpec builds
 * a RecordSpec on each call from the table description, using the row path as record path, the
 * column paths as field paths and the column names as field names. Each record handed to the
 * listener goes straight to insertRow, and saving streams the result set rs.
 */
package velvinex.jdbc.xml.h2.store;

import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;

import com.fenrerio.xmlman.RecordSpec;
import com.fenrerio.xmlman.StringArrayRecordListener;
import com.fenrerio.xmlman.XmlManager;
import com.fenrerio.xmlman.XmlManagerException;

import velvinex.database.StoreException;
import velvinex.database.StoreFieldIF;

/**
 * The SAX read and write API: the streaming record reader and writer of XmlManager, with the row
 * path as record path and the column paths as field paths.
 */
class SaxXPathManager extends XPathManager {

	private RecordSpec recordSpec() {
		return new RecordSpec(xmlTable.getTableDescr().getRowPath(), xmlTable.getTableDescr().getColumnPaths(),
				xmlTable.getTableDescr().getColumnNames());
	}

	public XMLTableLoaderIF getLoader() {
		return new Loader() {
			public void loadTable() throws Exception {
				new XmlManager().load(xmlTable.getFileManager().getInputStream(), recordSpec(), new StringArrayRecordListener() {
					public void handleRecord(String[] values) {
						try {
							insertRow(pst, values);
						} catch (SQLException ex) {
							// handleRecord can't throw the checked SQLException, so it is wrapped
							// in an unchecked exception that keeps the message and the cause.
							throw new IllegalArgumentException(ex.getMessage(), ex);
						}
					}
				});
			}
		};
	}

	public XMLTableSaverIF getSaver() {
		return new Saver() {
			public void saveTable(OutputStream anOutputStream) {
				new XmlManager().saveResultSet(anOutputStream, recordSpec(), rs);
			}
		};
	}

	/** Writes a document with no rows. */
	public void create(StoreFieldIF[] fields) throws StoreException {
		try {
			OutputStream os = xmlTable.getFileManager().getOutputStream(false);
			// Saving an empty list writes a document with no records.
			new XmlManager().save(os, recordSpec(), new ArrayList());
		} catch (XmlManagerException ex) {
			throw new StoreException("Can't create the file of '" + xmlTable.getName() + "': " + ex.getUserMessage());
		} catch (Exception ex) {
			throw new StoreException("Can't create the file of '" + xmlTable.getName() + "': " + ex.getMessage());
		}
	}
}
