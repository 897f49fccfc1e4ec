package com.fenrerio.xmlman.in;

/**
 * Functional definitions; constants.
 */
public class CoreDef {

    public static final String FENRERIO_NAMESPACE_URI    = "http://www.fenrerio.com/xmlman";
    public static final String FENRERIO_NAMESPACE_PREFIX = "rb";
    public static final String XML_NAMESPACE_URI           = "http://www.w3.org/XML/1998/namespace";
    public static final String XML_NAMESPACE_PREFIX        = "xml";

    /**
     * Criteria to follow in next step (child:: from /,   descendant:: from //, descendant-or-self:: from ..../, namespace::)
     */
    public static final int NONE             = 0;
    /**
     * Step axes; NONE (zero) means no axis is set.
     */
    public static final int CHILD            = 1;
    public static final int DESCEND          = 2;
    public static final int DESCENDORSELF    = 3;
    public static final int NAMESPACE        = 4;

    /**
     * Name match criteria (any name, specific name).
     */
    public static final int ANY              = 1;
    public static final int NAME             = 2;
    
    /**
     * Default matched string for any name.
     * Same value as XPath for convenience.
     */
    public static final String STRING_ANY =  "*";


}
