package com.fenrerio.xmlman.in;

import java.util.ArrayList;
import java.util.List;

/**
 * INTERNAL<br>
 * A field or record path as the element steps a save writes (type 1: a child step, 2: a '//'
 * step), and the OutData of its last step. nextPart() moves a cursor that starts before part 0.
 */
public class OutPath {
  private List iParts = new ArrayList();
  private OutData iOutData;
  private boolean iAbsolute;
  private boolean iIsRecord;
  private int iCursor = -1;

  public OutPath(TargetPath aTargetPath, boolean aIsRecord) {
    iIsRecord = aIsRecord;
    TargetPath leaf = aTargetPath;
    if (null == leaf) {
      iOutData = new OutData(null, false);
      return;
    }
    iAbsolute = leaf.isAbsolute();
    if (leaf.isAttribute()) {
      String name = leaf.getName();
      iOutData = new OutData(new NameInfo(name.substring(name.indexOf(':') + 1), name, "", false), false);
      leaf = leaf.getParentPath();
    } else {
      iOutData = new OutData(null, !aIsRecord);
    }
    for (TargetPath step = leaf; null != step; step = step.getParentPath()) {
      iParts.add(0, step);
    }
  }

  public OutData getOutData() { return iOutData; }
  public boolean isAbsolute() { return iAbsolute; }
  public boolean isRecord() { return iIsRecord; }
  public int getNumParts() { return iParts.size(); }

  public boolean nextPart() {
    if (iCursor + 1 < iParts.size()) {
      iCursor++;
      return true;
    }
    return false;
  }

  public int getPartType() {
    return CoreDef.DESCEND == part(iCursor).getAxis() ? 2 : 1;
  }

  public String getPartName() { return getPartName(iCursor); }
  public int getPartPosition() { return getPartPosition(iCursor); }
  public String getPartName(int aPart) { return part(aPart).getName(); }
  public int getPartPosition(int aPart) { return part(aPart).getCondition().getPosition(); }

  private TargetPath part(int aPart) {
    return (TargetPath) iParts.get(aPart);
  }
}
