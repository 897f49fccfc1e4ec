/*
 * Counts for one load or save. startProcess zeroes the counts and records the start time,
 * addRecord and addBadRecord count while it runs, and endProcess records the end time.
 */
package com.fenrerio.xmlman.in;

import com.fenrerio.xmlman.Stats;

/**
 * Stats that a load or save fills in.
 */
public class MutableStats implements Stats {
  private long iRecordCount;
  private long iBadRecordCount;
  private long iStartTime;
  private long iEndTime;

  public void clear() {
    iRecordCount = 0;
    iBadRecordCount = 0;
    iStartTime = 0;
    iEndTime = 0;
  }

  public void startProcess() {
    clear();
    iStartTime = System.currentTimeMillis();
  }

  public void endProcess() {
    iEndTime = System.currentTimeMillis();
  }

  public void addRecord() { iRecordCount++; }
  public void addBadRecord() { iBadRecordCount++; }

  public long getRecordCount() { return iRecordCount; }
  public long getBadRecordCount() { return iBadRecordCount; }

  public long getElapsedTime() {
    // An end time of 0 means the process has not ended, so elapsed time runs to now. A start at
    // 1000 and an end at 1500 give 500.
    return (0 == iEndTime ? System.currentTimeMillis() : iEndTime) - iStartTime;
  }

  public String toString() {
    return "[Stats:records=" + iRecordCount + ",bad=" + iBadRecordCount + "]";
  }
}
