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
    // With no field names and no records, the result set has no columns.
    String[] names = getColumnNames();
    for (int i = 0; i < names.length; i++) {
      // Every value is a String, so each column is VARCHAR with the largest int as its length.
      rs.addColumn(names[i], Types.VARCHAR, Integer.MAX_VALUE, 0);
    }
    for (Iterator it = iRecords.iterator(); it.hasNext();) {
      rs.addRow((Object[]) it.next());
    }
    return rs;
  }
}
