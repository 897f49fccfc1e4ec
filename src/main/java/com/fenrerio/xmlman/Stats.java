package com.fenrerio.xmlman;

/**
 * Counts of the last load or save.
 */
public interface Stats {
  /**
   * MutableStats starts these counts from zero for each process.
   */
  public long getRecordCount();
  public long getBadRecordCount();
  /** @return milliseconds from start to end of the process, or to now while it runs */
  public long getElapsedTime();
}
