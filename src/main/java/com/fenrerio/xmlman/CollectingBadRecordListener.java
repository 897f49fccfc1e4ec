package com.fenrerio.xmlman;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the bad records of the last load or save.
 */
public class CollectingBadRecordListener implements BadRecordListener {
  private List iBadRecords = new ArrayList();

  public void startProcess() {
    // A new list rather than clear(), so a list handed out earlier keeps its bad records.
    iBadRecords = new ArrayList();
  }

  public void handleBadRecord(BadRecord pBadRecord) {
    iBadRecords.add(pBadRecord);
  }

  public void endProcess() { }

  public List getBadRecords() {
    return iBadRecords;
  }
}
