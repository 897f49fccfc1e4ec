package com.fenrerio.xmlman.in;

/**
 * The name of an element, attribute or variable. When namespace aware, names are equal by local
 * name and namespace URI; otherwise by qualified name.
 */
public class NameInfo {
  private String iLocalName;
  private String iQName;
  private String iNamespaceURI;
  private boolean iNamespaceAware;

  /**
   * @param pPrefixOrQName the prefix ("" for none) or the whole qualified name
   */
  public NameInfo(String pLocalName, String pPrefixOrQName, String pNamespaceURI, boolean pNamespaceAware) {
    iLocalName = pLocalName;
    // A null URI is stored as "", so equals and hashCode don't see a null URI.
    iNamespaceURI = null == pNamespaceURI ? "" : pNamespaceURI;
    iNamespaceAware = pNamespaceAware;
    // Examples with local name "b": "" or "b" give b, "x:b" is kept as it is, and "x" gives x:b.
    if ("".equals(pPrefixOrQName) || pPrefixOrQName.equals(pLocalName)) {
      iQName = pLocalName;
    } else if (0 <= pPrefixOrQName.indexOf(':')) {
      iQName = pPrefixOrQName;
    } else {
      iQName = pPrefixOrQName + ':' + pLocalName;
    }
  }

  public String getLocalName() { return iLocalName; }
  public String getNamespaceURI() { return iNamespaceURI; }
  public String getQName() { return iQName; }

  public boolean equals(Object pObj) {
    if (!(pObj instanceof NameInfo)) return false;
    NameInfo that = (NameInfo) pObj;
    // When namespace aware, x:b and y:b are equal if both prefixes map to the same URI.
    return iNamespaceAware
      ? iLocalName.equals(that.iLocalName) && iNamespaceURI.equals(that.iNamespaceURI)
      : iQName.equals(that.iQName);
  }

  public int hashCode() {
    // Hashes the same fields that equals compares.
    return iNamespaceAware ? iLocalName.hashCode() ^ iNamespaceURI.hashCode() : iQName.hashCode();
  }

  public String toString() {
    // Example: URI u and name x:b give {u}x:b; without a URI the result is x:b.
    return "".equals(iNamespaceURI) ? iQName : "{" + iNamespaceURI + "}" + iQName;
  }
}
