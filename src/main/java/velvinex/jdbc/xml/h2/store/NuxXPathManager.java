/*
 * Reads an XML table with XOM and Jaxen. The table file is built into a XOM document, the row
 * XPath selects the rows, and each column XPath's string value against a row becomes that row's
 * value for insertRow. getSaver and create both throw a StoreException that points to the SAX or
 * DOM write APIs.
 */
package velvinex.jdbc.xml.h2.store;

import java.io.InputStream;
import java.util.List;

import nu.xom.Builder;
import nu.xom.Document;

import org.jaxen.xom.XOMXPath;

import velvinex.database.StoreException;
import velvinex.database.StoreFieldIF;

/**
 * The NUX read API, read only: the file as a XOM document, rows and columns found with Jaxen's
 * XOM navigator.
 */
class NuxXPathManager extends XPathManager {

	public XMLTableLoaderIF getLoader() {
		return new Loader() {
			public void loadTable() throws Exception {
				Document doc;
				try (InputStream is = xmlTable.getFileManager().getInputStream()) {
					doc = new Builder().build(is);
				}
				String[] paths = xmlTable.getTableDescr().getColumnPaths();
				XOMXPath[] columns = new XOMXPath[paths.length];
				// Each column path is compiled once, before any rows are read.
				for (int i = 0; i < paths.length; i++) columns[i] = new XOMXPath(paths[i]);
				List rows = new XOMXPath(xmlTable.getTableDescr().getRowPath()).selectNodes(doc);
				for (Object row : rows) {
					String[] values = new String[columns.length];
					// stringValueOf gives the XPath string value, which is "" when the path
					// selects nothing.
					for (int i = 0; i < columns.length; i++) values[i] = columns[i].stringValueOf(row);
					insertRow(pst, values);
				}
			}
		};
	}

	public XMLTableSaverIF getSaver() throws StoreException {
		throw new StoreException("The NUX API can only read; use writeAPI=SAX or DOM");
	}

	public void create(StoreFieldIF[] fields) throws StoreException {
		throw new StoreException("The NUX API can only read; use writeAPI=SAX or DOM");
	}
}
