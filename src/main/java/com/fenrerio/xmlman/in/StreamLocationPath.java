package com.fenrerio.xmlman.in;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jaxen.Context;
import org.jaxen.ContextSupport;
import org.jaxen.JaxenException;
import org.jaxen.JaxenHandler;
import org.jaxen.XPathSyntaxException;
import org.jaxen.expr.DefaultRelativeLocationPath;
import org.jaxen.expr.DefaultXPathFactory;
import org.jaxen.expr.Expr;
import org.jaxen.expr.LocationPath;
import org.jaxen.expr.NameStep;
import org.jaxen.saxpath.Axis;
import org.jaxen.saxpath.SAXPathException;
import org.jaxen.saxpath.base.XPathReader;

/**
 * INTERNAL<br>
 * A location path evaluated against what the stream captured: the values of the TargetPath made
 * from it, or, in a predicate whose context node is an element's StartPoint, that element's
 * attributes. Location paths of parsed expressions are of this class (see parse).
 */
public class StreamLocationPath extends DefaultRelativeLocationPath {

  private boolean iAbsolute;
  private TargetPath iTargetPath;

  StreamLocationPath(boolean aAbsolute) {
    iAbsolute = aAbsolute;
  }

  public boolean isAbsolute() { return iAbsolute; }

  public String getText() {
    // super.getText gives only the steps. The leading '/' is restored for absolute paths, so
    // "/a/b" reads back as "/a/b".
    return (iAbsolute ? "/" : "") + super.getText();
  }

  void setTargetPath(TargetPath aTargetPath) { iTargetPath = aTargetPath; }

  public Object evaluate(Context aContext) throws JaxenException {
    List nodes = new ArrayList();
    List nodeSet = aContext.getNodeSet();
    // Only the first node of the context's node set is looked at.
    Object node = nodeSet.isEmpty() ? null : nodeSet.get(0);
    // A single attribute step evaluated against a StartPoint, as in the predicate [@role='main'],
    // reads that element's attributes.
    if (node instanceof StartPoint && 1 == getSteps().size() && ((NameStep) getSteps().get(0)).getAxis() == Axis.ATTRIBUTE) {
      NameStep step = (NameStep) getSteps().get(0);
      Map attributes = ((StartPoint) node).getAttributes();
      for (Iterator it = attributes.keySet().iterator(); it.hasNext();) {
        NameInfo name = (NameInfo) it.next();
        // Attribute names are compared by local name only, so prefix and namespace are ignored.
        // '*' matches every attribute.
        if ("*".equals(step.getLocalName()) || step.getLocalName().equals(name.getLocalName())) {
          nodes.add(new TreeNode(String.valueOf(attributes.get(name)), false));
        }
      }
    } else if (null != iTargetPath) {
      // This needs the Context's ContextSupport to be a DocContextSupport.
      DocContext dc = ((DocContextSupport) aContext.getContextSupport()).getDocContext();
      for (Iterator it = dc.getState(iTargetPath).iValues.iterator(); it.hasNext();) {
        nodes.add(new TreeNode((String) it.next(), dc.getNamespaceAware()));
      }
    }
    return nodes;
  }

  /**
   * Parses an XPath with the stock Jaxen parser, making its location paths StreamLocationPaths.
   */
  public static Expr parse(String aXPath) throws JaxenException {
    JaxenHandler handler = new JaxenHandler();
    handler.setXPathFactory(new DefaultXPathFactory() {
      // Because of this factory, every location path in the parsed expression becomes a
      // StreamLocationPath, and only this flag tells absolute paths apart.
      public LocationPath createRelativeLocationPath() { return new StreamLocationPath(false); }
      public LocationPath createAbsoluteLocationPath() { return new StreamLocationPath(true); }
    });
    XPathReader reader = new XPathReader();
    reader.setXPathHandler(handler);
    try {
      reader.parse(aXPath);
    } catch (org.jaxen.saxpath.XPathSyntaxException ex) {
      throw new XPathSyntaxException(ex);
    } catch (SAXPathException ex) {
      throw new JaxenException(ex);
    }
    return handler.getXPathExpr(true).getRootExpr();
  }

  /**
   * Carries the DocContext to the location paths evaluated with it: Jaxen makes new Context
   * objects as it evaluates, but keeps their ContextSupport.
   */
  public static class DocContextSupport extends ContextSupport {
    private DocContext iDocContext;

    public DocContextSupport(org.jaxen.NamespaceContext aNC, org.jaxen.FunctionContext aFC, org.jaxen.VariableContext aVC, org.jaxen.Navigator aNav) {
      super(aNC, aFC, aVC, aNav);
    }

    public DocContext getDocContext() { return iDocContext; }
    public void setDocContext(DocContext aDocContext) { iDocContext = aDocContext; }
  }
}
