package com.fenrerio.xmlman.in;

import org.jaxen.Context;

/**
 * INTERNAL<br>
 * Where a step of a TargetPath matched: the depth (-1 for the root), the XPath Context whose node
 * is the matched element, and the position that position predicates compare with.
 */
public class PartContext {
  private int iDepth;
  private Context iContext;
  private int iPosition;

  public PartContext(int aDepth) {
    iDepth = aDepth;
  }

  /**
   * The copy shares the same Context object. Only its depth and position are its own, so changing
   * the copy's position leaves the original unchanged.
   */
  public PartContext duplicate() {
    PartContext pc = new PartContext(iDepth);
    pc.iContext = iContext;
    pc.iPosition = iPosition;
    return pc;
  }

  public int getDepth() { return iDepth; }
  public Context getContext() { return iContext; }
  public void setContext(Context aContext) { iContext = aContext; }
  public int getPosition() { return iPosition; }
  public void setPosition(int aPosition) { iPosition = aPosition; }
}
