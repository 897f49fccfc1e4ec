package com.fenrerio.xmlman;

/**
 * Told of each record that could not be loaded or saved.
 */
public interface BadRecordListener {
  public void startProcess();
  /**
   * Called once for each record that failed to load or save.
   */
  public void handleBadRecord(BadRecord pBadRecord);
  public void endProcess();
}
