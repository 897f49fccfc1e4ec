package com.fenrerio.xmlman;

import java.util.Iterator;
import java.util.List;

/**
 * Hands out the records of a List of String arrays.
 */
public class StringArrayRecordProvider implements RecordProvider {
  protected XmlSpec iXmlSpec;
  protected String[] iFieldNames = new String[0];
  protected Iterator iIterator;

  public void setXmlSpec(XmlSpec pXmlSpec) { iXmlSpec = pXmlSpec; }
  public void setFieldNames(String[] pFieldNames) { iFieldNames = pFieldNames; }

  /** Ready to hand out at once: with stream output only the first provider of a document is started. */
  public void setData(List pData) {
    // Each call takes a new iterator, so setting data again restarts at the first record.
    iIterator = pData.iterator();
  }

  public void startProcess() { }

  public boolean hasNextRecord() {
    // setData must have been called first.
    return iIterator.hasNext();
  }

  public String[] nextRecord() {
    Object record = iIterator.next();
    // A null entry stops the save instead of being written as a record.
    if (null == record) {
      throw new XmlManagerException(XmlManagerException.CODE_null_record);
    }
    return toRecord(record);
  }

  protected String[] toRecord(Object pRecord) {
    try {
      // Subclasses override this to turn other record types into String arrays. A record that is
      // not a String array becomes CODE_cce_stringenc.
      return (String[]) pRecord;
    } catch (ClassCastException ex) {
      throw new XmlManagerException(XmlManagerException.CODE_cce_stringenc,
          new String[] { "found-class", pRecord.getClass().getName() }, ex);
    }
  }

  public void endProcess() { }
}
