package com.fenrerio.xmlman;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects each record as a String array.
 */
public class StringArrayRecordListener implements RecordListener {
  protected XmlSpec iXmlSpec;
  protected String[] iFieldNames = new String[0];
  protected List iRecords = new ArrayList();

  public void setXmlSpec(XmlSpec pXmlSpec) { iXmlSpec = pXmlSpec; }
  public void setFieldNames(String[] pFieldNames) { iFieldNames = pFieldNames; }

  /** Empties the list in place: a background load has already handed it out. */
  public void startProcess() {
    iRecords.clear();
  }

  public void handleRecord(String[] pValues) {
    // The array is stored as given, not copied.
    iRecords.add(pValues);
  }

  public void endProcess() { }

  /** @return the field names, or FIELD1, FIELD2, ... for each field of the records when there are none */
  protected String[] getColumnNames() {
    // Example: no names and a first record of 3 values give FIELD1, FIELD2, FIELD3. Only the first
    // record's length counts. No names and no records give an empty array.
    if (0 < iFieldNames.length || iRecords.isEmpty()) return iFieldNames;
    String[] names = new String[((String[]) iRecords.get(0)).length];
    for (int i = 0; i < names.length; i++) names[i] = "FIELD" + (i + 1);
    return names;
  }

  /** @return a List of String[], one per record */
  public List getRecords() {
    // This is the live list, which later loads clear and refill.
    return iRecords;
  }
}
