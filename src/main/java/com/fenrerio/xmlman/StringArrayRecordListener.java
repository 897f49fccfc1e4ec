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

  public void startProcess() {
    iRecords = new ArrayList();
  }

  public void handleRecord(String[] pValues) {
    iRecords.add(pValues);
  }

  public void endProcess() { }

  /** @return a List of String[], one per record */
  public List getRecords() {
    return iRecords;
  }
}
