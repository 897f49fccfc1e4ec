/*
 * Stand-in for org.jostraca.util.PropertySet, part of a utility library that cannot be had here.
 * Only the members this project calls: named string properties in insertion order.
 */
package org.jostraca.util;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class PropertySet {

  private final Map<String, String> iProps = new LinkedHashMap<String, String>();

  public PropertySet() {
  }

  /** @param pNameValues name, value, name, value, ... */
  public PropertySet(String[] pNameValues) {
    for (int i = 0; i + 1 < pNameValues.length; i += 2) {
      set(pNameValues[i], pNameValues[i + 1]);
    }
  }

  public void set(String pName, String pValue) {
    iProps.put(pName, pValue);
  }

  public String get(String pName) {
    return iProps.get(pName);
  }

  public Set<String> names() {
    return iProps.keySet();
  }

  public String toString() {
    return iProps.toString();
  }
}
