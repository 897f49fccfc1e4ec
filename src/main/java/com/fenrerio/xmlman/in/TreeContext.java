/*
 * Tracks the path of open elements during a parse. descend pushes a TreeNode for each start, and
 * ascend pops it. Before each push, the parent node counts the new child's name, so getPosition
 * gives the 1-based position among same-named siblings. A document node at depth -1 acts as the
 * parent of the outermost element, so calls must pair descend with ascend.
 */
package com.fenrerio.xmlman.in;

import java.util.ArrayList;
import java.util.Iterator;

public class TreeContext {

  public void descend(StartPoint aStartPoint) {
    int max = iTreeNodeList.size();
    if(0 < max) {
      // The parent is the top of the stack before the push, and the new node's depth is the old
      // size plus one, so the outermost element has depth 1.
      iParentNode = (TreeNode) iTreeNodeList.get(max-1);
    }
    else {
      iParentNode = iDocNode;
    }
    iParentNode.incrementPosition(aStartPoint.getName());
    String lang = aStartPoint.getLang();
    // An element with an empty lang inherits its parent's lang.
    if("".equals(lang)) lang = iParentNode.getLang();
    iTreeNodeList.add(new TreeNode(aStartPoint.getName(), max+1, lang));
  }
  

  public void ascend(EndPoint aEndPoint) {
    iTreeNodeList.remove(iTreeNodeList.size()-1);

    int max = iTreeNodeList.size();
    // After the pop the top is the current element, and its parent is the entry below it: for the
    // stack [a, b, c], popping c leaves parent a; with one entry or none, the parent is the
    // document node.
    if(1 < max) {
      iParentNode = (TreeNode) iTreeNodeList.get(max-2);
    }
    else {
      iParentNode = iDocNode;
    }
  }


  public int getDepth() { return iTreeNodeList.size(); }
  public int getPosition() { return iParentNode.getChildPosition(); }
  
  public TreeNode getContextNode() {
    TreeNode node = iDocNode;
    if(0 < iTreeNodeList.size()) {
      node = (TreeNode) iTreeNodeList.get(iTreeNodeList.size()-1);
    }
    return node;
  }
  


  public String toString() {
    StringBuffer sb = new StringBuffer();
    Iterator it = iTreeNodeList.iterator();
    while(it.hasNext()) {
      sb.append(((TreeNode)it.next()).toDebugString()).append(',');
    }
    return "TC:"+getDepth()+
      ':'+getPosition()+':'+sb;
  }


  // Fields
  private ArrayList iTreeNodeList;
  private TreeNode iDocNode;
  private TreeNode iParentNode;
 

  private final void initFields() {
    iTreeNodeList = new ArrayList();
    iDocNode = null;
    iParentNode = null;
  }


  public TreeContext(boolean aNamespaceAware) {
    initFields();
    iDocNode = new TreeNode(new NameInfo("","","",aNamespaceAware), -1, "");
    iParentNode = iDocNode;
  }
}
