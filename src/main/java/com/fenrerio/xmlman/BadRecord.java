package com.fenrerio.xmlman;

/**
 * A record that could not be loaded or saved, with why.
 */
public class BadRecord {

  private String iRecordPath;
  private long iRecordNumber;
  private String[] iRecord;
  private String iMessage;
  private Throwable iException;
  private int iKind;

  /**
   * Blank record: empty path and message, number 0, no fields, no exception, kind 0.
   */
  public BadRecord() {
    this("", 0, new String[0], "", null, 0);
  }

  /**
   * @param pKind 1 for a record that could not be loaded, 2 for one that could not be saved
   */
  public BadRecord(String pRecordPath, long pRecordNumber, String[] pRecord, String pMessage, Throwable pException, int pKind) {
    iRecordPath = pRecordPath;
    iRecordNumber = pRecordNumber;
    iRecord = pRecord;
    iMessage = pMessage;
    iException = pException;
    iKind = pKind;
  }

  public String getRecordPath() { return iRecordPath; }
  public long getRecordNumber() { return iRecordNumber; }
  public String[] getRecord() { return iRecord; }
  public String getMessage() { return iMessage; }
  public Throwable getException() { return iException; }
  public int getKind() { return iKind; }

  public String toString() {
    // Example: path /a/b, number 3, fields x and y and message m give [BadRecord:/a/b#3[x, y]:m].
    return "[BadRecord:" + iRecordPath + "#" + iRecordNumber + java.util.Arrays.asList(iRecord) + ":" + iMessage + "]";
  }
}
