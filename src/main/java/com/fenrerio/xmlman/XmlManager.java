/*
 * XmlManager turns XML into records and records back into XML. It offers the same operations over
 * files, file names, streams, SAX InputSources, URIs and in-memory strings. A load prepares an
 * XmlInputHandler and attaches a RecordListener, then parses. The listener is either one from the
 * XmlManagerStore that collects records as String arrays, lists, a TableModel, a ResultSet or
 * beans, or the caller's own. The collecting variants then read their result back from that
 * listener. A save prepares an XmlOutputHandler, attaches a RecordProvider over the caller's data
 * and writes to a file, stream or string. Calls without a RecordSpec use a shared one through
 * lazily built, lock-guarded prototype handlers, while XmlSpec, stats, bad-record listener and
 * current handlers live per thread in ThreadLocals.
 */
package com.fenrerio.xmlman;

import com.fenrerio.data.BeanSpec;
import com.fenrerio.xmlman.in.MutableStats;
import com.fenrerio.xmlman.in.XmlInputHandler;
import com.fenrerio.xmlman.in.XmlManagerStore;
import com.fenrerio.xmlman.in.XmlOutputHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableModel;

import org.jostraca.util.Internal;
import org.xml.sax.InputSource;

public class 
XmlManager 
  {
  
  /**
   * Sizing guesses for the ByteArrayOutputStream behind the save-to-string methods. Capacity is
   * the record count times 99 bytes, or 222 * 99 = 21978 bytes when no count is read beforehand
   * (ResultSet and RecordProvider saves). They only set the starting size; the buffer still grows
   * past it as more bytes are written.
   */
  private static final 
    int
        ESTIMATED_AVERAGE_BYTES_PER_RECORD = 99
      , ESTIMATED_AVERAGE_RECORDS       = 222
      ;

  /**
   * Method-type tags put into XmlManagerException detail pairs under the "method-type" key, so an
   * error tells which kind of load raised it.
   */
  private static final String METHODTYPE_load             = "load"             ;
  private static final String METHODTYPE_loadAsLists      = "loadAsLists"      ;
  private static final String METHODTYPE_loadTableModel   = "loadTableModel"   ;
  private static final String METHODTYPE_loadResultSet    = "loadResultSet"    ;
  private static final String METHODTYPE_loadBeans        = "loadBeans"        ;
  private static final String METHODTYPE_loadListener     = "load-RecordListener";

  /**
   * Save-side tags, used the same way in field-name, missing-listener and stream-close error
   * details.
   */
  private static final String METHODTYPE_save             = "save"             ;
  private static final String METHODTYPE_saveAsLists      = "saveAsLists"      ;
  private static final String METHODTYPE_saveTableModel   = "saveTableModel"   ;
  private static final String METHODTYPE_saveResultSet    = "saveResultSet"    ;
  private static final String METHODTYPE_saveBeans        = "saveBeans"        ;
  private static final String METHODTYPE_saveProvider       = "save-RecordProvider";

  /**
   * Per-manager factory for the record listeners, record providers, XmlWriters and SAX parser
   * factory that each load or save is wired up with; created in initFields and shared by all
   * threads using this manager.
   */
  private XmlManagerStore
                iXmlManagerStore            ;

  /**
   * Input handler already prepared with the shared RecordSpec. It is built lazily on the first
   * load that passes no RecordSpec, and after that each such load copies it instead of preparing a
   * handler from scratch.
   */
  private XmlInputHandler   
                iPrototypeXmlInputHandler         ; 
  /**
   * Monitor guarding the lazy creation of iPrototypeXmlInputHandler, so concurrent first loads
   * build only one prototype.
   */
  private Object    
                iPrototypeXmlInputHandlerLock     ; 
  /**
   * Output-side counterpart of the input prototype, built from the shared RecordSpec on the first
   * save that passes no RecordSpec and copied for later ones.
   */
  private XmlOutputHandler     
                iPrototypeXmlOutputHandler        ;
  /**
   * Monitor guarding the lazy creation of iPrototypeXmlOutputHandler.
   */
  private Object    
                iPrototypeXmlOutputHandlerLock    ;



  /**
   * XmlSpec given to threads that have not set their own; null until a constructor supplies one or
   * getXmlSpec first needs one.
   */
  private XmlSpec 
                iSharedXmlSpec             ;
  /**
   * RecordSpec used by load and save calls that pass none; set by setRecordSpec or the RecordSpec
   * constructors and read when a prototype handler is first built.
   */
  private RecordSpec
                iSharedRecordSpec          ;
  
  /**
   * Per-thread slots: the MutableStats of the current operation, the thread's XmlSpec, its
   * BadRecordListener, and the input and output handlers of its latest load and save. They are
   * instance fields, so state is per manager and per thread; threads sharing one manager do not
   * see each other's handlers or stats.
   */
  private ThreadLocal
                iStatsTL                   ,
                iXmlSpecTL                 ,
                iBadRecordListenerTL       ,
                iXmlInputHandlerTL         ,
                iXmlOutputHandlerTL  
                ;

  /**
   * Set the shared record spec.
   */
  public
  void
  setRecordSpec
    ( 
      RecordSpec cRecordSpec
    )
    {
    // nullcheck throws CODE_rs_null on null, so this setter can never reset the shared spec to
    // null.
    iSharedRecordSpec = nullcheck(cRecordSpec);
    }

  /**
   * Using the current XmlSpec settings 
   * (or the defaults for that matter)
   * load in the XML content in [object / uri] based on the 
   * named parameter. 
   *
   * Return data as List of String arrays.  Uses the shared
   * RecordSpec set by setRecordSpec.
   *
   * The source can be:
   *   File         : param 'cFile'
   *   String       : param 'cURI' or 'cString' based on method name
   *   InputStream  : param 'cInputStream'
   *   InputSource  : param 'cInputSource'
   */
  public 
  java.util.List
  load
    (
      File            cFile
    )
    {
    // Passing a null RecordSpec selects the shared-spec path in prepareXmlInputHandler, which
    // throws CODE_no_recordspec if no shared RecordSpec was ever set.
    return loadImpl(cFile, null);
    }
    
  /** @link load(File cFile) */
  public 
  java.util.List
  load
    (
      String              cFileName	
    )
    {
    // The string is taken as a file path and wrapped in a File; loadFromURI handles URIs and
    // loadFromString handles XML text.
    return loadImpl(
                new File(
                  Internal.null_arg(cFileName)
                    )
                  , null
                  );
    }

  /** @link load(File cFile) */
  public 
  java.util.List
  load
    (
      InputStream     cInputStream
    )
    {
    // Same flow as the File form; only the parse entry point, loadSaxInputStream, differs.
    return loadImpl(cInputStream, null);
    }

  /** @link load(File cFile) */
  public 
  java.util.List
  load
    (
      InputSource     cInputSource
    )
    {
    // The SAX InputSource is handed straight to the handler, so any encoding or system id set on
    // it reaches the parser with it.
    return loadImpl(cInputSource, null);
    }

  /** @link load(File cFile) */
  public 
  java.util.List
  loadFromURI
    (
      String        cURI
    )
    {
    // The string goes to loadSaxURI as a URI, not as a local file path and not as XML content.
    return loadFromURIImpl(cURI, null);
    }

  /** @link load(File cFile) */
  public 
  java.util.List
  loadFromString
    (
      String          cString
    )
    {
    // The string itself is the XML document, parsed from memory by loadSaxFromString.
    return loadFromStringImpl(cString, null);
    }

  /**
   * Just like the corresponding no RecordSpec method
   * but this time a user RecordSpec is provided.
   */
  public
  java.util.List
  load
    (
      File            cFile
    , RecordSpec      cRawRecordSpec
    )
    {
    // nullcheck rejects a null RecordSpec with CODE_rs_null, so null here never falls back quietly
    // to the shared spec the way the one-argument form does.
    return loadImpl(cFile, nullcheck(cRawRecordSpec));
    }

  /** @see load(File cFile, RecordSpec cRawRecordSpec)  */
  public
  java.util.List
  load
    (
      String        cFileName
    , RecordSpec      cRawRecordSpec
    )
    {
    // Arguments are evaluated left to right: the file name passes through Internal.null_arg and
    // the File is built before nullcheck runs on the RecordSpec.
    return loadImpl(
                new File(
                  Internal.null_arg(cFileName)
                    )
                , nullcheck(cRawRecordSpec)
                );
    }
        	
  /** @see load(File cFile, RecordSpec cRawRecordSpec)  */
  public
  java.util.List
  load
    (
      InputStream     cInputStream
    , RecordSpec        cRawRecordSpec
    )
    {
    // With a caller RecordSpec the handler starts blank and is prepared with that spec in
    // prepareLoad instead of being copied from the prototype.
    return loadImpl(cInputStream, nullcheck(cRawRecordSpec));
    }

  /** @see load(File cFile, RecordSpec cRawRecordSpec)  */
  public
  java.util.List
  load
    (
      InputSource     cInputSource
    , RecordSpec        cRawRecordSpec
    )
    {
    return loadImpl(cInputSource, nullcheck(cRawRecordSpec));
    }

  /** @see load(File cFile, RecordSpec cRawRecordSpec)  */
  public
  java.util.List
  loadFromURI
    (
      String        cURI
    , RecordSpec        cRawRecordSpec
    )
    {
    return loadFromURIImpl(cURI, nullcheck(cRawRecordSpec));
    }

  /** @see load(File cFile, RecordSpec cRawRecordSpec)  */
  public
  java.util.List
  loadFromString
    (
      String          cString
    , RecordSpec        cRawRecordSpec
    )
    {
    return loadFromStringImpl(cString, nullcheck(cRawRecordSpec));
    }

  /**
   * Each String-array load runs in this order: check the source, prepare a handler whose
   * collecting listener is already attached, parse, then read the records back from that listener.
   */
  private 
  final
  java.util.List
  loadImpl
    (
      File            cFile
    , RecordSpec      cRawRecordSpec
    )
    {
    // Internal.null_arg runs before prepareXmlInputHandler_load, which clears this thread's stats
    // and records a new current handler.
    cFile = (File) Internal.null_arg(cFile);

    XmlInputHandler 
      lXmlInputHandler = this.prepareXmlInputHandler_load(cRawRecordSpec);

    // The listener receives records during the parse; getData_load reads whatever it holds once
    // loadSaxFile returns.
    lXmlInputHandler.loadSaxFile(cFile);

    // getData_load throws if the handler has no listener or the listener is not a
    // StringArrayRecordListener.
    return this.getData_load(lXmlInputHandler);
    }

  private 
  final
  java.util.List
  loadImpl
    (
      InputStream     cInputStream
    , RecordSpec    cRawRecordSpec
    )
    {
    cInputStream = (InputStream) Internal.null_arg(cInputStream);

    XmlInputHandler 
        lXmlInputHandler = this.prepareXmlInputHandler_load(cRawRecordSpec)
      ;

    // Same steps as the File variant apart from the parse entry point.
    lXmlInputHandler.loadSaxInputStream(cInputStream);

    return this.getData_load(lXmlInputHandler);
    }

  private 
  final
  java.util.List
  loadImpl
    (
      InputSource     cInputSource
    , RecordSpec    cRawRecordSpec
    )
    {
    cInputSource = (InputSource) Internal.null_arg(cInputSource);

    XmlInputHandler 
        lXmlInputHandler = this.prepareXmlInputHandler_load(cRawRecordSpec)
      ;

    // Parsing goes through loadSaxInputSource; the collected records come back through the same
    // getData_load step.
    lXmlInputHandler.loadSaxInputSource(cInputSource);

    return this.getData_load(lXmlInputHandler);
    }

  private
  final 
  java.util.List
  loadFromURIImpl
    (
      String        cURI
    , RecordSpec      cRawRecordSpec
    )
    {
    cURI = Internal.null_arg(cURI);

    XmlInputHandler 
        lXmlInputHandler = this.prepareXmlInputHandler_load(cRawRecordSpec)
      ;

    // The URI is passed to the handler unchanged; the records are read back as for the other
    // sources.
    lXmlInputHandler.loadSaxURI(cURI);

    return this.getData_load(lXmlInputHandler);
    }

  private 
  final
  java.util.List
  loadFromStringImpl
    (
      String          cString
    , RecordSpec        cRawRecordSpec
    )
    {
    cString = Internal.null_arg(cString);

    XmlInputHandler 
        lXmlInputHandler = this.prepareXmlInputHandler_load(cRawRecordSpec)
      ;

    // The XML text is parsed from memory with the same collecting listener used for file loads.
    lXmlInputHandler.loadSaxFromString(cString);

    return this.getData_load(lXmlInputHandler);
    }

  /**
   * Loads the data in and returns the data as a 
   * List of List objects.  
   * @see load
   */
  public 
  java.util.List
  loadAsLists
    (
      File            cFile
    )
    {
    // A null RecordSpec means records are shaped by the shared spec via the prototype handler.
    return loadAsListsImpl(cFile, null);
    }
    
  /** @link loadAsLists(File cFile) */
  public 
  java.util.List
  loadAsLists
    (
      String          cFileName	
    )
    {
    // The file name is wrapped in a File exactly as in load(String).
    return loadAsListsImpl(
                new File(
                  Internal.null_arg(cFileName)
                    )
                  , null
                  );
    }

  /** @link loadAsLists(File cFile) */
  public 
  java.util.List
  loadAsLists
    (
      InputStream     cInputStream
    )
    {
    return loadAsListsImpl(cInputStream, null);
    }

  /** @link loadAsLists(File cFile) */
  public 
  java.util.List
  loadAsLists
    (
      InputSource     cInputSource
    )
    {
    return loadAsListsImpl(cInputSource, null);
    }

  /** @link loadAsLists(File cFile) */
  public 
  java.util.List
  loadAsListsFromURI
    (
      String        cURI
    )
    {
    return loadAsListsFromURIImpl(cURI, null);
    }

  /** @link loadAsLists(File cFile) */
  public 
  java.util.List
  loadAsListsFromString
    (
      String          cString
    )
    {
    return loadAsListsFromStringImpl(cString, null);
    }

  /**
   * Just like the corresponding no RecordSpec method
   * but this time a user RecordSpec is provided.
   */
  public
  java.util.List
  loadAsLists
    (
      File             cFile
    , RecordSpec       cRawRecordSpec
    )
    {
    // nullcheck makes a caller-supplied spec mandatory for this overload.
    return loadAsListsImpl(cFile, nullcheck(cRawRecordSpec));
    }

  /** @see loadAsLists(File cFile, RecordSpec cRawRecordSpec)  */
  public
  java.util.List
  loadAsLists
    (
      String           cFileName
    , RecordSpec       cRawRecordSpec
    )
    {
    return loadAsListsImpl(
                new File(
                  Internal.null_arg(cFileName)
                    )
                , nullcheck(cRawRecordSpec)
                );
    }
        	
  /** @see loadAsLists(File cFile, RecordSpec cRawRecordSpec)  */
  public
  java.util.List
  loadAsLists
    (
      InputStream      cInputStream
    , RecordSpec       cRawRecordSpec
    )
    {
    return loadAsListsImpl(cInputStream, nullcheck(cRawRecordSpec));
    }

  /** @see loadAsLists(File cFile, RecordSpec cRawRecordSpec)  */
  public
  java.util.List
  loadAsLists
    (
      InputSource      cInputSource
    , RecordSpec       cRawRecordSpec
    )
    {
    return loadAsListsImpl(cInputSource, nullcheck(cRawRecordSpec));
    }

  /** @see loadAsLists(File cFile, RecordSpec cRawRecordSpec)  */
  public
  java.util.List
  loadAsListsFromURI
    (
      String           cURI
    , RecordSpec       cRawRecordSpec
    )
    {
    return loadAsListsFromURIImpl(cURI, nullcheck(cRawRecordSpec));
    }

  /** @see loadAsLists(File cFile, RecordSpec cRawRecordSpec)  */
  public
  java.util.List
  loadAsListsFromString
    (
      String           cString
    , RecordSpec       cRawRecordSpec
    )
    {
    return loadAsListsFromStringImpl(cString, nullcheck(cRawRecordSpec));
    }

  /**
   * Same sequence as loadImpl, but prepareXmlInputHandler_loadAsLists installs a
   * StringListRecordListener, so each record comes back as a List rather than a String array.
   */
  private 
  final
  java.util.List
  loadAsListsImpl
    (
      File            cFile
    , RecordSpec      cRawRecordSpec
    )
    {
    cFile = (File) Internal.null_arg(cFile);

    XmlInputHandler 
      lXmlInputHandler = this.prepareXmlInputHandler_loadAsLists(cRawRecordSpec);

    lXmlInputHandler.loadSaxFile(cFile);

    // getData_loadAsLists casts the handler's listener to StringListRecordListener and returns its
    // getRecords list.
    return this.getData_loadAsLists(lXmlInputHandler);
    }

  private 
  final
  java.util.List
  loadAsListsImpl
    (
      InputStream     cInputStream
    , RecordSpec    cRawRecordSpec
    )
    {
    cInputStream = (InputStream) Internal.null_arg(cInputStream);

    XmlInputHandler 
        lXmlInputHandler = this.prepareXmlInputHandler_loadAsLists(cRawRecordSpec)
      ;

    // Only the parse entry point differs from the File form.
    lXmlInputHandler.loadSaxInputStream(cInputStream);

    return this.getData_loadAsLists(lXmlInputHandler);
    }

  private 
  final
  java.util.List
  loadAsListsImpl
    (
      InputSource     cInputSource
    , RecordSpec    cRawRecordSpec
    )
    {
    cInputSource = (InputSource) Internal.null_arg(cInputSource);

    XmlInputHandler 
        lXmlInputHandler = this.prepareXmlInputHandler_loadAsLists(cRawRecordSpec)
      ;

    lXmlInputHandler.loadSaxInputSource(cInputSource);

    return this.getData_loadAsLists(lXmlInputHandler);
    }

  private
  final 
  java.util.List
  loadAsListsFromURIImpl
    (
      String            cURI
    , RecordSpec      cRawRecordSpec
    )
    {
    cURI = Internal.null_arg(cURI);

    XmlInputHandler 
        lXmlInputHandler = this.prepareXmlInputHandler_loadAsLists(cRawRecordSpec)
      ;

    // The URI is handed to loadSaxURI as given.
    lXmlInputHandler.loadSaxURI(cURI);

    return this.getData_loadAsLists(lXmlInputHandler);
    }

  private 
  final
  java.util.List
  loadAsListsFromStringImpl
    (
      String          cString
    , RecordSpec        cRawRecordSpec
    )
    {
    cString = Internal.null_arg(cString);

    XmlInputHandler 
        lXmlInputHandler = this.prepareXmlInputHandler_loadAsLists(cRawRecordSpec)
      ;

    lXmlInputHandler.loadSaxFromString(cString);

    return this.getData_loadAsLists(lXmlInputHandler);
    }

  /**
   * Loads the data as a TableModel.  
   */
  public 
  TableModel
  loadTableModel
    (
      File            cFile
    )
    {
    // The result is built by a TableModelRecordListener filled while parsing and taken from it
    // once the parse returns.
    return loadTableModelImpl(cFile, null);
    }
    
  /** @link loadTableModel(File cFile) */
  public 
  TableModel
  loadTableModel
    (
      String          cFileName	
    )
    {
    return loadTableModelImpl(
                new File(
                  Internal.null_arg(cFileName)
                    )
                  , null
                  );
    }

  /** @link loadTableModel(File cFile) */
  public 
  TableModel
  loadTableModel
    (
      InputStream     cInputStream
    )
    {
    return loadTableModelImpl(cInputStream, null);
    }

  /** @link loadTableModel(File cFile) */
  public 
  TableModel
  loadTableModel
    (
      InputSource     cInputSource
    )
    {
    return loadTableModelImpl(cInputSource, null);
    }

  /** @link loadTableModel(File cFile) */
  public 
  TableModel
  loadTableModelFromURI
    (
      String        cURI
    )
    {
    return loadTableModelFromURIImpl(cURI, null);
    }

  /** @link loadTableModel(File cFile) */
  public 
  TableModel
  loadTableModelFromString
    (
      String          cString
    )
    {
    return loadTableModelFromStringImpl(cString, null);
    }

  /**
   * Just like the corresponding no RecordSpec method
   * but this time a user RecordSpec is provided.
   */
  public
  TableModel
  loadTableModel
    (
      File             cFile
    , RecordSpec       cRawRecordSpec
    )
    {
    // nullcheck makes the caller RecordSpec mandatory here.
    return loadTableModelImpl(cFile, nullcheck(cRawRecordSpec));
    }

  /** @see loadTableModel(File cFile, RecordSpec cRawRecordSpec)  */
  public
  TableModel
  loadTableModel
    (
      String           cFileName
    , RecordSpec       cRawRecordSpec
    )
    {
    return loadTableModelImpl(
                new File(
                  Internal.null_arg(cFileName)
                    )
                , nullcheck(cRawRecordSpec)
                );
    }
        	
  /** @see loadTableModel(File cFile, RecordSpec cRawRecordSpec)  */
  public
  TableModel
  loadTableModel
    (
      InputStream      cInputStream
    , RecordSpec       cRawRecordSpec
    )
    {
    return loadTableModelImpl(cInputStream, nullcheck(cRawRecordSpec));
    }

  /** @see loadTableModel(File cFile, RecordSpec cRawRecordSpec)  */
  public
  TableModel
  loadTableModel
    (
      InputSource      cInputSource
    , RecordSpec       cRawRecordSpec
    )
    {
    return loadTableModelImpl(cInputSource, nullcheck(cRawRecordSpec));
    }

  /** @see loadTableModel(File cFile, RecordSpec cRawRecordSpec)  */
  public
  TableModel
  loadTableModelFromURI
    (
      String           cURI
    , RecordSpec       cRawRecordSpec
    )
    {
    return loadTableModelFromURIImpl(cURI, nullcheck(cRawRecordSpec));
    }

  /** @see loadTableModel(File cFile, RecordSpec cRawRecordSpec)  */
  public
  TableModel
  loadTableModelFromString
    (
      String           cString
    , RecordSpec       cRawRecordSpec
    )
    {
    return loadTableModelFromStringImpl(cString, nullcheck(cRawRecordSpec));
    }

  /**
   * Same check, prepare, parse and read-back order as loadImpl, with a TableModelRecordListener as
   * the collector.
   */
  private 
  final
  TableModel
  loadTableModelImpl
    (
      File            cFile
    , RecordSpec      cRawRecordSpec
    )
    {
    cFile = (File) Internal.null_arg(cFile);

    XmlInputHandler 
      lXmlInputHandler = this.prepareXmlInputHandler_loadTableModel(cRawRecordSpec);

    lXmlInputHandler.loadSaxFile(cFile);

    // getData_loadTableModel returns the model the listener assembled, or throws if the listener
    // is missing or of another type.
    return this.getData_loadTableModel(lXmlInputHandler);
    }

  private 
  final
  TableModel
  loadTableModelImpl
    (
      InputStream     cInputStream
    , RecordSpec    cRawRecordSpec
    )
    {
    cInputStream = (InputStream) Internal.null_arg(cInputStream);

    XmlInputHandler 
        lXmlInputHandler = this.prepareXmlInputHandler_loadTableModel(cRawRecordSpec)
      ;

    lXmlInputHandler.loadSaxInputStream(cInputStream);

    return this.getData_loadTableModel(lXmlInputHandler);
    }

  private 
  final
  TableModel
  loadTableModelImpl
    (
      InputSource     cInputSource
    , RecordSpec    cRawRecordSpec
    )
    {
    cInputSource = (InputSource) Internal.null_arg(cInputSource);

    XmlInputHandler 
        lXmlInputHandler = this.prepareXmlInputHandler_loadTableModel(cRawRecordSpec)
      ;

    // Parsing from a SAX InputSource; the model is read back as in the File form.
    lXmlInputHandler.loadSaxInputSource(cInputSource);

    return this.getData_loadTableModel(lXmlInputHandler);
    }

  private
  final 
  TableModel
  loadTableModelFromURIImpl
    (
      String            cURI
    , RecordSpec      cRawRecordSpec
    )
    {
    cURI = Internal.null_arg(cURI);

    XmlInputHandler 
        lXmlInputHandler = this.prepareXmlInputHandler_loadTableModel(cRawRecordSpec)
      ;

    lXmlInputHandler.loadSaxURI(cURI);

    return this.getData_loadTableModel(lXmlInputHandler);
    }

  private 
  final
  TableModel
  loadTableModelFromStringImpl
    (
      String          cString
    , RecordSpec        cRawRecordSpec
    )
    {
    cString = Internal.null_arg(cString);

    XmlInputHandler 
        lXmlInputHandler = this.prepareXmlInputHandler_loadTableModel(cRawRecordSpec)
      ;

    lXmlInputHandler.loadSaxFromString(cString);

    return this.getData_loadTableModel(lXmlInputHandler);
    }


  /**
   * Loads the data in and returns the data as
   * a ResultSet.  
   * @see load
   */
  public 
  java.sql.ResultSet
  loadResultSet
    (
      File            cFile
    )
    {
    // Records are gathered by a ResultSetRecordListener and exposed through the ResultSet it
    // builds.
    return loadResultSetImpl(cFile, null);
    }
    
  /** @link loadResultSet(File cFile) */
  public 
  java.sql.ResultSet
  loadResultSet
    (
      String          cFileName	
    )
    {
    return loadResultSetImpl(
                new File(
                  Internal.null_arg(cFileName)
                    )
                  , null
                  );
    }

  /** @link loadResultSet(File cFile) */
  public 
  java.sql.ResultSet
  loadResultSet
    (
      InputStream     cInputStream
    )
    {
    return loadResultSetImpl(cInputStream, null);
    }

  /** @link loadResultSet(File cFile) */
  public 
  java.sql.ResultSet
  loadResultSet
    (
      InputSource     cInputSource
    )
    {
    return loadResultSetImpl(cInputSource, null);
    }

  /** @link loadResultSet(File cFile) */
  public 
  java.sql.ResultSet
  loadResultSetFromURI
    (
      String        cURI
    )
    {
    return loadResultSetFromURIImpl(cURI, null);
    }

  /** @link loadResultSet(File cFile) */
  public 
  java.sql.ResultSet
  loadResultSetFromString
    (
      String          cString
    )
    {
    return loadResultSetFromStringImpl(cString, null);
    }

  /**
   * Just like the corresponding no RecordSpec method
   * but this time a user RecordSpec is provided.
   */
  public
  java.sql.ResultSet
  loadResultSet
    (
      File             cFile
    , RecordSpec       cRawRecordSpec
    )
    {
    // nullcheck makes the caller RecordSpec mandatory here.
    return loadResultSetImpl(cFile, nullcheck(cRawRecordSpec));
    }

  /** @see loadResultSet(File cFile, RecordSpec cRawRecordSpec)  */
  public
  java.sql.ResultSet
  loadResultSet
    (
      String           cFileName
    , RecordSpec       cRawRecordSpec
    )
    {
    return loadResultSetImpl(
                new File(
                  Internal.null_arg(cFileName)
                    )
                , nullcheck(cRawRecordSpec)
                );
    }
        	
  /** @see loadResultSet(File cFile, RecordSpec cRawRecordSpec)  */
  public
  java.sql.ResultSet
  loadResultSet
    (
      InputStream      cInputStream
    , RecordSpec       cRawRecordSpec
    )
    {
    return loadResultSetImpl(cInputStream, nullcheck(cRawRecordSpec));
    }

  /** @see loadResultSet(File cFile, RecordSpec cRawRecordSpec)  */
  public
  java.sql.ResultSet
  loadResultSet
    (
      InputSource      cInputSource
    , RecordSpec       cRawRecordSpec
    )
    {
    return loadResultSetImpl(cInputSource, nullcheck(cRawRecordSpec));
    }

  /** @see loadResultSet(File cFile, RecordSpec cRawRecordSpec)  */
  public
  java.sql.ResultSet
  loadResultSetFromURI
    (
      String           cURI
    , RecordSpec       cRawRecordSpec
    )
    {
    return loadResultSetFromURIImpl(cURI, nullcheck(cRawRecordSpec));
    }

  /** @see loadResultSet(File cFile, RecordSpec cRawRecordSpec)  */
  public
  java.sql.ResultSet
  loadResultSetFromString
    (
      String           cString
    , RecordSpec       cRawRecordSpec
    )
    {
    return loadResultSetFromStringImpl(cString, nullcheck(cRawRecordSpec));
    }

  /**
   * Same order as the other collecting loads, with a ResultSetRecordListener as the collector.
   */
  private 
  final
  java.sql.ResultSet
  loadResultSetImpl
    (
      File             cFile
    , RecordSpec       cRawRecordSpec
    )
    {
    cFile = (File) Internal.null_arg(cFile);

    XmlInputHandler 
        lXmlInputHandler = this.prepareXmlInputHandler_loadResultSet(cRawRecordSpec)
      ;

    lXmlInputHandler.loadSaxFile(cFile);

    // getData_loadResultSet casts the listener and returns its getResultSet result.
    return this.getData_loadResultSet(lXmlInputHandler);
    }

  private 
  final
  java.sql.ResultSet
  loadResultSetImpl
    (
      InputStream      cInputStream
    , RecordSpec       cRawRecordSpec
    )
    {
    cInputStream = (InputStream) Internal.null_arg(cInputStream);

    XmlInputHandler 
        lXmlInputHandler = this.prepareXmlInputHandler_loadResultSet(cRawRecordSpec)
      ;

    lXmlInputHandler.loadSaxInputStream(cInputStream);

    return this.getData_loadResultSet(lXmlInputHandler);
    }

  private 
  final
  java.sql.ResultSet
  loadResultSetImpl
    (
      InputSource     cInputSource
    , RecordSpec    cRawRecordSpec
    )
    {
    cInputSource = (InputSource) Internal.null_arg(cInputSource);

    XmlInputHandler 
        lXmlInputHandler = this.prepareXmlInputHandler_loadResultSet(cRawRecordSpec)
      ;

    lXmlInputHandler.loadSaxInputSource(cInputSource);

    return this.getData_loadResultSet(lXmlInputHandler);
    }

  private
  final 
  java.sql.ResultSet
  loadResultSetFromURIImpl
    (
      String            cURI
    , RecordSpec      cRawRecordSpec
    )
    {
    cURI = Internal.null_arg(cURI);

    XmlInputHandler 
        lXmlInputHandler = this.prepareXmlInputHandler_loadResultSet(cRawRecordSpec)
      ;

    lXmlInputHandler.loadSaxURI(cURI);

    return this.getData_loadResultSet(lXmlInputHandler);
    }

  private 
  final
  java.sql.ResultSet
  loadResultSetFromStringImpl
    (
      String          cString
    , RecordSpec        cRawRecordSpec
    )
    {
    cString = Internal.null_arg(cString);

    XmlInputHandler 
        lXmlInputHandler = this.prepareXmlInputHandler_loadResultSet(cRawRecordSpec)
      ;

    lXmlInputHandler.loadSaxFromString(cString);

    return this.getData_loadResultSet(lXmlInputHandler);
    }






  /**
   * Loads the data in and returns the data as
   * a List of beans described by the BeanSpec.  
   * @see load
   */
   
  public 
  java.util.List
  loadBeans
    (
      File            cFile
    , BeanSpec        cBeanSpec
    )
    {
    // A BeanSpec is needed for every bean load; it passes through Internal.null_arg here, and
    // prepareXmlInputHandler_loadBeans later also demands field names.
    return loadBeansImpl(cFile, null, (BeanSpec) Internal.null_arg(cBeanSpec));
    }
    
  /** @link loadBeans(File cFile, BeanSpec cBeanSpec) */
  public 
  java.util.List
  loadBeans
    (
      String          cFileName
    , BeanSpec        cBeanSpec
    )
    {
    // The file name and the BeanSpec both pass through Internal.null_arg before loadBeansImpl
    // runs.
    return loadBeansImpl(
                new File(
                  Internal.null_arg(cFileName)
                    )
                  , null
                  , (BeanSpec) Internal.null_arg(cBeanSpec)
                  );
    }

  /** @link loadBeans(File cFile, BeanSpec cBeanSpec) */
  public 
  java.util.List
  loadBeans
    (
      InputStream     cInputStream
    , BeanSpec        cBeanSpec
    )
    {
    return loadBeansImpl(cInputStream, null, (BeanSpec) Internal.null_arg(cBeanSpec));
    }

  /** @link loadBeans(File cFile, BeanSpec cBeanSpec) */
  public 
  java.util.List
  loadBeans
    (
      InputSource     cInputSource
    , BeanSpec        cBeanSpec
    )
    {
    return loadBeansImpl(cInputSource, null, (BeanSpec) Internal.null_arg(cBeanSpec));
    }

  /** @link loadBeans(File cFile, BeanSpec cBeanSpec) */
  public 
  java.util.List
  loadBeansFromURI
    (
      String        cURI
    , BeanSpec      cBeanSpec
    )
    {
    return loadBeansFromURIImpl(cURI, null, (BeanSpec) Internal.null_arg(cBeanSpec));
    }

  /** @link loadBeans(File cFile, BeanSpec cBeanSpec) */
  public 
  java.util.List
  loadBeansFromString
    (
      String          cString
    , BeanSpec        cBeanSpec
    )
    {
    return loadBeansFromStringImpl(cString, null, (BeanSpec) Internal.null_arg(cBeanSpec));
    }

  /**
   * Just like the corresponding no RecordSpec method
   * but this time a user RecordSpec is provided.
   */
  public
  java.util.List
  loadBeans
    (
      File             cFile
    , RecordSpec       cRawRecordSpec
    , BeanSpec         cBeanSpec
    )
    {
    // In the RecordSpec overloads for beans the spec passes through Internal.null_arg rather than
    // nullcheck, so a null spec is handled by that call instead of raising CODE_rs_null.
    return loadBeansImpl(
      cFile
    , (RecordSpec) Internal.null_arg(cRawRecordSpec)
    , (BeanSpec) Internal.null_arg(cBeanSpec)
    );
    }

  /** @see loadBeans(File cFile, RecordSpec cRawRecordSpec, BeanSpec cBeanSpec)  */
  public
  java.util.List
  loadBeans
    (
      String              cFileName	
    , RecordSpec          cRawRecordSpec
    , BeanSpec            cBeanSpec
    )
    {
    return loadBeansImpl(
                new File(
                  Internal.null_arg(cFileName)
                    )
                  , (RecordSpec) Internal.null_arg(cRawRecordSpec)
                  , (BeanSpec) Internal.null_arg(cBeanSpec)
                  );
    }
        	
  /** @see loadBeans(File cFile, RecordSpec cRawRecordSpec, BeanSpec cBeanSpec)  */
  public
  java.util.List
  loadBeans
    (
      InputStream      cInputStream
    , RecordSpec       cRawRecordSpec
    , BeanSpec         cBeanSpec
    )
    {
    return loadBeansImpl(
      cInputStream
    , (RecordSpec) Internal.null_arg(cRawRecordSpec)
    , (BeanSpec) Internal.null_arg(cBeanSpec)
    );
    }

  /** @see loadBeans(File cFile, RecordSpec cRawRecordSpec, BeanSpec cBeanSpec)  */
  public
  java.util.List
  loadBeans
    (
      InputSource      cInputSource
    , RecordSpec       cRawRecordSpec
    , BeanSpec         cBeanSpec
    )
    {
    return loadBeansImpl(
      cInputSource
    , (RecordSpec) Internal.null_arg(cRawRecordSpec)
    , (BeanSpec) Internal.null_arg(cBeanSpec)
    );
    }

  /** @see loadBeans(File cFile, RecordSpec cRawRecordSpec, BeanSpec cBeanSpec)  */
  public
  java.util.List
  loadBeansFromURI
    (
      String           cURI
    , RecordSpec       cRawRecordSpec
    , BeanSpec         cBeanSpec
    )
    {
    return loadBeansFromURIImpl(
      cURI
    , (RecordSpec) Internal.null_arg(cRawRecordSpec)
    , (BeanSpec) Internal.null_arg(cBeanSpec)
    );
    }

  /** @see loadBeans(File cFile, RecordSpec cRawRecordSpec, BeanSpec cBeanSpec)  */
  public
  java.util.List
  loadBeansFromString
    (
      String           cString
    , RecordSpec           cRawRecordSpec
    , BeanSpec         cBeanSpec
    )
    {
    return loadBeansFromStringImpl(
      cString
    , (RecordSpec) Internal.null_arg(cRawRecordSpec)
    , (BeanSpec) Internal.null_arg(cBeanSpec)
    );
    }

  /**
   * Same order as the other collecting loads, with a BeanRecordListener that turns each record
   * into a bean described by cBeanSpec.
   */
  private 
  final
  java.util.List
  loadBeansImpl
    (
      File            cFile
    , RecordSpec      cRawRecordSpec
    , BeanSpec        cBeanSpec
    )
    {
    cFile = (File) Internal.null_arg(cFile);

    XmlInputHandler 
        lXmlInputHandler = this.prepareXmlInputHandler_loadBeans(cRawRecordSpec, cBeanSpec)
      ;

    lXmlInputHandler.loadSaxFile(cFile);

    // getData_loadBeans returns the listener's getBeans list.
    return this.getData_loadBeans(lXmlInputHandler);
    }

  private 
  final
  java.util.List
  loadBeansImpl
    (
      InputStream     cInputStream
    , RecordSpec      cRawRecordSpec
    , BeanSpec        cBeanSpec
    )
    {
    cInputStream = (InputStream) Internal.null_arg(cInputStream);

    XmlInputHandler 
        lXmlInputHandler = this.prepareXmlInputHandler_loadBeans(cRawRecordSpec, cBeanSpec)
      ;

    lXmlInputHandler.loadSaxInputStream(cInputStream);

    return this.getData_loadBeans(lXmlInputHandler);
    }

  private 
  final
  java.util.List
  loadBeansImpl
    (
      InputSource     cInputSource
    , RecordSpec      cRawRecordSpec
    , BeanSpec        cBeanSpec
    )
    {
    cInputSource = (InputSource) Internal.null_arg(cInputSource);

    XmlInputHandler 
        lXmlInputHandler = this.prepareXmlInputHandler_loadBeans(cRawRecordSpec, cBeanSpec)
      ;

    lXmlInputHandler.loadSaxInputSource(cInputSource);

    return this.getData_loadBeans(lXmlInputHandler);
    }

  private
  final 
  java.util.List
  loadBeansFromURIImpl
    (
      String            cURI
    , RecordSpec        cRawRecordSpec
    , BeanSpec        cBeanSpec
    )
    {
    cURI = Internal.null_arg(cURI);

    XmlInputHandler 
        lXmlInputHandler = this.prepareXmlInputHandler_loadBeans(cRawRecordSpec, cBeanSpec)
      ;

    // The URI goes to the handler unchanged; beans are read back as in the File form.
    lXmlInputHandler.loadSaxURI(cURI);

    return this.getData_loadBeans(lXmlInputHandler);
    }

  private 
  final
  java.util.List
  loadBeansFromStringImpl
    (
      String          cString
    , RecordSpec          cRawRecordSpec
    , BeanSpec        cBeanSpec
    )
    {
    cString = Internal.null_arg(cString);

    XmlInputHandler 
        lXmlInputHandler = this.prepareXmlInputHandler_loadBeans(cRawRecordSpec, cBeanSpec)
      ;

    lXmlInputHandler.loadSaxFromString(cString);

    return this.getData_loadBeans(lXmlInputHandler);
    }






  // ======
  public 
  void
  load
    (
      File                  cFile
    , RecordListener        cRecordListener
    )
    {
    // Records go to the caller's RecordListener as they are parsed; nothing is collected or
    // returned, and the listener passes through Internal.null_arg in prepareXmlInputHandler_load.
    loadImpl(cFile, null, cRecordListener);
    }

  /** @link load(File cFile, RecordListener cRecordListener) */
  public 
  void
  load
    (
      String                cFileName
    , RecordListener        cRecordListener
    )
    {
    loadImpl(
      new File(
        Internal.null_arg(cFileName))
      , null
      , cRecordListener
      );
    }

  /** @link load(File cFile, RecordListener cRecordListener) */
  public 
  void
  load
    (
      InputStream           cInputStream
    , RecordListener        cRecordListener
    )
    {
    loadImpl(cInputStream, null, cRecordListener);
    }

  /** @link load(File cFile, RecordListener cRecordListener) */
  public 
  void
  load
    (
      InputSource           cInputSource
    , RecordListener        cRecordListener
    )
    {
    loadImpl(cInputSource, null, cRecordListener);
    }

  /** @link load(File cFile, RecordListener cRecordListener) */
  public 
  void
  loadFromURI
    (
      String                cURI
    , RecordListener        cRecordListener
    )
    {
    loadFromURIImpl(cURI, null, cRecordListener);
    }

  /** @link load(File cFile, RecordListener cRecordListener) */
  public 
  void
  loadFromString
    (
      String                cString
    , RecordListener        cRecordListener
    )
    {
    loadFromStringImpl(cString, null, cRecordListener);
    }

  /**
   * Just like the corresponding no RecordSpec method
   * but this time a user RecordSpec is provided.
   */
  public
  void
  load
    (
      File                  cFile
    , RecordSpec            cRawRecordSpec
    , RecordListener        cRecordListener
    )
    {
    // nullcheck makes the caller RecordSpec mandatory; the listener is still checked later.
    loadImpl(cFile, nullcheck(cRawRecordSpec), cRecordListener);
    }

  /** @see load(File cFile, RecordSpec cRawRecordSpec, RecordListener cRecordListener)  */
  public
  void
  load
    (
      String                cFileName	
    , RecordSpec            cRawRecordSpec
    , RecordListener        cRecordListener
    )
    {
    loadImpl(
      new File(
        Internal.null_arg(cFileName))
      , nullcheck(cRawRecordSpec)
      , cRecordListener
      );
    }
        	
  /** @see load(File cFile, RecordSpec cRawRecordSpec, RecordListener cRecordListener)  */
  public
  void
  load
    (
      InputStream           cInputStream
    , RecordSpec            cRawRecordSpec
    , RecordListener        cRecordListener
    )
    {
    loadImpl(cInputStream, nullcheck(cRawRecordSpec), cRecordListener);
    }

  /** @see load(File cFile, RecordSpec cRawRecordSpec, RecordListener cRecordListener)  */
  public
  void
  load
    (
      InputSource           cInputSource
    , RecordSpec            cRawRecordSpec
    , RecordListener        cRecordListener
    )
    {
    loadImpl(cInputSource, nullcheck(cRawRecordSpec), cRecordListener);
    }

  /** @see load(File cFile, RecordSpec cRawRecordSpec, RecordListener cRecordListener)  */
  public
  void
  loadFromURI
    (
      String                cURI
    , RecordSpec            cRawRecordSpec
    , RecordListener        cRecordListener
    )
    {
    loadFromURIImpl(cURI, nullcheck(cRawRecordSpec), cRecordListener);
    }

  /** @see load(File cFile, RecordSpec cRawRecordSpec, RecordListener cRecordListener)  */
  public
  void
  loadFromString
    (
      String                cString
    , RecordSpec            cRawRecordSpec
    , RecordListener        cRecordListener
    )
    {
    loadFromStringImpl(cString, nullcheck(cRawRecordSpec), cRecordListener);
    }

  /**
   * There is no getData step: the handler keeps the caller's listener, which owns whatever it
   * builds from the records.
   */
  private 
  final
  void
  loadImpl
    (
      File                  cFile
    , RecordSpec            cRawRecordSpec
    , RecordListener        cRecordListener
    )
    {
    cFile = (File) Internal.null_arg(cFile);

    // The two-argument prepareXmlInputHandler_load overload is chosen by the RecordListener
    // argument, so the caller's listener replaces the collecting one.
    XmlInputHandler lXmlInputHandler = this.prepareXmlInputHandler_load(cRawRecordSpec, cRecordListener); 
    lXmlInputHandler.loadSaxFile(cFile);
    }

  private 
  final
  void
  loadImpl
    (
      InputStream           cInputStream
    , RecordSpec            cRawRecordSpec
    , RecordListener        cRecordListener
    )
    {
    cInputStream = (InputStream) Internal.null_arg(cInputStream);

    XmlInputHandler 
        lXmlInputHandler = prepareXmlInputHandler_load(cRawRecordSpec
          , cRecordListener);

    lXmlInputHandler.loadSaxInputStream(cInputStream);
    }

  private 
  final
  void
  loadImpl
    (
      InputSource           cInputSource
    , RecordSpec            cRawRecordSpec
    , RecordListener        cRecordListener
    )
    {
    cInputSource = (InputSource) Internal.null_arg(cInputSource);

    XmlInputHandler 
        lXmlInputHandler = prepareXmlInputHandler_load(cRawRecordSpec
          , cRecordListener);

    lXmlInputHandler.loadSaxInputSource(cInputSource);
    }

  private
  final 
  void
  loadFromURIImpl
    (
      String                cURI
    , RecordSpec            cRawRecordSpec
    , RecordListener        cRecordListener
    )
    {
    cURI = Internal.null_arg(cURI);

    XmlInputHandler 
        lXmlInputHandler = prepareXmlInputHandler_load(cRawRecordSpec
          , cRecordListener);

    // Like the other listener forms, only the parse entry point differs.
    lXmlInputHandler.loadSaxURI(cURI);
    }

  private
  final
  void
  loadFromStringImpl
    (
      String                cString
    , RecordSpec            cRawRecordSpec
    , RecordListener        cRecordListener
    )
    {
    cString = Internal.null_arg(cString);

    XmlInputHandler 
      lXmlInputHandler = prepareXmlInputHandler_load(cRawRecordSpec
        , cRecordListener);

    lXmlInputHandler.loadSaxFromString(cString);
    }



  // ========
  /**
   * Saves a list of String arrays as XML.
   */
  public
  void
  save
    (
      File          cFile
    , java.util.List      cData
    )
    {
    // The list is wrapped in a StringArrayRecordProvider and written with the shared RecordSpec.
    saveImpl(cFile, null, cData);
    }
  
  public
  void
  save
    (
      String        cFileName
    , java.util.List      cData
    )
    {
    // The file name is wrapped in a File before the save runs.
    saveImpl(
      new File(Internal.null_arg(cFileName))
      , null
      , cData
      );
    }

  public
  void
  save
    (
      OutputStream  cOutputStream
    , java.util.List      cData
    )
    {
    saveImpl(cOutputStream, null, cData);
    }

  public
  String
  saveToString
    (
      java.util.List      cData
    )
    {
    return saveToStringImpl(null, cData);
    }

  /**
   * Just like the corresponding no RecordSpec method
   * but this time a user RecordSpec is provided.
   */
  public
  void
  save
    (
      File          cFile
    , RecordSpec        cRecordSpec
    , java.util.List      cData
    )
    {
    // nullcheck makes the caller RecordSpec mandatory; null raises CODE_rs_null.
    saveImpl(cFile, nullcheck(cRecordSpec), cData);
    }

  public
  void
  save
    (
      String        cFileName
    , RecordSpec        cRecordSpec
    , java.util.List      cData
    )
    {
    saveImpl(
      new File(
        Internal.null_arg(cFileName))
      , nullcheck(cRecordSpec)
      , cData
      );
    }

  public
  void
  save
    (
      OutputStream  cOutputStream
    , RecordSpec        cRecordSpec
    , java.util.List      cData
    )
    {
    saveImpl(
      cOutputStream
    , nullcheck(cRecordSpec)
    , cData
    );
    }

  public
  String
  saveToString
    (
      RecordSpec        cRecordSpec
    , java.util.List      cData
    )
    {
    return saveToStringImpl(nullcheck(cRecordSpec), cData);
    }

  /**
   * Prepares an output handler with a StringArrayRecordProvider over cData, then writes the
   * document to the file in one call.
   */
  private 
  final
  void
  saveImpl
    (
      File          cFile
    , RecordSpec        cRecordSpec
    , java.util.List    cData
    )
    {
    cFile = (File) Internal.null_arg(cFile);

    prepareXmlOutputHandler_save(cRecordSpec, cData)
      .saveFile(cFile);
    }

  private 
  final
  void
  saveImpl
    (
      OutputStream  cOutputStream
    , RecordSpec        cRecordSpec
    , java.util.List      cData
    )
    {
    cOutputStream = (OutputStream) Internal.null_arg(cOutputStream);

    // Same preparation as the File form; the handler writes to the caller's stream instead.
    prepareXmlOutputHandler_save(cRecordSpec, cData)
      .saveOutputStream(cOutputStream);
    }

  /**
   * Writes the XML into a memory buffer, decodes it with the encoding derived from the thread's
   * XmlSpec, closes the buffer and returns the text. For example, 10 records give a starting
   * capacity of 10 * 99 = 990 bytes.
   */
  private 
  final
  String
  saveToStringImpl
    (
      RecordSpec        cRecordSpec
    , java.util.List      cData
    )
    {
    ByteArrayOutputStream baos 
      = new ByteArrayOutputStream(
        cData.size() * ESTIMATED_AVERAGE_BYTES_PER_RECORD
        );

    XmlOutputHandler 
      lXmlOutputHandler 
        = prepareXmlOutputHandler_save(cRecordSpec
            , cData);

    lXmlOutputHandler
      .saveOutputStream(baos);

    // makeString decodes with the encoding that XmlInputHandler.makeEncoding derives from the
    // thread's XmlSpec, so the bytes are read back with the spec's encoding rather than the
    // platform default.
    String lReturnValue = makeString(baos);

    // The buffer is closed only after the string is taken; a close failure is wrapped as
    // CODE_baos_close carrying the method tag.
    this.close(baos, METHODTYPE_save);

    return lReturnValue;
    }

  /**
   * Same as save but works on lists within
   * a list.  Calls these 'fields' and
   * each field has data.
   */
  public
  void
  saveAsLists
    (
      File          cFile
    , java.util.List      cData
    )
    {
    // Each element of cData is a List of field values, fed to the writer by a
    // StringListRecordProvider.
    saveAsListsImpl(cFile, null, cData);
    }
  
  public
  void
  saveAsLists
    (
      String        cFileName
    , java.util.List      cData
    )
    {
    saveAsListsImpl(
      new File(Internal.null_arg(cFileName))
      , null
      , cData
      );
    }

  public
  void
  saveAsLists
    (
      OutputStream  cOutputStream
    , java.util.List      cData
    )
    {
    saveAsListsImpl(cOutputStream, null, cData);
    }

  public
  String
  saveAsListsToString
    (
      java.util.List      cData
    )
    {
    return saveAsListsToStringImpl(null, cData);
    }

  /**
   * Just like the corresponding no RecordSpec method
   * but this time a user RecordSpec is provided.
   */
  public
  void
  saveAsLists
    (
      File          cFile
    , RecordSpec        cRecordSpec
    , java.util.List      cData
    )
    {
    // The file passes through Internal.null_arg here and again inside saveAsListsImpl.
    saveAsListsImpl(
        (File) Internal.null_arg(cFile)
      , nullcheck(cRecordSpec)
      , cData
      );
    }

  public
  void
  saveAsLists
    (
      String        cFileName
    , RecordSpec        cRecordSpec
    , java.util.List      cData
    )
    {
    saveAsListsImpl(
      new File(Internal.null_arg(cFileName))
      , nullcheck(cRecordSpec)
      , cData
      );
    }

  public
  void
  saveAsLists
    (
      OutputStream  cOutputStream
    , RecordSpec        cRecordSpec
    , java.util.List      cData
    )
    {
    saveAsListsImpl(
      cOutputStream
    , nullcheck(cRecordSpec)
    , cData
    );
    }

  public
  String
  saveAsListsToString
    (
      RecordSpec        cRecordSpec
    , java.util.List      cData
    )
    {
    return saveAsListsToStringImpl(nullcheck(cRecordSpec), cData);
    }

  /**
   * Same as saveImpl except for the StringListRecordProvider wrapping the data.
   */
  private 
  final
  void
  saveAsListsImpl
    (
      File          cFile
    , RecordSpec        cRecordSpec
    , java.util.List    cData
    )
    {
    cFile = (File) Internal.null_arg(cFile);

    prepareXmlOutputHandler_saveAsLists(cRecordSpec, cData)
      .saveFile(cFile);
    }

  private 
  final
  void
  saveAsListsImpl
    (
      OutputStream  cOutputStream
    , RecordSpec        cRecordSpec
    , java.util.List      cData
    )
    {
    cOutputStream = (OutputStream) Internal.null_arg(cOutputStream);

    prepareXmlOutputHandler_saveAsLists(cRecordSpec, cData)
      .saveOutputStream(cOutputStream);
    }

  /**
   * Same buffer, decode and close sequence as saveToStringImpl, tagged saveAsLists for close
   * errors; capacity is again list size times 99.
   */
  private 
  final
  String
  saveAsListsToStringImpl
    (
      RecordSpec        cRecordSpec
    , java.util.List      cData
    )
    {
    ByteArrayOutputStream baos 
      = new ByteArrayOutputStream (
        cData.size() * ESTIMATED_AVERAGE_BYTES_PER_RECORD
        );

    XmlOutputHandler 
      lXmlOutputHandler 
        = prepareXmlOutputHandler_saveAsLists(cRecordSpec
            , cData);

    lXmlOutputHandler
      .saveOutputStream(baos);

    String lReturnValue = makeString(baos);

    this.close(baos, METHODTYPE_saveAsLists);

    return lReturnValue;
    }

  /**
   * Same as save but works on table models
   */
  public
  void
  saveTableModel
    (
      File          cFile
    , TableModel    cData
    )
    {
    // Rows of the TableModel become records through a TableModelRecordProvider.
    saveTableModelImpl(cFile, null, cData);
    }
  
  public
  void
  saveTableModel
    (
      String        cFileName
    , TableModel        cData
    )
    {
    saveTableModelImpl(
      new File(Internal.null_arg(cFileName))
      , null
      , cData
      );
    }

  public
  void
  saveTableModel
    (
      OutputStream  cOutputStream
    , TableModel        cData
    )
    {
    saveTableModelImpl(cOutputStream, null, cData);
    }

  public
  String
  saveTableModelToString
    (
      TableModel        cData
    )
    {
    return saveTableModelToStringImpl(null, cData);
    }

  /**
   * Just like the corresponding no RecordSpec method
   * but this time a user RecordSpec is provided.
   */
  public
  void
  saveTableModel
    (
      File          cFile
    , RecordSpec        cRecordSpec
    , TableModel        cData
    )
    {
    // nullcheck makes the caller RecordSpec mandatory here.
    saveTableModelImpl(cFile, nullcheck(cRecordSpec), cData);
    }

  public
  void
  saveTableModel
    (
      String        cFileName
    , RecordSpec        cRecordSpec
    , TableModel        cData
    )
    {
    saveTableModelImpl(
      new File(Internal.null_arg(cFileName))
      , nullcheck(cRecordSpec)
      , cData
      );
    }

  public
  void
  saveTableModel
    (
      OutputStream  cOutputStream
    , RecordSpec        cRecordSpec
    , TableModel        cData
    )
    {
    saveTableModelImpl(
      cOutputStream
    , nullcheck(cRecordSpec)
    , cData
    );
    }

  public
  String
  saveTableModelToString
    (
      RecordSpec        cRecordSpec
    , TableModel        cData
    )
    {
    return saveTableModelToStringImpl(nullcheck(cRecordSpec), cData);
    }

  /**
   * The handler is prepared with a TableModelRecordProvider over the model, then writes the file.
   */
  private 
  final
  void
  saveTableModelImpl
    (
      File          cFile
    , RecordSpec        cRecordSpec
    , TableModel        cData
    )
    {
    cFile = (File) Internal.null_arg(cFile);

    prepareXmlOutputHandler_saveTableModel(cRecordSpec, cData)
      .saveFile(cFile);
    }

  private 
  final
  void
  saveTableModelImpl
    (
      OutputStream  cOutputStream
    , RecordSpec        cRecordSpec
    , TableModel        cData
    )
    {
    cOutputStream = (OutputStream) Internal.null_arg(cOutputStream);

    prepareXmlOutputHandler_saveTableModel(cRecordSpec, cData)
      .saveOutputStream(cOutputStream);
    }

  /**
   * The model is checked first because its row count sizes the buffer: 50 rows give 50 * 99 = 4950
   * bytes to start.
   */
  private 
  final
  String
  saveTableModelToStringImpl
    (
      RecordSpec        cRecordSpec
    , TableModel        cData
    )
    {
    TableModel tm = (TableModel) Internal.null_arg(cData);

    ByteArrayOutputStream baos 
      = new ByteArrayOutputStream (
        tm.getRowCount() * ESTIMATED_AVERAGE_BYTES_PER_RECORD
        );

    XmlOutputHandler 
        lXmlOutputHandler 
        = prepareXmlOutputHandler_saveTableModel(cRecordSpec
            , tm)
      ;

    lXmlOutputHandler
      .saveOutputStream(baos);

    String lReturnValue = makeString(baos);

    this.close(baos, METHODTYPE_saveTableModel);

    return lReturnValue;
    }


  /**
   * Same as save but works on result sets
   */
  public
  void
  saveResultSet
    (
      File          cFile
    , ResultSet     cData
    )
    {
    // Each row of the ResultSet becomes a record through a ResultSetRecordProvider.
    saveResultSetImpl(cFile, null, cData);
    }
  
  public
  void
  saveResultSet
    (
      String        cFileName
    , ResultSet         cData
    )
    {
    saveResultSetImpl(
      new File(Internal.null_arg(cFileName))
      , null
      , cData
      );
    }

  public
  void
  saveResultSet
    (
      OutputStream  cOutputStream
    , ResultSet         cData
    )
    {
    saveResultSetImpl(cOutputStream, null, cData);
    }

  public
  String
  saveResultSetToString
    (
      ResultSet         cData
    )
    {
    return saveResultSetToStringImpl(null, cData);
    }

  /**
   * Just like the corresponding no RecordSpec method
   * but this time a user RecordSpec is provided.
   */
  public
  void
  saveResultSet
    (
      File          cFile
    , RecordSpec        cRecordSpec
    , ResultSet         cData
    )
    {
    // nullcheck makes the caller RecordSpec mandatory here.
    saveResultSetImpl(cFile, nullcheck(cRecordSpec), cData);
    }

  public
  void
  saveResultSet
    (
      String        cFileName
    , RecordSpec        cRecordSpec
    , ResultSet         cData
    )
    {
    saveResultSetImpl(
      new File(Internal.null_arg(cFileName))
      , nullcheck(cRecordSpec)
      , cData
      );
    }

  public
  void
  saveResultSet
    (
      OutputStream  cOutputStream
    , RecordSpec        cRecordSpec
    , ResultSet         cData
    )
    {
    saveResultSetImpl(
      cOutputStream
    , nullcheck(cRecordSpec)
    , cData
    );
    }

  public
  String
  saveResultSetToString
    (
      RecordSpec        cRecordSpec
    , ResultSet         cData
    )
    {
    return saveResultSetToStringImpl(nullcheck(cRecordSpec), cData);
    }

  /**
   * The handler is prepared with a ResultSetRecordProvider over cData, then writes the file.
   */
  private 
  final
  void
  saveResultSetImpl
    (
      File          cFile
    , RecordSpec        cRecordSpec
    , ResultSet         cData
    )
    {
    cFile = (File) Internal.null_arg(cFile);

    prepareXmlOutputHandler_saveResultSet(cRecordSpec, cData)
      .saveFile(cFile);
    }

  private 
  final
  void
  saveResultSetImpl
    (
      OutputStream  cOutputStream
    , RecordSpec        cRecordSpec
    , ResultSet         cData
    )
    {
    cOutputStream = (OutputStream) Internal.null_arg(cOutputStream);

    prepareXmlOutputHandler_saveResultSet(cRecordSpec, cData)
      .saveOutputStream(cOutputStream);
    }

  /**
   * No row count is read from the ResultSet, so the buffer starts at the fixed guess 222 * 99 =
   * 21978 bytes.
   */
  private 
  final
  String
  saveResultSetToStringImpl
    (
      RecordSpec        cRecordSpec
    , ResultSet         cData
    )
    {
    ByteArrayOutputStream baos 
      = new ByteArrayOutputStream (
        ESTIMATED_AVERAGE_RECORDS * 
          ESTIMATED_AVERAGE_BYTES_PER_RECORD
        );

    XmlOutputHandler 
        lXmlOutputHandler 
          = prepareXmlOutputHandler_saveResultSet(
            cRecordSpec
            , cData
            );

    lXmlOutputHandler
      .saveOutputStream(baos);

    String lReturnValue = makeString(baos);

    this.close(baos, METHODTYPE_saveResultSet);

    return lReturnValue;
    }




  /**
   * Same as save but works on beans
   */
  public
  void
  saveBeans
    (
      File            cFile
    , BeanSpec        cBeanSpec
    , java.util.List  cData
    )
    {
    // Beans are turned into records by a BeanRecordProvider using cBeanSpec; with no field names
    // the save fails with CODE_no_fieldnames.
    saveBeansImpl(cFile, null, cBeanSpec, cData);
    }
  
  public
  void
  saveBeans
    (
      String            cFileName
    , BeanSpec          cBeanSpec
    , java.util.List    cData
    )
    {
    saveBeansImpl(
        new File(
          Internal.null_arg(cFileName))
      , null
      , cBeanSpec
      , cData
      );
    }

  public
  void
  saveBeans
    (
      OutputStream    cOutputStream
    , BeanSpec        cBeanSpec
    , java.util.List  cData
    )
    {
    saveBeansImpl(
      cOutputStream
    , null
    , cBeanSpec
    , cData
    );
    }

  public
  String
  saveBeansToString
    (
      BeanSpec        cBeanSpec
    , java.util.List  cData
    )
    {
    return saveBeansToStringImpl(null, cBeanSpec, cData);
    }

  /**
   * Just like the corresponding no RecordSpec method
   * but this time a user RecordSpec is provided.
   */
  public
  void
  saveBeans
    (
      File            cFile
    , RecordSpec      cRecordSpec
    , BeanSpec      cBeanSpec
    , java.util.List  cData
    )
    {
    // nullcheck applies to the RecordSpec; the BeanSpec is checked later in
    // prepareXmlOutputHandler_saveBeans.
    saveBeansImpl(
        cFile
      , nullcheck(cRecordSpec)
      , cBeanSpec
      , cData
      );
    }

  public
  void
  saveBeans
    (
      String    cFileName
    , RecordSpec      cRecordSpec
    , BeanSpec      cBeanSpec
    , java.util.List  cData
    )
    {
    saveBeansImpl(
        new File(
          Internal.null_arg(cFileName))
      , nullcheck(cRecordSpec)
      , cBeanSpec
      , cData
      );
    }

  public
  void
  saveBeans
    (
      OutputStream  cOutputStream
    , RecordSpec    cRecordSpec
    , BeanSpec    cBeanSpec
    , java.util.List  cData
    )
    {
    saveBeansImpl(
      cOutputStream
    , nullcheck(cRecordSpec)
    , cBeanSpec
    , cData
    );
    }

  public
  String
  saveBeansToString
    (
        RecordSpec        cRecordSpec
      , BeanSpec        cBeanSpec
      , java.util.List  cData
    )
    {
    return saveBeansToStringImpl(
        nullcheck(cRecordSpec)
      , cBeanSpec
      , cData
      );
    }

  /**
   * The handler is prepared with the bean provider and BeanSpec, then writes to the file.
   */
  private 
  final
  void
  saveBeansImpl
    (
        File            cFile
      , RecordSpec      cRecordSpec
      , BeanSpec        cBeanSpec
      , java.util.List  cData
    )
    {
    cFile = (File) Internal.null_arg(cFile);

    prepareXmlOutputHandler_saveBeans(
        cRecordSpec
      , cBeanSpec
      , cData
      )
      .saveFile(cFile);
    }

  private 
  final
  void
  saveBeansImpl
    (
        OutputStream    cOutputStream
      , RecordSpec      cRecordSpec
      , BeanSpec      cBeanSpec
      , java.util.List  cData
    )
    {
    cOutputStream = (OutputStream) Internal.null_arg(cOutputStream);

    prepareXmlOutputHandler_saveBeans(cRecordSpec, cBeanSpec, cData)
      .saveOutputStream(cOutputStream);
    }

  /**
   * The list is checked first because its size sets the buffer capacity; the handler is prepared
   * before the buffer exists, so setup errors surface before any allocation.
   */
  private 
  final
  String
  saveBeansToStringImpl
    (
        RecordSpec        cRecordSpec
      , BeanSpec          cBeanSpec
      , java.util.List    cData
    )
    {
    cData = (java.util.List) Internal.null_arg(cData);

    XmlOutputHandler lXmlOutputHandler 
        = prepareXmlOutputHandler_saveBeans(
            cRecordSpec
          , cBeanSpec
          , cData
          );

    ByteArrayOutputStream baos 
      = new ByteArrayOutputStream (
          cData.size() * ESTIMATED_AVERAGE_BYTES_PER_RECORD
          );

    lXmlOutputHandler
      .saveOutputStream(baos);

    String lReturnValue = makeString(baos);

    this.close(baos, "saveBeansToString");

    return lReturnValue;
    }



  // ==================
  public
  void
  save
    (
      File               cFile
    , RecordProvider     cRecordProvider
    )
    {
    // The caller's RecordProvider supplies records directly; prepareXmlOutputHandler_save gives it
    // the thread's XmlSpec, replacing any it had.
    saveImpl(cFile, null, cRecordProvider);
    }

  public
  void
  save
    (
      String             cFileName
    , RecordProvider     cRecordProvider
    )
    {
    saveImpl(
        new File(
          Internal.null_arg(cFileName)
          )
      , null
      , cRecordProvider
      );
    }

  public
  void
  save
    (
      OutputStream       cOutputStream
    , RecordProvider     cRecordProvider
    )
    {
    saveImpl(cOutputStream, null, cRecordProvider);
    }

  public
  String
  saveToString
    (
      RecordProvider     cRecordProvider
    )
    {
    return saveToStringImpl(null, cRecordProvider);
    }

  /**
   * Just like the corresponding no RecordSpec method
   * but this time a user RecordSpec is provided.
   */
  public
  void
  save
    (
      File               cFile
    , RecordSpec         cRecordSpec
    , RecordProvider     cRecordProvider
    )
    {
    saveImpl(cFile, nullcheck(cRecordSpec)
      , cRecordProvider);
    }

  public
  void
  save
    (
      String             cFileName
    , RecordSpec         cRecordSpec
    , RecordProvider     cRecordProvider
    )
    {
    // Routes through the public File overload, which applies nullcheck to the already-checked spec
    // a second time.
    this.save(
      new File(
        Internal.null_arg(cFileName))
      , nullcheck(cRecordSpec)
      , cRecordProvider
      );
    }

  public
  void
  save
    (
      OutputStream       cOutputStream
    , RecordSpec         cRecordSpec
    , RecordProvider     cRecordProvider
    )
    {
    saveImpl(cOutputStream, nullcheck(cRecordSpec)
      , cRecordProvider);
    }

  public
  String
  saveToString
    (
      RecordSpec         cRecordSpec
    , RecordProvider     cRecordProvider
    )
    {
    return saveToStringImpl(nullcheck(cRecordSpec)
      , cRecordProvider);
    }

  /**
   * The caller's provider is attached to the handler, which then writes the file.
   */
  private 
  final
  void
  saveImpl
    (
      File               cFile
    , RecordSpec         cRecordSpec
    , RecordProvider     cRecordProvider
    )
    {
    cFile = (File) Internal.null_arg(cFile);

    prepareXmlOutputHandler_save(cRecordSpec, cRecordProvider)
      .saveFile(cFile);
    }

  private 
  final
  void
  saveImpl
    (
      OutputStream       cOutputStream
    , RecordSpec         cRecordSpec
    , RecordProvider     cRecordProvider
    )
    {
    cOutputStream = (OutputStream) Internal.null_arg(cOutputStream);

    prepareXmlOutputHandler_save(cRecordSpec, cRecordProvider)
      .saveOutputStream(cOutputStream);
    }

  /**
   * A provider gives no record count up front, so the fixed 21978-byte guess sizes the buffer.
   */
  private 
  final
  String
  saveToStringImpl
    (
      RecordSpec         cRecordSpec
    , RecordProvider     cRecordProvider
    )
    {
    XmlOutputHandler 
      lXmlOutputHandler 
          = prepareXmlOutputHandler_save(cRecordSpec
              , cRecordProvider);

    ByteArrayOutputStream baos 
      = new ByteArrayOutputStream (
        ESTIMATED_AVERAGE_RECORDS * ESTIMATED_AVERAGE_BYTES_PER_RECORD
        );

    lXmlOutputHandler
      .saveOutputStream(baos);

    String lReturnValue = makeString(baos);

    this.close(baos, "saveToString");

    return lReturnValue;
    }



  /** 
   * if last load was from sax then XmlInputHandler 
   * will be available so just pass on question.
   * if not available then res was sync'ed so presumably
   * has completed
   */
  public
  boolean
  isLoadFinished
    (
    )
    {
    // With no input handler recorded on this thread, meaning no load has been prepared here yet,
    // the answer is true.
    boolean lReturnValue = true;
    XmlInputHandler 
        lXmlInputHandler = (XmlInputHandler) iXmlInputHandlerTL.get()
      ;

    if (lXmlInputHandler!=null)
      {
      lReturnValue = lXmlInputHandler.isFinished();
      }

    return lReturnValue;
    }

  public
  boolean
  isSaveFinished
    (
    )
    {
    // Mirrors isLoadFinished using the thread's last output handler; true when there is none.
    boolean lReturnValue = true;

    XmlOutputHandler 
        lXmlOutputHandler = (XmlOutputHandler) iXmlOutputHandlerTL.get()
      ;

    if (lXmlOutputHandler!=null)
      {
      lReturnValue = lXmlOutputHandler.isFinished();
      }

    return lReturnValue;
    }



  /** 
   * Settings for loading / saving on the current thread.
   */
  public
  void
  setXmlSpec
    (
      XmlSpec           cXmlSpec
    )
    {
    // Only the calling thread is affected; other threads keep their own spec or fall back to the
    // shared one in getXmlSpec.
    cXmlSpec = (XmlSpec) Internal.null_arg(cXmlSpec);

    iXmlSpecTL.set(cXmlSpec);
    }

  /** Return the XmlSpec of the current thread.  If none
   *  is set, lazily use the shared one. */
  public
  XmlSpec
  getXmlSpec
    (
    )
    {
    XmlSpec
        lXmlSpec = (XmlSpec)iXmlSpecTL.get();

    // A thread with no spec of its own falls back to the shared spec.
    if (lXmlSpec==null)
      {
      // Creates the shared spec lazily for a manager built without one; from then on every thread
      // lacking its own spec gets this same instance.
      if (iSharedXmlSpec==null)
        {
        iSharedXmlSpec 
          = new XmlSpec();
        }

      // Because the shared instance is stored in this thread's slot, changes made to it through
      // the returned reference are seen by every other thread still using the shared spec.
      lXmlSpec = iSharedXmlSpec;

      // if use default then set it so that
      // if override xmlspec (either setting in place or getting
      //   default then changing) then will
      //   just get same instance back out on get
      this.iXmlSpecTL.set(lXmlSpec);
      }

    return lXmlSpec;
    }

  /**
   * Access the stats for the last load
   * or save on the current thread.
   * If {saving,loading} then will return
   * stats for operation in progress.
   */
  public
  Stats
  getStats
    (
    )
    {
    // Returns the live per-thread MutableStats object. It is cleared at the start of each load and
    // of each save that does not reuse a streaming handler, so its values can change while an
    // operation runs.
    return this.getMutableStats();
    }

  /**
   * Set the BadRecordListener for the current thread.
   * By default a StandardBadRecordListener is used.
   */
  public
  void
  setBadRecordListener
    (
      BadRecordListener   cBadRecordListener
    )
    {
    // The listener is stored per thread and handed to each handler prepared on this thread
    // afterwards.
    cBadRecordListener = (BadRecordListener) Internal.null_arg(cBadRecordListener);

    iBadRecordListenerTL.set(cBadRecordListener);
    }

  /**
   * Elements in the xml may produce a value that is 
   * not convertible (since some mismatch of the
   * raw state and the record spec).
   * If the current BadRecordListener is a
   * CollectingBadRecordListener, its collected bad records
   * are returned; otherwise an empty list is returned.
   */
  public
  java.util.List
  getBadRecords
    (
    )
    {
    // Returns the collected bad records only when the thread's listener is a
    // CollectingBadRecordListener.
    List lReturnValue = null;
 
    BadRecordListener 
        lBadRecordListener = this.getBadRecordListener();

    // getBadRecordListener never returns null because it creates a StandardBadRecordListener on
    // demand, so the instanceof test alone decides the branch.
    if (lBadRecordListener!=null 
       && lBadRecordListener instanceof CollectingBadRecordListener)
      {
      try
        {
        lReturnValue
          = ( 
              (CollectingBadRecordListener) lBadRecordListener
            )
            .getBadRecords()
            ;
        }
      catch (Exception cException)
        {
        // Any failure from the collecting listener is wrapped with a class name and the method
        // name in the detail pairs.
        throw new XmlManagerException(
                XmlManagerException.CODE_badrecordlistener_exception
              , new String[] 
                  {
                    "bad-record-listener-class"   , this.getClass().getName()
                  , "methodname"                  , "getBadRecords"
                  }
              , cException
              );
        }
      }
    else
      {
      // A new empty list on each call, so callers can change it without affecting later calls.
      lReturnValue = new ArrayList();
      }

    return lReturnValue;
    }



  /**
   * Return the XmlManagerStore for this xmlman.
   */
  public 
  XmlManagerStore 
  getXmlManagerStore
    (
    ) 
    {
    // The store is shared by every thread using this manager; its factories supply the listeners,
    // providers and writers of each operation.
    return iXmlManagerStore;
    }



  /**
   * When using a incremental XmlOutputHandler
   * we need a way to tell the system that all the
   * data is finished being generated.
   */
  public
  void
  finishSave
    (
    )
    {
    // Acts only with stream output on, where prepareXmlOutputHandler keeps one handler per thread
    // across saves. endWrite(true) ends that handler's output; with stream output off, or no
    // handler yet, nothing happens.
    XmlSpec lXmlSpec = this.getXmlSpec();
    if (lXmlSpec.getStreamOutput())
      {
      XmlOutputHandler lXmlOutputHandler 
        = (XmlOutputHandler) this.iXmlOutputHandlerTL.get();

      if (lXmlOutputHandler!=null)
        {
        lXmlOutputHandler.endWrite(true);
        }
      }
    }



  /**
   * The BadRecordListener of the current thread, 
   * lazily created.
   */
  private 
  final 
  BadRecordListener 
  getBadRecordListener
    (
    )
    {
    // The thread's listener is created on first need and stored, so every handler prepared later
    // on this thread reports to the same instance.
    BadRecordListener 
        lBadRecordListener = (BadRecordListener) this.iBadRecordListenerTL.get()
      ;

    if (lBadRecordListener==null)
      {
      lBadRecordListener = new StandardBadRecordListener();
      this.iBadRecordListenerTL.set(
             lBadRecordListener
           );
      }

    return lBadRecordListener;
    }





  /**
   * Builds the input handler for one load and registers it as this thread's current handler. With
   * cCheckDefaultRecordSpec, meaning the caller gave no RecordSpec, it copies the prototype
   * prepared with the shared spec. Otherwise it makes a blank handler that prepareLoad prepares
   * with the caller's spec.
   */
  private 
  final
  XmlInputHandler
  prepareXmlInputHandler
    (
         boolean            cCheckDefaultRecordSpec
    )
    {
    XmlInputHandler lXmlInputHandler = null;


    //
    // get state
    if (cCheckDefaultRecordSpec)
      {
      // The null test sits inside the lock, so only one thread builds the prototype; without a
      // shared RecordSpec CODE_no_recordspec is thrown instead.
      synchronized(this.iPrototypeXmlInputHandlerLock)
        {
        if (this.iPrototypeXmlInputHandler==null)
          {
          if (this.iSharedRecordSpec==null)
            {
            throw new XmlManagerException(XmlManagerException.CODE_no_recordspec);
            }
          else
            {
            // The prototype takes the XmlSpec of whichever thread builds it; later loads copy it
            // with their own thread's XmlSpec, so the two specs need not match.
            this.iPrototypeXmlInputHandler 
              = this.makePrototypeXmlInputHandler(
                  this.iSharedRecordSpec
                  );
            }
          }
        }

      //
      // copy proto
      lXmlInputHandler 
        = this.iPrototypeXmlInputHandler.copy(
            this.getXmlSpec()
            );
      }
    else
      {
      // A caller-supplied RecordSpec starts from a blank handler carrying only the thread's
      // XmlSpec.
      lXmlInputHandler = new XmlInputHandler();

      lXmlInputHandler.setXmlSpec(
        this.getXmlSpec()
        );
      }

    MutableStats 
        lStats = this.getMutableStats();
    // The stats object is reused per thread, so it is cleared before being given to the handler;
    // getStats then reports only this load.
    lStats.clear();
    lXmlInputHandler.setStats(lStats);

    lXmlInputHandler.setBadRecordListener(this.getBadRecordListener());

    // The parser factory comes from the manager-wide store instead of being created for each load.
    lXmlInputHandler.setSAXParserFactory(iXmlManagerStore.getSAXParserFactory());

    //
    // set up xih tl
    this.iXmlInputHandlerTL.set(lXmlInputHandler);

    return lXmlInputHandler;
    }


  /**
   * Wires a collecting StringArrayRecordListener into a fresh handler. The listener gets the
   * thread's XmlSpec, prepareLoad applies any RecordSpec and attaches the listener, and then field
   * names are copied over when there are any.
   */
  private 
  final
  XmlInputHandler
  prepareXmlInputHandler_load
    (
          RecordSpec        cRawRecordSpec
    )
    {

    // A null spec selects the shared RecordSpec path in prepareXmlInputHandler.
    boolean
        lCheckDefaultRecordSpec 
        = cRawRecordSpec==null
      ;

    XmlInputHandler lXmlInputHandler 
        = this.prepareXmlInputHandler(lCheckDefaultRecordSpec);

    //
    // add a listener that collects each 
    //   rec as a String array
    StringArrayRecordListener lRecordListener 
      = this.iXmlManagerStore.newStringArrayRecordListener()
        ;

    lRecordListener.setXmlSpec(this.getXmlSpec());

    prepareLoad(
      lXmlInputHandler, 
      cRawRecordSpec, 
      lRecordListener
      );

    // Field names are optional for String arrays (false), so a spec without names leaves the
    // listener unnamed instead of failing.
    setFieldNames(
      lRecordListener, 
      lXmlInputHandler, 
      false,
      METHODTYPE_load
      );

    return lXmlInputHandler;
    }


  /**
   * Same wiring as prepareXmlInputHandler_load, with a StringListRecordListener collecting each
   * record as a List.
   */
  private
  final
  XmlInputHandler
  prepareXmlInputHandler_loadAsLists
    (
          RecordSpec         cRawRecordSpec
     )
    {

    boolean
        lCheckDefaultRecordSpec 
        = cRawRecordSpec==null
      ;

    XmlInputHandler 
        lXmlInputHandler = this.prepareXmlInputHandler(
                             lCheckDefaultRecordSpec
                             );

    //
    // add a listener that creates lists for each 
    //   rec and adds it to arraylist
    StringListRecordListener lRecordListener 
      = this.iXmlManagerStore.newStringListRecordListener()
        ;

    lRecordListener.setXmlSpec(this.getXmlSpec());

    prepareLoad(
      lXmlInputHandler, 
      cRawRecordSpec, 
      lRecordListener
      );

    setFieldNames(
      lRecordListener, 
      lXmlInputHandler, 
      false,
      METHODTYPE_loadAsLists
      );

    return lXmlInputHandler;
    }

  /**
   * Same wiring, with a TableModelRecordListener that assembles a TableModel from the records.
   */
  private
  final
  XmlInputHandler
  prepareXmlInputHandler_loadTableModel
    (
      RecordSpec        cRawRecordSpec
      ) 
    {

    boolean
        lCheckDefaultRecordSpec 
        = cRawRecordSpec==null
      ;

    XmlInputHandler 
        lXmlInputHandler 
        = this.prepareXmlInputHandler(lCheckDefaultRecordSpec);

    //
    // add a listener that builds a table model
    //   from the records
    TableModelRecordListener lRecordListener 
      = this.iXmlManagerStore.newTableModelRecordListener()
        ;

    lRecordListener.setXmlSpec(this.getXmlSpec());

    this.prepareLoad(
      lXmlInputHandler, 
      cRawRecordSpec, 
      lRecordListener
      );

    setFieldNames(
      lRecordListener, 
      lXmlInputHandler, 
      false,
      METHODTYPE_loadTableModel
      );

    return lXmlInputHandler;
    }

  /**
   * Same wiring, with a ResultSetRecordListener whose ResultSet exposes the records.
   */
  private
  final
  XmlInputHandler
  prepareXmlInputHandler_loadResultSet
    (
      RecordSpec        cRawRecordSpec
      ) 
    {

    boolean
        lCheckDefaultRecordSpec 
        = cRawRecordSpec==null
      ;

    XmlInputHandler 
        lXmlInputHandler 
        = this.prepareXmlInputHandler(lCheckDefaultRecordSpec);

    ResultSetRecordListener lRecordListener 
      = this.iXmlManagerStore.newResultSetRecordListener()
        ;

    lRecordListener.setXmlSpec(this.getXmlSpec());

    prepareLoad(
      lXmlInputHandler, 
      cRawRecordSpec, 
      lRecordListener
      );

    setFieldNames(
      lRecordListener, 
      lXmlInputHandler, 
      false,
      METHODTYPE_loadResultSet
      );

    return lXmlInputHandler;
    }


  /**
   * Bean loads differ in two ways: field names are required (true), so with none
   * CODE_no_fieldnames is thrown before parsing starts, and the BeanSpec is set on the listener
   * last.
   */
  private
  final
  XmlInputHandler
  prepareXmlInputHandler_loadBeans
    (
      RecordSpec        cRawRecordSpec
    , BeanSpec          cBeanSpec
    ) 
    {

    // =====
    boolean
        lCheckDefaultRecordSpec 
        = cRawRecordSpec==null
      ;

    XmlInputHandler 
        lXmlInputHandler 
        = this.prepareXmlInputHandler(lCheckDefaultRecordSpec);

    // =====
    //
    BeanRecordListener lRecordListener 
      = this.iXmlManagerStore.newBeanRecordListener()
        ;

    lRecordListener.setXmlSpec(this.getXmlSpec());

    this.prepareLoad(
      lXmlInputHandler, 
      cRawRecordSpec, 
      lRecordListener
      );

    // sets the field names and makes sure some exist
    setFieldNames(
      lRecordListener, 
      lXmlInputHandler, 
      true,
      METHODTYPE_loadBeans
      );

    // set the bean spec
    lRecordListener.setBeanSpec(cBeanSpec);

    return lXmlInputHandler;
    }

  /**
   * The caller's listener passes through Internal.null_arg and gets this thread's XmlSpec,
   * replacing any it had, before being installed in place of a collecting listener.
   */
  private
  final
  XmlInputHandler
  prepareXmlInputHandler_load
    (
      RecordSpec          cRawRecordSpec
    , RecordListener      cRecordListener
    )
    {
    cRecordListener = (RecordListener) Internal.null_arg(cRecordListener);

    boolean
      lCheckDefaultRecordSpec 
      = cRawRecordSpec==null
      ;

    XmlInputHandler
      lXmlInputHandler = this.prepareXmlInputHandler(lCheckDefaultRecordSpec);

    cRecordListener.setXmlSpec(this.getXmlSpec());

    this.prepareLoad(
      lXmlInputHandler, 
      cRawRecordSpec, 
      cRecordListener
      );

    // Field names are optional here; when present they are copied onto the caller's listener.
    setFieldNames(
      cRecordListener, 
      lXmlInputHandler, 
      false, 
      METHODTYPE_loadListener
      );

    return lXmlInputHandler;
    }


  /**
   * Reads names from the handler after any RecordSpec has been applied; null and a zero-length
   * array both count as none. For example, names {"id","name"} are copied to the listener, while
   * an empty array with cFieldNamesRequired true throws CODE_no_fieldnames naming the method type.
   */
  private
  final
  void
  setFieldNames
    (
      RecordListener      cRecordListener
    , XmlInputHandler     cXmlInputHandler
    , boolean             cFieldNamesRequired
    , String              cMethodType
  )
    {
    //
    //
    // sets the field names and makes sure some exist
    String []
      lFieldNames 
          = cXmlInputHandler
            .getFieldNames();

    boolean 
        lFieldNamesExist
        = lFieldNames!=null
            && lFieldNames.length>0
      ;

    if (cFieldNamesRequired
            && lFieldNamesExist!=true)
      {
      throw new XmlManagerException(
          XmlManagerException.CODE_no_fieldnames
        , new String[] 
            {
              "method-type"   , cMethodType
            }
        );
      }

    // When names are absent and not required, the listener is left as it was rather than given an
    // empty array.
    if (lFieldNamesExist)
      {
      cRecordListener.setFieldNames(lFieldNames);
      }
    }



  /**
   * Applies a caller RecordSpec to the handler. With none, the handler is a prototype copy already
   * prepared with the shared spec, so prepare is skipped. The listener is attached in both cases.
   */
  private
  final
  void
  prepareLoad
    (
          XmlInputHandler     cXmlInputHandler
        , RecordSpec          cRawRecordSpec
        , RecordListener      cRecordListener
    )
    {
    //
    // okay, set up events on xmlinputhandler
    if (cRawRecordSpec!=null)   
      {
      cXmlInputHandler.prepare(cRawRecordSpec);
      }

    cXmlInputHandler.setRecordListener(cRecordListener);
    }


  /**
   * Takes the collected records from the handler's listener. A null listener raises
   * CODE_no_reclis; a listener of another type raises CODE_cce_getdata, naming the found and
   * expected classes.
   */
  private
  final
  List
  getData_load
    (
      XmlInputHandler   cXmlInputHandler
    )
    {
    List            lReturnValue = null;

    RecordListener
            lRecordListener 
            = cXmlInputHandler.getRecordListener()
            ;

    if (lRecordListener==null)
      {
      throw new XmlManagerException(
          XmlManagerException.CODE_no_reclis
        , new String[] 
            { 
              "method-type"  , METHODTYPE_load
            }
            );
      }

    StringArrayRecordListener 
          lStringArrayRecordListener = null
          ;

    // The cast's ClassCastException becomes an XmlManagerException carrying class details instead
    // of escaping raw.
    try
      {
      lStringArrayRecordListener 
        = (StringArrayRecordListener) lRecordListener;
      }
    catch (ClassCastException cClassCastException)
      {
      throw new XmlManagerException(
          XmlManagerException.CODE_cce_getdata
        , new String[] 
            {
            "method-type"   , METHODTYPE_load
            , "found-class" , lRecordListener.getClass().getName()
            , "expected-class"  , "StringArrayRecordListener"
            }
        );
      }

    lReturnValue = lStringArrayRecordListener.getRecords();

    return lReturnValue;
    }

  /**
   * Same checks as getData_load, expecting a StringListRecordListener.
   */
  private
  final
  List
  getData_loadAsLists
    (
      XmlInputHandler   cXmlInputHandler
    )
    {
    List            lReturnValue = null;

    RecordListener
              lRecordListener 
                      = cXmlInputHandler.getRecordListener()
                      ;

    if (lRecordListener==null)
      {
      throw new XmlManagerException(
          XmlManagerException.CODE_no_reclis
        , new String[] 
            {
            "method-type" , METHODTYPE_loadAsLists 
            }
        );
      }

    StringListRecordListener 
          lStringListRecordListener = null
          ;

    try
      {
      lStringListRecordListener 
        = (StringListRecordListener) lRecordListener;
      }
    catch (ClassCastException cClassCastException)
      {
      throw new XmlManagerException(
          XmlManagerException.CODE_cce_getdata
        , new String[] 
            {
            "method-type"   , METHODTYPE_loadAsLists 
            , "found-class" , lRecordListener.getClass().getName()
            , "expected-class"  , "StringListRecordListener"
            }
        );
      }

    lReturnValue = lStringListRecordListener.getRecords();

    return lReturnValue;
    }

  /**
   * Same checks as getData_load, expecting a TableModelRecordListener and returning its
   * getTableModel result.
   */
  private
  final
  TableModel
  getData_loadTableModel
    (
      XmlInputHandler   cXmlInputHandler
    )
    {
    TableModel      lReturnValue = null;

    RecordListener
          lRecordListener 
            = cXmlInputHandler.getRecordListener()
            ;

    if (lRecordListener==null)
      {
      throw new XmlManagerException(
          XmlManagerException.CODE_no_reclis
        , new String[] 
            {
            "method-type" , METHODTYPE_loadTableModel
            }
        );
      }

    TableModelRecordListener 
          lTableModelRecordListener = null
          ;

    try
      {
      lTableModelRecordListener 
        = (TableModelRecordListener) lRecordListener;
      }
    catch (ClassCastException cClassCastException)
      {
      throw new XmlManagerException(
          XmlManagerException.CODE_cce_getdata
          , new String[] 
              {
              "method-type"   , METHODTYPE_loadTableModel
              , "found-class" , lRecordListener.getClass().getName()
              , "expected-class"  , "TableModelRecordListener"
              }
        );
      }

    lReturnValue = lTableModelRecordListener.getTableModel();

    return lReturnValue;
    }

  /**
   * Same checks as getData_load, expecting a ResultSetRecordListener and returning its
   * getResultSet result.
   */
  private
  final
  ResultSet
  getData_loadResultSet
    (
      XmlInputHandler   cXmlInputHandler
    )
    {
    ResultSet               lReturnValue = null;

    RecordListener          lRecordListener 
                              = cXmlInputHandler.getRecordListener()
                              ;

    if (lRecordListener==null)
      {
      throw new XmlManagerException(
          XmlManagerException.CODE_no_reclis
        , new String[] 
           {
            "method-type"     , METHODTYPE_loadResultSet
           }
        );
      }

    ResultSetRecordListener 
            lResultSetRecordListener = null
            ;

    try
      {
      lResultSetRecordListener 
          = (ResultSetRecordListener) lRecordListener;
      }
    catch (ClassCastException cClassCastException)
      {
      throw new XmlManagerException(
          XmlManagerException.CODE_cce_getdata
        , new String[] 
           {
            "method-type"      , METHODTYPE_loadResultSet
            , "found-class"     , lRecordListener.getClass().getName()
            , "expected-class"  , "ResultSetRecordListener"
            }
        );
      }

    lReturnValue = lResultSetRecordListener.getResultSet();

    return lReturnValue;
    }

  /**
   * Same checks as getData_load, expecting a BeanRecordListener and returning its getBeans list.
   */
  private
  final
  List
  getData_loadBeans
    (
      XmlInputHandler   cXmlInputHandler
    )
    {
    List                lReturnValue = null;

    RecordListener          lRecordListener 
                              = cXmlInputHandler.getRecordListener()
                              ;

    if (lRecordListener==null)
      {
      throw new XmlManagerException(
          XmlManagerException.CODE_no_reclis
        , new String[] 
             {
              "method-type"   , METHODTYPE_loadBeans
             }
        );
      }

    BeanRecordListener 
            lBeanRecordListener = null
            ;
    try
      {
      lBeanRecordListener 
        = (BeanRecordListener) lRecordListener;
      }
    catch (ClassCastException cClassCastException)
      {
      throw new XmlManagerException(
          XmlManagerException.CODE_cce_getdata
        , new String[] 
          {
          "method-type"       , METHODTYPE_loadBeans
          , "found-class"     , lRecordListener.getClass().getName()
          , "expected-class"  , "BeanRecordListener"
          }
        );
      }

    lReturnValue = lBeanRecordListener.getBeans();

    return lReturnValue;
    }



  /**
   * Finds or builds the output handler for one save. With stream output on and a handler already
   * registered for this thread, that handler is reused with only its XmlSpec refreshed and its
   * stats left uncleared, so successive saves continue one output until finishSave. Otherwise it
   * copies the shared-spec prototype or makes a blank handler, as on the input side.
   */
  private
  final
  XmlOutputHandler
  prepareXmlOutputHandler
    (
      boolean             cCheckDefaultRecordSpec
    )
    {
    XmlOutputHandler lXmlOutputHandler = null;

    XmlSpec lXmlSpec = this.getXmlSpec();

    // with stream output, keep writing through the thread's current handler
    if (lXmlSpec.getStreamOutput())
      {
      lXmlOutputHandler 
        = (XmlOutputHandler) this.iXmlOutputHandlerTL.get();

      // In stream mode the first save on a thread finds no handler and falls through to build one
      // below.
      if (lXmlOutputHandler!=null)
        {
        lXmlOutputHandler.setXmlSpec(lXmlSpec);
        }
      }

    //
    // get state
    if (lXmlOutputHandler==null)
      {
      if (cCheckDefaultRecordSpec)
        {
        // The prototype is built once, under the lock, from the shared RecordSpec; without a
        // shared spec CODE_no_recordspec is raised.
        synchronized(this.iPrototypeXmlOutputHandlerLock)
          {
          if (this.iPrototypeXmlOutputHandler==null)
            {
            if (this.iSharedRecordSpec==null)
              {
              throw new XmlManagerException(XmlManagerException.CODE_no_recordspec);
              }
            else
              {
              iPrototypeXmlOutputHandler 
                = this.makePrototypeXmlOutputHandler(
                    this.iSharedRecordSpec
                    );
              }
            }
          }

        //
        // copy proto

        lXmlOutputHandler 
          = this.iPrototypeXmlOutputHandler.copy(
              this.getXmlSpec()
              );
        }
      else
        {
        // A caller-supplied RecordSpec starts from a blank handler holding only the thread's
        // XmlSpec.
        lXmlOutputHandler = new XmlOutputHandler();

        lXmlOutputHandler.setXmlSpec(
          lXmlSpec
          );
        }

      MutableStats 
          lStats = this.getMutableStats();
      // The stats are cleared only when a new handler is made, never for a reused streaming
      // handler.
      lStats.clear();
      lXmlOutputHandler.setStats(lStats);

      lXmlOutputHandler.setBadRecordListener(this.getBadRecordListener());

      //
      // set up xoh tl
      this.iXmlOutputHandlerTL.set(lXmlOutputHandler);
      }

    return lXmlOutputHandler;
    }

    
  /**
   * Order of steps: the provider gets the XmlSpec and the data, is attached, prepareSave installs
   * a writer and applies any RecordSpec, and then field names are copied from the handler to the
   * provider.
   */
  private
  final
  XmlOutputHandler
  prepareXmlOutputHandler_save
    (
      RecordSpec          cRecordSpec
    , List                cData
    )
    {
    // The data list passes through Internal.null_list and the result replaces the parameter before
    // use.
    cData
      = Internal.null_list(cData);

    boolean
        lCheckDefaultRecordSpec 
        = cRecordSpec==null
      ;

    XmlOutputHandler 
        lXmlOutputHandler 
          = this.prepareXmlOutputHandler
            (
            lCheckDefaultRecordSpec
            );

    //
    //
    StringArrayRecordProvider 
              lStringArrayRecordProvider 
                = this.iXmlManagerStore
                .newStringArrayRecordProvider()
                ;

    lStringArrayRecordProvider.setXmlSpec(this.getXmlSpec());
    lStringArrayRecordProvider.setData(cData);

    lXmlOutputHandler.setRecordProvider(lStringArrayRecordProvider);

    this.prepareSave(
      cRecordSpec, 
      lXmlOutputHandler
      );

    // Field names are optional for String-array saves.
    setFieldNames(
      lStringArrayRecordProvider, 
      lXmlOutputHandler, 
      false, 
      METHODTYPE_save
      );

    return lXmlOutputHandler;
    }




  /**
   * Same steps as prepareXmlOutputHandler_save, with a StringListRecordProvider over the list of
   * lists.
   */
  private
  final
  XmlOutputHandler
  prepareXmlOutputHandler_saveAsLists
    (
      RecordSpec          cRecordSpec
    , List                cData
    )
    {
    cData 
      = Internal.null_list(cData);

    boolean
        lCheckDefaultRecordSpec 
        = cRecordSpec==null
        ;

    XmlOutputHandler 
            lXmlOutputHandler 
            = this.prepareXmlOutputHandler
              (
               lCheckDefaultRecordSpec
              );

    //
    //
    StringListRecordProvider lStringListRecordProvider 
      = this.iXmlManagerStore
      .newStringListRecordProvider();

    lStringListRecordProvider.setXmlSpec(this.getXmlSpec());
    lStringListRecordProvider.setData(
      cData
      );

    lXmlOutputHandler.setRecordProvider(lStringListRecordProvider);

    this.prepareSave(
      cRecordSpec, 
      lXmlOutputHandler
      );

    setFieldNames(
      lStringListRecordProvider, 
      lXmlOutputHandler, 
      false,
      METHODTYPE_saveAsLists
      );

    return lXmlOutputHandler;
    }

  /**
   * Same steps, with a TableModelRecordProvider reading the model's rows.
   */
  private
  final
  XmlOutputHandler
  prepareXmlOutputHandler_saveTableModel
    (
      RecordSpec          cRecordSpec
    , TableModel          cData
    )
    {
    cData 
      = (TableModel) Internal.null_arg(cData);

    boolean
        lCheckDefaultRecordSpec 
        = cRecordSpec==null
        ;

    XmlOutputHandler 
        lXmlOutputHandler 
            = this.prepareXmlOutputHandler
              (
               lCheckDefaultRecordSpec
              );

    //
    //
    TableModelRecordProvider lTableModelRecordProvider 
        = this.iXmlManagerStore
          .newTableModelRecordProvider();

    lTableModelRecordProvider.setXmlSpec(this.getXmlSpec());

    lTableModelRecordProvider.setTableModel(cData);

    lXmlOutputHandler.setRecordProvider(lTableModelRecordProvider);

    this.prepareSave(cRecordSpec, lXmlOutputHandler);

    setFieldNames(
      lTableModelRecordProvider, 
      lXmlOutputHandler, 
      false,
      METHODTYPE_saveTableModel
      );

    return lXmlOutputHandler;
    }






  /**
   * Same steps, with a ResultSetRecordProvider reading from cData.
   */
  private
  final
  XmlOutputHandler
  prepareXmlOutputHandler_saveResultSet
    (
      RecordSpec          cRecordSpec
    , ResultSet           cData
    )
    {
    cData = (ResultSet) Internal.null_arg(cData);

    boolean
        lCheckDefaultRecordSpec 
        = cRecordSpec==null
        ;

    XmlOutputHandler 
        lXmlOutputHandler 
        = this.prepareXmlOutputHandler(
              lCheckDefaultRecordSpec
              );

    //
    //
    ResultSetRecordProvider lResultSetRecordProvider 
      = this.iXmlManagerStore
        .newResultSetRecordProvider();

    lResultSetRecordProvider.setXmlSpec(this.getXmlSpec());

    lResultSetRecordProvider.setResultSet(cData);

    lXmlOutputHandler.setRecordProvider(lResultSetRecordProvider);

    this.prepareSave(cRecordSpec, lXmlOutputHandler);

    setFieldNames(
      lResultSetRecordProvider, 
      lXmlOutputHandler, 
      false,
      METHODTYPE_saveResultSet
      );

    return lXmlOutputHandler;
    }





  /**
   * Bean saves set the BeanSpec after prepareSave and then require field names (true), raising
   * CODE_no_fieldnames when the handler has none.
   */
  private
  final
  XmlOutputHandler
  prepareXmlOutputHandler_saveBeans
    (
        RecordSpec          cRecordSpec
      , BeanSpec          cBeanSpec
      , java.util.List    cData
    )
    {

    cBeanSpec = (BeanSpec) Internal.null_arg(cBeanSpec);

    Internal.null_list(cData);

    // =====
    boolean
        lCheckDefaultRecordSpec 
        = cRecordSpec==null
      ;

    XmlOutputHandler 
      lXmlOutputHandler 
      = this.prepareXmlOutputHandler(
          lCheckDefaultRecordSpec
          );

    // =====
    //
    BeanRecordProvider 
      lRecordProvider 
        = this.iXmlManagerStore
          .newBeanRecordProvider();

    lRecordProvider.setXmlSpec(this.getXmlSpec());
    lRecordProvider.setBeans(cData);

    lXmlOutputHandler.setRecordProvider(lRecordProvider);

    this.prepareSave(
      cRecordSpec, 
      lXmlOutputHandler
      );

    lRecordProvider.setBeanSpec(cBeanSpec);

    // sets the field names and makes sure some exist
    setFieldNames(
        lRecordProvider, 
        lXmlOutputHandler, 
        true,
        METHODTYPE_saveBeans
        );

    return lXmlOutputHandler;
    }







  /**
   * The caller's provider passes through Internal.null_arg, receives the thread's XmlSpec and is
   * attached; field names are copied to it when present.
   */
  private
  final
  XmlOutputHandler
  prepareXmlOutputHandler_save
    (
      RecordSpec            cRecordSpec
    , RecordProvider        cRecordProvider
    )
    {
    cRecordProvider
      = (RecordProvider) Internal.null_arg(cRecordProvider);

    boolean
        lCheckDefaultRecordSpec 
        = cRecordSpec==null
      ;

    XmlOutputHandler 
        lXmlOutputHandler 
          = this.prepareXmlOutputHandler(
              lCheckDefaultRecordSpec
              );

    //
    //
    cRecordProvider.setXmlSpec(this.getXmlSpec());
    lXmlOutputHandler.setRecordProvider(cRecordProvider);

    this.prepareSave(cRecordSpec, lXmlOutputHandler);

    this.setFieldNames(
            cRecordProvider, 
            lXmlOutputHandler, 
            false, 
            METHODTYPE_saveProvider
            );

    return lXmlOutputHandler;
    }






  /**
   * Output-side twin of the listener version. Names come from the output handler after
   * prepareSave, null or empty counts as none, and required names that are missing raise
   * CODE_no_fieldnames.
   */
  private
  final
  void
  setFieldNames
    (
      RecordProvider      cRecordProvider
    , XmlOutputHandler    cXmlOutputHandler
    , boolean             cFieldNamesRequired
    , String              cMethodType
  )
    {
    //
    //
    // sets the field names and makes sure some exist
    String []
      lFieldNames 
          = cXmlOutputHandler
            .getFieldNames();

    boolean 
        lFieldNamesExist
        = lFieldNames!=null
            && lFieldNames.length>0
      ;

    if (cFieldNamesRequired
            && lFieldNamesExist!=true)
      {
      throw new XmlManagerException(
          XmlManagerException.CODE_no_fieldnames
        , new String[] 
            {
              "method-type"   , cMethodType
            }
        );
      }

    // When no names exist, the provider is left as it was.
    if (lFieldNamesExist)
      {
      cRecordProvider.setFieldNames(lFieldNames);
      }
    }



  /**
   * Sets a new XmlWriter from the store on every save, including saves that reuse a streaming
   * handler. A RecordSpec is applied only when given, since prototype copies are already prepared.
   */
  private
  final
  void
  prepareSave
    (
      RecordSpec        cRecordSpec
    , XmlOutputHandler  cXmlOutputHandler
    )
    {
    // give the handler a fresh XmlWriter
    cXmlOutputHandler.setXmlWriter(
        this.iXmlManagerStore
      .newXmlWriter()
      );

    //
    // set up events on xmloutputhandler
    if (cRecordSpec!=null)
      {
      cXmlOutputHandler.prepare(cRecordSpec);
      }
    }



  /**
   * Decodes the buffered XML bytes using the encoding derived from the thread's XmlSpec.
   */
  private
  final
  String        
  makeString
    (
      ByteArrayOutputStream     cByteArrayOutputStream
    )
    {
    String lReturnValue   = null;

    String lEncoding = XmlInputHandler.makeEncoding(this.getXmlSpec());

    try
      {
      // ByteArrayOutputStream.toString(charsetName) throws UnsupportedEncodingException for an
      // unknown name, which is wrapped here as CODE_bad_encoding with that name.
      lReturnValue = cByteArrayOutputStream.toString(lEncoding);
      }
    catch (UnsupportedEncodingException cUnsupportedEncodingException)
      {
      throw new XmlManagerException(
            XmlManagerException.CODE_bad_encoding, 
            new String[] 
              {
                "encoding"  , lEncoding
              }
        , cUnsupportedEncodingException
          );
      }

    return lReturnValue;
    }

  /**
   * In the standard library, closing a ByteArrayOutputStream has no effect, but any exception is
   * still wrapped as CODE_baos_close with the method name; a null stream is skipped.
   */
  private
  final
  void        
  close
    (
      ByteArrayOutputStream   cByteArrayOutputStream
    , String                  cMethod
    )
    {
    try
      {
      if (cByteArrayOutputStream!=null)
        {
        cByteArrayOutputStream.close();
        }
      }
    catch (Exception cException)
      {
      throw new XmlManagerException(
          XmlManagerException.CODE_baos_close,
          new String[] 
            {
            "method" , cMethod
            }
        , cException
        );
      }
    }


  /**
   * Creates the input prototype and prepares it with the given spec, using the XmlSpec of the
   * thread that first needs it.
   */
  private
  final
  XmlInputHandler
  makePrototypeXmlInputHandler
    (
        RecordSpec            cRecordSpec
    )
    {
    XmlInputHandler lXmlInputHandler 
        = new XmlInputHandler()
      ;

    XmlSpec lXmlSpec = this.getXmlSpec();
    if (lXmlSpec!=null)
      {
      lXmlInputHandler.setXmlSpec(lXmlSpec);
      }

    lXmlInputHandler.prepare(
        cRecordSpec
        );

    return lXmlInputHandler;
    }

  /**
   * Output counterpart: a new handler with the calling thread's XmlSpec, prepared with the shared
   * RecordSpec.
   */
  private
  final
  XmlOutputHandler
  makePrototypeXmlOutputHandler
    (
        RecordSpec            cRecordSpec
    )
    {
    XmlOutputHandler lXmlOutputHandler 
        = new XmlOutputHandler()
      ;

    XmlSpec lXmlSpec = this.getXmlSpec();
    if (lXmlSpec!=null)
      {
      lXmlOutputHandler.setXmlSpec(lXmlSpec);
      }

    lXmlOutputHandler.prepare(
        cRecordSpec
        );

    return lXmlOutputHandler;
    }


  /**
   * One MutableStats per thread, created on first need and reused afterwards; the prepare methods
   * clear it before an operation.
   */
  private
  final
  MutableStats
  getMutableStats
    (
    )
    {
    MutableStats 
          lStats = (MutableStats) iStatsTL.get()
          ;

    if (lStats==null)
      {
      lStats = new MutableStats();
      this.iStatsTL.set(lStats);
      }


    return lStats;
    }




  /**
   * Check to make sure the recordspec is not null and return it
   */
  public
  RecordSpec
  nullcheck
    (
      RecordSpec        cRecordSpec
    )
    {
    // Public so callers can run the same check; a null spec raises CODE_rs_null, otherwise the
    // same object is returned.
    if (cRecordSpec==null)
      {
      throw new XmlManagerException(
          XmlManagerException.CODE_rs_null
          );
      }
    else
      {
      return cRecordSpec;
      }
    }



  //==========
  private
  final 
  void
  initFields 
    (
    )
    {
    // Every constructor starts here, so each manager gets its own store, prototype locks and
    // ThreadLocals, and both prototypes start unbuilt.
    this.iXmlManagerStore           = new XmlManagerStore();

    this.iPrototypeXmlInputHandler        = null;
    this.iPrototypeXmlInputHandlerLock    = new Object();
    this.iPrototypeXmlOutputHandler       = null;
    this.iPrototypeXmlOutputHandlerLock   = new Object();
    this.iSharedXmlSpec                    = null;
    this.iSharedRecordSpec                 = null;

    this.iStatsTL                   = new ThreadLocal();
    this.iXmlSpecTL                 = new ThreadLocal();
    this.iBadRecordListenerTL       = new ThreadLocal();
    this.iXmlInputHandlerTL         = new ThreadLocal();
    this.iXmlOutputHandlerTL        = new ThreadLocal();
    }

  /*==========
   */
  public
  XmlManager
      (
      )
    {
    // With no XmlSpec given, getXmlSpec creates the shared one lazily.
    this.initFields();

    this.iSharedXmlSpec    = null;
    }

  /*==========
   */
  public
  XmlManager
    (
      XmlSpec            cXmlSpec
    )
    {
    this.initFields();

    // The given spec becomes the shared XmlSpec for threads that set none.
    this.iSharedXmlSpec    = (XmlSpec) Internal.null_arg(cXmlSpec);
    }

  /*==========
   */
  public
  XmlManager
    (
      RecordSpec              cRecordSpec
    )
    {
    this.initFields();

    this.iSharedXmlSpec    = null;

    // setRecordSpec applies nullcheck, so a null RecordSpec fails construction with CODE_rs_null.
    this.setRecordSpec(cRecordSpec);
    }

  /*==========
   */
  public
  XmlManager
    (
    XmlSpec                 cXmlSpec
   ,RecordSpec              cRecordSpec
    )
    {
    // Delegates to the XmlSpec constructor, so initFields runs once and the shared XmlSpec is set
    // before the RecordSpec.
    this(cXmlSpec);

    this.setRecordSpec(cRecordSpec);
    }

  }
