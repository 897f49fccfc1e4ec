package com.fenrerio.xmlman;

import java.sql.ResultSet;
import java.sql.Types;
import java.util.Iterator;

import org.h2.tools.SimpleResultSet;

/**
 * Collects the records as the rows of an in-memory ResultSet whose columns are the field names
 * (FIELD1, FIELD2, ... when there are none).
 */
public class ResultSetRecordListener extends StringArrayRecordListener {
  public ResultSet getResultSet() {
    SimpleResultSet rs = new SimpleResultSet();
    int columns = iFieldNames.length;
    if (0 == columns && !iRecords.isEmpty()) columns = ((String[]) iRecords.get(0)).length;
    for (int i = 0; i < columns; i++) {
      rs.addColumn(i < iFieldNames.length ? iFieldNames[i] : "FIELD" + (i + 1), Types.VARCHAR, Integer.MAX_VALUE, 0);
    }
    for (Iterator it = iRecords.iterator(); it.hasNext();) {
      rs.addRow((Object[]) it.next());
    }
    return rs;
  }
}
