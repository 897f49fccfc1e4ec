/*
 * Represents one element in the tracked path: its name, depth, language, an optional value used as
 * its string value, and a map that counts the children seen under each name. incrementPosition is
 * called on the parent as each child starts, leaving that child's sibling position in
 * iChildPosition. Equality compares name, depth, child position and value, but not language or the
 * fixed flag.
 */
package com.fenrerio.xmlman.in;

import java.util.HashMap;

import org.jostraca.util.Internal;

public class TreeNode {

  public TreeNode duplicate() {
    TreeNode node = new TreeNode(iName, iDepth, iLang);
    // The copy gets a fresh, empty count map and an unset fixed flag, so counting children on the
    // copy starts again from 1.
    node.iChildPosition = iChildPosition;
    node.iValue = iValue;
    return node;
  }



  public NameInfo getName() { return iName; }
  public int getDepth() { return iDepth; }
  public int getChildPosition() { return iChildPosition; }


  /**
   * Counts are kept per name, so children a, b, a get positions 1, 1 and 2, and iChildPosition
   * holds the position of the latest child.
   */
  public void incrementPosition(NameInfo aName) {
    int pos = 0;
    if(iChildPositionMap.containsKey(aName)) {
      pos = ((Integer)iChildPositionMap.get(aName)).intValue();
    }
    pos++;
    iChildPositionMap.put(aName, new Integer(pos));
    iChildPosition = pos;
  }


    
  public void setValue(Object aValue) { iValue = aValue; }
  public Object getValue() { return iValue; }


  public void setFixed(boolean aFixed) { iFixed = aFixed; }
  public boolean isFixed() { return iFixed; }


  public String getLang() { return iLang; }
    

  public String toString() {
    // A node without a value yields "", which XmlManNavigator uses as the element's string value.
    return null == iValue ? "" : String.valueOf(iValue);
  }


  public String toDebugString() {
    return ""+iName+":d"+iDepth+'c'+iChildPosition+'v'+iValue;
  }


  public boolean equals(Object aObj) {
    boolean is_eql = false;
    if(aObj instanceof TreeNode) {
      TreeNode tn = (TreeNode) aObj;
      is_eql =
        iName.equals(tn.iName) && 
        iDepth == tn.iDepth &&
        iChildPosition == tn.iChildPosition &&
        (null == iValue ? null == tn.iValue : iValue.equals(tn.iValue))
        ;
    }
    return is_eql;
  }


  // Fields
  private NameInfo iName; // non-null
  private int iDepth;
  private HashMap iChildPositionMap;
  private int iChildPosition;
  private Object iValue;
  private String iLang; // non-null
  private boolean iFixed;


  private final void initFields() {
    iChildPositionMap = new HashMap();
    iChildPosition = 0;
  }

 
  // Constructors
  public TreeNode(NameInfo aName, int aDepth, String aLang) {
    initFields();
    iName = (NameInfo) Internal.null_arg(aName);
    iDepth = aDepth;
    iLang = Internal.null_arg(aLang);
  }


  // like the main constructor, but fills in value
  public TreeNode(String aValue, boolean aNamespaceAware) {
    // A value-only node has an empty name, depth 0 and an empty lang.
    this(new NameInfo("","","",aNamespaceAware), 0, "");
    iValue = aValue;
  }
}
