package com.fenrerio.xmlman;

/**
 * Hands a save its records, one field value per field path.
 */
public interface RecordProvider {
  public void setXmlSpec(XmlSpec pXmlSpec);
  public void setFieldNames(String[] pFieldNames);
  /**
   * The shown providers can also start without this call, from setData or hasNextRecord.
   */
  public void startProcess();
  public boolean hasNextRecord();
  public String[] nextRecord();
  public void endProcess();
}
