/*
 * Supplies the name strings that DataBaseException's Code constants are built with. Each value
 * equals its own field name, so, for example, CODE_sc_null carries the name "sc_null".
 */
package com.fenrerio.data.in;

/**
 * Message code names used by the data exception codes.
 *
 * @see DataBaseException
 */
public class MsgCode
{
    /**
     * The order of these fields does not match the order of the Code constants; only the values
     * are used.
     */
    public static final String sc_string        = "sc_string";
    public static final String internal_error   = "internal_error";
    public static final String sc_def_str       = "sc_def_str";
    public static final String general          = "general";
    public static final String badequal         = "badequal";
    public static final String invoke_method    = "invoke_method";
    public static final String standard         = "standard";
    public static final String internal_exception  = "internal_exception";
    public static final String sc_null          = "sc_null";
    public static final String sc_object        = "sc_object";
    public static final String newinstance      = "newinstance";
    public static final String sc_def_obj       = "sc_def_obj";
}
