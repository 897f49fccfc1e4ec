package com.fenrerio.xmlman;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Collects each record as a List of Strings.
 */
public class StringListRecordListener extends StringArrayRecordListener {
  public void handleRecord(String[] pValues) {
    // Copied into a new ArrayList so each record can be changed on its own.
    iRecords.add(new ArrayList(Arrays.asList(pValues)));
  }
}
