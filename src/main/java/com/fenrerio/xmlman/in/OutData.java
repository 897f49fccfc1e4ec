package com.fenrerio.xmlman.in;

/**
 * INTERNAL<br>
 * Where one field value goes on save: an attribute, the text of an element, or nothing (the
 * record path's own data). The value itself is kept in the OutState of the run.
 */
public class OutData {
  private NameInfo iAttrName;
  private boolean iText;

  /**
   * @param aAttrName the attribute's name, or null for element text (aText) or nothing
   */
  public OutData(NameInfo aAttrName, boolean aText) {
    iAttrName = aAttrName;
    iText = aText;
  }

  public boolean isAttribute() { return null != iAttrName; }
  public NameInfo getAttrName() { return iAttrName; }
  public boolean isText() { return iText; }

  public String getValue(OutState aOutState) {
    return aOutState.getValue(this);
  }

  public void setValue(OutState aOutState, String aValue) {
    aOutState.setValue(this, aValue);
  }
}
