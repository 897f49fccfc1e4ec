package com.fenrerio.xmlman.in.func;

import java.util.List;

import org.jaxen.Context;
import org.jaxen.Function;
import org.jaxen.FunctionCallException;
import org.jaxen.function.StringFunction;

/**
 * rb:trim(value): the string value with leading and trailing white space removed.
 */
public class TrimFunction implements Function {
  public Object call(Context aContext, List aArgs) throws FunctionCallException {
    if (1 != aArgs.size()) throw new FunctionCallException("trim() takes one argument");
    // The argument is converted by XPath string() rules; String.trim then strips every char up to
    // U+0020 from both ends.
    return StringFunction.evaluate(aArgs.get(0), aContext.getNavigator()).trim();
  }
}
