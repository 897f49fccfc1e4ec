/*
 * Writes an XML document piece by piece to a byte stream. setOutput must come first: it fixes the
 * encoding, defaulting to UTF-8, and resets the depth. Then come startDocument, nested
 * startElement/text/endElement calls, and endDocument. Text and attribute values are escaped, and
 * characters the chosen encoding cannot hold become numeric character references. With indenting
 * on, each start tag starts a new line indented two spaces per open element, while an end tag gets
 * its own line only after another end tag, so text-only elements stay on one line.
 */
package com.fenrerio.xmlman.in;

import com.fenrerio.xmlman.XmlManagerException;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Writes an XML document to a stream: declaration, elements with attributes, escaped text.
 * Characters the encoding cannot hold are written as character references.
 */
public class XmlWriter {

  /**
   * Set by setOutput; every write goes through it, and I/O failures are rethrown as
   * XmlManagerException.
   */
  private Writer iWriter;
  private String iEncoding;
  /**
   * Encoder for the same charset, used only to test whether characters can be encoded, never to
   * write.
   */
  private CharsetEncoder iEncoder;
  private boolean iIndent;
  private boolean iFlush;
  private boolean iClose;
  /**
   * Number of start tags not yet ended; it sets the indent.
   */
  private int iDepth;
  /**
   * True right after an end tag, so that the next end tag is put on a line of its own.
   */
  private boolean iLastWasEnd;

  public XmlWriter() {
  }

  public void setIndent(boolean aIndent) { iIndent = aIndent; }
  public void setFlush(boolean aFlush) { iFlush = aFlush; }
  public void setClose(boolean aClose) { iClose = aClose; }

  public void setOutput(OutputStream aOutputStream, String aEncoding) {
    // The same name goes into the XML declaration written by startDocument.
    iEncoding = (null == aEncoding || "".equals(aEncoding)) ? "UTF-8" : aEncoding;
    try {
      iWriter = new OutputStreamWriter(aOutputStream, iEncoding);
    } catch (UnsupportedEncodingException ex) {
      throw new XmlManagerException(XmlManagerException.CODE_bad_encoding, new String[] { "encoding", iEncoding }, ex);
    }
    iEncoder = Charset.forName(iEncoding).newEncoder();
    iDepth = 0;
    iLastWasEnd = false;
  }

  /** Writes the XML declaration, then the header. */
  public void startDocument(String aHeader) {
    write("<?xml version=\"1.0\" encoding=\"" + iEncoding + "\"?>" + aHeader);
  }

  /**
   * @param aAttributes name, value, name, value, ... (names are Strings or NameInfos)
   * @param aPrefixMap namespace prefixes to declare, prefix to URI, or null
   */
  public void startElement(String aQName, List aAttributes, Map aPrefixMap) {
    StringBuilder sb = new StringBuilder();
    // Indent comes before '<' at the current depth, for example "\n    " at depth 2.
    newLine(sb);
    sb.append('<').append(aQName);
    if (null != aPrefixMap) {
      for (Iterator it = aPrefixMap.keySet().iterator(); it.hasNext();) {
        Object prefix = it.next();
        // The xml prefix is bound by XML itself and is not declared.
        if (!"xml".equals(prefix)) {
          sb.append(" xmlns:").append(prefix).append("=\"").append(escape(String.valueOf(aPrefixMap.get(prefix)), true)).append('"');
        }
      }
    }
    // Read in pairs, so the list must have an even length, or the second next() throws
    // NoSuchElementException.
    for (Iterator it = aAttributes.iterator(); it.hasNext();) {
      Object name = it.next();
      String value = String.valueOf(it.next());
      sb.append(' ').append(name instanceof NameInfo ? ((NameInfo) name).getQName() : String.valueOf(name));
      sb.append("=\"").append(escape(value, true)).append('"');
    }
    sb.append('>');
    write(sb.toString());
    iDepth++;
    iLastWasEnd = false;
  }

  public void text(String aText) {
    write(escape(aText, false));
    iLastWasEnd = false;
  }

  public void endElement(String aQName) {
    // Decremented before newLine so the end tag lines up with its start tag.
    iDepth--;
    StringBuilder sb = new StringBuilder();
    // Trace for <a><b>x</b></a> with indenting: "\n<a>", "\n  <b>", "x", "</b>" (no new line after
    // text), then "\n</a>".
    if (iLastWasEnd) newLine(sb);
    write(sb.append("</").append(aQName).append('>').toString());
    iLastWasEnd = true;
    if (iFlush) flush();
  }

  /** Writes the footer and flushes; closes the stream when set to. */
  public void endDocument(String aFooter) {
    // The footer is written unescaped, like the header.
    write(aFooter + (iIndent ? "\n" : ""));
    flush();
    if (iClose) {
      try {
        iWriter.close();
      } catch (IOException ex) {
        throw new XmlManagerException(XmlManagerException.CODE_osw_write, ex);
      }
    }
  }

  private void newLine(StringBuilder aSb) {
    if (iIndent) {
      aSb.append('\n');
      for (int i = 0; i < iDepth; i++) aSb.append("  ");
    }
  }

  private String escape(String aText, boolean aAttribute) {
    StringBuilder sb = new StringBuilder(aText.length());
    for (int i = 0; i < aText.length(); i++) {
      char c = aText.charAt(i);
      if ('<' == c) sb.append("&lt;");
      else if ('>' == c) sb.append("&gt;");
      else if ('&' == c) sb.append("&amp;");
      else if ('"' == c && aAttribute) sb.append("&quot;");
      else if (Character.isHighSurrogate(c) && i + 1 < aText.length() && !iEncoder.canEncode(aText.substring(i, i + 2))) {
        sb.append("&#").append(aText.codePointAt(i)).append(';');
        i++;
      } else if (!Character.isSurrogate(c) && !iEncoder.canEncode(c)) sb.append("&#").append((int) c).append(';');
      else sb.append(c);
    }
    return sb.toString();
  }

  private void write(String aText) {
    try {
      iWriter.write(aText);
    } catch (IOException ex) {
      throw new XmlManagerException(XmlManagerException.CODE_osw_write, ex);
    }
  }

  private void flush() {
    try {
      iWriter.flush();
    } catch (IOException ex) {
      throw new XmlManagerException(XmlManagerException.CODE_osw_flush, ex);
    }
  }
}
