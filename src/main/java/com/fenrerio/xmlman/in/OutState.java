package com.fenrerio.xmlman.in;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * INTERNAL<br>
 * The state of one save run over a shared OutNode tree: the current and last written values of
 * each OutData, the change flags of the nodes and the child cursors.
 */
public class OutState {
  private Map iValues = new HashMap();
  private Map iLastValues = new HashMap();
  private Set iSelfChanged = new HashSet();
  private Set iAnyChanged = new HashSet();
  private Map iCursors = new HashMap();

  public OutState() {
  }

  String getValue(OutData aData) {
    String value = (String) iValues.get(aData);
    // A value never set reads as "". getValue therefore never returns null, and equals can be
    // called on a remembered value.
    return null == value ? "" : value;
  }

  void setValue(OutData aData, String aValue) {
    iValues.put(aData, aValue);
  }

  /** @return whether the data's value differs from the one last remembered */
  boolean isChanged(OutData aData) {
    // Data never remembered counts as changed, so the first save writes every node.
    return !iLastValues.containsKey(aData) || !iLastValues.get(aData).equals(getValue(aData));
  }

  void remember(OutData aData) {
    iLastValues.put(aData, getValue(aData));
  }

  void setChanges(OutNode aNode, boolean aSelf, boolean aAny) {
    // The flags are replaced on every call, not added to.
    if (aSelf) iSelfChanged.add(aNode); else iSelfChanged.remove(aNode);
    if (aAny) iAnyChanged.add(aNode); else iAnyChanged.remove(aNode);
  }

  boolean hasSelfChange(OutNode aNode) { return iSelfChanged.contains(aNode); }
  boolean hasAnyChange(OutNode aNode) { return iAnyChanged.contains(aNode); }

  int getCursor(OutNode aNode) {
    Integer cursor = (Integer) iCursors.get(aNode);
    // A node with no stored cursor starts at its first child.
    return null == cursor ? 0 : cursor.intValue();
  }

  void setCursor(OutNode aNode, int aCursor) {
    iCursors.put(aNode, Integer.valueOf(aCursor));
  }
}
