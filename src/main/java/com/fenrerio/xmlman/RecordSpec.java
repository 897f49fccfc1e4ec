package com.fenrerio.xmlman;

import java.util.ArrayList;
import java.util.Collection;

import org.jostraca.util.Internal;

/**
 * Says where the records are: the XPath of the record elements and the XPaths of the fields,
 * relative to the record element (or absolute), with optional field names.
 */
public class RecordSpec {

  private String iRecordPath;
  private String[] iFieldPaths;
  private String[] iFieldNames;
  /**
   * Starts empty; callers add specs through the live collection that getSecondaryRecordSpecs
   * returns.
   */
  private Collection iSecondaryRecordSpecs = new ArrayList();

  public RecordSpec(String pRecordPath, String[] pFieldPaths) {
    this(pRecordPath, pFieldPaths, new String[0]);
  }

  /**
   * @param pFieldNames one name per field path; may be empty for no names.
   */
  public RecordSpec(String pRecordPath, String[] pFieldPaths, String[] pFieldNames) {
    iRecordPath = Internal.null_arg(pRecordPath);
    iFieldPaths = (String[]) Internal.null_arg(pFieldPaths);
    iFieldNames = (String[]) Internal.null_arg(pFieldNames);
    // Names are optional: an empty array means none, otherwise there must be one per path. Three
    // paths with two names throws; three paths with none is accepted.
    if (0 < iFieldNames.length && iFieldNames.length != iFieldPaths.length) {
      throw new XmlManagerException(XmlManagerException.CODE_badnum_fieldnames,
          new String[] { "fieldnames", String.valueOf(iFieldNames.length), "fieldpaths", String.valueOf(iFieldPaths.length) });
    }
  }

  public String getRecordPath() { return iRecordPath; }
  public String[] getFieldPaths() { return iFieldPaths; }
  public String[] getFieldNames() { return iFieldNames; }
  public Collection getSecondaryRecordSpecs() { return iSecondaryRecordSpecs; }

  public String toString() {
    // Field names are left out, as in [RecordSpec:/employees/employee[@id, first_name]].
    return "[RecordSpec:" + iRecordPath + java.util.Arrays.asList(iFieldPaths) + "]";
  }
}
