package com.fenrerio.xmlman.in;

import java.util.List;

import org.jaxen.expr.Expr;

/**
 * INTERNAL<br>
 * A parsed XPath and the TargetPaths of its location paths.
 */
public class ParseResult {
  Expr iExpr;
  List iTargetPaths;

  /**
   * The list is kept as given, not copied.
   */
  public ParseResult(Expr aExpr, List aTargetPaths) {
    iExpr = aExpr;
    iTargetPaths = aTargetPaths;
  }
}
