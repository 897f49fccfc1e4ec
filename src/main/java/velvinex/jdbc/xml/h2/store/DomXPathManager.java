/*
 * Reads and writes an XML table through a whole-document DOM. The loader parses the table file,
 * selects the row nodes with the row XPath, evaluates every compiled column XPath against each row
 * and passes the resulting strings to insertRow. The saver builds a fresh document from the steps
 * of the row path, adds one row element per result-set row, places each non-null column value by
 * its column path, and write serializes it indented as UTF-8. newDocument gives the empty form
 * holding only the root element, which create writes to make a table with no rows.
 */
package velvinex.jdbc.xml.h2.store;

import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import velvinex.database.StoreException;
import velvinex.database.StoreFieldIF;

/**
 * The DOM read and write API: the whole file as a JAXP DOM document, rows and columns found with
 * javax.xml.xpath; written back as a new document, each column value where its path says.
 */
class DomXPathManager extends XPathManager {

	public XMLTableLoaderIF getLoader() {
		return new Loader() {
			public void loadTable() throws Exception {
				Document doc;
				try (InputStream is = xmlTable.getFileManager().getInputStream()) {
					doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is);
				}
				XPath xpath = XPathFactory.newInstance().newXPath();
				String[] paths = xmlTable.getTableDescr().getColumnPaths();
				XPathExpression[] columns = new XPathExpression[paths.length];
				// Column expressions are compiled once and reused for every row.
				for (int i = 0; i < paths.length; i++) columns[i] = xpath.compile(paths[i]);
				NodeList rows = (NodeList) xpath.evaluate(xmlTable.getTableDescr().getRowPath(), doc, XPathConstants.NODESET);
				for (int r = 0; r < rows.getLength(); r++) {
					String[] values = new String[columns.length];
					// evaluate without a result type returns the XPath string value, so a column
					// path that matches nothing loads as "" rather than null.
					for (int i = 0; i < columns.length; i++) values[i] = columns[i].evaluate(rows.item(r));
					insertRow(pst, values);
				}
			}
		};
	}

	public XMLTableSaverIF getSaver() {
		return new Saver() {
			public void saveTable(OutputStream anOutputStream) throws Exception {
				Document doc = newDocument();
				String[] steps = steps(xmlTable.getTableDescr().getRowPath());
				Node parent = doc.getDocumentElement();
				// Steps between the root and the last one become one chain of container elements
				// shared by all rows. For example, row path "/a/b/c" gives root a, a single b
				// below it, and each row as a new c inside that b.
				for (int s = 1; s < steps.length - 1; s++) parent = parent.appendChild(doc.createElement(steps[s]));
				String[] paths = xmlTable.getTableDescr().getColumnPaths();
				String[] names = xmlTable.getTableDescr().getColumnNames();
				while (rs.next()) {
					Element row = (Element) parent.appendChild(doc.createElement(steps[steps.length - 1]));
					for (int i = 0; i < paths.length; i++) {
						// Columns are read by name in the order of the paths, so names[i] must
						// belong to paths[i].
						String value = rs.getString(names[i]);
						// A null value writes no node at all, and reading the file back gives ""
						// for that column.
						if (value != null) put(doc, row, steps(paths[i]), value);
					}
				}
				write(doc, anOutputStream);
			}
		};
	}

	/** Sets the value at the path below the row: an attribute for "@name", else element text. */
	private static void put(Document doc, Element row, String[] steps, String value) {
		// Walks every step but the last, reusing the first child with that name or creating it, so
		// "address/city" and "address/zip" share one address element. A path with a single step
		// such as "@id" skips the loop and lands on the row itself.
		Element element = row;
		for (int s = 0; s < steps.length - 1; s++) {
			Node child = null;
			for (Node n = element.getFirstChild(); n != null && child == null; n = n.getNextSibling()) {
				if (steps[s].equals(n.getNodeName())) child = n;
			}
			element = (Element) (child != null ? child : element.appendChild(doc.createElement(steps[s])));
		}
		String last = steps[steps.length - 1];
		// A last step of "@name" sets an attribute; any other last step appends a new element,
		// even when one of that name already exists.
		if (last.startsWith("@")) element.setAttribute(last.substring(1), value);
		else element.appendChild(doc.createElement(last)).setTextContent(value);
	}

	/** The element names of a path, its predicates left out. */
	private static String[] steps(String path) {
		// Predicates are removed before splitting, so "phone[@type='home']" becomes just "phone"
		// and the written element carries no type attribute. Leading slashes are dropped, so
		// "/employees/employee" yields ["employees", "employee"].
		return path.replaceAll("\\[[^\\]]*\\]", "").replaceFirst("^/+", "").split("/");
	}

	private Document newDocument() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		// The root element is named after the first step of the row path.
		doc.appendChild(doc.createElement(steps(xmlTable.getTableDescr().getRowPath())[0]));
		return doc;
	}

	private static void write(Document doc, OutputStream os) throws Exception {
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		transformer.transform(new DOMSource(doc), new StreamResult(os));
	}

	/** Writes a document with no rows. */
	public void create(StoreFieldIF[] fields) throws StoreException {
		try {
			// The stream is closed in finally even when writing fails. Any failure is rethrown as
			// a StoreException naming the table.
			OutputStream os = xmlTable.getFileManager().getOutputStream(false);
			try {
				write(newDocument(), os);
			} finally {
				os.close();
			}
		} catch (Exception ex) {
			throw new StoreException("Can't create the file of '" + xmlTable.getName() + "': " + ex.getMessage());
		}
	}
}
