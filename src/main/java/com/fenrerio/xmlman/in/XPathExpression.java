/*
 * Evaluates a parsed Jaxen expression against a Jaxen Context and returns the result as a string.
 * Jaxen errors become XmlManagerException with the XPath error code and the Jaxen message, and any
 * other exception is wrapped as an internal error.
 */
package com.fenrerio.xmlman.in;

import com.fenrerio.xmlman.XmlManagerException;
import org.jaxen.Context;
import org.jaxen.JaxenException;
import org.jaxen.expr.Expr;

public class XPathExpression extends ExpressionSupport {

  protected String resolveImpl(Context aDocContext) {
    String xmlvalue = "";

    try {
      Object obj = iExpr.evaluate(aDocContext);
      // String.valueOf turns a null result into "null" and any other object into its toString
      // text.
      xmlvalue = String.valueOf(obj);
      
    } catch(XmlManagerException xme) {
      throw xme;
    }
    catch(JaxenException je) {
      throw new XmlManagerException(
        XmlManagerException.CODE_xpath_err, 
        je.getMessage());
    }
    catch(Exception e) {
      throw new XmlManagerException(
        XmlManagerException.CODE_internal_exception, e);
    }

    return xmlvalue;
  }


  public String toString() {
    return "xe("+iExpr.getText()+')';
  }

  
  // Fields
  private Context iContext;
  private Expr iExpr;



  // Constructors
  public XPathExpression(Expr aExpr) {
    super();
    iExpr = aExpr; 
  }
}
