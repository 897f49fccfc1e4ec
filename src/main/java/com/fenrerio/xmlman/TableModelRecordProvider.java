package com.fenrerio.xmlman;

import javax.swing.table.TableModel;

/**
 * Hands out the rows of a TableModel; with field names, each field is the column of that name,
 * otherwise the columns are taken in order.
 */
public class TableModelRecordProvider implements RecordProvider {
  private XmlSpec iXmlSpec;
  private String[] iFieldNames = new String[0];
  private TableModel iTableModel;
  private int[] iColumns;
  private int iRow;

  public void setXmlSpec(XmlSpec pXmlSpec) { iXmlSpec = pXmlSpec; }
  public void setFieldNames(String[] pFieldNames) { iFieldNames = pFieldNames; }
  public void setTableModel(TableModel pTableModel) { iTableModel = pTableModel; }

  public void startProcess() {
    // Each process starts again at row 0.
    iRow = 0;
    int count = 0 < iFieldNames.length ? iFieldNames.length : iTableModel.getColumnCount();
    iColumns = new int[count];
    for (int i = 0; i < count; i++) {
      // Table columns count from 0, unlike JDBC columns.
      iColumns[i] = i;
      if (0 < iFieldNames.length) {
        iColumns[i] = findColumn(iFieldNames[i]);
      }
    }
  }

  private int findColumn(String pName) {
    for (int c = 0; c < iTableModel.getColumnCount(); c++) {
      // Names match ignoring case, and the first matching column wins.
      if (pName.equalsIgnoreCase(iTableModel.getColumnName(c))) return c;
    }
    throw new XmlManagerException(XmlManagerException.CODE_unknown_column, new String[] { "column", pName });
  }

  public boolean hasNextRecord() {
    if (null == iColumns) startProcess(); // with stream output only a document's first provider is started
    // The row count is asked for on each call, not fixed at start.
    return iRow < iTableModel.getRowCount();
  }

  public String[] nextRecord() {
    // iColumns must already be set, by startProcess or hasNextRecord.
    String[] values = new String[iColumns.length];
    for (int i = 0; i < values.length; i++) {
      Object value = iTableModel.getValueAt(iRow, iColumns[i]);
      // Null cells become empty strings; other values go through String.valueOf.
      values[i] = null == value ? "" : String.valueOf(value);
    }
    iRow++;
    return values;
  }

  public void endProcess() { }
}
