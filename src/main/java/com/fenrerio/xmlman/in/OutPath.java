/*
 * Turns a chain of TargetPath steps, linked from the last step back to the first through
 * getParentPath, into a list of parts ordered from the first step to the last. It also holds the
 * OutData that says where the field's value is written. A caller moves through the parts with
 * nextPart() and reads the current part's type, name, position and literal attribute tests through
 * the getters. Those getters read the part under the cursor. The cursor only moves forward: the
 * class has no way to move it back.
 */
package com.fenrerio.xmlman.in;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jaxen.expr.EqualityExpr;
import org.jaxen.expr.Expr;
import org.jaxen.expr.LiteralExpr;
import org.jaxen.expr.LocationPath;
import org.jaxen.expr.NameStep;
import org.jaxen.expr.Predicate;
import org.jaxen.saxpath.Axis;

/**
 * INTERNAL<br>
 * A field or record path as the element steps a save writes (type CoreDef.CHILD: a child step,
 * CoreDef.DESCEND: a '//' step), and the OutData of its last step. nextPart() moves a cursor that
 * starts before part 0.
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
    // With no path, the data is the record path's own: no parts, no attribute and no text.
    if (null == leaf) {
      iOutData = new OutData(null, false);
      return;
    }
    iAbsolute = leaf.isAbsolute();
    if (leaf.isAttribute()) {
      String name = leaf.getName();
      // The local name is what follows the first colon, so "x:id" and "id" both give "id" (indexOf
      // returns -1 for the second). The attribute step itself is left out of the parts.
      iOutData = new OutData(new NameInfo(name.substring(name.indexOf(':') + 1), name, "", false), false);
      leaf = leaf.getParentPath();
    } else {
      // An element leaf of a field writes its value as the element's text; a record path's leaf
      // writes none.
      iOutData = new OutData(null, !aIsRecord);
    }
    // Walking up from the leaf and inserting each step at index 0 puts the first step at part 0.
    for (TargetPath step = leaf; null != step; step = step.getParentPath()) {
      iParts.add(0, step);
    }
  }

  public OutData getOutData() { return iOutData; }
  public boolean isAbsolute() { return iAbsolute; }
  public boolean isRecord() { return iIsRecord; }
  public int getNumParts() { return iParts.size(); }

  public boolean nextPart() {
    // The cursor starts at -1, so the first call moves to part 0. After the last part it stays put
    // and returns false.
    if (iCursor + 1 < iParts.size()) {
      iCursor++;
      return true;
    }
    return false;
  }

  public int getPartType() {
    return CoreDef.DESCEND == part(iCursor).getAxis() ? CoreDef.DESCEND : CoreDef.CHILD;
  }

  public String getPartName() { return getPartName(iCursor); }
  public int getPartPosition() { return getPartPosition(iCursor); }
  public String getPartName(int aPart) { return part(aPart).getName(); }
  public int getPartPosition(int aPart) { return part(aPart).getCondition().getPosition(); }

  /**
   * @return the attributes, by NameInfo, that the current part's predicates test for a
   * literal: role="main" for author[@role='main']
   */
  public Map getPartAttributes() {
    Map attributes = new LinkedHashMap();
    for (Iterator it = part(iCursor).getCondition().getPredicateSet().getPredicates().iterator(); it.hasNext();) {
      Expr expr = ((Predicate) it.next()).getExpr();
      // Only tests of the form @name = 'literal' qualify; position and other predicates are
      // skipped.
      if (!(expr instanceof EqualityExpr) || !"=".equals(((EqualityExpr) expr).getOperator())) continue;
      Expr lhs = ((EqualityExpr) expr).getLHS();
      Expr rhs = ((EqualityExpr) expr).getRHS();
      List steps = lhs instanceof LocationPath ? ((LocationPath) lhs).getSteps() : new ArrayList();
      if (rhs instanceof LiteralExpr && 1 == steps.size() && steps.get(0) instanceof NameStep
          && Axis.ATTRIBUTE == ((NameStep) steps.get(0)).getAxis()) {
        NameStep step = (NameStep) steps.get(0);
        attributes.put(new NameInfo(step.getLocalName(), step.getPrefix(), "", false), ((LiteralExpr) rhs).getLiteral());
      }
    }
    return attributes;
  }

  private TargetPath part(int aPart) {
    return (TargetPath) iParts.get(aPart);
  }
}
