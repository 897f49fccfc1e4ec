/*
 * Adapts a ResultSet to a record provider. startProcess may rewind the cursor and then fixes one
 * JDBC column index per field. hasNextRecord moves the cursor at most once per record and caches
 * the answer in iHasNext. nextRecord reads the current row and clears that cache so the next check
 * moves again. SQLExceptions are rethrown as XmlManagerException.
 */
package com.fenrerio.xmlman;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Hands out the rows of a ResultSet; with field names, each field is the column of that name,
 * otherwise the columns are taken in order. With the XmlSpec property ResultSet.resetBeforeFirst
 * the result set is moved before its first row when the save starts.
 */
public class ResultSetRecordProvider implements RecordProvider {
  public static final String PROP_resetBeforeFirst = "ResultSet.resetBeforeFirst";

  private XmlSpec iXmlSpec = new XmlSpec();
  private String[] iFieldNames = new String[0];
  private ResultSet iResultSet;
  private int[] iColumns;
  private Boolean iHasNext;

  public void setXmlSpec(XmlSpec pXmlSpec) { iXmlSpec = pXmlSpec; }
  public void setFieldNames(String[] pFieldNames) { iFieldNames = pFieldNames; }
  public void setResultSet(ResultSet pResultSet) { iResultSet = pResultSet; }

  public void startProcess() {
    iHasNext = null;
    // Rewinds only when the property is set and the result set can scroll. A forward-only result
    // set stays where it is.
    if (iXmlSpec.getBooleanProperty(PROP_resetBeforeFirst)) {
      try {
        if (ResultSet.TYPE_FORWARD_ONLY != iResultSet.getType()) iResultSet.beforeFirst();
      } catch (SQLException ex) {
        throw new XmlManagerException(XmlManagerException.CODE_resultset_reset, new String[] { "errmsg", ex.getMessage() }, ex);
      }
    }
    int count;
    try {
      // With field names there is one field per name; without them there is one field per column
      // of the result set.
      count = 0 < iFieldNames.length ? iFieldNames.length : iResultSet.getMetaData().getColumnCount();
    } catch (SQLException ex) {
      throw new XmlManagerException(XmlManagerException.CODE_rsmd_method, new String[] { "method", "getColumnCount", "errmsg", ex.getMessage() }, ex);
    }
    iColumns = new int[count];
    for (int i = 0; i < count; i++) {
      // Defaults to the 1-based JDBC column in order, and with field names findColumn replaces it.
      // Names {"name","id"} over the columns id, name give {2,1}.
      iColumns[i] = i + 1;
      if (0 < iFieldNames.length) {
        try {
          iColumns[i] = iResultSet.findColumn(iFieldNames[i]);
        } catch (SQLException ex) {
          throw new XmlManagerException(XmlManagerException.CODE_unknown_column, new String[] { "column", iFieldNames[i] }, ex);
        }
      }
    }
  }

  public boolean hasNextRecord() {
    if (null == iColumns) startProcess(); // with stream output only a document's first provider is started
    // A null iHasNext means the cursor has not yet moved for this record, so calling hasNextRecord
    // twice does not skip a row.
    if (null == iHasNext) {
      try {
        iHasNext = Boolean.valueOf(iResultSet.next());
      } catch (SQLException ex) {
        throw new XmlManagerException(XmlManagerException.CODE_resultset_method, new String[] { "method", "next", "errmsg", ex.getMessage() }, ex);
      }
    }
    return iHasNext.booleanValue();
  }

  public String[] nextRecord() {
    // This makes sure the cursor is on a row even when the caller did not check first. The result
    // is ignored, and clearing iHasNext afterwards lets the next check move to the following row.
    hasNextRecord();
    iHasNext = null;
    String[] values = new String[iColumns.length];
    try {
      for (int i = 0; i < values.length; i++) {
        String value = iResultSet.getString(iColumns[i]);
        // SQL NULL is written as "".
        values[i] = null == value ? "" : value;
      }
    } catch (SQLException ex) {
      throw new XmlManagerException(XmlManagerException.CODE_resultset_method, new String[] { "method", "getString", "errmsg", ex.getMessage() }, ex);
    }
    return values;
  }

  public void endProcess() { }
}
