/*
 * Collects the text for one part in one of two modes, chosen at construction from the TextInfo
 * type. For AS_XML, element starts, ends and text go through an XmlWriter into an in-memory byte
 * stream. For every other type, strings gather in a StringBuffer. Callers feed it through append,
 * appendStart and appendEnd, then call finish so the XML document is ended before getText decodes
 * the bytes. Every append also advances the position of the appender's own copy of the part
 * context, which CHILD_PRED conditions test against.
 */
package com.fenrerio.xmlman.in;

import com.fenrerio.xmlman.XmlManagerException;
import org.jaxen.Context;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TextAppender {


  /**
   * The same encoding configures the writer and decodes the byte stream in getText, so the two
   * always agree.
   */
  private static String DEFAULT_ENCODING = "UTF-8";
  /**
   * Shared by all instances and post-incremented in initFields, so the first appender gets number
   * 0, the next 1, and so on; the number appears only in toString and getInstanceNum.
   */
  private static int sInstanceCount = 0;
  
  private String iEncoding;
  private StringBuffer iTextBuffer;


  /**
   * True only for CONCAT_DESCEND and AS_XML; CONCAT_CHILD and CHILD_PRED return false.
   */
  public boolean appendsAll() {
    int type = iTextInfo.getType();
    boolean all = TextInfo.CONCAT_DESCEND == type ||
                  TextInfo.AS_XML == type  ;
    return all;
  }



  public void append(String str_append, DocContext aDocContext) {
    if(null != str_append) {
      int type = iTextInfo.getType();

      // A matching condition replaces the whole buffer rather than adding to it, so the last
      // matching string wins and strings that fail the condition are dropped.
      if(TextInfo.CHILD_PRED == type) {
        Condition cnd = iTextInfo.getCondition();
        if(cnd.isMatch(iPartContext, aDocContext)) {
          iTextBuffer = new StringBuffer(str_append);
        }
      }
      else if(TextInfo.AS_XML == type) {
        iXmlWriter.text(str_append);
      }
      else {
        // CONCAT_DESCEND and CONCAT_CHILD both land here and simply concatenate.
        iTextBuffer.append(str_append);
      }
    }

    // The position advances even for a null string, so it counts calls rather than strings:
    // starting at 1, three appends leave it at 4.
    if(null != iPartContext) {
      iPartContext.setPosition(iPartContext.getPosition() + 1);
    }
  }

  

  public void appendStart(NameInfo aName, Map aAtts) {
    if(TextInfo.AS_XML == iTextInfo.getType()) {
      // Attributes are passed as a flat alternating name, value list built by flatten; non-XML
      // modes ignore element boundaries.
      iXmlWriter.startElement(aName.getQName(), flatten(aAtts), null);
    }
  }


  
  public void appendEnd(NameInfo aName) {
    if(TextInfo.AS_XML == iTextInfo.getType()) {
      iXmlWriter.endElement(aName.getQName());
    }
  }


  
  public void finish() {
    try {
      if(null != iXmlWriter) {
        iXmlWriter.endDocument("");
      }
      // Closing a ByteArrayOutputStream does not discard its bytes, so getText still works after
      // finish.
      if(null != iBAOS) {
        iBAOS.close();
      }
    } catch(XmlManagerException xme) {
      throw xme;
    } catch(Exception e) {
      throw new XmlManagerException(XmlManagerException.CODE_internal_exception, e);
    }
  }




  public String getText() {
    String str = "";
    
    // The buffer is null only in AS_XML mode, so that branch decodes the writer's bytes with the
    // stored encoding; the result is "" if neither is present.
    if(null != iTextBuffer) {
      str = iTextBuffer.toString();
    }
    else if(null != iXmlWriter) {
      try {
        str = iBAOS.toString(iEncoding);
      } catch(XmlManagerException xme) {
        throw xme;
      } catch(Exception e) {
        throw new XmlManagerException(XmlManagerException.CODE_internal_exception, e);
      }
    }

    return str;
  }



  public String toString() {
    return "TA:"+iInstanceNum+':'+iTextInfo +':'+getText().replace('\n','~');
  }

  public int getInstanceNum() {
    return iInstanceNum;
  }


  /**
   * Pairs follow the map's iteration order, for example {a=1, b=2} gives [a, 1, b, 2].
   */
  private final List flatten(Map aMap) {
    ArrayList list = new ArrayList();
    Iterator it = aMap.keySet().iterator();
    Object k,v;
    while(it.hasNext()) {
      k = it.next();
      v = aMap.get(k);
      list.add(k);
      list.add(v);
    }
    return list;
  }


  // Fields
  private TextInfo iTextInfo;
  private ByteArrayOutputStream iBAOS;
  private XmlWriter iXmlWriter;
  private int iInstanceNum;
  private PartContext iPartContext;



  private final void initFields() {
    iEncoding = DEFAULT_ENCODING;
    iInstanceNum = sInstanceCount++;
  }



  // Constructors
  public TextAppender(TextInfo aTextInfo, PartContext aPartContext, Context aDocContext) {
    initFields();

    iTextInfo = aTextInfo; 
    if(null != aPartContext) {
      // The copy keeps position changes made by append from reaching the caller's part context.
      iPartContext = aPartContext.duplicate();
    }
    else {
      // should have a dummy part context for root path
      iPartContext = new PartContext(-1);
      // must have a doc context for root path
      iPartContext.setContext(aDocContext.duplicate());
      // XPath positions are 1-based, so the root path starts at position 1; aDocContext must be
      // non-null on this branch.
      iPartContext.setPosition(1);
    }

    if(TextInfo.AS_XML == iTextInfo.getType()) {
      iBAOS = new ByteArrayOutputStream();
      iXmlWriter = new XmlWriter();
      iXmlWriter.setOutput(iBAOS, iEncoding);
      // The document is opened here so that later appendStart and text calls write inside it;
      // finish closes it.
      iXmlWriter.startDocument("");
    }
    else {
      iTextBuffer = new StringBuffer();
    }
  }
}
