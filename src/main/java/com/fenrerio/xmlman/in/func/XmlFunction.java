package com.fenrerio.xmlman.in.func;

import java.util.List;

import org.jaxen.Context;
import org.jaxen.Function;
import org.jaxen.FunctionCallException;
import org.jaxen.function.StringFunction;

/**
 * rb:xml(path): the markup of what the path matched, as the stream captured it (the paths inside
 * rb:xml capture markup rather than text), without the XML declaration.
 */
public class XmlFunction implements Function {
  public Object call(Context aContext, List aArgs) throws FunctionCallException {
    if (1 != aArgs.size()) throw new FunctionCallException("xml() takes one argument");
    String xml = StringFunction.evaluate(aArgs.get(0), aContext.getNavigator());
    // Only a leading declaration is cut, up to the first "?>"; "<?xml version="1.0"?><a/>" gives
    // "<a/>". Other text is returned unchanged.
    return xml.startsWith("<?xml") ? xml.substring(xml.indexOf("?>") + 2) : xml;
  }
}
