package com.fenrerio.xmlman.in;

/**
 * INTERNAL<br>
 * A point in the document: where an element starts or ends.
 */
public class Point {
  private NameInfo iName;

  /**
   * Start and end points carry the element's name, which TargetPath.isMatch compares.
   */
  public Point(NameInfo pName) {
    iName = pName;
  }

  public NameInfo getName() { return iName; }
}
