package com.fenrerio.xmlman.in;

import com.fenrerio.xmlman.XmlManagerException;
import com.fenrerio.xmlman.XmlSpec;
import org.jaxen.Context;
import org.jaxen.Function;
import org.jaxen.FunctionContext;
import org.jaxen.NamespaceContext;
import org.jaxen.SimpleNamespaceContext;
import org.jaxen.SimpleVariableContext;
import org.jaxen.VariableContext;
import org.jaxen.XPathFunctionContext;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.jostraca.util.Internal;

/**
 * INTERNAL<br>
 * DocContext manages XPath context etc for XDef.
 */
public class DocContext {

    /**
     * Make a copy of this for the given spec, sharing the
     * named expressions.
     */
    public DocContext copy( XmlSpec xs ){
        // The new DocContext builds its own Context and state map from the given spec; only the
        // Expression objects are shared, so it starts with no TargetPath state.
        DocContext dc = new DocContext( xs );
	for(Iterator ite = iExpressionMap.keySet().iterator(); ite.hasNext();){
	    String name = (String)ite.next();
	    dc.iExpressionMap.put( name, iExpressionMap.get( name ) );
	}
        return dc;
    }


    /**
     * Accessor to stash away per-TargetPath state; created on
     * first request.
     */
    public TargetPathState getState( TargetPath path ){
        TargetPathState state;
        // Keyed by the TargetPath object itself, so state is kept separately for each DocContext
        // and each path.
        if( iStateMap.containsKey( path ) ){
            state = (TargetPathState)iStateMap.get( path );
        }
        else{
            state = new TargetPathState();
            iStateMap.put( path, state );
        }
        return state;
    }
    private HashMap iStateMap;

    /**
     * Get Context for this DocContext.
     * @return Context used by DocContext for objects such
     * as namespace, variable and function resolution.
     */
    public Context getContext(){ return iContext; }
    private Context iContext;

    /**
     * Get TreeContext for this DocContext.
     * @return TreeContext
     */
    public TreeContext getTreeContext(){ return iTreeContext; }
    private TreeContext iTreeContext;


    /**
     * Indicates if manager is namespace aware.
     * @return iNamespaceAware
     */
    public boolean getNamespaceAware(){ return iNamespaceAware; }
    private boolean iNamespaceAware;


    /**
     * Resolve a pre-set expression.
     * Uses this DocContext's Context object.
     * @param name Name of expression to resolve
     * @return XPath result as string
     */
    public String resolve( String name ){
        return resolve( name, iContext );
    }

    /**
     * Resolve a pre-set expression directly, using supplied alternate Context.
     * @param s Name of expression to resolve
     * @param cx Context to derived expression from
     * @return XPath result as string
     */
    public String resolve( String s, Context cx ){
        String resolved = "";

        // An unknown name throws rather than returning an empty string; the empty initial value is
        // never returned.
        if( iExpressionMap.containsKey( s ) ){
            resolved = ((Expression)iExpressionMap.get(s)).resolve( cx );
        }
        else{ 
            throw new XmlManagerException(XmlManagerException.CODE_unknown_dc_expr, new String[] { "expr-name", s } );
        }

        return resolved;
    }


    /**
     * Expressions by name.
     */
    private HashMap iExpressionMap;

    /**
     * Set Expression from pre-existing Expression object.
     */
    public void setExpression( String name, Expression expr ){
        // Rejects a null Expression here, so resolve never has to handle a null entry. A second
        // call with the same name replaces the first.
        Expression ex = (Expression)Internal.null_arg( expr );
        iExpressionMap.put( name, ex );
    }


    /**
     * debug.
     * @return debug
     */
    public String toString(){
        return toString( false );
    }
    /**
     * @param showEvaluated If <code>true</code>, show Expression values evaluated based on this DocContext's Context
     * @return debug
     */
    public String toString( boolean showEvaluated ){
        if (showEvaluated) {
	    StringBuffer s = new StringBuffer();
	    for(Iterator ite = iExpressionMap.keySet().iterator(); ite.hasNext();){
	        String name = (String)ite.next();
                // Every expression is evaluated against this DocContext's own Context; any
                // expression that fails will make this debug call throw.
                s.append(name+'='+resolve( name )+", ");
	    }
	    return s.toString();
	}
        else{
            return "DC:"+iExpressionMap+':'+iTreeContext;
        }
    }

    /**
     * XPath Context uses namespaces, functions and variables to enhance XPath functionality.<br>
     * @param xs XmlSpec providing initialization details
     * @return Context object
     */
    private final Context makeContext( XmlSpec xs ){

        try{
            XmlManNavigator navigator = new XmlManNavigator();
        
            // The namespace context must be built first, since function prefixes are looked up in
            // it.
            NamespaceContext nc = makeNamespaceContext( xs.getNamespaceMap() );
            FunctionContext fc  = makeFunctionContext( xs.getFunctionMap(), nc );
            VariableContext vc  = makeVariableContext( xs.getVariableMap() );

            StreamLocationPath.DocContextSupport cs = new StreamLocationPath.DocContextSupport( nc, fc, vc, navigator );

            Context context = new Context( cs );

            // Links the Context's support back to this DocContext so that evaluation can reach the
            // expressions and state kept here. Called from the constructor, so fields set after
            // makeContext are not yet in place at this point.
            cs.setDocContext( this );
        
            return context;
        }
        catch( XmlManagerException xme ){ throw xme; }
        catch( Exception e ){
            throw new XmlManagerException( XmlManagerException.CODE_make_context, e );
        }
    }


    /**
     * Create namespace Context based on prefix/uri Map
     */
    private final NamespaceContext makeNamespaceContext( Map map ){

        SimpleNamespaceContext nc = new SimpleNamespaceContext();

        for(Iterator ite=map.keySet().iterator(); ite.hasNext();){

            String prefix = (String)ite.next();
            String uri    = (String)map.get(prefix);

            nc.addNamespace( prefix, uri );
    
        }

        return nc;
    }
    

    /**
     * Create function Context based on prefix/functionname/Function Map.
     */
    private final FunctionContext makeFunctionContext( Map map, NamespaceContext nc ){

        XPathFunctionContext fc = new XPathFunctionContext();

        for(Iterator ite=map.keySet().iterator(); ite.hasNext();){

            String prefix = (String)ite.next();
            Map namefuncMap = (Map)map.get(prefix);

            // Each function prefix must also be declared in the namespace map; an undeclared
            // prefix is rejected with CODE_bad_func_prefix instead of registering functions under
            // a null URI.
            String namespaceUri = nc.translateNamespacePrefixToUri( prefix );
            if( namespaceUri == null ){
                throw new XmlManagerException( XmlManagerException.CODE_bad_func_prefix,  
                                               new String[] { "prefix", prefix } );
            }
            else{
    
                for( Iterator ite2=namefuncMap.keySet().iterator(); ite2.hasNext(); ){
                    String funcname = (String)ite2.next();
                    Function func = (Function)namefuncMap.get(funcname);
                    fc.registerFunction( namespaceUri, funcname, func );
                }
            }
        }

        return fc;
    }
    

    /**
     * Create variable Context from Map of NameInfo/Object pairs.
     */
    private final VariableContext makeVariableContext( Map map ){

        SimpleVariableContext vc = new SimpleVariableContext();

        for(Iterator ite=map.keySet().iterator(); ite.hasNext();){
            NameInfo ni = (NameInfo)ite.next();
            // An empty namespace URI means the variable is unqualified, so it is registered by
            // local name only.
            if( "".equals( ni.getNamespaceURI() ) ){
                vc.setVariableValue( ni.getLocalName(),  map.get(ni) );
            }
            else{
                vc.setVariableValue( ni.getNamespaceURI(), ni.getLocalName(),  map.get(ni) );
            }
        }

        return vc;
    }

    /**
     * Construct DocContext from spec.
     */
    public DocContext( XmlSpec xs ){

        // Rejects a null spec before any field is set.
        iNamespaceAware = ((XmlSpec)Internal.null_arg(xs)).getNamespaceAware();

        iExpressionMap = new HashMap();
        iStateMap = new HashMap();
        // Must come after the maps are created, because the Context keeps a reference to this
        // partly built DocContext.
        iContext = makeContext( xs );
        iTreeContext = new TreeContext(iNamespaceAware);
    }

}
