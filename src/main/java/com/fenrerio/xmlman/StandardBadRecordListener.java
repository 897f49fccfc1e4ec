package com.fenrerio.xmlman;

import java.util.logging.Logger;

/**
 * The default bad record listener: logs a warning for each bad record.
 */
public class StandardBadRecordListener implements BadRecordListener {
  private static final Logger sLog = Logger.getLogger(StandardBadRecordListener.class.getName());

  public void startProcess() { }

  public void handleBadRecord(BadRecord pBadRecord) {
    // String.valueOf logs the BadRecord's toString: path, number, fields and message.
    sLog.warning(String.valueOf(pBadRecord));
  }

  public void endProcess() { }
}
