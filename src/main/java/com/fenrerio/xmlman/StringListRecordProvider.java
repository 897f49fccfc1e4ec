/*
 * Turns each record, which must be a List, into a String array holding its elements in order.
 */
package com.fenrerio.xmlman;

import java.util.List;

/**
 * Hands out the records of a List of Lists of Strings.
 */
public class StringListRecordProvider extends StringArrayRecordProvider {
  protected String[] toRecord(Object pRecord) {
    try {
      // A record that is not a List throws ClassCastException. A List with a non-String element
      // throws ArrayStoreException from toArray. Both are reported with CODE_cce_list_record.
      return (String[]) ((List) pRecord).toArray(new String[0]);
    } catch (ClassCastException ex) {
      throw new XmlManagerException(XmlManagerException.CODE_cce_list_record,
          new String[] { "found-class", pRecord.getClass().getName() }, ex);
    } catch (ArrayStoreException ex) {
      throw new XmlManagerException(XmlManagerException.CODE_cce_list_record,
          new String[] { "found-class", String.valueOf(pRecord) }, ex);
    }
  }
}
