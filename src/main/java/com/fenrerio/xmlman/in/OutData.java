package com.fenrerio.xmlman.in;

/**
 * INTERNAL<br>
 * Where one field value goes on save: an attribute, the text of an element, or nothing (the
 * record path's own data). The value itself is kept in the OutState of the run, unless it is fixed.
 */
public class OutData {
  private NameInfo iAttrName;
  private boolean iText;
  private String iFixedValue;

  /**
   * @param aAttrName the attribute's name, or null for element text (aText) or nothing
   */
  public OutData(NameInfo aAttrName, boolean aText) {
    iAttrName = aAttrName;
    iText = aText;
  }

  /** An attribute of fixed value: one that a predicate of its element's step tests for. */
  public OutData(NameInfo aAttrName, String aFixedValue) {
    this(aAttrName, false);
    iFixedValue = aFixedValue;
  }

  public boolean isAttribute() { return null != iAttrName; }
  public NameInfo getAttrName() { return iAttrName; }
  public boolean isText() { return iText; }

  /**
   * A fixed value always wins over the run's state, so setValue has no effect on what a fixed
   * attribute writes.
   */
  public String getValue(OutState aOutState) {
    return null == iFixedValue ? aOutState.getValue(this) : iFixedValue;
  }

  public void setValue(OutState aOutState, String aValue) {
    aOutState.setValue(this, aValue);
  }
}
