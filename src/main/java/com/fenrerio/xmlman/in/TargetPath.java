package com.fenrerio.xmlman.in;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jaxen.expr.PredicateSet;

/**
 * INTERNAL<br>
 * One step of a location path that the stream is matched against: an element or attribute name
 * (or *), its axis (CoreDef.CHILD or CoreDef.DESCEND) and a Condition from the step's predicates.
 * Steps are linked to their parent step; the record path's last step gets the relative field paths
 * as sub paths. Match state lives in the DocContext (TargetPathState).
 */
public class TargetPath {

  private static int sInstanceCount = 0;

  int iInstanceNum;
  private String iName;
  private NameInfo iNameInfo;
  private int iAxis;
  private boolean iAttribute;
  private Condition iCondition;
  private TargetPath iParentPath;
  private List iSubPaths = new ArrayList();
  private boolean iAbsolute;
  private boolean iTopLevel;
  private boolean iIsRecord;
  private boolean iDefaultActivation = true;
  private boolean iAsXml;
  private TextInfo iTextInfo;
  private String iDocContextPrefix;

  /**
   * @param aNameInfo the name to match, or null when the name is not resolved (output paths)
   */
  public TargetPath(String aName, NameInfo aNameInfo, int aAxis, boolean aAttribute, PredicateSet aPredicates, boolean aAbsolute) {
    // Each path takes the next number from a counter shared by all instances. toString shows it so
    // that paths of the same name can be told apart.
    iInstanceNum = sInstanceCount++;
    iName = aName;
    iNameInfo = aNameInfo;
    iAxis = aAxis;
    iAttribute = aAttribute;
    iCondition = new Condition(aPredicates);
    iAbsolute = aAbsolute;
  }

  public String getName() { return iName; }
  public int getAxis() { return iAxis; }
  public boolean isAttribute() { return iAttribute; }
  public Condition getCondition() { return iCondition; }
  public boolean isAbsolute() { return iAbsolute; }
  public boolean isTopLevel() { return iTopLevel; }
  void setTopLevel(boolean aTopLevel) { iTopLevel = aTopLevel; }
  public boolean isRecord() { return iIsRecord; }
  public void setIsRecord(boolean aIsRecord) { iIsRecord = aIsRecord; }
  public boolean getDefaultActivation() { return iDefaultActivation; }
  public void setDefaultActivation(boolean aActive) { iDefaultActivation = aActive; }
  void setAsXml(boolean aAsXml) { iAsXml = aAsXml; }
  public TextInfo getTextInfo() { return iTextInfo; }
  void setTextInfo(TextInfo aTextInfo) { iTextInfo = aTextInfo; }
  public String getDocContextPrefix() { return iDocContextPrefix; }
  public void setDocContextPrefix(String aPrefix) { iDocContextPrefix = aPrefix; }
  public boolean hasParentPath() { return null != iParentPath; }
  public TargetPath getParentPath() { return iParentPath; }
  public List getSubPaths() { return iSubPaths; }

  /** Names match when equal, or when this step's name is * (in its namespace, if any). */
  public boolean isMatch(NameInfo aName) {
    // A '*' step with no namespace matches any name. A '*' step with a namespace matches only
    // names in that namespace.
    if ("*".equals(iNameInfo.getLocalName())) {
      return "".equals(iNameInfo.getNamespaceURI()) || iNameInfo.getNamespaceURI().equals(aName.getNamespaceURI());
    }
    // Otherwise the full NameInfo must be equal, namespace included.
    return iNameInfo.equals(aName);
  }

  /**
   * The last step of a location path captures the string value of what it matches, or its
   * markup inside rb:xml(); a text() step has already set the text of its element step.
   */
  public void resolveTextInfo() {
    // Only top-level element steps capture text. Attribute values are taken from start points
    // instead.
    if (iTopLevel && !iAttribute && null == iTextInfo) {
      iTextInfo = new TextInfo(iAsXml ? TextInfo.AS_XML : TextInfo.CONCAT_DESCEND);
    }
  }

  public void addSubPath(TargetPath aPath) {
    iSubPaths.add(aPath);
    // The parent link is what isActive follows, so a sub path opens only under an open match of
    // this path.
    aPath.iParentPath = this;
    // The condition learns of the sub path too, so that clearSubPaths reaches it on every new
    // match.
    iCondition.addSubPath(aPath);
  }

  public void addTrigger(DocContext aDocContext, Trigger aTrigger) {
    aTrigger.setTargetPath(this);
    // Triggers are kept in the DocContext's state, so one TargetPath can carry different triggers
    // in different DocContexts.
    aDocContext.getState(this).iTriggerList.add(aTrigger);
  }

  /** Forgets the matches and values of an earlier parse. */
  public void reset(DocContext aDocContext) {
    TargetPathState state = aDocContext.getState(this);
    // The triggers are kept. Only the matches and values are forgotten.
    state.iOpenMatches.clear();
    state.iValues.clear();
  }

  /**
   * Clears the values captured under this path and its sub paths, so that a new match does not
   * see the values of the one before.
   */
  public void setFullRequiresClear(DocContext aDocContext, boolean aClear, String aReason) {
    // With aClear false nothing changes. Otherwise the clearing recurses through the whole subtree
    // of sub paths.
    if (aClear) {
      aDocContext.getState(this).iValues.clear();
      for (Iterator it = iSubPaths.iterator(); it.hasNext();) {
        ((TargetPath) it.next()).setFullRequiresClear(aDocContext, aClear, aReason);
      }
    }
  }

  public String toString() {
    return "TP:" + iInstanceNum + ':' + (iAxis == CoreDef.DESCEND ? "//" : "/") + iName + iCondition;
  }
}
