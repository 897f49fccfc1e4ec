package com.fenrerio.xmlman.in;

import com.fenrerio.xmlman.BadRecordListener;
import com.fenrerio.xmlman.RecordListener;
import com.fenrerio.xmlman.RecordSpec;
import com.fenrerio.xmlman.StandardBadRecordListener;
import com.fenrerio.xmlman.XmlManagerException;
import com.fenrerio.xmlman.XmlSpec;
import org.jaxen.JaxenException;
import org.jaxen.XPathSyntaxException;
import org.jaxen.expr.Expr;
import org.jaxen.expr.FilterExpr;
import org.jaxen.expr.LocationPath;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.jostraca.util.Internal;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.SAXParseException;

/**
 * 
 * An object of this class is used to process XML and call back with record values.
 *
 */

public class XmlInputHandler implements Runnable {
  
  
  // run methods
  private static final int METHOD_NOT_SPECIFIED      = 0;
  private static final int METHOD_loadSaxFile        = 1;
  private static final int METHOD_loadSaxInputStream = 2;
  private static final int METHOD_loadSaxInputSource = 3;
  private static final int METHOD_loadSaxURI         = 4;
  private static final int METHOD_loadSaxFromString  = 5;
  
  
  // method types
  private static final String METHODTYPE_startProcess = "startProcess";
  private static final String METHODTYPE_endProcess   = "endProcess";
  
  // state
  private String[]      iFieldNames;
  private List          iTargetPaths;
  private DocContext    iDocContext;
  private List          iRecordTriggers;
  private SAXParserFactory   iSAXParserFactory;
  private XmlSpec       iXmlSpec;
  private RecordListener    iAutoRecordListener;
  private BadRecordListener iBadRecordListener;
  private MutableStats          iStats;
  private PointHandler      iPointHandler;
  private RecordListener    iRecordListener;
  private boolean       iStatsStarted;
  private boolean       iRecordListenerStarted;
  private boolean       iBadRecordListenerStarted;
  private int           iRunMethod;
  /**
   * Set false when a background thread is started and true again in run's finally block, so a
   * caller can poll isFinished while the load runs on another thread.
   */
  private volatile boolean iFinished;  // takes account of background threads
  
  
  // used to pass data to loadSax*Impl methods when background is used
  private File          iXmlFile;
  private InputStream   iXmlInputStream;
  private InputSource   iXmlInputSource;
  private String        iXmlURI;
  private String        iXmlString;
  
  
  // -----------------------------------------------------------------------------------------------
  // ------------------------------------ public api below -----------------------------------------
  // -----------------------------------------------------------------------------------------------
  
  
  public XmlInputHandler copy(XmlSpec pXmlSpec) {
    
    // Takes the current registration information (fields and listeners) and copies those into
    // a new handler.  Does not copy state that existed on the original handler if loading has
    // already started on that handler.
    
    XmlSpec xmlSpec = null;
    if (null == pXmlSpec)
      xmlSpec = this.getXmlSpec();
    else
      xmlSpec = pXmlSpec.copy();
    
    XmlInputHandler to = new XmlInputHandler();
    
    // Throws NullPointerException if prepare has not yet been called on this handler, since
    // iFieldNames, iDocContext and iRecordTriggers are still null.
    to.iFieldNames = new String[this.iFieldNames.length];
    System.arraycopy(this.iFieldNames, 0, to.iFieldNames, 0, this.iFieldNames.length);
    
    to.iDocContext = this.iDocContext.copy(xmlSpec);
    
    // The same list object is shared with the original handler. Each TargetPath in it is reset
    // against the DocContext before every parse, in prepareSaxHandler.
    to.iTargetPaths = this.iTargetPaths;  // modified/reset before each XML load, so no copy needed
    
    to.iRecordTriggers = new ArrayList();
    for (Iterator iter = this.iRecordTriggers.iterator(); iter.hasNext(); ) {
      RecordTrigger originalRecordTrigger = (RecordTrigger)iter.next();
      RecordTrigger copyRecordTrigger = originalRecordTrigger.copy();
      to.iRecordTriggers.add(copyRecordTrigger);
      // Each copied trigger is also registered in the copied DocContext under its target path, so
      // the new handler's triggers fire on their own parse rather than on the original's.
      to.iDocContext.getState(copyRecordTrigger.getTargetPath()).iTriggerList.add(copyRecordTrigger);
    }
    
    // Set once the triggers are copied, so they take the spec's ignore-bad-records setting.
    to.setXmlSpec(xmlSpec);
    
    return to;
  }
  
  
  /**
   * 
   * Implements Runnable interface.  Do not call directly.
   * 
   */
  public void run() {
    // Reached only on the background thread; the load method's arguments were stored in the iXml*
    // fields beforehand, because Runnable.run takes none.
    try {
      this.iFinished = false;
      switch (iRunMethod) {
        case METHOD_loadSaxFile:
          loadSaxFileImpl();
          break;
        case METHOD_loadSaxInputStream:
          loadSaxInputStreamImpl();
          break;
        case METHOD_loadSaxInputSource:
          loadSaxInputSourceImpl();
          break;
        case METHOD_loadSaxURI:
          loadSaxURIImpl();
          break;
        case METHOD_loadSaxFromString:
          loadSaxFromStringImpl();
          break;
        default:
          // No load method was chosen, so nothing will run; marked finished before throwing so
          // isFinished does not stay false.
          this.iFinished = true;
          throw new XmlManagerException(XmlManagerException.CODE_run_badmethod, new String[]{ "methodnum", "" + iRunMethod, "handler", "XmlInputHandler" } );
      }
    } catch (XmlManagerException ex) {
      // Already in the library's own form, so it passes through unwrapped; anything else is
      // wrapped as an internal exception.
      throw ex;
    } catch (Exception ex) {
      throw new XmlManagerException(XmlManagerException.CODE_internal_exception, ex);
    } finally {
      this.iFinished = true;
    }
  }
  
  
  /**
   * 
   * @return whether run() has finished with this object.
   */
  public boolean isFinished() {
    return this.iFinished;
  }
  
  
  /**
   * 
   * @param pXmlSpec hosts the configuration information for this XML Manager
   * 
   * <p><i>pXmlSpec</i> may not be null.
   */
  public void setXmlSpec(XmlSpec pXmlSpec) {
    // Triggers created by an earlier prepare keep their own ignore-bad-records setting, so a new
    // spec is pushed down to each of them here; triggers made later take it from
    // makeRecordTrigger.
    this.iXmlSpec = (XmlSpec)Internal.null_arg(pXmlSpec);
    if (this.iRecordTriggers != null) {
      boolean ignoreBadRecords = this.iXmlSpec.getIgnoreBadRecords();
      for (Iterator iter = this.iRecordTriggers.iterator(); iter.hasNext(); ) {
        RecordTrigger each = (RecordTrigger)iter.next();
        each.setIgnoreBadRecords(ignoreBadRecords);
      }
    }
  }
  
  
  /**
   * 
   * @return Returns the XML specification for this handler.
   * @see #setXmlSpec
   * 
   */
  public XmlSpec getXmlSpec() {
    if (iXmlSpec == null)
      iXmlSpec = new XmlSpec();
    return iXmlSpec;
  }
  
  
  /**
   * 
   * @param pStats represents an object to use to gather statistics on the loading process.
   * 
   * <p>
   * <i>pStats</i> may not be null.
   */
  public void setStats(MutableStats pStats) {
    // As with the spec, triggers made by an earlier prepare must be given the new stats object, or
    // they would keep counting into the old one.
    this.iStats = (MutableStats)Internal.null_arg(pStats);
    if (this.iRecordTriggers != null) {
      for (Iterator iter = this.iRecordTriggers.iterator(); iter.hasNext(); ) {
        RecordTrigger each = (RecordTrigger)iter.next();
        each.setStats(this.iStats);
      }
    }
  }
  
  
  /**
   * 
   * @return the Stats object, creating a default one if none has been set
   * @see #setStats
   * 
   */
  public MutableStats getStats() {
    if (this.iStats == null) {
      this.iStats = new MutableStats();
    }
    return this.iStats;
  }
  
  
  /**
   * @param pRecordListener is the object that will receive the field values and record notifications.
   */
  public void setAutoRecordListener(RecordListener pRecordListener) {
    this.iAutoRecordListener = (RecordListener)Internal.null_arg(pRecordListener);
  }
  
  
  /**
   * @return the RecordListener that receives field values and record notifications 
   */
  public RecordListener getAutoRecordListener() {
    return this.iAutoRecordListener;
  }
  
  
  /**
   * 
   * @param pBadRecordListener will receive notifications of records that were rejected
   * 
   * 
   * <p><i>pBadRecordListener</i> may not be null.
   */
  public void setBadRecordListener(BadRecordListener pBadRecordListener) {
    // Pushed down to triggers already made by prepare, so they report rejected records to the new
    // listener.
    this.iBadRecordListener = (BadRecordListener)Internal.null_arg(pBadRecordListener);
    if (this.iRecordTriggers != null) {
      for (Iterator iter = this.iRecordTriggers.iterator(); iter.hasNext(); ) {
        RecordTrigger each = (RecordTrigger)iter.next();
        each.setBadRecordListener(this.iBadRecordListener);
      }
    }
  }
  
  
  /**
   * 
   * @return the BadRecordListener to be notified of rejected records, a standard one if none has been set
   * @see #setBadRecordListener
   */
  public BadRecordListener getBadRecordListener() {
    if (iBadRecordListener == null)
      iBadRecordListener = new StandardBadRecordListener();
    return iBadRecordListener;
  }
  
  
  /**
   * 
   * @param pSAXParserFactory - the factory class used to create the SAX Parsers for loading.
   * 
   * <p>
   * This is an optional setting.  If an implementation of this API wishes to provide their own parser factory, this
   * method may be used to set it.
   */
  public void setSAXParserFactory(SAXParserFactory pSAXParserFactory) {
    iSAXParserFactory = (SAXParserFactory)Internal.null_arg(pSAXParserFactory);
  }
  
  
  /**
   * 
   * @return the SAX Parser Factory currently to be used to structure the SAX Parser class
   * @see #setSAXParserFactory
   */
  public SAXParserFactory getSAXParserFactory() {
    if (iSAXParserFactory == null)
      iSAXParserFactory = SAXParserFactory.newInstance();
    return iSAXParserFactory;
  }
  
  
  /**
   * 
   * @param pRecordSpec specifies which XML tree information to extract
   * 
   * <p>
   * The RecordSpec and all of its secondary RecordSpecs are prepared, each with its record path
   * and field paths.
   * 
   */
  public void prepare(RecordSpec pRecordSpec) {
    
    RecordSpec topRecordSpec = (RecordSpec)Internal.null_arg(pRecordSpec);
    
    // field names
    this.iFieldNames = topRecordSpec.getFieldNames();
    
    // gather all RecordSpecs, including sub-specs
    // extract all paths into a master list of target paths used for coodination
    List allRecordSpecs = this.listAll(topRecordSpec);
    
    XmlSpec xmlSpec = this.getXmlSpec();
    if (iDocContext == null)
      iDocContext = new DocContext(xmlSpec);
    if (this.iTargetPaths == null)
      this.iTargetPaths = new ArrayList();
    if (iRecordTriggers == null)
      iRecordTriggers = new ArrayList();
    
    // for each RecordSpec...
    for (Iterator recordSpecIter = allRecordSpecs.iterator(); recordSpecIter.hasNext(); ) {
      
      RecordSpec each = (RecordSpec)recordSpecIter.next();
      
      // holds the record paths for this particular RecordSpec
      ArrayList recordTargetPaths = new ArrayList();
      
      // extract the required record path
      String recordPath = each.getRecordPath();
      
      // parse the record path into TargetPaths
      List paths      = parse(recordPath, this.getXmlSpec(), true, true).iTargetPaths;
      
      if (paths.size() == 0)
        throw new XmlManagerException(XmlManagerException.CODE_no_record_path, new String[]{ "record-path", recordPath } );
      
      for (Iterator i = paths.iterator(); i.hasNext(); ) {
        TargetPath eachTargetPath = (TargetPath)i.next();
        recordTargetPaths.add(eachTargetPath);
      }
      
      // set the "isRecord" state of the bottom-most path to true
      TargetPath bottomPath = (TargetPath)paths.get(paths.size() - 1);
      bottomPath.setDocContextPrefix(bottomPath.getName());
      bottomPath.setIsRecord(true);
      
      // scan all field paths for (a) full TargetPaths
      //                          (b) top-level TargetPaths, used to figure out as what level the field paths should hang
      //                          (c) string names of expressions used for the record trigger
      ArrayList fieldTargetPaths     = new ArrayList();
      ArrayList topLevelFieldPaths   = new ArrayList();
      ArrayList arrayListRecordExprNames  = new ArrayList();
      
      String[] fieldPaths = each.getFieldPaths();
      for (int f = 0; f < fieldPaths.length; f++) {
        String fieldPath = fieldPaths[f];
        // The key joins the record path and field path with "~&~", so the same field path under
        // two record paths gets two separate expressions. For example, record path "/a/b" and
        // field path "c" give "/a/b~&~c".
        String fieldExprName = this.makeFieldExprName(recordPath, fieldPath);
        arrayListRecordExprNames.add(fieldExprName);
        
        // wrap in "string()" so the field evaluates to text
        ParseResult exprResult     = parse("string(" + fieldPath + ")", this.getXmlSpec(), false, true);
        List       nameEncodedFieldTargetPaths = exprResult.iTargetPaths;
        Expr       fieldExpr       = exprResult.iExpr;
        XPathExpression xpathExpr = new XPathExpression(fieldExpr);
        
        iDocContext.setExpression(fieldExprName, xpathExpr);
        
        for (int exprFieldIdx = 0; exprFieldIdx < nameEncodedFieldTargetPaths.size(); exprFieldIdx++) {
          TargetPath eachEEPath = (TargetPath)nameEncodedFieldTargetPaths.get(exprFieldIdx);
          
          // Only absolute field paths are active from the start; relative ones become active when
          // their parent record path matches.
          eachEEPath.setDefaultActivation(eachEEPath.isAbsolute());
          
          fieldTargetPaths.add(eachEEPath);
          if (eachEEPath.isTopLevel())
            topLevelFieldPaths.add(eachEEPath);
          eachEEPath.resolveTextInfo();
        }
      }
      
      // for each top-level TargetPath, walk up the tree finding the top-most parent and connecting that parent path to the record path
      // only if that top-most path is relative.
      for (Iterator topLevelFieldIter = topLevelFieldPaths.iterator(); topLevelFieldIter.hasNext(); ) {
        
        TargetPath tlPath = (TargetPath)topLevelFieldIter.next();
        
        TargetPath topParent = tlPath;
        // Climbs to the outermost step of the field path, since that is the step that must attach
        // below the record path.
        while (topParent.hasParentPath()) {
          topParent = topParent.getParentPath();
        }
        
        if (topParent.isAbsolute()) {
          // absolute paths are not hung below the record path
          continue;
        }
        
        bottomPath.addSubPath(topParent);
      }
      
      // add the record trigger to the record path
      
      String[] activationExprNames = (String[])arrayListRecordExprNames.toArray(new String[arrayListRecordExprNames.size()]);
      RecordTrigger trigger = this.makeRecordTrigger(activationExprNames);
      bottomPath.addTrigger(iDocContext, trigger);
      this.iRecordTriggers.add(trigger);
      
      // add all necessary paths to the full list of cross-record required paths
      
      ArrayList realTargetPaths = new ArrayList();
      realTargetPaths.addAll(fieldTargetPaths);
      realTargetPaths.addAll(recordTargetPaths);
      
      this.iTargetPaths.addAll(realTargetPaths);
      
    } // END: for each RecordSpec
    
    
  }
  
  
  /**
   * 
   * @return the field names of the RecordSpec passed to prepare
   */
  public String[] getFieldNames() {
    return iFieldNames;
  }
  
  
  /**
   * @param pRecordListener is the object that will receive the field values and record notifications.
   */
  public void setRecordListener(RecordListener pRecordListener) {
    // Pushed down to triggers already made by prepare; triggers made by a later prepare take it
    // from makeRecordTrigger.
    this.iRecordListener = (RecordListener)Internal.null_arg(pRecordListener);
    if (this.iRecordTriggers != null) {
      for (Iterator iter = this.iRecordTriggers.iterator(); iter.hasNext(); ) {
        RecordTrigger each = (RecordTrigger)iter.next();
        each.setRecordListener(this.iRecordListener);
      }
    }
  }
  
  
  /**
   * @return the RecordListener that receives field values and record notifications 
   */
  public RecordListener getRecordListener() {
    return this.iRecordListener;
  }
  
  
  /**
   * @param pFile - an existing file to parse for the XML records
   * 
   * <p>
   * Can throw an XmlManagerException if the file cannot be accessed or if there are
   * any underlying Java exceptions.
   */
  public void loadSaxFile(File pFile) {
    this.iXmlFile = (File)Internal.null_arg(pFile);
    if (this.runInBackground()) {
      this.iRunMethod = METHOD_loadSaxFile;
      this.startInBackground("file: " + this.iXmlFile);
    } else {
      this.loadSaxFileImpl();
    }
  }
  
  
  /**
   * @param pInputStream - a stream to read and parse for the XML records
   * 
   * <p>
   * Can throw an XmlManagerException if the stream cannot be accessed or if there are
   * any underlying Java exceptions. <i>pInputStream</i> may not be null.
   */
  public void loadSaxInputStream(InputStream pInputStream) {
    this.iXmlInputStream = (InputStream)Internal.null_arg(pInputStream);
    if (this.runInBackground()) {
      this.iRunMethod = METHOD_loadSaxInputStream;
      this.startInBackground("inputstream: " + this.iXmlInputStream);
    } else {
      this.loadSaxInputStreamImpl();
    }
  }
  
  
  /**
   * @param pInputSource will be used to read the XML illustrating records
   * 
   * <p>
   * Can throw an XmlManagerException if the source cannot be accessed or if there are
   * any underlying Java exceptions. <i>pInputSource</i> may not be null.
   */
  public void loadSaxInputSource(InputSource pInputSource) {
    this.iXmlInputSource = (InputSource)Internal.null_arg(pInputSource);
    if (this.runInBackground()) {
      this.iRunMethod = METHOD_loadSaxInputSource;
      this.startInBackground("inputsource: " + this.iXmlInputSource);
    } else {
      this.loadSaxInputSourceImpl();
    }
  }
  
  
  /**
   * @param pXmlURI can provide records
   * 
   * <p>
   * Can throw an XmlManagerException if the URI cannot be accessed or if there are
   * any underlying Java exceptions. <i>pXmlURI</i> may not be null.
   */
  public void loadSaxURI(String pXmlURI) {
    this.iXmlURI = Internal.null_arg(pXmlURI);
    if (this.runInBackground()) {
      this.iRunMethod = METHOD_loadSaxURI;
      this.startInBackground("uri: " + this.iXmlURI);
    } else {
      this.loadSaxURIImpl();
    }
  }
  
  
  /**
   * @param pXmlString holds the XML
   * 
   * <p>
   * Can throw an XmlManagerException if there are any underlying Java exceptions.
   * <i>pXmlString</i> may not be null.
   */
  public void loadSaxFromString(String pXmlString) {
    this.iXmlString = Internal.null_arg(pXmlString);
    if (this.runInBackground()) {
      this.iRunMethod = METHOD_loadSaxFromString;
      // The thread name shows at most the first 50 characters of the XML.
      this.startInBackground("string: " + this.iXmlString.substring(0, this.iXmlString.length() < 50 ? this.iXmlString.length() : 50));
    } else {
      this.loadSaxFromStringImpl();
    }
  }
  
  
  /**
   * 
   * @param pXmlSpec holds the information from which the encoding will be extracted.
   * @return the encoding specified in the <i>pXmlSpec</i> object, if any.  If not found, a standard, <i>UTF-8</i> will be assumed.
   * 
   * <p>
   * Checks the encoding string in <i>pXmlSpec</i> object to see if it matches to a Encoding in the JVM.  An exception will be thrown
   * if proposed encoding is not found in the installed Encodings list.
   */
  public static String makeEncoding(XmlSpec pXmlSpec) {
    
    String encoding = ((XmlSpec)Internal.null_arg(pXmlSpec)).getEncoding();
    if (encoding == null || "".equals(encoding)) {
      encoding = XmlSpec.DEFAULT_ENCODING;
    } else {  // check that the encoding is known to the JVM
      try {
        new String(new byte[]{ 'A' }, encoding);
      } catch (UnsupportedEncodingException e) {
        throw new XmlManagerException(XmlManagerException.CODE_bad_encoding, new String[]{ "encoding", encoding });
      }
    }
    
    return encoding;
  }
  
  
  /**
   * 
   * @return a SAX Handler that is prepared to receive SAX events from an XML document
   */
  public SaxHandler prepareSaxHandler() {
    
    // Calling this before prepare fails on the null target path list or DocContext.
    Internal.null_state(this.iTargetPaths);
    Internal.null_state(this.iPointHandler);
    Internal.null_state(this.iDocContext);
    
    // Target paths keep match state from any earlier parse, so they are reset before the point
    // handler is given them.
    this.resetTargetPaths(this.iDocContext);
    
    this.iPointHandler.setTargetPaths(this.iTargetPaths);
    this.iPointHandler.setDocContext(this.iDocContext);
    
    SaxHandler saxHandler = new SaxHandler(this.getXmlSpec().getNamespaceAware());
    saxHandler.setPointHandler(this.iPointHandler);
    saxHandler.setDocContext(this.iDocContext);
    
    return saxHandler;
  }
  
  
  public static ParseResult parse(String pOrigExpr, XmlSpec pXmlSpec, boolean pRequireRecordPath, boolean pResolvePrefixes) {
    try {
      // An expression that is empty after trimming is parsed as the empty string literal "''", so
      // an empty field path yields an empty value instead of a syntax error.
      String origExprStr = Internal.null_arg(pOrigExpr).trim();
      if ("".equals(origExprStr))
        origExprStr = "''";
      XmlSpec xmlSpec = (XmlSpec)Internal.null_arg(pXmlSpec);
      
      Expr expr = StreamLocationPath.parse(origExprStr);
      
      // A record path must be a location path; a filter expression gets its own error code so the
      // message can say why it was refused.
      if (pRequireRecordPath && (!(expr instanceof LocationPath))) {
        if (expr instanceof FilterExpr)
          throw new XmlManagerException(XmlManagerException.CODE_filter_expr, new String[]{ "orig-xpath", origExprStr });
        else
          throw new XmlManagerException(XmlManagerException.CODE_bad_record_path, new String[]{ "path", origExprStr });
      }
      
      ExprWalker exprWalker = new ExprWalker(xmlSpec.getNamespaceMap(), xmlSpec.getFunctionMap(), xmlSpec.getFenrerioPrefix(), xmlSpec.getNamespaceAware());
      
      List     resolvedTargetPaths = exprWalker.makePaths(expr, pResolvePrefixes);
      
      return new ParseResult(expr, resolvedTargetPaths);
      
    } catch (XPathSyntaxException ex) {
      // The syntax error's position and multi-line message are passed on so the user can see where
      // the XPath failed.
      throw new XmlManagerException(XmlManagerException.CODE_xpath_syntax, new String[]{ "nicemsg",    ex.getMultilineMessage(),
          "position",   ex.getPosition() + "",
          "badxpath",   ex.getXPath(),
          "origmsg",    ex.getMessage() });
    } catch (JaxenException ex) {
      throw new XmlManagerException(XmlManagerException.CODE_internal_exception, ex);
    } catch (XmlManagerException ex) {
      throw ex;
    } catch (Exception ex) {
      throw new XmlManagerException(XmlManagerException.CODE_internal_exception, ex);
    }
  }
  
  
  // -----------------------------------------------------------------------------------------------
  // ------------------------------------ private api below ----------------------------------------
  // -----------------------------------------------------------------------------------------------
  
  
  private final RecordTrigger makeRecordTrigger(String[] pExprNames) {
    // The trigger takes the stats, listeners and ignore-bad-records setting current at prepare
    // time; later setters push new values into it.
    RecordTrigger trigger = new RecordTrigger();
    
    trigger.setExprNames(pExprNames);
    trigger.setStats(this.getStats());
    trigger.setRecordListener(this.iRecordListener);
    trigger.setBadRecordListener(this.getBadRecordListener());
    trigger.setIgnoreBadRecords(this.getXmlSpec().getIgnoreBadRecords());
    
    return trigger;
  }
  
  
  private final void loadSaxFileImpl() {
    File file = null;
    try {
      file = this.iXmlFile;
      
      this.startLoad();
      
      // These checks come after startLoad, so endLoad in the finally block still ends the
      // listeners that were started.
      if (file.exists() == false)
        throw new XmlManagerException(XmlManagerException.CODE_file_not_exist, file);
      
      if (file.canRead() == false)
        throw new XmlManagerException(XmlManagerException.CODE_file_cant_read, file);
      
      SaxHandler handler = this.prepareSaxHandler();
      SAXParser parser   = this.prepareSaxParser();
      
      parser.parse(file, handler);
    } catch (XmlManagerException e) {
      throw e;
    } catch (SAXParseException sxex) {
      // A listener or trigger may throw an XmlManagerException from inside a SAX callback, where
      // the parser wraps it; unwrapping it first rethrows that exception as it was, rather than
      // reporting it as bad XML.
      this.handleContainedException(sxex);
      throw new XmlManagerException(XmlManagerException.CODE_bad_xml_file, new String[]{ "filepath", ((file == null)?"[unknown]":file.getAbsolutePath()), "errmsg", sxex.getMessage() }, sxex);
    } catch (Exception e) {
      throw new XmlManagerException(XmlManagerException.CODE_internal_exception, e);
    } finally {
      this.endLoad();
    }
  }
  
  
  private final void loadSaxInputStreamImpl() {
    boolean rawException = true;
    InputStream stream   = null;
    try {
      stream = this.iXmlInputStream;
      
      this.startLoad();
      
      SaxHandler handler = this.prepareSaxHandler();
      SAXParser parser   = this.prepareSaxParser();
      
      parser.parse(stream, handler);
    } catch (XmlManagerException ex) {
      rawException = false;
      throw ex;
    } catch (SAXParseException sxex) {
      rawException = false;
      throw new XmlManagerException(XmlManagerException.CODE_bad_instream, new String[]{"stream", String.valueOf(stream), "errmsg", sxex.getMessage() });
    } catch (Exception ex) {
      rawException = false;
      throw new XmlManagerException(XmlManagerException.CODE_internal_exception, ex);
    } finally {
      // The stream is closed only when the XmlSpec asks for it; otherwise it stays open for the
      // caller.
      try {
        if (this.iXmlSpec.getCloseStream())
          stream.close();
      } catch (Exception e) {
        // A close failure is reported only when no other exception is already on its way out, so
        // that it cannot hide the error that stopped the load; rawException stays true only if
        // parsing returned normally.
        if (rawException) // only report a close failure when loading itself succeeded
          throw new XmlManagerException(XmlManagerException.CODE_close_exception, new String[]{ "stream-class", (stream == null)?"[unknown]":stream.getClass().getName() }, e);
      } finally {
        this.endLoad();
      }
    }
  }
  
  
  private final void loadSaxInputSourceImpl() {
    InputSource inputSource = null;
    try {
      inputSource = this.iXmlInputSource;
      
      this.startLoad();
      
      SaxHandler handler = this.prepareSaxHandler();
      SAXParser parser   = this.prepareSaxParser();
      
      parser.parse(inputSource, handler);
      
    } catch (XmlManagerException ex) {
      throw ex;
      
    } catch (SAXParseException sxex) {
      throw new XmlManagerException(XmlManagerException.CODE_bad_insource, new String[]{"source", String.valueOf(inputSource), "errmsg", sxex.getMessage() });
    } catch (Exception ex) {
      throw new XmlManagerException(XmlManagerException.CODE_internal_exception, ex);
      
    } finally {
      this.endLoad();
    }
  }
  
  
  private final void loadSaxURIImpl() {
    String uriString = null;
    try {
      uriString = this.iXmlURI;
      
      this.startLoad();
      
      SaxHandler handler = this.prepareSaxHandler();
      SAXParser parser   = this.prepareSaxParser();
      
      parser.parse(uriString, handler);
    } catch (XmlManagerException ex) {
      throw ex;
    } catch (SAXParseException sxex) {
      throw new XmlManagerException(XmlManagerException.CODE_bad_uricontent, new String[]{ "uri", (uriString == null)?"[unknown]":uriString, "errmsg", sxex.getMessage() });
    } catch (Exception ex) {
      throw new XmlManagerException(XmlManagerException.CODE_internal_exception, ex);
    } finally {
      this.endLoad();
    }
    
  }
  
  
  private final void loadSaxFromStringImpl() {
    String content = "";
    try {
      content = this.iXmlString;
      
      this.startLoad();
      
      SaxHandler handler = this.prepareSaxHandler();
      SAXParser parser   = this.prepareSaxParser();
      
      // The string is encoded with the spec's encoding before parsing, so that encoding should
      // agree with any encoding named in the XML declaration.
      InputStream is = new ByteArrayInputStream(content.getBytes(makeEncoding(this.iXmlSpec)));
      parser.parse(is, handler);
    } catch (XmlManagerException e) {
      throw e;
    } catch (SAXParseException spex) {
      // Error messages show at most the first 22 characters, with line breaks and tabs turned into
      // spaces so the head stays on one line; "..." is added when the text was cut.
      int xmlHead = 22;
      String xmlHeadDisplay = content.substring(0, (content.length() < xmlHead) ? content.length() : xmlHead).replace('\n', ' ').replace('\r', ' ').replace('\t', ' ');
      if (content.length() > xmlHead)
        xmlHeadDisplay += "...";
      throw new XmlManagerException(XmlManagerException.CODE_bad_xml_string, new String[]{"stringhead", xmlHeadDisplay, "errmsg", spex.getMessage()});
    } catch (Exception e) {
      throw new XmlManagerException(XmlManagerException.CODE_internal_exception, e);
    } finally {
      this.endLoad();
    }
  }
  
  
  // rethrows an XmlManagerException found inside nested SAXExceptions
  private final void handleContainedException(SAXParseException pEx) {
    // Walks the chain of wrapped SAXExceptions. The loop ends at the first cause that is neither
    // an XmlManagerException nor a SAXException, or when there is no further cause, and then
    // returns normally so the caller can report the parse error itself.
    Exception containedEx = pEx;
    do {
      containedEx = ((SAXException)containedEx).getException();
      if (containedEx != null) {
        if (containedEx instanceof XmlManagerException) {
          throw (XmlManagerException)containedEx;
        } else {
          if (!(containedEx instanceof SAXException))  // some other exception cannot be handled
            containedEx = null;
        }
      }
    } while (containedEx != null);
  }
  
  
  /**
   * Each started flag is set only after its startProcess returns, so endLoad can tell which
   * listeners need an endProcess call. The flags are cleared first because a handler may be loaded
   * more than once.
   */
  private final void startLoad() {
    // set state
    this.iStatsStarted        = false;
    this.iRecordListenerStarted   = false;
    this.iBadRecordListenerStarted = false;
    
    // --- stats ---
    MutableStats stats = getStats();
    if (stats != null) {
      try {
        stats.startProcess();
        this.iStatsStarted = true;
      } catch (Exception ex) {
        throw new XmlManagerException(XmlManagerException.CODE_stats_method, new String[]{ "method-type", METHODTYPE_startProcess, "stats", String.valueOf(stats) }, ex);
      }
    }
    
    // --- record listener ---
    RecordListener recordLst = this.iRecordListener;
    if (recordLst != null) {
      try {
        recordLst.startProcess();
        this.iRecordListenerStarted = true;
      } catch (Exception ex) {
        throw new XmlManagerException(XmlManagerException.CODE_recordlistener_exception, new String[]{ "methodname", METHODTYPE_startProcess, "record-listener-class", recordLst.getClass().getName() }, ex);
      }
    }
    
    // --- bad record listener
    BadRecordListener badRecordLst = getBadRecordListener();
    if (badRecordLst != null) {
      try {
        badRecordLst.startProcess();
        iBadRecordListenerStarted = true;
      } catch (Exception ex) {
        throw new XmlManagerException(XmlManagerException.CODE_badrecordlistener_exception, new String[]{ "methodname", METHODTYPE_startProcess, "bad-record-listener-class", badRecordLst.getClass().getName() }, ex);
      }
    }
  }
  
  
  /**
   * Listeners are ended in the reverse of the order startLoad started them, and only those whose
   * started flag is set, so a failure part way through startLoad ends only the ones that did
   * start. Every endProcess is tried even if an earlier one fails; one failure is rethrown as it
   * is, and two or three are merged into a single CODE_multiple exception.
   */
  private final void endLoad() {
    ArrayList exList = new ArrayList();
    
    // --- bad record listener ---
    BadRecordListener badRecordLst = getBadRecordListener();
    if (badRecordLst != null && iBadRecordListenerStarted) {
      try {
        getBadRecordListener().endProcess();
        this.iBadRecordListenerStarted = false;
      } catch (Exception ex) {
        exList.add(new XmlManagerException(XmlManagerException.CODE_badrecordlistener_exception, new String[]{ "methodname", METHODTYPE_endProcess, "bad-record-listener-class", badRecordLst.getClass().getName() }, ex));
      }
    }
    
    // --- record listener ---
    RecordListener recordLst = this.iRecordListener;
    if (recordLst != null && this.iRecordListenerStarted) {
      try {
        recordLst.endProcess();
        this.iRecordListenerStarted = false;
      } catch (Exception ex) {
        exList.add(new XmlManagerException(XmlManagerException.CODE_recordlistener_exception, new String[]{ "methodname", METHODTYPE_endProcess, "record-listener-class", recordLst.getClass().getName() }, ex));
      }
    }
    
    // --- stats ---
    MutableStats stats = getStats();
    if (stats != null && this.iStatsStarted) {
      try {
        stats.endProcess();
        this.iStatsStarted = false;
      } catch (Exception ex) {
        exList.add(new XmlManagerException(XmlManagerException.CODE_stats_method, new String[]{ "method-type", METHODTYPE_endProcess, "stats", String.valueOf(stats) }, ex));
      }
    }
    
    
    if (1 == exList.size()) {
      throw (XmlManagerException)exList.get(0);
    } else if (1 < exList.size()) {
      StringBuffer allExceptionText = new StringBuffer();
      for (Iterator iter = exList.iterator(); iter.hasNext(); ) {
        XmlManagerException e = (XmlManagerException)iter.next();
        allExceptionText.append(e.getUserMessage()).append("\n");
      }
      throw new XmlManagerException(XmlManagerException.CODE_multiple, new String[]{"exceptions", allExceptionText.toString()});
    }
  }
  
  
  private final boolean runInBackground() {
    return getXmlSpec().getBackground();
  }
  
  
  /**
   * A daemon thread does not keep the JVM alive, so a load still running when the program exits is
   * stopped. Exceptions thrown on this thread do not reach the caller of loadSax*.
   */
  private final void startInBackground(String pContextString) {
    this.iFinished = false;
    Thread loadThread = new Thread(this, "XmlManager loading " + pContextString);
    loadThread.setDaemon(true);
    loadThread.start();
  }
  
  
  /**
   * Namespace awareness and validation come from the XmlSpec. External general and parameter
   * entities are turned off, and so is loading an external DTD when not validating. The spec's own
   * SAX features are applied last, so they can override these.
   */
  private final SAXParser prepareSaxParser() {
    try {
      SAXParserFactory factory = this.getSAXParserFactory();
      
      // These methods set special, certain, required features.  More required features can be set on the XmlSpec
      XmlSpec xmlSpec = this.getXmlSpec();
      factory.setNamespaceAware(xmlSpec.getNamespaceAware());
      factory.setValidating(xmlSpec.getValidating());
      disableSaxFeature(factory, "http://xml.org/sax/features/external-general-entities");
      disableSaxFeature(factory, "http://xml.org/sax/features/external-parameter-entities");
      if (!xmlSpec.getValidating())
        disableSaxFeature(factory, "http://apache.org/xml/features/nonvalidating/load-external-dtd");
      xmlSpec.applySAXFeatures(factory);
      
      SAXParser parser = factory.newSAXParser();
      
      return parser;
    } catch (ParserConfigurationException ex) {
      throw new XmlManagerException(XmlManagerException.CODE_saxparser_config, ex);
    } catch (Exception ex) {
      throw new XmlManagerException(XmlManagerException.CODE_internal_exception, ex);
    }
  }
  
  
  /**
   * Parsers that do not know a feature, or cannot change it, are left as they are, so this works
   * with any parser the factory provides.
   */
  private static void disableSaxFeature(SAXParserFactory pFactory, String pFeature) throws ParserConfigurationException {
    try {
      pFactory.setFeature(pFeature, false);
    } catch (SAXNotRecognizedException ex) {
      // feature not offered by this parser implementation
    } catch (SAXNotSupportedException ex) {
      // feature not offered by this parser implementation
    }
  }
  
  
  private final void resetTargetPaths(DocContext pDocContext) {
    for (Iterator pathIter = this.iTargetPaths.iterator(); pathIter.hasNext(); ) {
      TargetPath each = (TargetPath)pathIter.next();
      each.reset(pDocContext);
    }
  }
  
  
  private final String makeFieldExprName(String pRecordPath, String pFieldPath) {
    return pRecordPath + "~&~" + pFieldPath;
  }
  
  
  // recursively collects a RecordSpec and all RecordSpecs reachable from it
  private final List listAll(RecordSpec pParentSpec) {
    HashMap known = new HashMap();
    known.put(pParentSpec, pParentSpec);  // a link back to the top spec does not list it again
    return listAll(pParentSpec, known);
  }
  /**
   * The map of known specs stops the recursion when specs refer to each other in a cycle. A spec
   * reached by two routes, or a link back to the top spec, is listed once.
   */
  private final List listAll(RecordSpec pParentSpec, HashMap pKnown) {
    
    ArrayList list = new ArrayList();
    
    list.add(pParentSpec);
    
    // scan the RecordSpecs this spec points to...
    for (Iterator iter = pParentSpec.getSecondaryRecordSpecs().iterator(); iter.hasNext(); ) {
      RecordSpec eachLink = (RecordSpec)iter.next();
      
      if (!pKnown.containsKey(eachLink)) {
        pKnown.put(eachLink, eachLink);  // to prevent looping
        // recurse all the way down and add them
        List linkedList = this.listAll(eachLink, pKnown);
        list.addAll(linkedList);
      }
      
    }
    
    return list;
  }
  
  /**
   * A new PointHandler is always made here, so prepareSaxHandler's check on it passes for every
   * handler built by the constructor.
   */
  private final void resetState() {
    // state
    iFieldNames       = null;
    iTargetPaths      = null;
    iDocContext       = null;
    iRecordTriggers       = null;
    iSAXParserFactory     = null;
    iXmlSpec          = null;
    iAutoRecordListener   = null;
    iBadRecordListener   = null;
    iStats            = null;
    iPointHandler     = new PointHandler();
    iRecordListener       = null;
    iStatsStarted         = false;
    iRecordListenerStarted   = false;
    iBadRecordListenerStarted = false;
    iRunMethod            = METHOD_NOT_SPECIFIED;
    iFinished             = true;
    iXmlFile          = null;
    iXmlInputStream       = null;
    iXmlInputSource       = null;
    iXmlURI               = null;
    iXmlString            = null;
  }
  
  
  public XmlInputHandler() {
    this.resetState();
  }
}
