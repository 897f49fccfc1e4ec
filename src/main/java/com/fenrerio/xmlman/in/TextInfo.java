/*
 * Describes how a part gathers text: one of four integer type codes, plus a Condition that only
 * the condition constructor sets, which always makes the type CHILD_PRED.
 */
package com.fenrerio.xmlman.in;

public class TextInfo {

  public static final int CONCAT_DESCEND = 1;
  public static final int CONCAT_CHILD   = 2;
  public static final int CHILD_PRED     = 3;
  public static final int AS_XML         = 4;
  
  
  public int getType() { return iType; }
  public Condition getCondition() { return iCondition; }


  public String toString() {
    // The condition is appended only when present, for example "#3" followed by the condition's
    // text.
    return "#"+iType+(iCondition!=null?""+iCondition:"");
  }
  

  // Fields
  private int iType;
  private Condition iCondition;
  

  // Constructors
  public TextInfo(int aType) {
    // The code is stored without checking it against the four constants.
    iType = aType;
  }

  public TextInfo(Condition aCondition) {
    iType = TextInfo.CHILD_PRED;
    iCondition = aCondition;
  }
}
