package com.fenrerio.xmlman.in;

import com.fenrerio.xmlman.XmlManagerException;
import org.jaxen.Context;
import org.jaxen.expr.Expr;
import org.jaxen.expr.LocationPath;
import org.jaxen.expr.NumberExpr;
import org.jaxen.expr.Predicate;
import org.jaxen.expr.PredicateSet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * INTERNAL<br>
 * Condition for a step within a TargetPath.<br>
 */
public class Condition {



    /**
     * Predicates from constructor.
     */
    private PredicateSet iPredicateSet; 
    public PredicateSet getPredicateSet(){ return iPredicateSet; }


    /**
     * Test to see if this Condition is ok for PartContext.
     * Evaluates any Exprs from PredicateSet based on Context.
     */ 
    public boolean isMatch( PartContext pc, DocContext dc ){
        // Starts true so an empty predicate set, a null PartContext or a null Context all count as
        // a match.
        boolean isMatch = true;

        if(pc == null){ return isMatch; }

	Context context = pc.getContext();
	if(context == null){ return isMatch; }

	// Predicates are ANDed in order; the first one that fails ends the loop, so later ones are
	// never evaluated.
	for(Iterator ite = iPredicateSet.getPredicates().iterator(); 
	    ite.hasNext();){

	    Predicate pred = (Predicate)ite.next();

	    Expr expr = pred.getExpr();
	    try{
	        Object eval = expr.evaluate( context );

		if( eval instanceof Boolean ){
		    isMatch = ((Boolean)eval).booleanValue();
		}
		
		else if( eval instanceof Number ){
		    // A numeric result is read as a one-based position, as in "para[4]"; the fraction is
		    // dropped, so 2.7 compares as 2.
		    int innerPos = ((Number)eval).intValue();
		    isMatch = innerPos == pc.getPosition();
		}

		else if( expr instanceof LocationPath ){
		    // This branch only runs when the result is neither Boolean nor Number; a location path
		    // then matches if it finds at least one node.
		    isMatch = ! ((List)eval).isEmpty();
		}

		else if( eval == null ){
		    isMatch = false;
		}
		else{
		    // Any other value matches unless its string form is empty.
		    isMatch = ! "".equals(""+eval);
		}
	    }
	    catch(Exception e){
		// Any failure while evaluating is wrapped as an internal XmlManagerException, so callers
		// see only that one exception type.
		throw new XmlManagerException(XmlManagerException.CODE_internal_exception, e );
	    }

	    if( !isMatch ){ break; }
	}
	return isMatch;
    }


    /**
     * Sub-paths stored with &lt;customer[@id='xxx']/location&gt;
     * after a matching node is found.
     */
    private ArrayList iSubPathList; 
    public void addSubPath( TargetPath path ){ iSubPathList.add( path ); }

    /**
     * Clear out subpath state if subpaths exist.
     */
    public void clearSubPaths( DocContext dc ){
        // Marks each stored sub-path as needing a full clear for this DocContext, so that sub-path
        // state found under an earlier match is not carried over to the next one.
        for( Iterator ite = iSubPathList.iterator(); ite.hasNext();){
            TargetPath path = (TargetPath)ite.next();
            path.setFullRequiresClear( dc, true, "csp" );
        }
    }
    
    /**
     * @return debug
     */
    public String toString(){
        StringBuffer buf = new StringBuffer();
        for( Iterator ite = iSubPathList.iterator(); ite.hasNext();){
            TargetPath path = (TargetPath)ite.next();
            buf.append( ""+path.iInstanceNum + ',' );
        }
        return "CN:"+iPredicateSet.toString()+":["+buf+']';
    }

    /**
     * Initialize fields with reasonable values.
     * Called during construction.
     */
    private final void initFields(){
        iSubPathList = new ArrayList();
        iPosition = 1;
    }
 
    /**
     * Constructor.
     * @param ps Predicates that must be met.
     */
    public Condition( PredicateSet ps ){
        // Must run first, because it creates the sub-path list and sets the default position that
        // resolvePosition may then replace.
        initFields();
        iPredicateSet = ps;
        iPosition = resolvePosition( iPredicateSet );
    }

    /**
     * iPosition number (like 4 in "para[4]"), one based.
     */
    private int iPosition;
    
    /**
     * Get position number (one based).
     * @return position number
     */
    public int getPosition(){ return iPosition; }

    /**
     * Position from the numeric predicates; the last one wins,
     * values below one become one.
     * @return integer position; one-based
     */
    private final int resolvePosition( PredicateSet ps ){
        // With no numeric predicate the position stays one; for example [0] and [-3] also give
        // one.
        int pos = 1;
        // Reads the field rather than the parameter, so the field must already be set before this
        // is called.
        for( Iterator ite = iPredicateSet.getPredicates().iterator(); ite.hasNext();){
            Predicate pred = (Predicate)ite.next();
            Expr expr = pred.getExpr();
            if(expr instanceof NumberExpr){
                // A later numeric predicate overwrites an earlier one, so "[2][5]" resolves to 5;
                // a value of 3.9 truncates to 3.
                pos = ((NumberExpr)expr).getNumber().intValue();
                if(pos < 1){ pos = 1; }
            }
        }
        return pos;
    }
        

}
