/*
 * Lets Jaxen evaluate XPath over TreeNode objects. Every TreeNode counts as an element, and
 * nothing counts as a document, attribute, namespace, comment, text or processing instruction.
 * Names come from the node's NameInfo, and an element's string value is its TreeNode value. Child,
 * parent, attribute and namespace axes are always empty. The other axes use Jaxen's stock
 * iterators with this navigator, and those reach other nodes only through the empty child and
 * parent axes. parseXPath ties compiled expressions to this navigator.
 */
package com.fenrerio.xmlman.in;

import org.jaxen.BaseXPath;
import org.jaxen.DefaultNavigator;
import org.jaxen.UnsupportedAxisException;
import org.jaxen.XPath;
import org.jaxen.saxpath.SAXPathException;
import org.jaxen.util.AncestorAxisIterator;
import org.jaxen.util.AncestorOrSelfAxisIterator;
import org.jaxen.util.DescendantAxisIterator;
import org.jaxen.util.DescendantOrSelfAxisIterator;
import org.jaxen.util.FollowingAxisIterator;
import org.jaxen.util.FollowingSiblingAxisIterator;
import org.jaxen.util.PrecedingAxisIterator;
import org.jaxen.util.PrecedingSiblingAxisIterator;
import org.jaxen.util.SelfAxisIterator;

import java.util.Iterator;

public class XmlManNavigator extends DefaultNavigator {

  /**
   * Objects that are not TreeNodes get "" for the namespace, local name and qualified name alike.
   */
  public String getElementNamespaceUri(Object aElement) { 
    String uri = "";
    if(aElement instanceof TreeNode) {
      TreeNode tn = (TreeNode) aElement;
      uri = tn.getName().getNamespaceURI();
    }
    return uri;
  }

  public String getElementName(Object aElement) { 
    String name = "";
    if(aElement instanceof TreeNode) {
      TreeNode tn = (TreeNode) aElement;
      name = tn.getName().getLocalName();
    }
    return name;
  }

  public String getElementQName(Object aElement) { 
    String name = "";
    if(aElement instanceof TreeNode) {
      TreeNode tn = (TreeNode) aElement;
      name = tn.getName().getQName();
    }
    return name;
  }

  // attributes are not modelled
  public String getAttributeNamespaceUri(Object aAttr) { return ""; }
  public String getAttributeName(Object aAttr) { return ""; }
  public String getAttributeQName(Object aAttr) { return ""; }

  /**
   * No object is a document, so an expression evaluated here always starts from the given context
   * node.
   */
  public boolean isDocument(Object aObj) { return false; }

  public boolean isElement(Object aObj) {
    boolean is_type = false;
    if(aObj instanceof TreeNode) {
      is_type = true;
    }
    return is_type;
  }

  public boolean isAttribute(Object aObj) { return false; }
  public boolean isNamespace(Object aObj) { return false; }
  public boolean isComment(Object aObj) { return false; }
  public boolean isText(Object aObj) { return false; }
  public boolean isProcessingInstruction(Object aObj) { return false; }

 
 
  public String getCommentStringValue(Object aObj) { return ""; }

  public String getElementStringValue(Object aElement) {
    // String.valueOf calls TreeNode.toString, so a node with value "42" gives "42" and a node
    // without a value gives ""; a null argument also gives "".
    return null != aElement ? String.valueOf(aElement) : "";
  }

  public String getAttributeStringValue(Object aAttr) { return ""; }
  public String getNamespaceStringValue(Object aNS) { return ""; }
  public String getTextStringValue(Object aText) { return ""; }

  public String getNamespacePrefix(Object aNS) { return ""; }

  /**
   * The child axis is empty because TreeNode keeps only counts of its children, not the children
   * themselves.
   */
  public Iterator getChildAxisIterator(Object aContextNode)  
    throws UnsupportedAxisException { return new NoneIterator(); }

  public Iterator getDescendantAxisIterator(Object aContextNode)  
    throws UnsupportedAxisException { return new DescendantAxisIterator(aContextNode, this); }

  /**
   * There is no parent link either, so the parent axis is empty.
   */
  public Iterator getParentAxisIterator(Object aContextNode)  
    throws UnsupportedAxisException { return new NoneIterator(); }

  public Iterator getAncestorAxisIterator(Object aContextNode)  
    throws UnsupportedAxisException { return new AncestorAxisIterator(aContextNode, this); }

  public Iterator getFollowingSiblingAxisIterator(Object aContextNode)  
    throws UnsupportedAxisException { return new FollowingSiblingAxisIterator(aContextNode, this); }

  public Iterator getPrecedingSiblingAxisIterator(Object aContextNode)  
    throws UnsupportedAxisException { return new PrecedingSiblingAxisIterator(aContextNode, this); }

  public Iterator getFollowingAxisIterator(Object aContextNode)  
    throws UnsupportedAxisException { return new FollowingAxisIterator(aContextNode, this); }

  public Iterator getPrecedingAxisIterator(Object aContextNode)  
    throws UnsupportedAxisException { return new PrecedingAxisIterator(aContextNode, this); }

  public Iterator getAttributeAxisIterator(Object aContextNode)  
    throws UnsupportedAxisException { return new NoneIterator(); }

  public Iterator getNamespaceAxisIterator(Object aContextNode)  
    throws UnsupportedAxisException { return new NoneIterator(); }

  /**
   * The self axis needs no navigator; it yields only the context node.
   */
  public Iterator getSelfAxisIterator(Object aContextNode)  
    throws UnsupportedAxisException { return new SelfAxisIterator(aContextNode); }

  public Iterator getDescendantOrSelfAxisIterator(Object aContextNode)  
    throws UnsupportedAxisException { return new DescendantOrSelfAxisIterator(aContextNode, this); }

  public Iterator getAncestorOrSelfAxisIterator(Object aContextNode)  
    throws UnsupportedAxisException { return new AncestorOrSelfAxisIterator(aContextNode, this); }


  
  public XPath parseXPath(String aXpathExpr) throws SAXPathException { 
    // Binding the expression to this navigator makes it walk TreeNodes instead of a DOM.
    return new BaseXPath(aXpathExpr, this);
  } 


  
  // iterator over an empty axis
  public class NoneIterator implements Iterator {
    public void remove() {}
    public boolean hasNext() { return false; } 
    public Object next() { return null; }
  }
}
