package com.fenrerio.xmlman.in;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * INTERNAL<br>
 * An element of the output tree that a save writes: its name and position, its children, the
 * data it writes itself, and the data whose change means it must be written again (its change
 * list). The tree is shared by handler copies; per-run state is in an OutState.
 */
public class OutNode {
  private String iName;
  private int iPosition;
  private OutNode iParent;
  private List iChildren = new ArrayList();
  private List iOutDataList = new ArrayList();
  private List iChangeList = new ArrayList();
  private boolean iIsRecord;
  private Map iFixedAttributes = new HashMap();

  public OutNode(String aName, int aPosition) {
    iName = aName;
    iPosition = aPosition;
  }

  public OutNode getParent() { return iParent; }
  public String getName() { return iName; }
  public int getPosition() { return iPosition; }
  public List getChildren() { return iChildren; }
  public boolean hasChildren() { return !iChildren.isEmpty(); }
  public List getOutDataList() { return iOutDataList; }
  public void setIsRecord(boolean aIsRecord) { iIsRecord = aIsRecord; }
  public boolean isRecord() { return iIsRecord; }
  public boolean isRoot() { return null == iParent; }

  /** @return the attributes of fixed value, by NameInfo, that set the node apart from its namesakes */
  public Map getFixedAttributes() { return iFixedAttributes; }

  /** The attributes are written with the node, each with its fixed value. */
  public void setFixedAttributes(Map aAttributes) {
    // The map is kept as given, not copied. Its data goes through addOutData, so an attribute the
    // node already writes keeps its earlier data.
    iFixedAttributes = aAttributes;
    for (Iterator it = aAttributes.entrySet().iterator(); it.hasNext();) {
      Map.Entry attribute = (Map.Entry) it.next();
      addOutData(new OutData((NameInfo) attribute.getKey(), (String) attribute.getValue()));
    }
  }

  public void addChild(OutNode aChild) {
    // Setting the parent here is what makes isRoot false for every node but the top one.
    aChild.iParent = this;
    iChildren.add(aChild);
  }

  /** Each attribute is written once: data for an attribute that the node already has is left out. */
  public void addOutData(OutData aOutData) {
    // The loop runs only for attribute data, so text and record data are always added, even when
    // repeated.
    for (Iterator it = iOutDataList.iterator(); aOutData.isAttribute() && it.hasNext();) {
      // Names are compared with NameInfo equality, and the first data for a name wins.
      if (aOutData.getAttrName().equals(((OutData) it.next()).getAttrName())) return;
    }
    iOutDataList.add(aOutData);
  }

  /** Adds data to the change list, each once. */
  public void addChanges(List aOutData, OutState aOutState) {
    for (Iterator it = aOutData.iterator(); it.hasNext();) {
      Object data = it.next();
      // OutData does not override equals, so this is an identity check: the same OutData is never
      // listed twice.
      if (!iChangeList.contains(data)) iChangeList.add(data);
    }
  }

  /**
   * Compares the node's own data and its change list with the values last written, sets the
   * change flags and remembers the current values.
   */
  public void handleChanges(OutState aOutState) {
    // The flags must be computed before remember below. Otherwise every comparison would see the
    // value just stored and report no change.
    boolean self = isChanged(iOutDataList, aOutState);
    // This looks only at the change list. The node's own data counts here only if it was also
    // added to that list.
    boolean any = isChanged(iChangeList, aOutState);
    aOutState.setChanges(this, self, any);
    remember(iOutDataList, aOutState);
    remember(iChangeList, aOutState);
  }

  private static boolean isChanged(List aOutData, OutState aOutState) {
    for (Iterator it = aOutData.iterator(); it.hasNext();) {
      if (aOutState.isChanged((OutData) it.next())) return true;
    }
    return false;
  }

  private static void remember(List aOutData, OutState aOutState) {
    for (Iterator it = aOutData.iterator(); it.hasNext();) {
      aOutState.remember((OutData) it.next());
    }
  }

  public boolean hasSelfChange(OutState aOutState) { return aOutState.hasSelfChange(this); }
  public boolean hasAnyChange(OutState aOutState) { return aOutState.hasAnyChange(this); }

  public void resetChildren(OutState aOutState) {
    aOutState.setCursor(this, 0);
  }

  /** @return the next child, or null (and the cursor back at the first child) after the last */
  public OutNode nextChild(OutState aOutState) {
    // Cursors are kept per OutState, so runs over the shared tree do not move each other's
    // cursors.
    int cursor = aOutState.getCursor(this);
    if (cursor < iChildren.size()) {
      aOutState.setCursor(this, cursor + 1);
      return (OutNode) iChildren.get(cursor);
    }
    // Wrapping back to 0 lets the next loop over the children start again without calling
    // resetChildren.
    aOutState.setCursor(this, 0);
    return null;
  }

  public String toString() {
    return "ON:" + iName + '[' + iPosition + ']' + (iIsRecord ? "R" : "");
  }
}
