package com.fenrerio.xmlman;

import com.fenrerio.xmlman.in.CoreDef;
import com.fenrerio.xmlman.in.NameInfo;
import com.fenrerio.xmlman.in.func.TrimFunction;
import com.fenrerio.xmlman.in.func.XmlFunction;
import org.jaxen.Function;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

import org.jostraca.util.Internal;

/**
 * XmlManager specification object repository.
 * This object contains XmlManager objects like:
 * <ol>
 * <li>Namespace objects
 * <li>Variable objects
 * <li>Transform functions
 * </ol>
 */
public class XmlSpec {
  public static final String DEFAULT_ENCODING = "UTF-8";

  public XmlSpec copy() {
    return new XmlSpec(this);
  }

  /** Get namespace mappings. */
  public Map getNamespaceMap() {
    // Returns a shallow copy: callers cannot add or remove mappings, but mutable values are still
    // shared.
    return (Map) iNamespaceMap.clone();
  }

  /** Add namespace mapping. */
  public void addNamespace(String prefix, String uri) {
    prefix = Internal.null_arg(prefix);
    uri = Internal.null_arg(uri);

    if ("".equals(prefix)) {
      // The argument array alternates key and value pairs for the message formatter.
      throw new XmlManagerException(XmlManagerException.CODE_ns_empty_prefix, new String[] { "uri", uri });
    }

    if ("".equals(uri)) {
      throw new XmlManagerException(XmlManagerException.CODE_ns_empty_uri, new String[] { "prefix", prefix });
    }

    iNamespaceMap.put(prefix, uri);
  }

  /** Get variable mappings. */
  public Map getVariableMap() {
    return (Map) iVariableMap.clone();
  }

  /** Add global variable with no namespace. */
  public void addVariable(String name, Object value) {
    addVariable(name, "", value);
  }

  /** Add global variable with namespace uri. */
  public void addVariable(String name, String nsuri, Object value) {
    name = Internal.null_arg(name);
    nsuri = Internal.null_arg(nsuri);
    value = Internal.null_arg(value);

    if ("".equals(name)) {
      throw new XmlManagerException(XmlManagerException.CODE_var_empty_name, new String[] { "value", String.valueOf(value) });
    }

    // The key depends on the current namespace-aware setting, so lookups must be made under the
    // same setting.
    iVariableMap.put(new NameInfo(name, "", nsuri, this.getNamespaceAware()), value);
  }

  /** Get functions mappings. */
  public Map getFunctionMap() {
    return (Map) iFunctionMap.clone();
  }

  /** Add function. */
  public void addFunction(String nsuri, String name, Function function) {
    // Functions are grouped per namespace key; a second call with the same name replaces the
    // earlier function.
    Map funcmap = null;
    if (iFunctionMap.containsKey(nsuri)) {
      // Cast to HashMap; an inner map of another type would fail here.
      funcmap = (HashMap) iFunctionMap.get(nsuri);
    } else {
      funcmap = new HashMap();
      iFunctionMap.put(nsuri, funcmap);
    }
    funcmap.put(name, function);
  }

  /** Set the prefix that XmlManager uses for its own elements. */
  public void setFenrerioPrefix(String nsprefix) {
    if (isValidPrefix(nsprefix)) {
      // Setting the current prefix again is a no-op, so the moves below never delete the mapping
      // just written.
      if (!nsprefix.equals(iFenrerioPrefix)) {
        // Namespace and function entries are moved from the old prefix to the new one; if the new
        // prefix already had entries they are overwritten.
        iNamespaceMap.put(nsprefix, iNamespaceMap.get(iFenrerioPrefix));
        iNamespaceMap.remove(iFenrerioPrefix);

        iFunctionMap.put(nsprefix, iFunctionMap.get(iFenrerioPrefix));
        iFunctionMap.remove(iFenrerioPrefix);

        iFenrerioPrefix = nsprefix;
      }
    } else {
      throw new XmlManagerException(XmlManagerException.CODE_empty_prefix);
    }
  }

  /** Get the XmlManager prefixes. */
  public String getFenrerioPrefix() {
    return iFenrerioPrefix;
  }

  /** Set the encoding of generated XML. */
  public void setEncoding(String encoding) {
    setProperty(PROP_encoding, encoding);
  }

  public String getEncoding() {
    // Unset properties read back as an empty string.
    return getProperty(PROP_encoding);
  }

  /** Control whether XML generated is indented.
   *    @param boolean enable (1) or disable (0)
   */
  public void setIndent(boolean indent) {
    setProperty(PROP_indent, indent);
  }

  public boolean getIndent() {
    // Unset boolean properties read back as false.
    return getBooleanProperty(PROP_indent);
  }

  /** Control whether OutputStream is flushed after each record.
   *    @param boolean enable (1) or disable (0)
   */
  public void setFlush(boolean flush) {
    setProperty(PROP_flush, flush);
  }

  public boolean getFlush() {
    return getBooleanProperty(PROP_flush);
  }

  /** Set header string to be written to output stream before processing data. */
  public void setHeader(String header) {
    setProperty(PROP_header, header);
  }

  public String getHeader() {
    return getProperty(PROP_header);
  }

  /** Set footer string to be written to output stream after processing data. */
  public void setFooter(String footer) {
    setProperty(PROP_footer, footer);
  }

  public String getFooter() {
    return getProperty(PROP_footer);
  }

  /** Determine whether XML optimization with background threads is enabled.
   *    @param boolean enable (1) or disable (0) background optimization
   */
  public void setBackground(boolean background) {
    setProperty(PROP_background, background);
  }

  public boolean getBackground() {
    return getBooleanProperty(PROP_background);
  }

  /** Set bad record warning mode. True means ignore with no event.
   *  False means ignore with a WARN level log.
   */
  public void setIgnoreBadRecords(boolean false_warn_true_ignore) {
    setProperty(PROP_ignorebadrecords, false_warn_true_ignore);
  }

  public boolean getIgnoreBadRecords() {
    return getBooleanProperty(PROP_ignorebadrecords);
  }

  /** Determine whether OutputStream is closed after all the XML has been written. */
  public void setCloseStream(boolean closeStream) {
    setProperty(PROP_closestream, closeStream);
  }

  public boolean getCloseStream() {
    return getBooleanProperty(PROP_closestream);
  }

  /** Enable namespace aware processing for source data.
   *    @param boolean enable (1) or disable (0) namespace processing
   */
  public void setNamespaceAware(boolean namespaceAware) {
    setProperty(PROP_namespaceaware, namespaceAware);
  }

  public boolean getNamespaceAware() {
    return getBooleanProperty(PROP_namespaceaware);
  }

  /** Control use of XML validation.
   *    @param boolean enable (1) or disable (0) validation
   */
  public void setValidating(boolean validateXML) {
    setProperty(PROP_validating, validateXML);
  }

  public boolean getValidating() {
    return getBooleanProperty(PROP_validating);
  }

  /** Set the mode of output between string and stream generation.
   *  Stream output also disables closing of the stream.
   */
  public void setStreamOutput(boolean stream_string) {
    setProperty(PROP_streamoutput, stream_string);

    // Stream output forces closeStream off; setting closeStream true afterwards overrides this.
    if (stream_string == true) {
      this.setCloseStream(false);
    }
  }

  public boolean getStreamOutput() {
    return getBooleanProperty(PROP_streamoutput);
  }

  public void setProperty(String name, boolean value) {
    name = Internal.null_arg(name);
    iPropMap.put(name, new Boolean(value));
  }

  public void setProperty(String name, String value) {
    name = Internal.null_arg(name);
    value = Internal.null_arg(value);
    iPropMap.put(name, value);
  }

  public String getProperty(String name) {
    name = Internal.null_arg(name);
    String value = "";
    // Booleans stored by the other setter are returned in String.valueOf form, e.g. "true".
    if (iPropMap.containsKey(name)) value = String.valueOf(iPropMap.get(name));

    return value;
  }

  public boolean getBooleanProperty(String name) {
    name = Internal.null_arg(name);

    boolean value = false;
    // Throws ClassCastException if the name was stored through the String setter.
    if (iPropMap.containsKey(name)) value = ((Boolean) iPropMap.get(name)).booleanValue();

    return value;
  }

  /** Set a feature for underlying SAXParserFactory.  Can be use to enable or disable
   *  namespace processing for example.  See SAX FeatureList documentation for
   *  details.
   */
  public void setSAXFeature(String feature, boolean value) {
    feature = Internal.null_arg(feature);
    iSAXFeatureMap.put(feature, new Boolean(value));
  }

  /** Get SAX Feature.  See SAX FeatureList documentation for details.
   */
  public boolean getSAXFeature(String feature) {
    feature = Internal.null_arg(feature);
    boolean value = false;
    if (iSAXFeatureMap.containsKey(feature)) value = ((Boolean) iSAXFeatureMap.get(feature)).booleanValue();

    return value;
  }

  /** Apply the SAX features already set to the given factory. */
  public void applySAXFeatures(SAXParserFactory factory) {
    // Features are applied in HashMap order, which is unspecified; a factory that rejects one
    // aborts the rest.
    factory = (SAXParserFactory) Internal.null_arg(factory);

    Iterator iter = iSAXFeatureMap.keySet().iterator();
    while (iter.hasNext()) {
      String feature = (String) iter.next();
      try {
        factory.setFeature(feature, getSAXFeature(feature));
      } catch (Exception e) {
        // Any failure from setFeature is wrapped with the factory class name and the feature for
        // the message.
        throw new XmlManagerException(XmlManagerException.CODE_setfeature, new String[] { "sax-parser-factory", factory.getClass().getName(), "feature", feature }, e);
      }
    }
  }

  public String toString() {
    StringBuffer sb = new StringBuffer("[XmlSpec:");
    sb.append("props:").append(iPropMap);
    sb.append(",ns:").append(iNamespaceMap);
    sb.append(",funcs:").append(formatFunctionMap(iFunctionMap));
    sb.append(",vars:").append(iVariableMap);
    sb.append(",rbprefix:").append(iFenrerioPrefix);
    sb.append("]");
    return sb.toString();
  }

  private final String formatFunctionMap(Map fmap) {
    StringBuffer sb = new StringBuffer("{");
    boolean nf = true;
    Iterator nsit = fmap.keySet().iterator();
    while (nsit.hasNext()) {
      String ns = String.valueOf(nsit.next());

      // nf marks the first namespace so no leading comma is written.
      sb.append(nf ? "" : ",").append(ns).append("={");

      Map nsfm = (Map) fmap.get(ns);
      Iterator fit = nsfm.keySet().iterator();
      boolean ff = true;
      while (fit.hasNext()) {
        Object fname = null;
        Object f = null;
        fname = fit.next();
        // Lookup uses the stringified name, so a non-String key would not be found and f would be
        // null.
        fname = String.valueOf(fname);
        f = nsfm.get(fname);

        sb.append(ff ? "" : ",");
        ff = false;

        if (f instanceof Function) {
          sb.append(fname).append('=').append(f.getClass().getName());
        } else {
          // Values that are not Function are flagged inline instead of failing the whole dump.
          sb.append(fname).append("=ERROR!").append(f.getClass().getName());
        }
      }

      sb.append("}");
      nf = false;
    }
    sb.append("}");

    return sb.toString();
  }

  private final boolean isValidPrefix(String prefix) {
    boolean v = false;
    // Null and the empty string are both invalid.
    if (prefix != null) if (prefix.length() > 0) v = true;

    return v;
  }

  private final void init() {
    iNamespaceMap = new HashMap();
    iVariableMap = new HashMap();
    iFunctionMap = new HashMap();
    // Default own-element prefix; constructor entries below are registered under it.
    iFenrerioPrefix = CoreDef.FENRERIO_NAMESPACE_PREFIX;
    iPropMap = new HashMap();
    iSAXFeatureMap = new HashMap();
  }

  public XmlSpec() {
    init();

    // The constructor registers its own namespace and functions first, so setFenrerioPrefix has
    // entries to move.
    addNamespace(iFenrerioPrefix, "http://www.vendor.example/xmlman");
    addNamespace(CoreDef.XML_NAMESPACE_PREFIX, CoreDef.XML_NAMESPACE_URI);

    addFunction(iFenrerioPrefix, "trim", new TrimFunction());
    addFunction(iFenrerioPrefix, "xml", new XmlFunction());

    this.setEncoding(DEFAULT_ENCODING);
    this.setIndent(true);
    this.setFlush(true);
    this.setNamespaceAware(true);
    // Stored through the generic setter because there is no dedicated accessor for it.
    this.setProperty(ResultSetRecordProvider.PROP_resetBeforeFirst, true);
    this.setCloseStream(true);
  }

  /**
   * init runs first so every field is assigned, then the maps are replaced with clones; the inner
   * function maps are cloned too, so addFunction on the copy leaves the source alone.
   */
  private XmlSpec(XmlSpec that) {
    init();

    this.iNamespaceMap = (HashMap) that.iNamespaceMap.clone();
    this.iVariableMap = (HashMap) that.iVariableMap.clone();
    this.iFunctionMap = (HashMap) that.iFunctionMap.clone();
    for (Iterator it = this.iFunctionMap.entrySet().iterator(); it.hasNext();) {
      Map.Entry entry = (Map.Entry) it.next();
      entry.setValue(((HashMap) entry.getValue()).clone());
    }
    this.iPropMap = (HashMap) that.iPropMap.clone();
    this.iSAXFeatureMap = (HashMap) that.iSAXFeatureMap.clone();
    this.iFenrerioPrefix = that.iFenrerioPrefix;
  }

  public static final String PROP_encoding = "encoding";
  public static final String PROP_indent = "indent";
  public static final String PROP_flush = "flush";
  public static final String PROP_header = "header";
  public static final String PROP_footer = "footer";
  public static final String PROP_background = "background";
  public static final String PROP_ignorebadrecords = "ignorebadrecords";
  public static final String PROP_closestream = "closestream";
  public static final String PROP_namespaceaware = "namespaceaware";
  public static final String PROP_validating = "validating";
  public static final String PROP_streamoutput = "streamoutput";

  private HashMap iNamespaceMap;
  private HashMap iVariableMap;
  private HashMap iFunctionMap;
  private String iFenrerioPrefix;
  private HashMap iPropMap;
  private HashMap iSAXFeatureMap;
}
