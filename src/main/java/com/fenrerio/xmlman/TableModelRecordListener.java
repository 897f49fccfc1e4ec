package com.fenrerio.xmlman;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * Collects the records as the rows of a TableModel whose columns are the field names
 * (FIELD1, FIELD2, ... when there are none).
 */
public class TableModelRecordListener extends StringArrayRecordListener {
  public TableModel getTableModel() {
    // Each String array record becomes one row. With no names and no records, the model has no
    // columns.
    Object[][] rows = (Object[][]) iRecords.toArray(new Object[iRecords.size()][]);
    return new DefaultTableModel(rows, getColumnNames());
  }
}
