/*
 * Turns rows of field values into XML. prepare builds a tree of OutNode elements from a
 * RecordSpec's record path and field paths. Each later record then opens and closes only the
 * elements whose output values changed since the previous record. The write path is startWrite,
 * then writeRecord for each row pulled from the RecordProvider, then endWrite, which closes the
 * open elements and ends whichever of the bad-record listener, provider and stats were started.
 * saveFile and saveOutputStream point the XmlWriter at a target and run that path, either on the
 * calling thread or on a daemon thread whose progress isFinished reports. In stream-output mode
 * write leaves the document open, so the caller must call endWrite.
 */
package com.fenrerio.xmlman.in;

import com.fenrerio.xmlman.BadRecord;
import com.fenrerio.xmlman.BadRecordListener;
import com.fenrerio.xmlman.RecordProvider;
import com.fenrerio.xmlman.RecordSpec;
import com.fenrerio.xmlman.StandardBadRecordListener;
import com.fenrerio.xmlman.XmlManagerException;
import com.fenrerio.xmlman.XmlSpec;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jostraca.util.Internal;
import org.jostraca.util.PropertySet;

/** @private
 */
public class XmlOutputHandler implements Runnable {


// ------------------------------------------------------------ Private state

    private static final int METHOD_NOT_SPECIFIED = 0;

    /**
     * Values of iRunMethod, which tell run which save implementation a background thread should
     * execute.
     */
    private static final int METHOD_saveFile = 1;
    private static final int METHOD_saveOutputStream = 2;

    /**
     * Method names put into exception details when a start or end call on a collaborator fails.
     */
    private static final String METHODTYPE_startProcess = "startProcess";
    private static final String METHODTYPE_endProcess   = "endProcess";


	/**
	 * Record node of the tree built by prepare; its ancestors are reached through getParent, and
	 * the root is the topmost one.
	 */
	private OutNode iRecordNode;
	private String iRecordPathString;
    private String[] iFieldNames;
	private OutState iOutState;
	private XmlSpec iXmlSpec;
	private MutableStats iStats;

	/**
	 * One entry per field path, in field order, so index i receives value i of each record in
	 * setOutData.
	 */
	private OutData[] iOutData;
	/**
	 * True until the first record of a document is written, and set true again by endWrite. It
	 * makes startWrite open a new document and makes writeRecord start from the root.
	 */
	private boolean iFirstTime;
	private XmlWriter iXmlWriter;
	private RecordProvider iRecordProvider;
	private BadRecordListener iBadRecordListener;
	/**
	 * Count of records written in the current document; endWrite uses zero to decide whether to
	 * emit only the empty element skeleton.
	 */
	private long iRecordNumber;
    /**
     * Copied from the spec in setXmlSpec; when true, write does not call endWrite, so one document
     * can span several write calls.
     */
    private boolean iStreamOutput;

    /**
     * Volatile because a background save thread sets it while another thread polls isFinished.
     */
    private volatile boolean iFinished;


    private int iRunMethod;

    private File iXmlFile;
    private OutputStream iXmlOutputStream;
    private String iXmlString;

    /**
     * Record which startProcess calls succeeded, so that endWrite calls endProcess only on those
     * collaborators.
     */
    private boolean iStatsStarted;
    private boolean iRecordProviderStarted;
    private boolean iBadRecordListenerStarted;


// ------------------------------------------ Life Cycle

	public XmlOutputHandler copy(XmlSpec inSpec) {
        // A null argument makes the copy share this handler's own XmlSpec instance rather than a
        // copy of it. Precondition: prepare must have run, or iFieldNames is null and the array
        // copy fails.
        XmlSpec spec = null;
        if (inSpec==null) {
            spec = getXmlSpec();
        }
        else {
            spec = inSpec.copy();
        }
		XmlOutputHandler handler = new XmlOutputHandler();
		handler.setXmlSpec( spec );
		handler.iFieldNames = new String[iFieldNames.length];
		System.arraycopy(iFieldNames, 0, handler.iFieldNames, 0, iFieldNames.length);
		// The node tree and OutData array are shared by reference. The copy gets its own OutState
		// from the constructor, and values are read and set per OutState, so the two handlers hold
		// separate record values. The writer, provider and listener are not copied and must be set
		// on the new handler.
		handler.iRecordNode = iRecordNode;
		handler.iRecordPathString = iRecordPathString;
		handler.iOutData = iOutData;
		return handler;
	}


    /**
     * Entry point of the background thread started by saveFile or saveOutputStream; it dispatches
     * on the method those calls stored in iRunMethod.
     */
    public void run() {
        try {
            iFinished = false;
            switch (iRunMethod) {
                case METHOD_saveFile:
                    { saveFileImpl(); }
                    break;
                case METHOD_saveOutputStream:
                    { saveOutputStreamImpl(); }
                    break;
                default:
                    iFinished = true;
                    throw new XmlManagerException( XmlManagerException.CODE_run_badmethod,
                                                   new String[] { "methodnum",
                                                                  String.valueOf(iRunMethod),
                                                                  "handler", 
                                                                  "XmlOutputHandler" });
            }
        } catch (XmlManagerException xex) {
            // XmlManagerException passes through unchanged; any other exception is wrapped, so
            // callers see a single exception type.
            throw xex;
        } catch (Exception ex) {
            throw new XmlManagerException( XmlManagerException.CODE_internal_exception, ex );
        } finally {
            // Set in finally so isFinished reports true after both success and failure.
            iFinished = true;
        }
    }


    public boolean isFinished() {
        return iFinished;
    }

// ---------------------------------------------- Public Methods

// ------- XmlWriter -------

    public void setXmlWriter(XmlWriter inXmlWriter) {
        // In stream-output mode, once a document has begun (iFirstTime is false) and a writer is
        // present, a new writer is ignored, so the open document is not split across two writers.
        if ( !iStreamOutput
             || iFirstTime
             || iXmlWriter == null ) {
            iXmlWriter = (XmlWriter) Internal.null_arg( inXmlWriter );
            // Applies the spec's indent, flush and close settings, so a writer set after the spec
            // still gets them.
            updateXmlWriter();
        }
    }


// ------- XmlSpec -------

	public void setXmlSpec(XmlSpec inXmlSpec) {
		iXmlSpec = (XmlSpec)Internal.null_arg(inXmlSpec);
        // Pushes the new settings into any writer already set; setXmlWriter does the same in the
        // other direction, so either setter may be called first.
        updateXmlWriter();
        iStreamOutput = iXmlSpec.getStreamOutput();
	}

	public XmlSpec getXmlSpec() {
		if (iXmlSpec == null) {
			// Created on demand, so code that calls getXmlSpec (for example copy or
			// runInBackground) works before any spec has been set.
			iXmlSpec = new XmlSpec();
		}
		return iXmlSpec;
	}


// ------- Stats -------

	public void setStats(MutableStats inStats) {
		iStats = (MutableStats)Internal.null_arg(inStats);
	}

	public MutableStats getStats() {
		if (iStats == null) {
			iStats = new MutableStats();
		}
		return iStats;
	}

// ------- Put objects -------

	public void setRecordProvider(RecordProvider provider) {
		iRecordProvider = (RecordProvider)Internal.null_arg(provider);
	}

	public RecordProvider getRecordProvider() {
		return iRecordProvider;
	}

// ------- get objects -------

	public void setBadRecordListener(BadRecordListener inBadRecordListener) {
		iBadRecordListener = (BadRecordListener)Internal.null_arg(inBadRecordListener);
	}

	public BadRecordListener getBadRecordListener() {
		if (iBadRecordListener == null) {
			// A StandardBadRecordListener is supplied by default, and startWrite obtains the
			// listener through this getter, so a listener is always started and ended.
			iBadRecordListener = new StandardBadRecordListener();
		}
		return iBadRecordListener;
	}


// ------- Prepare -------

	public void prepare( RecordSpec spec ) {

        // Builds the state used by every later write: the field OutData array, the node tree with
        // the record node, and each ancestor's change list. It also sets iFirstTime so that the
        // next write begins a new document.
        RecordSpec useSpec = (RecordSpec)Internal.null_arg(spec);

        this.iFieldNames = useSpec.getFieldNames();

		if (iOutState == null) {
			iOutState = new OutState();
		}

        // The field paths come first so that iOutData lines up with the field order of each
        // incoming record, independent of the reordering below.
        List fieldoutpaths = makeFieldOutPaths(useSpec);

        this.iOutData = new OutData[ fieldoutpaths.size() ];
        for( int i = 0; i < iOutData.length; i++ ) {
            OutPath out_path = (OutPath) fieldoutpaths.get(i);
            this.iOutData[i] =  out_path.getOutData();
        }

        OutPath record_out_path = makeRecordOutPath( useSpec );
        this.iRecordPathString = useSpec.getRecordPath();


        // Order matters for createNodeTree. Absolute field paths come first, so their nodes
        // already exist under the root when the record path may join them. Relative paths come
        // last, because they hang from the record node, which exists only after the record path is
        // processed.
        List out_paths = new ArrayList();

        for( Iterator itr = fieldoutpaths.iterator();
             itr.hasNext(); ) {
            OutPath out_path = (OutPath) itr.next();
            if (out_path.isAbsolute()) {
                out_paths.add(out_path);
            }
        }
        out_paths.add(record_out_path);
        for( Iterator itr = fieldoutpaths.iterator();
             itr.hasNext(); ) {
            OutPath out_path = (OutPath) itr.next();
            if (!out_path.isAbsolute()) {
                out_paths.add(out_path);
            }
        }

        this.iRecordNode = createNodeTree( out_paths );

		// Must follow createNodeTree, because change lists are collected along the parent chain of
		// the finished record node.
		makeChangeLists( this.iRecordNode );
		this.iFirstTime = true;
	}


    public String[] getFieldNames() {
        return iFieldNames;
    }



// --------------------------- Write Xml -------

    public void saveFile( File inFile ) {

        this.iXmlFile = (File) Internal.null_arg( inFile );

        // The spec's background flag decides whether the save runs on a new daemon thread, in
        // which case the caller polls isFinished, or on the calling thread.
        if (runInBackground()) {
            this.iRunMethod = METHOD_saveFile;
            startInBackground( "file: " + this.iXmlFile );
        }
        else {
            saveFileImpl();
        }
    }


    public void saveOutputStream( OutputStream inStream ) {

        this.iXmlOutputStream = (OutputStream)Internal.null_arg( inStream );

        if (runInBackground()) {
            this.iRunMethod = METHOD_saveOutputStream;
            // The thread name is built from the stream's toString value.
            startInBackground( "file: " + this.iXmlOutputStream );
        }
        else {
            saveOutputStreamImpl();
        }
    }




	public void write() {

        startWrite();

        boolean write_okay = true;
		try {
			while ( hasNextRecord() ) {
				// The record is counted before it is fetched, so a row that fails in nextRecord
				// and becomes a bad record is also counted here.
				iStats.addRecord();
				String[] args = nextRecord();
				writeRecord( args );
			}
		}
        catch (XmlManagerException xex) {
            write_okay = false;
            throw xex;
        }
        catch (Exception ex) {
            write_okay = false;
            throw new XmlManagerException( XmlManagerException.CODE_internal_exception, ex );
        }
        finally {
            // In stream-output mode endWrite is skipped even on failure; the caller must end the
            // document. Otherwise endWrite receives whether writing succeeded, so a later end
            // error cannot mask the original one.
            if (!iStreamOutput) {
                endWrite( write_okay );
            }
        }
	}


    public void startWrite() {

        // Acts only at the start of a document. Repeated write calls in stream-output mode fall
        // through, and the document already open is continued.
        if (iFirstTime) {
            // The started flags are cleared first. If a later startProcess throws, the earlier
            // ones stay true, so endWrite ends exactly the collaborators that started.
            iStatsStarted = false;
            iRecordProviderStarted = false;
            iBadRecordListenerStarted = false;

            MutableStats stats = getStats();
            if (stats != null) {
                try {
                    stats.startProcess();
                    this.iStatsStarted = true;
                }
                catch (Exception ex) {
                    throw new XmlManagerException( XmlManagerException.CODE_stats_method,
                                                         new String[] { "method-type",
                                                                        METHODTYPE_startProcess,
                                                                        "stats",
                                                                        String.valueOf(stats) },
                                                         ex );
                }
            }

            if ( iRecordProvider != null ) {
                try {
                    iRecordProvider.startProcess();
                    this.iRecordProviderStarted = true;
                }
                catch (Exception ex) {
                    throw new XmlManagerException( XmlManagerException.CODE_recordprovider_exception,
                                                         new String[] { "methodname", 
                                                                        METHODTYPE_startProcess, 
                                                                        "record-provider-class", 
                                                                        iRecordProvider.getClass().getName() },
                                                         ex);
                }
            }

            BadRecordListener bad_record_listener = getBadRecordListener();
            if (bad_record_listener != null) {
                try {
                    bad_record_listener.startProcess();
                    this.iBadRecordListenerStarted = true;
                }
                catch (Exception ex) {
                    throw new XmlManagerException( XmlManagerException.CODE_badrecordlistener_exception,
                                                         new String[] { "methodname", 
                                                                        METHODTYPE_startProcess,
                                                                        "bad-record-listener-class", 
                                                                        bad_record_listener.getClass().getName() },
                                                         ex);
                }
            }

			// Resets the record count that endWrite and bad-record numbering use, then writes the
			// spec's header through the writer.
			iRecordNumber = 0;
			iXmlWriter.startDocument( iXmlSpec.getHeader() );
        }
    }



    /**
     * Finishes the document and ends whichever of the bad-record listener, provider and stats were
     * started. It must run after the last writeRecord, because the record's ancestor elements are
     * still open.
     */
    public void endWrite( boolean write_okay ) {
        XmlManagerException end_exception = null;
        try {
            // The record element itself was already closed by traverse, so only its ancestors are
            // closed here, from the innermost up to the root.
            if (0<iRecordNumber) {
                for(OutNode out_node = iRecordNode;
                    ((out_node = out_node.getParent())!=null);) {
                    endNode(1, out_node );
                }
            }
            else {
            // With no records, the root and the non-record branches are still written. traverse
            // with inRootEnd true skips every record node, leaving, for example, an empty root
            // element plus any absolute field elements.
            OutNode root_node = findRoot();
            startNode(1, root_node);
            traverse( root_node, true );
            endNode(2, root_node );
            }

            iXmlWriter.endDocument( iXmlSpec.getFooter() );
        } catch (Exception ex) {
            end_exception = handleEndFinallyException( ex, end_exception );
        }
        finally {
            // Reset even on failure, so the next write starts a fresh document.
            iFirstTime = true;

            // Collaborators are ended in the reverse of their start order. Every end call is
            // attempted even if an earlier one threw, and only the first failure is kept.
            if (iBadRecordListener != null && iBadRecordListenerStarted) {
				try {
                    iBadRecordListener.endProcess();
                } catch (Exception ex) {
                    end_exception = handleEndFinallyException( ex, end_exception );
                }
			}

			if (iRecordProvider != null && iRecordProviderStarted) {
				try {
                    iRecordProvider.endProcess();
                } catch (Exception ex) {
                    end_exception = handleEndFinallyException( ex, end_exception );
                }
			}

			if (iStats != null && iStatsStarted) {
				try {
                    iStats.endProcess();
                } catch (Exception ex) {
                    end_exception = handleEndFinallyException( ex, end_exception );
                }
			}

            // If writing itself failed, the caller already has that exception, so an end failure
            // is dropped rather than allowed to replace it.
            if (write_okay && end_exception != null) {
                throw end_exception;
            }
		}
    }


	/**
	 * Writes one record. It closes the elements left open from the previous record up to the
	 * highest changed ancestor, reopens from there, and walks down to the record node, whose
	 * element traverse closes again. Example: if only the parent of the record changed, the parent
	 * is closed and reopened, and the new record goes inside it.
	 */
	public void writeRecord( String[] inValues ) {
        setOutData( inValues );
		// Find start node
		OutNode start_node = findStartNode();
		// If not first time and found node different then record node.
		if ( (!iFirstTime) && start_node != iRecordNode ) {
			// Closes the open ancestors between the record node and the start node, innermost
			// first; the record node itself was closed by the previous traverse.
			OutNode last_out_node = iRecordNode;
			for (OutNode out_node = null;
				 (out_node = last_out_node.getParent()) != start_node;
				 last_out_node = out_node ) {
				endNode(3, out_node);
			}
			// The start node is closed too when its own values changed, because it will be
			// reopened with the new values. The root is never closed mid-document.
			if (start_node.hasSelfChange( iOutState ) && !start_node.isRoot()) {
				endNode(4, start_node);
			}
		}
		// Do startNode if self changed and not root, first time, or record start node
		if ((start_node.hasSelfChange(iOutState) && !start_node.isRoot())
			|| iFirstTime
			|| start_node == iRecordNode) {
			// The start node is opened when it was closed above, when it is the root of a new
			// document, or when it is the record node and no ancestor changed, so only a new
			// record element follows.
			startNode( 2, start_node );
		}
		// traverse from start node to record node.
		traverse(start_node, false);

		for(OutNode out_node = iRecordNode;
			null != (out_node = out_node.getParent());) {
			// Rewinds the child iteration that nextChild advanced during traverse, so the next
			// record walks the same children again.
			out_node.resetChildren( iOutState );
		}

		start_node.resetChildren( iOutState );
		iFirstTime = false;
		iRecordNumber++;
	}
 

	/**
	 * Walks from the record node's parent up to the root, updating each ancestor's change state.
	 * The outermost ancestor with any change wins; if none changed, the record node itself is
	 * returned. Example: with root/a/b/record where only a changed, the result is a.
	 */
	public OutNode findStartNode() {
		OutNode start_node = iRecordNode;
		for(OutNode out_node = iRecordNode;
			null != (out_node = out_node.getParent()); ) {
			out_node.handleChanges(iOutState);
			if (out_node.hasAnyChange( iOutState ) || out_node.hasSelfChange( iOutState )) {
				start_node = out_node;
			}
		}
		if (iFirstTime) {
			// On the first record of a document the root is used regardless, so the whole element
			// chain is opened.
			start_node = findRoot(start_node);
		}
		return start_node;
	}

    /**
     * Builds the element tree from the ordered paths and returns the record node; the root is
     * reached through its parents. The root is named after the first part of the record path; if
     * several record paths were given, the last one sets it.
     */
    public OutNode createNodeTree( List out_paths ) {

        OutNode root_node = null;
        OutNode record_node = null;

        for( Iterator itr = out_paths.iterator();
             itr.hasNext(); ) {
            OutPath out_path = (OutPath) itr.next();
            if (out_path.isRecord()) {
                root_node = new OutNode( out_path.getPartName(0),
                                         out_path.getPartPosition(0) );
            }
        }

        for( Iterator itr = out_paths.iterator();
             itr.hasNext(); ) {

            OutPath out_path = (OutPath) itr.next();

            OutNode cur_node;

            // Absolute and record paths start at the root, and relative field paths start at the
            // record node, which earlier paths in the list must already have created.
            if (out_path.isAbsolute() || out_path.isRecord()) {
                cur_node = root_node;
            }
            else {
                cur_node = record_node;
            }

            if ((out_path.isRecord() || out_path.isAbsolute()) && 0<out_path.getNumParts()) {
                String root_name = root_node.getName();
                String top_name = out_path.getPartName(0);
                // When the path's first part names the root, that part is consumed so that the
                // loop below continues from the next part instead of adding a second element of
                // the root's name under it.
                if (top_name.equals( root_name )) {
                    out_path.nextPart();
                }
            }

            while (out_path.nextPart()) {

                int part_type = out_path.getPartType();
                String part_name = out_path.getPartName();
                int part_pos = out_path.getPartPosition();
                Map part_attrs = out_path.getPartAttributes();

                // A CHILD step takes or adds a direct child. Part types other than CHILD and
                // DESCEND leave the current node unchanged.
                if ( CoreDef.CHILD == part_type ) {
                    // element
                    cur_node = addChild(cur_node, part_name, part_pos, part_attrs, out_path.isRecord());
                }
                else if ( CoreDef.DESCEND == part_type ) {

                    // A DESCEND step reuses the first namesake found depth-first anywhere below
                    // the current node, and adds a direct child only if none exists.
                    if (!cur_node.hasChildren()) {
                        cur_node = addChild(cur_node, part_name, part_pos, part_attrs, out_path.isRecord());
                    }
                    else {
                        OutNode tree_node = findSubNode(cur_node, part_name);
                        if ( tree_node == null ) {
                            cur_node = addChild(cur_node, part_name, part_pos, part_attrs, out_path.isRecord());
                        }
                        else {
                            cur_node = tree_node;
                        }
                    }
                }
            }

            // The path's OutData is attached to the final node reached, so that node's element
            // carries the field's attribute or text.
            cur_node.addOutData( out_path.getOutData() );
            if (out_path.isRecord()) {
                cur_node.setIsRecord( true );
                record_node = cur_node;
            }
        }

        return record_node; // return record node.
    }

    /**
     * Children are matched on name, position and the attributes their predicates fix, so the same
     * element name at two positions gives two sibling nodes, while a repeated name and position
     * reuses one node. A step of the record path that finds no namesake of the same attributes
     * joins one that fixes none and gives it its attributes, so absolute field paths that leave
     * the record path's predicates out write into the record's elements.
     */
    private final OutNode addChild( OutNode parent_node,
                                    String node_name,
                                    int node_pos,
                                    Map node_attrs,
                                    boolean is_record ) {

        // Scans for the first exact match on name, position and fixed attributes. The first
        // empty-attribute namesake is kept only as a fallback, and an exact match found later
        // still replaces it.
        List v = parent_node.getChildren();
        int size = v.size();
        OutNode child_node = null;
        for ( int i = 0; i < size; i++ ) {
            OutNode test_node = (OutNode)v.get( i );
            Map fixed_attrs = test_node.getFixedAttributes();
            if ( !test_node.getName().equals( node_name ) || test_node.getPosition() != node_pos ) {
                continue;
            }
            if ( fixed_attrs.equals( node_attrs ) ) {
                child_node = test_node;
                break;
            }
            if ( is_record && child_node == null && fixed_attrs.isEmpty() ) {
                child_node = test_node;
            }
        }

        if ( child_node == null) {
            child_node = new OutNode( node_name, node_pos );
            parent_node.addChild( child_node );
        }
        // Only a node that fixes no attributes takes the new ones, so an existing node's
        // predicates are never overwritten.
        if ( child_node.getFixedAttributes().isEmpty() ) {
            child_node.setFixedAttributes( node_attrs );
        }

        return child_node;
    }


	/**
	 * For each ancestor of the record node, registers its own OutData plus that of every subtree
	 * hanging off it except the branch toward the record. An ancestor then counts as changed when
	 * anything it wraps, other than deeper ancestors and records, gets a different value.
	 */
	public void makeChangeLists(OutNode inNode) {
        OutNode last_node = inNode;
		for (OutNode out_node = inNode;
            (null != (out_node = out_node.getParent()));) {

            findChanges(out_node, out_node, last_node);

			last_node = out_node;
		}
	}

    /**
     * Recursively adds the OutData of inParentNode's descendants to inTopNode's change list. The
     * excluded node is skipped wherever it appears, although it is only ever a direct child of the
     * top node.
     */
    public void findChanges(OutNode inTopNode, OutNode inParentNode, OutNode inRemoveNode) {
        OutState out_state = iOutState;

        // Add itself

        inTopNode.addChanges(inTopNode.getOutDataList(), out_state);

        // Check children
        
        List children = inParentNode.getChildren();
        for(Iterator itr = children.iterator();
            itr.hasNext() ;) {
            OutNode child = (OutNode) itr.next();
            
            if (child != inRemoveNode) {

                List cv = child.getOutDataList();
                if (cv.size() > 0) {
                    inTopNode.addChanges(cv, out_state);
                }
                
                findChanges(inTopNode, child, inRemoveNode);
            }
        }
    }


	public OutNode findRoot() {
		return findRoot( iRecordNode );
	}

	/**
	 * Follows getParent until it returns null and returns the last node reached, which is the
	 * argument itself if it has no parent.
	 */
	public OutNode findRoot(OutNode root) {
		OutNode root_node = root;
		for(OutNode out_node = root;
			null != (out_node = out_node.getParent());
			root_node = out_node );
		return root_node;
	}


    /**
     * Depth-first, pre-order search: a child is checked before its own descendants and before its
     * later siblings, and the first node with the name is returned, or null if there is none.
     */
    public OutNode findSubNode(OutNode inNode, String inName) {

        OutNode found_node = null;

        Iterator itr = inNode.getChildren().iterator();
        while (itr.hasNext()) {
            OutNode node = (OutNode) itr.next();
            if (node.getName().equals(inName)) {
                found_node = node;
                break;
            }
            found_node = findSubNode( node, inName );
            if (found_node != null) {
                break;
            }
        }
        return found_node;
    }



	/**
	 * Iterative depth-first walk that opens each child reached from inRootNode and closes it on
	 * the way back up, using nextChild on iOutState as the per-node cursor. It stops after closing
	 * inRootNode or a record node, or on reaching the root, which the caller closes. With
	 * inRootEnd true, record nodes are skipped entirely.
	 */
	public void traverse( OutNode inRootNode, boolean inRootEnd ) {

		boolean go_down = true;
		boolean loop = true;
		OutNode parent_node = inRootNode;
		OutNode child_node = inRootNode.nextChild( iOutState );

		while (loop) {
			if (go_down) {
				if (child_node != null) {
					// In skeleton mode, used by endWrite when no records exist, record subtrees
					// are not entered at all.
					if (inRootEnd && child_node.isRecord()) {
						go_down = false;
						child_node = null;
						continue;
					}

					parent_node = child_node;

					// Start Node
					startNode(3, parent_node);

					child_node = parent_node.nextChild( iOutState );
					continue;
				}

                go_down = false;
                continue;
            }

            // A sibling fetched while climbing switches the walk back to descending into it.
            if (child_node != null) {
                go_down = true;
                continue;
            }

            // The root is never closed here; writeRecord leaves it open, and endWrite closes it.
            OutNode grand_parent_node = parent_node.getParent();
            if (grand_parent_node == null) {
                // Done!
                loop = false;
            } else {
                // End Node
                endNode(5, parent_node);

                // A record node without children ends its record here, as one with children does
                // in record mode below.
                if (parent_node == inRootNode || parent_node.isRecord()) {
                    loop = false;
                } else {
                    parent_node = grand_parent_node;

                    child_node = parent_node.nextChild( iOutState );
                    if (child_node == null) {
                        if (parent_node.isRecord()) {
                            // Record Mode
                            endNode(6, parent_node);
                            loop = false;
                        }
						// Go up again
					}
				}
			}
		}
	}



// --------- Save -------

    private final void saveFileImpl() {

        File file = this.iXmlFile;

        // Writability is checked before opening, so an unwritable folder or file gives a specific
        // error code instead of a general I/O failure.
        File folder = file.getParentFile();
        if (folder != null && folder.canWrite()==false) {
            throw new XmlManagerException( XmlManagerException.CODE_folder_denied, 
                                                 file );
        }

        if (file.exists() && file.canWrite()==false) {
        	throw new XmlManagerException(XmlManagerException.CODE_file_cant_write, 
                                                file );
		}

        boolean finished_okay = true;
        FileOutputStream file_output_stream = null;
        try {
            file_output_stream = new FileOutputStream( file );
            // The writer encodes with the spec's encoding. write runs the full start, record and
            // end sequence, except in stream-output mode, where endWrite is left to the caller.
            this.iXmlWriter.setOutput( file_output_stream, 
                                       this.iXmlSpec.getEncoding() );

            write();
        } catch (XmlManagerException xex) {
            finished_okay = false;
            throw xex;
        } catch (Exception ex) {
            finished_okay = false;
            throw new XmlManagerException( XmlManagerException.CODE_internal_exception, ex );
        } finally {
            try {
                file_output_stream.close();
            } catch( Exception ex ) {
                // A close failure is reported only when writing succeeded, so it never replaces
                // the exception already propagating.
                if (finished_okay) {
                    throw new XmlManagerException(XmlManagerException.CODE_internal_exception, ex);
                }
            }
        }

    }


    private final void saveOutputStreamImpl() {

		OutputStream stream = this.iXmlOutputStream;

		boolean finished_okay = true;
		try {
			this.iXmlWriter.setOutput( stream, 
									   this.iXmlSpec.getEncoding() );
			write();
		} catch (XmlManagerException xex) {
            finished_okay = false;
			throw xex;
 		} catch (Exception ex) {
			finished_okay = false;
			throw new XmlManagerException( XmlManagerException.CODE_internal_exception, 
                                                 ex );
		} finally {
			try {
                // The caller's stream is closed only when the spec asks for it, so the caller can
                // keep writing to the stream afterwards.
                if (this.iXmlSpec.getCloseStream()) {
                    stream.close();
                }
			} catch( Exception ex ) {
				if (finished_okay) {
					throw new XmlManagerException(XmlManagerException.CODE_close_exception,
                                                        new String[] { 
                                                            "stream-class", 
                                                            stream.getClass().getName() 
                                                        }, 
                                                  ex);
				}
			}
		}

    }

    private final boolean runInBackground() {
        return getXmlSpec().getBackground();
    }

    /**
     * iFinished is cleared before the thread starts, so a poll of isFinished right after this call
     * cannot report true early. As a daemon thread, it does not keep the JVM alive on its own.
     */
    private final void startInBackground( String inDescription ) {
        this.iFinished = false;
        Thread thread = new Thread( this, "XmlManager saving " + inDescription );
        thread.setDaemon(true);
        thread.start();
    }

// -------------------------- Internal Helpers ------

	private final List makeFieldOutPaths( RecordSpec recspec ) {
        RecordSpec spec = (RecordSpec)Internal.null_arg( recspec );
		List v = new ArrayList();
		String[] paths = spec.getFieldPaths();
		for (int i = 0; i < paths.length; i++) {
			String path = paths[i];
			// Each field path is parsed as a non-record path and wrapped as a field OutPath,
			// keeping field order.
			TargetPath target_path = makeTargetPath(path, false);
			OutPath out_path = new OutPath(target_path, false);
			v.add(out_path);
		}
		return v;
    }

    private final OutPath makeRecordOutPath( RecordSpec spec ) {
		String path = spec.getRecordPath();
		TargetPath target_path = makeTargetPath(path, true);
		OutPath out_path = new OutPath(target_path, true);
		// A record path with no parts has no element to serve as the root or the record node, so
		// it is rejected before tree building.
		if (out_path.getNumParts() < 1) {
			throw new XmlManagerException( XmlManagerException.CODE_bad_record_outpath, 
                                                 new String[] {
                                                     "recpath", spec.getRecordPath()
                                                 });
		}
		return out_path;
    }


	private final void startNode(int inType, OutNode inNode ) {

		String name = inNode.getName();

		// Attributes are collected as a flat list of alternating qualified name and value, and all
		// text values of the node are concatenated into one text node written after the start tag.
		List attrs = new ArrayList();

		StringBuffer text_out = new StringBuffer();

		List v = inNode.getOutDataList();
		for (int i = 0; i < v.size(); i++) {
			OutData out_data = (OutData)v.get(i);

			if (out_data.isAttribute()) {
				attrs.add(out_data.getAttrName().getQName());
				attrs.add(out_data.getValue(iOutState));
			}
			else if (out_data.isText()) {
				text_out.append(out_data.getValue(iOutState));
			}
		}

        Map prefix_map_copy = null;
        // Namespace declarations are passed only for the root element, using a copy of the spec's
        // map without the spec's own fenrerio prefix, so the spec's map is left unchanged. Other
        // elements pass null.
        if (inNode.isRoot()) {
            XmlSpec spec = getXmlSpec();
            prefix_map_copy = new HashMap(spec.getNamespaceMap());
            if (prefix_map_copy.containsKey(spec.getFenrerioPrefix())) {
                prefix_map_copy.remove(spec.getFenrerioPrefix());
            }
        }

		iXmlWriter.startElement( name, attrs, prefix_map_copy );

		if ( text_out.length() > 0 ) {
			iXmlWriter.text( text_out.toString() );
		}
	}


 	private final void endNode(int inType, OutNode node) {
		String name = node.getName();
		iXmlWriter.endElement( name );
	}

    private final TargetPath makeTargetPath( String path, boolean isrec ) {

		// Parses with XmlInputHandler's path parser and keeps only the last target path it yields.
		// With no target paths the result is null.
		List v = XmlInputHandler.parse(path, 
                                       getXmlSpec(), 
                                       isrec,
                                       false).iTargetPaths;
		TargetPath target_path = null;
		if ( v.size() > 0 ) {
			target_path = (TargetPath)v.get(v.size() - 1);
			target_path.resolveTextInfo();
		}

		return target_path;
    }


	/**
	 * Index-aligned with iOutData. Null values and missing trailing values become empty strings,
	 * so an empty element or attribute is still written. Example: with three fields, values {"a",
	 * null} set "a", "" and "".
	 */
	private final void setOutData(String[] inValues ) {
		int values_len = 0;
		if (inValues != null) {
			values_len = inValues.length;
		}
		for (int i = 0; i < iOutData.length; i++) {
			if (i < values_len) {
				iOutData[i].setValue(iOutState, inValues[i] == null? "" : inValues[i] );
			}
			else {
				iOutData[i].setValue(iOutState, "" );
			}
		}
	}

	
	private final boolean hasNextRecord() {
        return iRecordProvider.hasNextRecord();
	}

	/**
	 * A provider failure becomes a BadRecord of empty values, numbered with the count of records
	 * written so far. It is counted in the stats and passed to the listener. Unless the spec
	 * ignores bad records, an exception is then thrown; otherwise the empty values are returned
	 * and written as a record.
	 */
	private final String[] nextRecord() {
        String[] record = null;
        try {
			record = iRecordProvider.nextRecord();
        } catch (Exception ex) {
			String msg = null;

            if (ex instanceof XmlManagerException) {
                msg = ((XmlManagerException) ex).getUserMessage();
            }
            else {
                msg = ex.getMessage();
            }
			String[] values = new String[ iOutData.length ];
			for( int i=0; i<values.length;i++) values[i] = "";

            // Both XmlManagerException user messages and plain exception messages are wrapped in
            // the same formatted message for the bad record.
            msg = new XmlManagerException().getUserMessageFormatter().format( "unexpected_ex_handlerec", 
                                                                              new PropertySet( new String[] {
                                                                                  "exmsg", msg
                                                                              }));

            BadRecord bad_record = new BadRecord( this.iRecordPathString, 
                                                  iRecordNumber, values, msg, ex, 2 );
			iStats.addBadRecord();
			if (iBadRecordListener != null) {
				iBadRecordListener.handleBadRecord(bad_record);
			}
			if (iXmlSpec.getIgnoreBadRecords()==false) {
				if(ex==null) {
					throw new XmlManagerException(XmlManagerException.CODE_bad_record,
                                                        bad_record);
				} else {
					throw new XmlManagerException(XmlManagerException.CODE_bad_record,
                                                        bad_record, ex);
				}
			}
			record = values;
		}
		return record;
    }


    /**
     * Keeps the first failure seen during endWrite. Later ones are dropped, and a
     * non-XmlManagerException is wrapped as an internal exception.
     */
    private final XmlManagerException handleEndFinallyException(Exception ex,
                                                                XmlManagerException exist_ex ) {

        XmlManagerException our_ex = null;

        if (exist_ex != null) {
            our_ex = exist_ex;
        }
        else if (ex instanceof XmlManagerException) {
            our_ex = (XmlManagerException) ex;
        } else {
            our_ex = new XmlManagerException(XmlManagerException.CODE_internal_exception, ex);
        }

        return our_ex;
    }


// --------------------- Util ----------

    private final void updateXmlWriter() {
        // Does nothing until a writer is set; setXmlWriter calls this again once one is present.
        if ( iXmlWriter != null ) {
            iXmlWriter.setIndent( getXmlSpec().getIndent() );
            iXmlWriter.setFlush( getXmlSpec().getFlush() );
            iXmlWriter.setClose( getXmlSpec().getCloseStream() );
        }
    }

// ------------------------ Initialize --------------------
    private final void initFields() {

        this.iRecordNode = null;
        this.iRecordPathString = null;
        this.iFieldNames = null;
        this.iOutState = null;
        this.iXmlSpec = null;
        this.iStats = null;

        this.iOutData = null;
        this.iFirstTime = true;
        this.iXmlWriter = null;
        this.iRecordProvider = null;
        this.iBadRecordListener = null;
        this.iRecordNumber = 0;
        this.iStreamOutput = false;
        this.iFinished = true;

        this.iRunMethod = METHOD_NOT_SPECIFIED;

        this.iXmlFile = null;
        this.iXmlOutputStream = null;
        this.iXmlString = null;

        this.iStatsStarted = false;
        this.iRecordProviderStarted = false;
        this.iBadRecordListenerStarted = false;
    }

    public XmlOutputHandler() {
        initFields();
        iOutState = new OutState();
    }

}
