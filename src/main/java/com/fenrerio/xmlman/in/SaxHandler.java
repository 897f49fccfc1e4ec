/*
 * Adapts SAX callbacks to the PointHandler. Each element start builds a StartPoint with its
 * attributes and xml:lang, moves the TreeContext down, then notifies the PointHandler. Each end
 * notifies before moving the TreeContext up. Character chunks are buffered and flushed as one text
 * call when the next element starts or the current one ends.
 */
package com.fenrerio.xmlman.in;

import java.util.LinkedHashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * INTERNAL<br>
 * Turns SAX events into start points, text and end points for the PointHandler, keeping the
 * DocContext's TreeContext on the current element. Text is passed on whole, one call per text
 * node.
 */
public class SaxHandler extends DefaultHandler {

  private boolean iNamespaceAware;
  private PointHandler iPointHandler;
  private DocContext iDocContext;
  /**
   * Collects characters between element events; flushText empties it after passing it on.
   */
  private StringBuilder iText = new StringBuilder();

  public SaxHandler(boolean aNamespaceAware) {
    iNamespaceAware = aNamespaceAware;
  }

  public void setPointHandler(PointHandler aPointHandler) { iPointHandler = aPointHandler; }
  public void setDocContext(DocContext aDocContext) { iDocContext = aDocContext; }

  public void startElement(String aUri, String aLocalName, String aQName, Attributes aAttributes) {
    // Text before a child element belongs to the parent, so it is passed on before the TreeContext
    // descends.
    flushText();
    Map attributes = new LinkedHashMap();
    for (int i = 0; i < aAttributes.getLength(); i++) {
      attributes.put(makeName(aAttributes.getURI(i), aAttributes.getLocalName(i), aAttributes.getQName(i)), aAttributes.getValue(i));
    }
    // An element without xml:lang gets "", which StartPoint treats as inheriting.
    String lang = aAttributes.getValue("xml:lang");
    StartPoint startPoint = new StartPoint(makeName(aUri, aLocalName, aQName), null == lang ? "" : lang, attributes);
    iDocContext.getTreeContext().descend(startPoint);
    iPointHandler.startPoint(startPoint);
  }

  public void characters(char[] aChars, int aStart, int aLength) {
    iText.append(aChars, aStart, aLength);
  }

  public void endElement(String aUri, String aLocalName, String aQName) {
    // If the element had children, the EndPoint gets only the text after its last child.
    String text = flushText();
    EndPoint endPoint = new EndPoint(makeName(aUri, aLocalName, aQName), text);
    iPointHandler.endPoint(endPoint);
    // endPoint runs before ascend so the PointHandler still sees this element's depth.
    iDocContext.getTreeContext().ascend(endPoint);
  }

  private String flushText() {
    String text = iText.toString();
    if (0 < text.length()) {
      iPointHandler.text(text);
      iText.setLength(0);
    }
    return text;
  }

  private NameInfo makeName(String aUri, String aLocalName, String aQName) {
    String local = aLocalName;
    // Without namespace processing, or with no local name from the parser, the local name is taken
    // after the qualified name's first colon.
    if (!iNamespaceAware || null == local || "".equals(local)) {
      local = aQName.substring(aQName.indexOf(':') + 1);
    }
    return new NameInfo(local, aQName, iNamespaceAware ? aUri : "", iNamespaceAware);
  }
}
