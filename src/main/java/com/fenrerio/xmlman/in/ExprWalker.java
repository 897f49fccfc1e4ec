/*
 * Checks a parsed Jaxen XPath for stream support and turns its location paths into TargetPath
 * chains. walk goes down through function calls, binary, unary, filter and path expressions. Each
 * location path outside predicates goes to makeChain, which makes one TargetPath per name step,
 * adds each one as a sub-path of the one before, and marks the last as top level. Predicates are
 * walked with no path list, so only their function calls are checked. Unsupported axes, refused or
 * unknown functions, and unknown namespace prefixes raise XmlManagerException.
 */
package com.fenrerio.xmlman.in;

import com.fenrerio.xmlman.XmlManagerException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jaxen.UnresolvableException;
import org.jaxen.XPathFunctionContext;
import org.jaxen.expr.AllNodeStep;
import org.jaxen.expr.BinaryExpr;
import org.jaxen.expr.Expr;
import org.jaxen.expr.FilterExpr;
import org.jaxen.expr.FunctionCallExpr;
import org.jaxen.expr.LocationPath;
import org.jaxen.expr.NameStep;
import org.jaxen.expr.PathExpr;
import org.jaxen.expr.Predicate;
import org.jaxen.expr.Step;
import org.jaxen.expr.TextNodeStep;
import org.jaxen.expr.UnaryExpr;
import org.jaxen.saxpath.Axis;

/**
 * INTERNAL<br>
 * Walks a parsed XPath and makes a chain of TargetPaths for each location path outside the
 * predicates; the last step of each chain is linked to its location path, which then evaluates
 * to what that step captured. Only what a single pass over the stream can answer is accepted.
 */
public class ExprWalker {

  /**
   * Shared and used only to test whether Jaxen's function context knows an unprefixed function
   * name.
   */
  private static final XPathFunctionContext sCoreFunctions = new XPathFunctionContext();

  private Map iNamespaceMap;
  private Map iFunctionMap;
  private String iFenrerioPrefix;
  private boolean iNamespaceAware;

  public ExprWalker(Map aNamespaceMap, Map aFunctionMap, String aFenrerioPrefix, boolean aNamespaceAware) {
    iNamespaceMap = aNamespaceMap;
    iFunctionMap = aFunctionMap;
    iFenrerioPrefix = aFenrerioPrefix;
    iNamespaceAware = aNamespaceAware;
  }

  /**
   * @param aResolvePrefixes resolve name prefixes to namespace URIs, for matching the stream
   * @return the TargetPaths, each chain from its first step to its last
   */
  public List makePaths(Expr aExpr, boolean aResolvePrefixes) {
    List paths = new ArrayList();
    walk(aExpr, aResolvePrefixes, false, paths);
    return paths;
  }

  /** With no aPaths only the functions are checked: a path in a predicate captures nothing. */
  private void walk(Expr aExpr, boolean aResolve, boolean aAsXml, List aPaths) {
    // Inside a predicate a location path makes no chain; only the functions in its own predicates
    // are checked.
    if (aExpr instanceof LocationPath && null == aPaths) {
      for (Iterator it = ((LocationPath) aExpr).getSteps().iterator(); it.hasNext();) {
        checkPredicates((Step) it.next());
      }
    } else if (aExpr instanceof LocationPath) {
      makeChain((LocationPath) aExpr, aResolve, aAsXml, aPaths);
    } else if (aExpr instanceof FunctionCallExpr) {
      FunctionCallExpr call = (FunctionCallExpr) aExpr;
      checkFunction(call);
      // Only the direct arguments of the xml function under the configured prefix get asXml true.
      // With prefix p, p:xml(a/b) marks both TargetPaths a and b, and a nested call works out its
      // own flag.
      boolean asXml = iFenrerioPrefix.equals(call.getPrefix()) && "xml".equals(call.getFunctionName());
      for (Iterator it = call.getParameters().iterator(); it.hasNext();) {
        walk((Expr) it.next(), aResolve, asXml, aPaths);
      }
    } else if (aExpr instanceof BinaryExpr) {
      walk(((BinaryExpr) aExpr).getLHS(), aResolve, aAsXml, aPaths);
      walk(((BinaryExpr) aExpr).getRHS(), aResolve, aAsXml, aPaths);
    } else if (aExpr instanceof UnaryExpr) {
      walk(((UnaryExpr) aExpr).getExpr(), aResolve, aAsXml, aPaths);
    } else if (aExpr instanceof FilterExpr) {
      walk(((FilterExpr) aExpr).getExpr(), aResolve, aAsXml, aPaths);
    } else if (aExpr instanceof PathExpr) {
      walk(((PathExpr) aExpr).getFilterExpr(), aResolve, aAsXml, aPaths);
      walk(((PathExpr) aExpr).getLocationPath(), aResolve, aAsXml, aPaths);
    }
  }

  private void checkFunction(FunctionCallExpr aCall) {
    String prefix = aCall.getPrefix();
    String name = aCall.getFunctionName();
    String[] detail = new String[] { "function", ("".equals(prefix) || null == prefix ? "" : prefix + ":") + name };
    if (null == prefix || "".equals(prefix)) {
      // last() and id() are refused as unsupported before the lookup, even though Jaxen knows
      // them.
      if ("last".equals(name) || "id".equals(name)) {
        throw new XmlManagerException(XmlManagerException.CODE_unsup_func, detail);
      }
      try {
        // getFunction throws UnresolvableException for an unknown name; otherwise its result is
        // not used.
        sCoreFunctions.getFunction(null, null, name);
      } catch (UnresolvableException ex) {
        throw new XmlManagerException(XmlManagerException.CODE_unknown_func, detail);
      }
    } else {
      // A prefixed function must be listed in iFunctionMap, under its prefix, in a map keyed by
      // function name.
      Map functions = (Map) iFunctionMap.get(prefix);
      if (null == functions || !functions.containsKey(name)) {
        throw new XmlManagerException(XmlManagerException.CODE_unknown_func, detail);
      }
    }
  }

  private void checkPredicates(Step aStep) {
    for (Iterator it = aStep.getPredicates().iterator(); it.hasNext();) {
      walk(((Predicate) it.next()).getExpr(), false, false, null);
    }
  }

  private void makeChain(LocationPath aPath, boolean aResolve, boolean aAsXml, List aPaths) {
    TargetPath parent = null;
    // This is set by a // step, that is descendant-or-self::node() with no predicates. It applies
    // only to the next name step and is then reset, so in a//b the step b gets DESCEND.
    boolean descend = false;
    for (Iterator it = aPath.getSteps().iterator(); it.hasNext();) {
      Step step = (Step) it.next();
      checkPredicates(step);
      int axis = step.getAxis();
      if (Axis.DESCENDANT_OR_SELF == axis && step instanceof AllNodeStep && step.getPredicates().isEmpty()) {
        descend = true;
      } else if (step instanceof TextNodeStep && Axis.CHILD == axis && null != parent && !it.hasNext()) {
        parent.setTextInfo(step.getPredicates().isEmpty()
            ? new TextInfo(TextInfo.CONCAT_CHILD)
            : new TextInfo(new Condition(step.getPredicateSet())));
      } else if (step instanceof NameStep && (Axis.CHILD == axis || Axis.DESCENDANT == axis || (Axis.ATTRIBUTE == axis && !it.hasNext()))) {
        NameStep nameStep = (NameStep) step;
        String prefix = nameStep.getPrefix();
        // The name keeps the prefix as written, for example "ns:item". nameInfo stays null unless
        // prefixes are being resolved.
        String name = ("".equals(prefix) ? "" : prefix + ':') + nameStep.getLocalName();
        NameInfo nameInfo = null;
        if (aResolve) {
          String uri = "";
          // A namespace URI is looked up only for a prefixed name when namespace aware; every
          // other name gets "".
          if (iNamespaceAware && !"".equals(prefix)) {
            uri = (String) iNamespaceMap.get(prefix);
            if (null == uri) {
              throw new XmlManagerException(XmlManagerException.CODE_xpath_err, "unknown namespace prefix '" + prefix + "' in " + aPath.getText());
            }
          }
          nameInfo = new NameInfo(nameStep.getLocalName(), name, uri, iNamespaceAware);
        }
        int targetAxis = (descend || Axis.DESCENDANT == axis) ? CoreDef.DESCEND : CoreDef.CHILD;
        TargetPath path = new TargetPath(name, nameInfo, targetAxis, Axis.ATTRIBUTE == axis, step.getPredicateSet(), aPath.isAbsolute());
        if (null != parent) parent.addSubPath(path);
        parent = path;
        parent.setAsXml(aAsXml);
        // Each new TargetPath is appended, so aPaths holds every chain in order from first step to
        // last, chain after chain.
        aPaths.add(parent);
        descend = false;
      } else {
        throw new XmlManagerException(XmlManagerException.CODE_unsup_axis,
            new String[] { "axis", Axis.lookup(axis), "xpath", aPath.getText() });
      }
    }
    // A path with no name steps, such as "/", makes no TargetPath and is not linked.
    if (null != parent) {
      parent.setTopLevel(true);
      if (aPath instanceof StreamLocationPath) ((StreamLocationPath) aPath).setTargetPath(parent);
    }
  }
}
