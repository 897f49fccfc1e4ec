package com.fenrerio.xmlman.in;

import java.util.Map;

/**
 * INTERNAL<br>
 * Start of an element, with its attributes (NameInfo to value) and its xml:lang ("" to inherit).
 */
public class StartPoint extends Point {
  private String iLang;
  private Map iAttributes;

  public StartPoint(NameInfo pName, String pLang, Map pAttributes) {
    super(pName);
    iLang = pLang;
    // The map is kept as given. SaxHandler builds a LinkedHashMap, so attributes keep their
    // document order.
    iAttributes = pAttributes;
  }

  public String getLang() { return iLang; }
  public Map getAttributes() { return iAttributes; }
}
