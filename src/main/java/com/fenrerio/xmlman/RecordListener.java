package com.fenrerio.xmlman;

/**
 * Receives the records of a load, one call per record with the field values in field path order.
 */
public interface RecordListener {
  public void setXmlSpec(XmlSpec pXmlSpec);
  /**
   * This may be an empty array, since RecordSpec allows a spec without field names.
   */
  public void setFieldNames(String[] pFieldNames);
  public void startProcess();
  public void handleRecord(String[] pValues);
  public void endProcess();
}
