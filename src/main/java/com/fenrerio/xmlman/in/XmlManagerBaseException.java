/*
 * Defines 71 error codes, 14 in a system category and 57 in a user category, and an exception type
 * that carries one of them up to the StandardException it extends. Each code has six static
 * factories that share the constant's name. Each factory builds and returns a new exception, but
 * does not throw it, and binds it to that code's single shared instance. The factories take
 * positional string args (an array, or two, four or six loose strings packed in order), a detail
 * object, or a detail plus a cause. The constructors forward unchanged to the superclass, and
 * overload choice is fixed at compile time by the arguments' static types.
 */
package com.fenrerio.xmlman.in;

import org.jostraca.util.StandardException;

/**
 * Every CODE_ name below is used twice: once as a static field and once as a set of static
 * methods. Java keeps fields and methods in separate namespaces, so
 * XmlManagerBaseException.CODE_general without parentheses reads the Code, and with parentheses it
 * calls a factory. Because the nested class Code is declared here, the simple name Code in this
 * file means XmlManagerBaseException.Code and not the inherited StandardException.Code.
 */
public class XmlManagerBaseException extends StandardException {

  /**
   * Codes from here through CODE_target_start use the system category, 14 in all. This one's name
   * string is internal_error. It is the only code whose name differs from its field's suffix, so
   * anything that matches on the name must look for internal_error, not system.
   */
  public final static Code CODE_system = new Code( Code.CAT_system, "internal_error" );
  public final static Code CODE_baos_close = new Code( Code.CAT_system, "baos_close" );
  public final static Code CODE_run_badmethod = new Code( Code.CAT_system, "run_badmethod" );
  public final static Code CODE_internal_exception = new Code( Code.CAT_system, "internal_exception" );
  public final static Code CODE_close_exception = new Code( Code.CAT_system, "close_exception" );
  public final static Code CODE_osw_write = new Code( Code.CAT_system, "osw_write" );
  public final static Code CODE_osw_flush = new Code( Code.CAT_system, "osw_flush" );
  public final static Code CODE_no_reclis = new Code( Code.CAT_system, "no_reclis" );
  public final static Code CODE_cce_getdata = new Code( Code.CAT_system, "cce_getdata" );
  public final static Code CODE_stats_method = new Code( Code.CAT_system, "stats_method" );
  public final static Code CODE_getbadrecs = new Code( Code.CAT_system, "getbadrecs" );
  public final static Code CODE_bad_func_prefix = new Code( Code.CAT_system, "bad_func_prefix" );
  public final static Code CODE_make_context = new Code( Code.CAT_system, "make_context" );
  public final static Code CODE_target_start = new Code( Code.CAT_system, "target_start" );
  /**
   * From here to the last field every code uses the user category, 57 in all. The category is
   * fixed per code when the class is set up, and no factory takes a category or Code parameter, so
   * callers choose the category only by choosing the factory.
   */
  public final static Code CODE_general = new Code( Code.CAT_user, "general" );
  public final static Code CODE_runonpath = new Code( Code.CAT_user, "runonpath" );
  public final static Code CODE_ns_empty_prefix = new Code( Code.CAT_user, "ns_empty_prefix" );
  public final static Code CODE_ns_empty_uri = new Code( Code.CAT_user, "ns_empty_uri" );
  public final static Code CODE_var_empty_name = new Code( Code.CAT_user, "var_empty_name" );
  public final static Code CODE_unsup_func = new Code( Code.CAT_user, "unsup_func" );
  public final static Code CODE_unknown_func = new Code( Code.CAT_user, "unknown_func" );
  public final static Code CODE_unsup_axis = new Code( Code.CAT_user, "unsup_axis" );
  public final static Code CODE_no_record_path = new Code( Code.CAT_user, "no_record_path" );
  public final static Code CODE_filter_expr = new Code( Code.CAT_user, "filter_expr" );
  public final static Code CODE_unknown_dc_expr = new Code( Code.CAT_user, "unknown_dc_expr" );
  public final static Code CODE_empty_prefix = new Code( Code.CAT_user, "empty_prefix" );
  public final static Code CODE_new_rl = new Code( Code.CAT_user, "new_rl" );
  public final static Code CODE_new_rp = new Code( Code.CAT_user, "new_rp" );
  public final static Code CODE_new_xmlwrtr = new Code( Code.CAT_user, "new_xmlwrtr" );
  public final static Code CODE_new_saxpf = new Code( Code.CAT_user, "new_saxpf" );
  public final static Code CODE_recordprovider_exception = new Code( Code.CAT_user, "recordprovider_exception" );
  public final static Code CODE_recordprovider_set = new Code( Code.CAT_user, "recordprovider_set" );
  public final static Code CODE_recordlistener_exception = new Code( Code.CAT_user, "recordlistener_exception" );
  public final static Code CODE_recordlistener_set = new Code( Code.CAT_user, "recordlistener_set" );
  public final static Code CODE_handlerecord_exception = new Code( Code.CAT_user, "handlerecord_exception" );
  public final static Code CODE_badrecordlistener_exception = new Code( Code.CAT_user, "badrecordlistener_exception" );
  public final static Code CODE_handlebadrecord_exception = new Code( Code.CAT_user, "handlebadrecord_exception" );
  public final static Code CODE_cce_list_record = new Code( Code.CAT_user, "cce_list_record" );
  public final static Code CODE_bad_encoding = new Code( Code.CAT_user, "bad_encoding" );
  public final static Code CODE_rsmd_method = new Code( Code.CAT_user, "rsmd_method" );
  public final static Code CODE_resultset_method = new Code( Code.CAT_user, "resultset_method" );
  public final static Code CODE_cce_stringenc = new Code( Code.CAT_user, "cce_stringenc" );
  public final static Code CODE_unknown_column = new Code( Code.CAT_user, "unknown_column" );
  public final static Code CODE_bad_record_path = new Code( Code.CAT_user, "bad_record_path" );
  public final static Code CODE_xpath_syntax = new Code( Code.CAT_user, "xpath_syntax" );
  public final static Code CODE_file_cant_read = new Code( Code.CAT_user, "file_cant_read" );
  public final static Code CODE_file_not_exist = new Code( Code.CAT_user, "file_not_exist" );
  public final static Code CODE_file_cant_write = new Code( Code.CAT_user, "file_cant_write" );
  public final static Code CODE_bad_xml_file = new Code( Code.CAT_user, "bad_xml_file" );
  public final static Code CODE_bad_instream = new Code( Code.CAT_user, "bad_instream" );
  public final static Code CODE_bad_insource = new Code( Code.CAT_user, "bad_insource" );
  public final static Code CODE_bad_uricontent = new Code( Code.CAT_user, "bad_uricontent" );
  public final static Code CODE_bad_xml_string = new Code( Code.CAT_user, "bad_xml_string" );
  public final static Code CODE_saxparser_config = new Code( Code.CAT_user, "saxparser_config" );
  public final static Code CODE_bad_record = new Code( Code.CAT_user, "bad_record" );
  public final static Code CODE_null_record = new Code( Code.CAT_user, "null_record" );
  public final static Code CODE_bad_record_outpath = new Code( Code.CAT_user, "bad_record_outpath" );
  public final static Code CODE_no_recordspec = new Code( Code.CAT_user, "no_recordspec" );
  public final static Code CODE_no_fieldnames = new Code( Code.CAT_user, "no_fieldnames" );
  public final static Code CODE_resultset_reset = new Code( Code.CAT_user, "resultset_reset" );
  public final static Code CODE_setfeature = new Code( Code.CAT_user, "setfeature" );
  public final static Code CODE_multiple = new Code( Code.CAT_user, "multiple" );
  public final static Code CODE_newbean = new Code( Code.CAT_user, "newbean" );
  public final static Code CODE_setbeanfield = new Code( Code.CAT_user, "setbeanfield" );
  public final static Code CODE_getbeanfield = new Code( Code.CAT_user, "getbeanfield" );
  public final static Code CODE_setbeanfield_msg = new Code( Code.CAT_user, "setbeanfield_msg" );
  public final static Code CODE_getbeanfield_msg = new Code( Code.CAT_user, "getbeanfield_msg" );
  public final static Code CODE_folder_denied = new Code( Code.CAT_user, "folder_denied" );
  public final static Code CODE_badnum_fieldnames = new Code( Code.CAT_user, "badnum_fieldnames" );
  public final static Code CODE_xpath_err = new Code( Code.CAT_user, "xpath_err" );
  /**
   * Static finals are assigned in textual order when the class initialises, and calling any static
   * factory triggers that initialisation first, so no factory can observe a null code field.
   */
  public final static Code CODE_rs_null = new Code( Code.CAT_user, "rs_null" );


  /**
   * Passes the caller's array to the constructor as is, with no copy made here. Because the
   * argument is typed String[], the (Code, String[]) constructor is chosen over (Code, Object[])
   * and (Code, Object), as String[] is the most specific match. CODE_system(new String[]{ "x" })
   * thus yields an exception coded CODE_system with a one-element args array.
   */
  public static XmlManagerBaseException CODE_system( String[] args ) { return new XmlManagerBaseException( CODE_system, args ); }
  /**
   * Two loose strings become a fresh two-element array, arg1 at index 0 and arg2 at index 1, and a
   * null argument is stored in its slot unchecked. CODE_system("a", null) does not compile: both
   * this overload and (Object, Throwable) apply, and neither is more specific than the other.
   */
  public static XmlManagerBaseException CODE_system( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_system, new String[]{ arg1, arg2 } );
  }

  /**
   * Four strings are packed in call order into indexes 0 to 3. There is no three- or five-string
   * overload, so an odd count above two matches nothing and fails to compile; such callers must
   * build the array themselves and use the String[] form.
   */
  public static XmlManagerBaseException CODE_system( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_system, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  /**
   * Six strings is the largest loose form. For seven or more values, build a String[] of the
   * needed length and call the array overload, since no varargs signature exists here.
   */
  public static XmlManagerBaseException CODE_system( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_system, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  /**
   * With the parameter typed Object, this call always binds to the (Code, Object) constructor,
   * even when the runtime value is a String. A caller passing a single String lands here rather
   * than in an args form, because no one-string overload exists.
   */
  public static XmlManagerBaseException CODE_system( Object detail ) { return new XmlManagerBaseException( CODE_system, detail ); }
  /**
   * Binds to the (Code, Object, Throwable) constructor. The second argument must be statically a
   * Throwable, so CODE_system("d", someException) lands here while CODE_system("d", "e") goes to
   * the two-string form.
   */
  public static XmlManagerBaseException CODE_system( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_system, detail, cause );
  }
  /**
   * Returns a new exception and leaves throwing to the caller, so a bare statement
   * CODE_baos_close(args) without throw builds the object and discards it. Every call passes the
   * one CODE_baos_close instance rather than making a new Code, so all exceptions built here refer
   * to the same object.
   */
  public static XmlManagerBaseException CODE_baos_close( String[] args ) { return new XmlManagerBaseException( CODE_baos_close, args ); }
  public static XmlManagerBaseException CODE_baos_close( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_baos_close, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_baos_close( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_baos_close, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_baos_close( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_baos_close, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_baos_close( Object detail ) { return new XmlManagerBaseException( CODE_baos_close, detail ); }
  /**
   * A cause held in a variable typed Object matches neither this overload nor the two-string form,
   * so the call fails to compile until the cause is cast to Throwable.
   */
  public static XmlManagerBaseException CODE_baos_close( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_baos_close, detail, cause );
  }
  /**
   * An Object[] argument does not match this overload, because Object[] is not a subtype of
   * String[]. CODE_run_badmethod(new Object[]{ "a" }) therefore binds to the Object detail form,
   * and the array travels as one detail rather than as args.
   */
  public static XmlManagerBaseException CODE_run_badmethod( String[] args ) { return new XmlManagerBaseException( CODE_run_badmethod, args ); }
  public static XmlManagerBaseException CODE_run_badmethod( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_run_badmethod, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_run_badmethod( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_run_badmethod, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_run_badmethod( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_run_badmethod, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_run_badmethod( Object detail ) { return new XmlManagerBaseException( CODE_run_badmethod, detail ); }
  public static XmlManagerBaseException CODE_run_badmethod( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_run_badmethod, detail, cause );
  }
  /**
   * A bare null, as in CODE_internal_exception(null), resolves here rather than to the Object
   * detail form, because String[] is more specific than Object. The constructor then receives a
   * null args array.
   */
  public static XmlManagerBaseException CODE_internal_exception( String[] args ) { return new XmlManagerBaseException( CODE_internal_exception, args ); }
  public static XmlManagerBaseException CODE_internal_exception( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_internal_exception, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_internal_exception( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_internal_exception, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_internal_exception( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_internal_exception, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_internal_exception( Object detail ) { return new XmlManagerBaseException( CODE_internal_exception, detail ); }
  public static XmlManagerBaseException CODE_internal_exception( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_internal_exception, detail, cause );
  }
  /**
   * A String[] held in a variable declared as Object skips this overload and goes to
   * CODE_close_exception(Object), since the choice is made from the declared type. Declare the
   * variable as String[] to send the values as positional args.
   */
  public static XmlManagerBaseException CODE_close_exception( String[] args ) { return new XmlManagerBaseException( CODE_close_exception, args ); }
  public static XmlManagerBaseException CODE_close_exception( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_close_exception, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_close_exception( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_close_exception, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_close_exception( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_close_exception, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_close_exception( Object detail ) { return new XmlManagerBaseException( CODE_close_exception, detail ); }
  public static XmlManagerBaseException CODE_close_exception( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_close_exception, detail, cause );
  }
  /**
   * An array is the only way to pass an odd count above one. For example, CODE_osw_write(new
   * String[]{ "p", "q", "r" }) passes a three-element array, which the loose forms cannot express.
   */
  public static XmlManagerBaseException CODE_osw_write( String[] args ) { return new XmlManagerBaseException( CODE_osw_write, args ); }
  public static XmlManagerBaseException CODE_osw_write( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_osw_write, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_osw_write( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_osw_write, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_osw_write( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_osw_write, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_osw_write( Object detail ) { return new XmlManagerBaseException( CODE_osw_write, detail ); }
  public static XmlManagerBaseException CODE_osw_write( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_osw_write, detail, cause );
  }
  /**
   * The array reaches the constructor unchanged in length and order. An empty array, new
   * String[0], is passed through as is, since this code checks neither length nor content.
   */
  public static XmlManagerBaseException CODE_osw_flush( String[] args ) { return new XmlManagerBaseException( CODE_osw_flush, args ); }
  public static XmlManagerBaseException CODE_osw_flush( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_osw_flush, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_osw_flush( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_osw_flush, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_osw_flush( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_osw_flush, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_osw_flush( Object detail ) { return new XmlManagerBaseException( CODE_osw_flush, detail ); }
  public static XmlManagerBaseException CODE_osw_flush( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_osw_flush, detail, cause );
  }
  public static XmlManagerBaseException CODE_no_reclis( String[] args ) { return new XmlManagerBaseException( CODE_no_reclis, args ); }
  /**
   * CODE_no_reclis("a", "b") and CODE_no_reclis(new String[]{ "a", "b" }) reach the same (Code,
   * String[]) constructor with equal contents. The loose form only saves the caller from writing
   * the array.
   */
  public static XmlManagerBaseException CODE_no_reclis( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_no_reclis, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_no_reclis( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_no_reclis, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_no_reclis( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_no_reclis, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_no_reclis( Object detail ) { return new XmlManagerBaseException( CODE_no_reclis, detail ); }
  public static XmlManagerBaseException CODE_no_reclis( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_no_reclis, detail, cause );
  }
  /**
   * Each factory is static and holds no state of its own, so concurrent callers share nothing here
   * except the final reference to CODE_cce_getdata.
   */
  public static XmlManagerBaseException CODE_cce_getdata( String[] args ) { return new XmlManagerBaseException( CODE_cce_getdata, args ); }
  public static XmlManagerBaseException CODE_cce_getdata( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_cce_getdata, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_cce_getdata( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_cce_getdata, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_cce_getdata( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_cce_getdata, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_cce_getdata( Object detail ) { return new XmlManagerBaseException( CODE_cce_getdata, detail ); }
  public static XmlManagerBaseException CODE_cce_getdata( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_cce_getdata, detail, cause );
  }
  /**
   * A subclass may declare its own static CODE_stats_method(String[]). That hides this method
   * rather than overriding it, so a call written against XmlManagerBaseException still builds an
   * XmlManagerBaseException with this code.
   */
  public static XmlManagerBaseException CODE_stats_method( String[] args ) { return new XmlManagerBaseException( CODE_stats_method, args ); }
  public static XmlManagerBaseException CODE_stats_method( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_stats_method, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_stats_method( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_stats_method, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_stats_method( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_stats_method, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_stats_method( Object detail ) { return new XmlManagerBaseException( CODE_stats_method, detail ); }
  public static XmlManagerBaseException CODE_stats_method( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_stats_method, detail, cause );
  }
  public static XmlManagerBaseException CODE_getbadrecs( String[] args ) { return new XmlManagerBaseException( CODE_getbadrecs, args ); }
  public static XmlManagerBaseException CODE_getbadrecs( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_getbadrecs, new String[]{ arg1, arg2 } );
  }

  /**
   * For CODE_getbadrecs("a", "b", "c", "d") the array is {a, b, c, d}, where index i holds the
   * argument at position i+1. No name or key is attached to any slot, so swapping two arguments
   * swaps their positions in the args the exception carries.
   */
  public static XmlManagerBaseException CODE_getbadrecs( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_getbadrecs, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_getbadrecs( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_getbadrecs, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_getbadrecs( Object detail ) { return new XmlManagerBaseException( CODE_getbadrecs, detail ); }
  public static XmlManagerBaseException CODE_getbadrecs( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_getbadrecs, detail, cause );
  }
  /**
   * The loose forms build a fresh array on every call, so two calls never share one. In this array
   * form, by contrast, an array a caller reuses across calls arrives as the same object each time.
   */
  public static XmlManagerBaseException CODE_bad_func_prefix( String[] args ) { return new XmlManagerBaseException( CODE_bad_func_prefix, args ); }
  public static XmlManagerBaseException CODE_bad_func_prefix( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_bad_func_prefix, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_bad_func_prefix( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_bad_func_prefix, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_bad_func_prefix( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_bad_func_prefix, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_bad_func_prefix( Object detail ) { return new XmlManagerBaseException( CODE_bad_func_prefix, detail ); }
  public static XmlManagerBaseException CODE_bad_func_prefix( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_bad_func_prefix, detail, cause );
  }
  /**
   * CODE_make_context() with no arguments does not compile, because no empty overload exists. The
   * no-argument constructor further down carries no code at all, so it cannot stand in for this
   * factory.
   */
  public static XmlManagerBaseException CODE_make_context( String[] args ) { return new XmlManagerBaseException( CODE_make_context, args ); }
  public static XmlManagerBaseException CODE_make_context( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_make_context, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_make_context( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_make_context, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_make_context( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_make_context, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_make_context( Object detail ) { return new XmlManagerBaseException( CODE_make_context, detail ); }
  public static XmlManagerBaseException CODE_make_context( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_make_context, detail, cause );
  }
  /**
   * Last code in the system category; every factory from CODE_general onward passes a
   * user-category code instead. The category travels only inside the Code object, and nothing in
   * this class branches on it.
   */
  public static XmlManagerBaseException CODE_target_start( String[] args ) { return new XmlManagerBaseException( CODE_target_start, args ); }
  public static XmlManagerBaseException CODE_target_start( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_target_start, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_target_start( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_target_start, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_target_start( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_target_start, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_target_start( Object detail ) { return new XmlManagerBaseException( CODE_target_start, detail ); }
  public static XmlManagerBaseException CODE_target_start( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_target_start, detail, cause );
  }
  /**
   * User-category counterpart of the CODE_system factories, with identical argument handling. Only
   * the Code passed to the constructor differs, so switching a call between the two changes the
   * category and nothing else.
   */
  public static XmlManagerBaseException CODE_general( String[] args ) { return new XmlManagerBaseException( CODE_general, args ); }
  public static XmlManagerBaseException CODE_general( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_general, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_general( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_general, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_general( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_general, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_general( Object detail ) { return new XmlManagerBaseException( CODE_general, detail ); }
  public static XmlManagerBaseException CODE_general( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_general, detail, cause );
  }
  public static XmlManagerBaseException CODE_runonpath( String[] args ) { return new XmlManagerBaseException( CODE_runonpath, args ); }
  public static XmlManagerBaseException CODE_runonpath( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_runonpath, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_runonpath( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_runonpath, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_runonpath( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_runonpath, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  /**
   * A detail of any reference type is accepted, such as an Integer count or a File. Primitives are
   * boxed first, so CODE_runonpath(3) passes an Integer as the detail, because no other overload
   * accepts an int.
   */
  public static XmlManagerBaseException CODE_runonpath( Object detail ) { return new XmlManagerBaseException( CODE_runonpath, detail ); }
  public static XmlManagerBaseException CODE_runonpath( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_runonpath, detail, cause );
  }
  public static XmlManagerBaseException CODE_ns_empty_prefix( String[] args ) { return new XmlManagerBaseException( CODE_ns_empty_prefix, args ); }
  /**
   * Two non-String values, such as two Integers, match neither this overload nor the
   * detail-and-cause form, so they do not compile. Convert them with String.valueOf first; for 4
   * and 9 that gives {4, 9} as text.
   */
  public static XmlManagerBaseException CODE_ns_empty_prefix( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_ns_empty_prefix, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_ns_empty_prefix( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_ns_empty_prefix, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_ns_empty_prefix( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_ns_empty_prefix, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_ns_empty_prefix( Object detail ) { return new XmlManagerBaseException( CODE_ns_empty_prefix, detail ); }
  public static XmlManagerBaseException CODE_ns_empty_prefix( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_ns_empty_prefix, detail, cause );
  }
  public static XmlManagerBaseException CODE_ns_empty_uri( String[] args ) { return new XmlManagerBaseException( CODE_ns_empty_uri, args ); }
  public static XmlManagerBaseException CODE_ns_empty_uri( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_ns_empty_uri, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_ns_empty_uri( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_ns_empty_uri, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_ns_empty_uri( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_ns_empty_uri, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_ns_empty_uri( Object detail ) { return new XmlManagerBaseException( CODE_ns_empty_uri, detail ); }
  /**
   * With d typed Object, CODE_ns_empty_uri(d, null) resolves here because the two-string form
   * needs a String first argument, and the null cause is passed on unchanged. With d typed String
   * the same call is ambiguous and fails to compile.
   */
  public static XmlManagerBaseException CODE_ns_empty_uri( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_ns_empty_uri, detail, cause );
  }
  /**
   * A List<String> of names is not a String[], so passing the list binds to the detail form.
   * Converting it with list.toArray(new String[0]) gives a String[] of the list's size, which
   * lands in this overload.
   */
  public static XmlManagerBaseException CODE_var_empty_name( String[] args ) { return new XmlManagerBaseException( CODE_var_empty_name, args ); }
  public static XmlManagerBaseException CODE_var_empty_name( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_var_empty_name, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_var_empty_name( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_var_empty_name, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_var_empty_name( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_var_empty_name, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_var_empty_name( Object detail ) { return new XmlManagerBaseException( CODE_var_empty_name, detail ); }
  public static XmlManagerBaseException CODE_var_empty_name( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_var_empty_name, detail, cause );
  }
  /**
   * An array such as new String[]{ "f", null } is passed with its null slot intact. This code
   * neither trims nor rejects nulls, so a length-2 array stays length 2.
   */
  public static XmlManagerBaseException CODE_unsup_func( String[] args ) { return new XmlManagerBaseException( CODE_unsup_func, args ); }
  public static XmlManagerBaseException CODE_unsup_func( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_unsup_func, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_unsup_func( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_unsup_func, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_unsup_func( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_unsup_func, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_unsup_func( Object detail ) { return new XmlManagerBaseException( CODE_unsup_func, detail ); }
  public static XmlManagerBaseException CODE_unsup_func( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_unsup_func, detail, cause );
  }
  public static XmlManagerBaseException CODE_unknown_func( String[] args ) { return new XmlManagerBaseException( CODE_unknown_func, args ); }
  public static XmlManagerBaseException CODE_unknown_func( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_unknown_func, new String[]{ arg1, arg2 } );
  }

  /**
   * Nothing here checks the number of args against the code, so CODE_unknown_func with four
   * strings and CODE_unknown_func with two both succeed for the same code.
   */
  public static XmlManagerBaseException CODE_unknown_func( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_unknown_func, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_unknown_func( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_unknown_func, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_unknown_func( Object detail ) { return new XmlManagerBaseException( CODE_unknown_func, detail ); }
  public static XmlManagerBaseException CODE_unknown_func( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_unknown_func, detail, cause );
  }
  public static XmlManagerBaseException CODE_unsup_axis( String[] args ) { return new XmlManagerBaseException( CODE_unsup_axis, args ); }
  public static XmlManagerBaseException CODE_unsup_axis( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_unsup_axis, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_unsup_axis( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_unsup_axis, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_unsup_axis( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_unsup_axis, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  /**
   * A single exception, CODE_unsup_axis(e), lands in this detail form because no factory takes a
   * cause alone, so e becomes the detail, not the cause. CODE_unsup_axis(detail, e) is the form
   * that attaches it as a cause.
   */
  public static XmlManagerBaseException CODE_unsup_axis( Object detail ) { return new XmlManagerBaseException( CODE_unsup_axis, detail ); }
  public static XmlManagerBaseException CODE_unsup_axis( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_unsup_axis, detail, cause );
  }
  /**
   * As a method reference, XmlManagerBaseException::CODE_no_record_path fits Function<String[],
   * XmlManagerBaseException> through this overload, and BiFunction<String, String,
   * XmlManagerBaseException> through the two-string one. The target type picks the overload.
   */
  public static XmlManagerBaseException CODE_no_record_path( String[] args ) { return new XmlManagerBaseException( CODE_no_record_path, args ); }
  public static XmlManagerBaseException CODE_no_record_path( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_no_record_path, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_no_record_path( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_no_record_path, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_no_record_path( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_no_record_path, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_no_record_path( Object detail ) { return new XmlManagerBaseException( CODE_no_record_path, detail ); }
  public static XmlManagerBaseException CODE_no_record_path( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_no_record_path, detail, cause );
  }
  /**
   * The declared return type is XmlManagerBaseException, which extends StandardException, so the
   * result can be assigned to a StandardException variable without a cast.
   */
  public static XmlManagerBaseException CODE_filter_expr( String[] args ) { return new XmlManagerBaseException( CODE_filter_expr, args ); }
  public static XmlManagerBaseException CODE_filter_expr( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_filter_expr, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_filter_expr( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_filter_expr, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_filter_expr( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_filter_expr, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_filter_expr( Object detail ) { return new XmlManagerBaseException( CODE_filter_expr, detail ); }
  public static XmlManagerBaseException CODE_filter_expr( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_filter_expr, detail, cause );
  }
  public static XmlManagerBaseException CODE_unknown_dc_expr( String[] args ) { return new XmlManagerBaseException( CODE_unknown_dc_expr, args ); }
  /**
   * Two strings held in variables typed Object, such as values read from a raw Map, do not reach
   * this overload. (Object, Object) matches nothing in this group and fails to compile until the
   * values are cast to String.
   */
  public static XmlManagerBaseException CODE_unknown_dc_expr( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_unknown_dc_expr, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_unknown_dc_expr( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_unknown_dc_expr, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_unknown_dc_expr( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_unknown_dc_expr, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_unknown_dc_expr( Object detail ) { return new XmlManagerBaseException( CODE_unknown_dc_expr, detail ); }
  public static XmlManagerBaseException CODE_unknown_dc_expr( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_unknown_dc_expr, detail, cause );
  }
  public static XmlManagerBaseException CODE_empty_prefix( String[] args ) { return new XmlManagerBaseException( CODE_empty_prefix, args ); }
  public static XmlManagerBaseException CODE_empty_prefix( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_empty_prefix, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_empty_prefix( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_empty_prefix, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_empty_prefix( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_empty_prefix, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  /**
   * A null detail needs a cast to land here, as in CODE_empty_prefix((Object) null). An uncast
   * null goes to the String[] form instead.
   */
  public static XmlManagerBaseException CODE_empty_prefix( Object detail ) { return new XmlManagerBaseException( CODE_empty_prefix, detail ); }
  public static XmlManagerBaseException CODE_empty_prefix( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_empty_prefix, detail, cause );
  }
  public static XmlManagerBaseException CODE_new_rl( String[] args ) { return new XmlManagerBaseException( CODE_new_rl, args ); }
  public static XmlManagerBaseException CODE_new_rl( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_new_rl, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_new_rl( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_new_rl, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_new_rl( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_new_rl, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_new_rl( Object detail ) { return new XmlManagerBaseException( CODE_new_rl, detail ); }
  /**
   * A cause declared as any Exception subtype, such as java.io.IOException, still fits this
   * overload because every such type is a Throwable. An Error fits as well.
   */
  public static XmlManagerBaseException CODE_new_rl( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_new_rl, detail, cause );
  }
  /**
   * A conditional argument resolves by the conditional's type. CODE_new_rp(ok ? names : null),
   * with names a String[], stays in this overload because the expression has type String[].
   */
  public static XmlManagerBaseException CODE_new_rp( String[] args ) { return new XmlManagerBaseException( CODE_new_rp, args ); }
  public static XmlManagerBaseException CODE_new_rp( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_new_rp, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_new_rp( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_new_rp, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_new_rp( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_new_rp, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_new_rp( Object detail ) { return new XmlManagerBaseException( CODE_new_rp, detail ); }
  public static XmlManagerBaseException CODE_new_rp( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_new_rp, detail, cause );
  }
  public static XmlManagerBaseException CODE_new_xmlwrtr( String[] args ) { return new XmlManagerBaseException( CODE_new_xmlwrtr, args ); }
  /**
   * With a typed String and b typed CharSequence, CODE_new_xmlwrtr(a, b) does not compile, because
   * CharSequence is neither String nor Throwable. Calling b.toString() first makes it match here.
   */
  public static XmlManagerBaseException CODE_new_xmlwrtr( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_new_xmlwrtr, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_new_xmlwrtr( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_new_xmlwrtr, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_new_xmlwrtr( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_new_xmlwrtr, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_new_xmlwrtr( Object detail ) { return new XmlManagerBaseException( CODE_new_xmlwrtr, detail ); }
  public static XmlManagerBaseException CODE_new_xmlwrtr( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_new_xmlwrtr, detail, cause );
  }
  public static XmlManagerBaseException CODE_new_saxpf( String[] args ) { return new XmlManagerBaseException( CODE_new_saxpf, args ); }
  public static XmlManagerBaseException CODE_new_saxpf( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_new_saxpf, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_new_saxpf( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_new_saxpf, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_new_saxpf( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_new_saxpf, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_new_saxpf( Object detail ) { return new XmlManagerBaseException( CODE_new_saxpf, detail ); }
  /**
   * Both values reach the superclass through the (Code, Object, Throwable) constructor. A detail
   * that is itself an exception is allowed, so CODE_new_saxpf(e1, e2) keeps e1 as the detail and
   * e2 as the cause.
   */
  public static XmlManagerBaseException CODE_new_saxpf( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_new_saxpf, detail, cause );
  }
  /**
   * Every factory in this file returns the same class, so catching XmlManagerBaseException catches
   * the result of each of them, whichever code it carries. Telling them apart requires the carried
   * Code, not the exception type.
   */
  public static XmlManagerBaseException CODE_recordprovider_exception( String[] args ) { return new XmlManagerBaseException( CODE_recordprovider_exception, args ); }
  public static XmlManagerBaseException CODE_recordprovider_exception( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_recordprovider_exception, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_recordprovider_exception( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_recordprovider_exception, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_recordprovider_exception( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_recordprovider_exception, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_recordprovider_exception( Object detail ) { return new XmlManagerBaseException( CODE_recordprovider_exception, detail ); }
  public static XmlManagerBaseException CODE_recordprovider_exception( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_recordprovider_exception, detail, cause );
  }
  public static XmlManagerBaseException CODE_recordprovider_set( String[] args ) { return new XmlManagerBaseException( CODE_recordprovider_set, args ); }
  public static XmlManagerBaseException CODE_recordprovider_set( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_recordprovider_set, new String[]{ arg1, arg2 } );
  }

  /**
   * CODE_recordprovider_set("a", null, null, null) still yields a length-4 array, because trailing
   * nulls are not dropped. With four arguments only this overload applies, so the nulls cause no
   * ambiguity.
   */
  public static XmlManagerBaseException CODE_recordprovider_set( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_recordprovider_set, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_recordprovider_set( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_recordprovider_set, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_recordprovider_set( Object detail ) { return new XmlManagerBaseException( CODE_recordprovider_set, detail ); }
  public static XmlManagerBaseException CODE_recordprovider_set( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_recordprovider_set, detail, cause );
  }
  /**
   * The args array and any detail object are passed by reference. A mutable detail, such as a
   * StringBuilder changed after this call, is the same object the constructor received.
   */
  public static XmlManagerBaseException CODE_recordlistener_exception( String[] args ) { return new XmlManagerBaseException( CODE_recordlistener_exception, args ); }
  public static XmlManagerBaseException CODE_recordlistener_exception( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_recordlistener_exception, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_recordlistener_exception( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_recordlistener_exception, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_recordlistener_exception( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_recordlistener_exception, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_recordlistener_exception( Object detail ) { return new XmlManagerBaseException( CODE_recordlistener_exception, detail ); }
  public static XmlManagerBaseException CODE_recordlistener_exception( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_recordlistener_exception, detail, cause );
  }
  /**
   * Arrays of any length reach this overload, from zero up. CODE_recordlistener_set(new String[8])
   * passes eight null slots, since a new String array starts filled with null.
   */
  public static XmlManagerBaseException CODE_recordlistener_set( String[] args ) { return new XmlManagerBaseException( CODE_recordlistener_set, args ); }
  public static XmlManagerBaseException CODE_recordlistener_set( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_recordlistener_set, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_recordlistener_set( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_recordlistener_set, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_recordlistener_set( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_recordlistener_set, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_recordlistener_set( Object detail ) { return new XmlManagerBaseException( CODE_recordlistener_set, detail ); }
  public static XmlManagerBaseException CODE_recordlistener_set( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_recordlistener_set, detail, cause );
  }
  public static XmlManagerBaseException CODE_handlerecord_exception( String[] args ) { return new XmlManagerBaseException( CODE_handlerecord_exception, args ); }
  public static XmlManagerBaseException CODE_handlerecord_exception( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_handlerecord_exception, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_handlerecord_exception( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_handlerecord_exception, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_handlerecord_exception( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_handlerecord_exception, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_handlerecord_exception( Object detail ) { return new XmlManagerBaseException( CODE_handlerecord_exception, detail ); }
  /**
   * In a catch block, throw CODE_handlerecord_exception(record, e) keeps both values: record goes
   * in as the detail and the caught e as the cause.
   */
  public static XmlManagerBaseException CODE_handlerecord_exception( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_handlerecord_exception, detail, cause );
  }
  /**
   * A deferred form such as optional.orElseThrow(() -> CODE_badrecordlistener_exception(args))
   * builds nothing unless the supplier is called. The exception is constructed only when it is
   * needed.
   */
  public static XmlManagerBaseException CODE_badrecordlistener_exception( String[] args ) { return new XmlManagerBaseException( CODE_badrecordlistener_exception, args ); }
  public static XmlManagerBaseException CODE_badrecordlistener_exception( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_badrecordlistener_exception, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_badrecordlistener_exception( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_badrecordlistener_exception, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_badrecordlistener_exception( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_badrecordlistener_exception, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_badrecordlistener_exception( Object detail ) { return new XmlManagerBaseException( CODE_badrecordlistener_exception, detail ); }
  public static XmlManagerBaseException CODE_badrecordlistener_exception( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_badrecordlistener_exception, detail, cause );
  }
  public static XmlManagerBaseException CODE_handlebadrecord_exception( String[] args ) { return new XmlManagerBaseException( CODE_handlebadrecord_exception, args ); }
  public static XmlManagerBaseException CODE_handlebadrecord_exception( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_handlebadrecord_exception, new String[]{ arg1, arg2 } );
  }

  /**
   * Four arguments whose last is an exception, as in CODE_handlebadrecord_exception(a, b, c, e),
   * do not compile. The four-slot form takes only Strings, and no factory pairs string args with a
   * cause; the (Code, String[], Throwable) constructor below is what combines them.
   */
  public static XmlManagerBaseException CODE_handlebadrecord_exception( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_handlebadrecord_exception, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_handlebadrecord_exception( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_handlebadrecord_exception, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_handlebadrecord_exception( Object detail ) { return new XmlManagerBaseException( CODE_handlebadrecord_exception, detail ); }
  public static XmlManagerBaseException CODE_handlebadrecord_exception( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_handlebadrecord_exception, detail, cause );
  }
  public static XmlManagerBaseException CODE_cce_list_record( String[] args ) { return new XmlManagerBaseException( CODE_cce_list_record, args ); }
  public static XmlManagerBaseException CODE_cce_list_record( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_cce_list_record, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_cce_list_record( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_cce_list_record, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_cce_list_record( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_cce_list_record, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  /**
   * The detail travels as given. Passing a record object itself, rather than its toString(), keeps
   * that object reachable from the exception for as long as the exception holds it.
   */
  public static XmlManagerBaseException CODE_cce_list_record( Object detail ) { return new XmlManagerBaseException( CODE_cce_list_record, detail ); }
  public static XmlManagerBaseException CODE_cce_list_record( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_cce_list_record, detail, cause );
  }
  public static XmlManagerBaseException CODE_bad_encoding( String[] args ) { return new XmlManagerBaseException( CODE_bad_encoding, args ); }
  /**
   * CODE_bad_encoding(name, null), with name typed String, is ambiguous with the detail-and-cause
   * form and fails to compile. CODE_bad_encoding(name, (String) null) compiles and yields the
   * two-slot array {name, null}.
   */
  public static XmlManagerBaseException CODE_bad_encoding( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_bad_encoding, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_bad_encoding( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_bad_encoding, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_bad_encoding( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_bad_encoding, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_bad_encoding( Object detail ) { return new XmlManagerBaseException( CODE_bad_encoding, detail ); }
  public static XmlManagerBaseException CODE_bad_encoding( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_bad_encoding, detail, cause );
  }
  public static XmlManagerBaseException CODE_rsmd_method( String[] args ) { return new XmlManagerBaseException( CODE_rsmd_method, args ); }
  public static XmlManagerBaseException CODE_rsmd_method( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_rsmd_method, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_rsmd_method( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_rsmd_method, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_rsmd_method( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_rsmd_method, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_rsmd_method( Object detail ) { return new XmlManagerBaseException( CODE_rsmd_method, detail ); }
  /**
   * A caught checked exception can be passed straight in as the cause. CODE_rsmd_method("col 3",
   * e) binds here with the String "col 3" as the detail and e as the cause.
   */
  public static XmlManagerBaseException CODE_rsmd_method( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_rsmd_method, detail, cause );
  }
  /**
   * Each call builds a brand-new exception, so two failures with identical arguments give two
   * distinct objects. Whether they compare equal is left to the superclass, as this class does not
   * override equals.
   */
  public static XmlManagerBaseException CODE_resultset_method( String[] args ) { return new XmlManagerBaseException( CODE_resultset_method, args ); }
  public static XmlManagerBaseException CODE_resultset_method( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_resultset_method, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_resultset_method( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_resultset_method, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_resultset_method( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_resultset_method, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_resultset_method( Object detail ) { return new XmlManagerBaseException( CODE_resultset_method, detail ); }
  public static XmlManagerBaseException CODE_resultset_method( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_resultset_method, detail, cause );
  }
  public static XmlManagerBaseException CODE_cce_stringenc( String[] args ) { return new XmlManagerBaseException( CODE_cce_stringenc, args ); }
  public static XmlManagerBaseException CODE_cce_stringenc( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_cce_stringenc, new String[]{ arg1, arg2 } );
  }

  /**
   * Each slot holds a reference to the caller's String. Strings cannot change, so the array's
   * contents are fixed once it is built, even if the caller later reassigns its variables.
   */
  public static XmlManagerBaseException CODE_cce_stringenc( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_cce_stringenc, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_cce_stringenc( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_cce_stringenc, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_cce_stringenc( Object detail ) { return new XmlManagerBaseException( CODE_cce_stringenc, detail ); }
  public static XmlManagerBaseException CODE_cce_stringenc( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_cce_stringenc, detail, cause );
  }
  /**
   * To send one column name as a positional arg rather than as a detail, wrap it in an array.
   * CODE_unknown_column(new String[]{ name }) gives args of length 1, while
   * CODE_unknown_column(name) sends name as the detail.
   */
  public static XmlManagerBaseException CODE_unknown_column( String[] args ) { return new XmlManagerBaseException( CODE_unknown_column, args ); }
  public static XmlManagerBaseException CODE_unknown_column( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_unknown_column, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_unknown_column( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_unknown_column, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_unknown_column( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_unknown_column, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_unknown_column( Object detail ) { return new XmlManagerBaseException( CODE_unknown_column, detail ); }
  public static XmlManagerBaseException CODE_unknown_column( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_unknown_column, detail, cause );
  }
  public static XmlManagerBaseException CODE_bad_record_path( String[] args ) { return new XmlManagerBaseException( CODE_bad_record_path, args ); }
  public static XmlManagerBaseException CODE_bad_record_path( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_bad_record_path, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_bad_record_path( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_bad_record_path, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_bad_record_path( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_bad_record_path, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  /**
   * No factory in this file supplies a message string. A caller that needs one must call a
   * constructor directly, for example new XmlManagerBaseException(CODE_bad_record_path, msg,
   * path), which reaches the (Code, String, Object) form.
   */
  public static XmlManagerBaseException CODE_bad_record_path( Object detail ) { return new XmlManagerBaseException( CODE_bad_record_path, detail ); }
  public static XmlManagerBaseException CODE_bad_record_path( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_bad_record_path, detail, cause );
  }
  /**
   * Building the exception has no effect until it is thrown, and the factory does nothing beyond
   * construction. A caller may therefore store the result and throw it later.
   */
  public static XmlManagerBaseException CODE_xpath_syntax( String[] args ) { return new XmlManagerBaseException( CODE_xpath_syntax, args ); }
  public static XmlManagerBaseException CODE_xpath_syntax( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_xpath_syntax, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_xpath_syntax( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_xpath_syntax, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_xpath_syntax( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_xpath_syntax, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_xpath_syntax( Object detail ) { return new XmlManagerBaseException( CODE_xpath_syntax, detail ); }
  public static XmlManagerBaseException CODE_xpath_syntax( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_xpath_syntax, detail, cause );
  }
  /**
   * A String from file.getPath() fits the loose forms. A java.io.File object itself is neither a
   * String nor an array, so CODE_file_cant_read(file) goes to the detail form.
   */
  public static XmlManagerBaseException CODE_file_cant_read( String[] args ) { return new XmlManagerBaseException( CODE_file_cant_read, args ); }
  public static XmlManagerBaseException CODE_file_cant_read( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_file_cant_read, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_file_cant_read( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_file_cant_read, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_file_cant_read( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_file_cant_read, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_file_cant_read( Object detail ) { return new XmlManagerBaseException( CODE_file_cant_read, detail ); }
  public static XmlManagerBaseException CODE_file_cant_read( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_file_cant_read, detail, cause );
  }
  public static XmlManagerBaseException CODE_file_not_exist( String[] args ) { return new XmlManagerBaseException( CODE_file_not_exist, args ); }
  /**
   * Loose strings are stored in the order written, so CODE_file_not_exist(dir, name) and
   * CODE_file_not_exist(name, dir) produce arrays in opposite orders. Nothing here labels the
   * slots.
   */
  public static XmlManagerBaseException CODE_file_not_exist( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_file_not_exist, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_file_not_exist( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_file_not_exist, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_file_not_exist( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_file_not_exist, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_file_not_exist( Object detail ) { return new XmlManagerBaseException( CODE_file_not_exist, detail ); }
  public static XmlManagerBaseException CODE_file_not_exist( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_file_not_exist, detail, cause );
  }
  public static XmlManagerBaseException CODE_file_cant_write( String[] args ) { return new XmlManagerBaseException( CODE_file_cant_write, args ); }
  public static XmlManagerBaseException CODE_file_cant_write( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_file_cant_write, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_file_cant_write( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_file_cant_write, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_file_cant_write( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_file_cant_write, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  /**
   * A File[] is not a String[], so CODE_file_cant_write(files) sends the whole array as a single
   * detail object rather than as positional args.
   */
  public static XmlManagerBaseException CODE_file_cant_write( Object detail ) { return new XmlManagerBaseException( CODE_file_cant_write, detail ); }
  public static XmlManagerBaseException CODE_file_cant_write( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_file_cant_write, detail, cause );
  }
  public static XmlManagerBaseException CODE_bad_xml_file( String[] args ) { return new XmlManagerBaseException( CODE_bad_xml_file, args ); }
  public static XmlManagerBaseException CODE_bad_xml_file( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_bad_xml_file, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_bad_xml_file( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_bad_xml_file, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_bad_xml_file( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_bad_xml_file, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_bad_xml_file( Object detail ) { return new XmlManagerBaseException( CODE_bad_xml_file, detail ); }
  /**
   * Any Throwable fits as the cause, including org.xml.sax.SAXException, which is a checked
   * Exception subtype.
   */
  public static XmlManagerBaseException CODE_bad_xml_file( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_bad_xml_file, detail, cause );
  }
  /**
   * A null element and a missing element differ: new String[]{ null } has length 1 and new
   * String[0] has length 0. This code passes either one as given.
   */
  public static XmlManagerBaseException CODE_bad_instream( String[] args ) { return new XmlManagerBaseException( CODE_bad_instream, args ); }
  public static XmlManagerBaseException CODE_bad_instream( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_bad_instream, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_bad_instream( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_bad_instream, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_bad_instream( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_bad_instream, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_bad_instream( Object detail ) { return new XmlManagerBaseException( CODE_bad_instream, detail ); }
  public static XmlManagerBaseException CODE_bad_instream( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_bad_instream, detail, cause );
  }
  public static XmlManagerBaseException CODE_bad_insource( String[] args ) { return new XmlManagerBaseException( CODE_bad_insource, args ); }
  public static XmlManagerBaseException CODE_bad_insource( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_bad_insource, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_bad_insource( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_bad_insource, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_bad_insource( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_bad_insource, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_bad_insource( Object detail ) { return new XmlManagerBaseException( CODE_bad_insource, detail ); }
  /**
   * The cause must be the second argument. CODE_bad_insource(e, "d") does not compile, since the
   * second parameter here needs a Throwable and the two-string form needs a String first.
   */
  public static XmlManagerBaseException CODE_bad_insource( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_bad_insource, detail, cause );
  }
  public static XmlManagerBaseException CODE_bad_uricontent( String[] args ) { return new XmlManagerBaseException( CODE_bad_uricontent, args ); }
  /**
   * A java.net.URI must become text first. CODE_bad_uricontent(uri.toString(), reason) builds {uri
   * text, reason}, while a URI object passed with a String matches nothing and fails to compile.
   */
  public static XmlManagerBaseException CODE_bad_uricontent( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_bad_uricontent, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_bad_uricontent( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_bad_uricontent, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_bad_uricontent( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_bad_uricontent, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_bad_uricontent( Object detail ) { return new XmlManagerBaseException( CODE_bad_uricontent, detail ); }
  public static XmlManagerBaseException CODE_bad_uricontent( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_bad_uricontent, detail, cause );
  }
  public static XmlManagerBaseException CODE_bad_xml_string( String[] args ) { return new XmlManagerBaseException( CODE_bad_xml_string, args ); }
  /**
   * Long texts are passed whole, since this code does not truncate. CODE_bad_xml_string(xml,
   * reason) with a 10,000-character xml puts all 10,000 characters in slot 0.
   */
  public static XmlManagerBaseException CODE_bad_xml_string( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_bad_xml_string, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_bad_xml_string( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_bad_xml_string, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_bad_xml_string( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_bad_xml_string, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_bad_xml_string( Object detail ) { return new XmlManagerBaseException( CODE_bad_xml_string, detail ); }
  public static XmlManagerBaseException CODE_bad_xml_string( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_bad_xml_string, detail, cause );
  }
  /**
   * Of the 426 factories in this file, 71 take a String[] like this one. Each is a single new
   * expression with no branch, so its result depends only on its argument and the fixed code.
   */
  public static XmlManagerBaseException CODE_saxparser_config( String[] args ) { return new XmlManagerBaseException( CODE_saxparser_config, args ); }
  public static XmlManagerBaseException CODE_saxparser_config( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_saxparser_config, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_saxparser_config( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_saxparser_config, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_saxparser_config( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_saxparser_config, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_saxparser_config( Object detail ) { return new XmlManagerBaseException( CODE_saxparser_config, detail ); }
  public static XmlManagerBaseException CODE_saxparser_config( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_saxparser_config, detail, cause );
  }
  public static XmlManagerBaseException CODE_bad_record( String[] args ) { return new XmlManagerBaseException( CODE_bad_record, args ); }
  public static XmlManagerBaseException CODE_bad_record( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_bad_record, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_bad_record( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_bad_record, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_bad_record( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_bad_record, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  /**
   * A record object of any class is accepted as the detail, as in CODE_bad_record(rec). If rec's
   * static type is String[], the call goes to the args form instead, and the record's values
   * become positional args.
   */
  public static XmlManagerBaseException CODE_bad_record( Object detail ) { return new XmlManagerBaseException( CODE_bad_record, detail ); }
  public static XmlManagerBaseException CODE_bad_record( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_bad_record, detail, cause );
  }
  /**
   * Never returns null, because the body is a single new expression. The only outcomes are a fresh
   * exception or whatever the superclass constructor throws, which passes straight through since
   * nothing here catches it.
   */
  public static XmlManagerBaseException CODE_null_record( String[] args ) { return new XmlManagerBaseException( CODE_null_record, args ); }
  public static XmlManagerBaseException CODE_null_record( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_null_record, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_null_record( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_null_record, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_null_record( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_null_record, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_null_record( Object detail ) { return new XmlManagerBaseException( CODE_null_record, detail ); }
  public static XmlManagerBaseException CODE_null_record( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_null_record, detail, cause );
  }
  public static XmlManagerBaseException CODE_bad_record_outpath( String[] args ) { return new XmlManagerBaseException( CODE_bad_record_outpath, args ); }
  public static XmlManagerBaseException CODE_bad_record_outpath( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_bad_record_outpath, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_bad_record_outpath( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_bad_record_outpath, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_bad_record_outpath( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_bad_record_outpath, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  /**
   * A char[] is not a String[], so CODE_bad_record_outpath(chars) binds here and the buffer
   * travels as one detail. new String(chars) turns it into a String first if a single string
   * detail is wanted.
   */
  public static XmlManagerBaseException CODE_bad_record_outpath( Object detail ) { return new XmlManagerBaseException( CODE_bad_record_outpath, detail ); }
  public static XmlManagerBaseException CODE_bad_record_outpath( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_bad_record_outpath, detail, cause );
  }
  /**
   * Public and static, so code in any package can call it without an instance. It reads no state
   * and changes none, and repeated calls with the same array give separate exceptions that share
   * that array.
   */
  public static XmlManagerBaseException CODE_no_recordspec( String[] args ) { return new XmlManagerBaseException( CODE_no_recordspec, args ); }
  public static XmlManagerBaseException CODE_no_recordspec( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_no_recordspec, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_no_recordspec( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_no_recordspec, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_no_recordspec( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_no_recordspec, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_no_recordspec( Object detail ) { return new XmlManagerBaseException( CODE_no_recordspec, detail ); }
  public static XmlManagerBaseException CODE_no_recordspec( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_no_recordspec, detail, cause );
  }
  public static XmlManagerBaseException CODE_no_fieldnames( String[] args ) { return new XmlManagerBaseException( CODE_no_fieldnames, args ); }
  public static XmlManagerBaseException CODE_no_fieldnames( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_no_fieldnames, new String[]{ arg1, arg2 } );
  }

  /**
   * Four strings, for example two expected and two found names, arrive as {e1, e2, f1, f2} with no
   * separator or label. Any grouping among them must be known to whoever reads the args.
   */
  public static XmlManagerBaseException CODE_no_fieldnames( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_no_fieldnames, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_no_fieldnames( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_no_fieldnames, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_no_fieldnames( Object detail ) { return new XmlManagerBaseException( CODE_no_fieldnames, detail ); }
  public static XmlManagerBaseException CODE_no_fieldnames( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_no_fieldnames, detail, cause );
  }
  /**
   * A two-level String[][] is not a String[], so it binds to the detail form as one object. It
   * must be flattened into a String[] for its strings to be sent as args.
   */
  public static XmlManagerBaseException CODE_resultset_reset( String[] args ) { return new XmlManagerBaseException( CODE_resultset_reset, args ); }
  public static XmlManagerBaseException CODE_resultset_reset( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_resultset_reset, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_resultset_reset( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_resultset_reset, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_resultset_reset( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_resultset_reset, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_resultset_reset( Object detail ) { return new XmlManagerBaseException( CODE_resultset_reset, detail ); }
  public static XmlManagerBaseException CODE_resultset_reset( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_resultset_reset, detail, cause );
  }
  public static XmlManagerBaseException CODE_setfeature( String[] args ) { return new XmlManagerBaseException( CODE_setfeature, args ); }
  /**
   * A boolean flag must be converted to text. CODE_setfeature(name, Boolean.toString(on)) gives
   * {name, "false"} when on is false, while passing on directly matches neither two-argument form.
   */
  public static XmlManagerBaseException CODE_setfeature( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_setfeature, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_setfeature( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_setfeature, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_setfeature( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_setfeature, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_setfeature( Object detail ) { return new XmlManagerBaseException( CODE_setfeature, detail ); }
  public static XmlManagerBaseException CODE_setfeature( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_setfeature, detail, cause );
  }
  /**
   * A List of exceptions passed as CODE_multiple(list) binds to the detail form and travels as one
   * object. This array form accepts only strings.
   */
  public static XmlManagerBaseException CODE_multiple( String[] args ) { return new XmlManagerBaseException( CODE_multiple, args ); }
  public static XmlManagerBaseException CODE_multiple( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_multiple, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_multiple( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_multiple, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_multiple( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_multiple, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_multiple( Object detail ) { return new XmlManagerBaseException( CODE_multiple, detail ); }
  public static XmlManagerBaseException CODE_multiple( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_multiple, detail, cause );
  }
  public static XmlManagerBaseException CODE_newbean( String[] args ) { return new XmlManagerBaseException( CODE_newbean, args ); }
  public static XmlManagerBaseException CODE_newbean( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_newbean, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_newbean( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_newbean, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_newbean( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_newbean, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_newbean( Object detail ) { return new XmlManagerBaseException( CODE_newbean, detail ); }
  /**
   * A reflection failure such as ReflectiveOperationException fits as the cause. With a Class
   * object as the first argument, CODE_newbean(type, e) keeps the class itself as the detail.
   */
  public static XmlManagerBaseException CODE_newbean( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_newbean, detail, cause );
  }
  public static XmlManagerBaseException CODE_setbeanfield( String[] args ) { return new XmlManagerBaseException( CODE_setbeanfield, args ); }
  public static XmlManagerBaseException CODE_setbeanfield( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_setbeanfield, new String[]{ arg1, arg2 } );
  }

  /**
   * For CODE_setbeanfield(bean, field, value, type), the array is {bean, field, value, type} in
   * that order. Every slot must already be a String, because this overload accepts no other type.
   */
  public static XmlManagerBaseException CODE_setbeanfield( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_setbeanfield, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_setbeanfield( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_setbeanfield, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_setbeanfield( Object detail ) { return new XmlManagerBaseException( CODE_setbeanfield, detail ); }
  public static XmlManagerBaseException CODE_setbeanfield( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_setbeanfield, detail, cause );
  }
  public static XmlManagerBaseException CODE_getbeanfield( String[] args ) { return new XmlManagerBaseException( CODE_getbeanfield, args ); }
  public static XmlManagerBaseException CODE_getbeanfield( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_getbeanfield, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_getbeanfield( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_getbeanfield, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_getbeanfield( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_getbeanfield, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  /**
   * A java.lang.reflect.Method or Field object is a plain Object here and travels as the detail
   * unchanged.
   */
  public static XmlManagerBaseException CODE_getbeanfield( Object detail ) { return new XmlManagerBaseException( CODE_getbeanfield, detail ); }
  public static XmlManagerBaseException CODE_getbeanfield( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_getbeanfield, detail, cause );
  }
  /**
   * Same shape as the CODE_setbeanfield factories; only the Code carried differs. Choosing one
   * over the other changes the code on the exception, not how the arguments are handled.
   */
  public static XmlManagerBaseException CODE_setbeanfield_msg( String[] args ) { return new XmlManagerBaseException( CODE_setbeanfield_msg, args ); }
  public static XmlManagerBaseException CODE_setbeanfield_msg( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_setbeanfield_msg, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_setbeanfield_msg( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_setbeanfield_msg, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_setbeanfield_msg( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_setbeanfield_msg, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_setbeanfield_msg( Object detail ) { return new XmlManagerBaseException( CODE_setbeanfield_msg, detail ); }
  public static XmlManagerBaseException CODE_setbeanfield_msg( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_setbeanfield_msg, detail, cause );
  }
  public static XmlManagerBaseException CODE_getbeanfield_msg( String[] args ) { return new XmlManagerBaseException( CODE_getbeanfield_msg, args ); }
  /**
   * Two strings, such as a field name and a message text, land as {name, text}. No message
   * constructor is involved, so the text becomes an arg like any other.
   */
  public static XmlManagerBaseException CODE_getbeanfield_msg( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_getbeanfield_msg, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_getbeanfield_msg( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_getbeanfield_msg, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_getbeanfield_msg( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_getbeanfield_msg, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_getbeanfield_msg( Object detail ) { return new XmlManagerBaseException( CODE_getbeanfield_msg, detail ); }
  public static XmlManagerBaseException CODE_getbeanfield_msg( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_getbeanfield_msg, detail, cause );
  }
  /**
   * A path split into parts, such as path.split("/") on a/b/c, gives the three-element array {a,
   * b, c}, which is sent here unchanged.
   */
  public static XmlManagerBaseException CODE_folder_denied( String[] args ) { return new XmlManagerBaseException( CODE_folder_denied, args ); }
  public static XmlManagerBaseException CODE_folder_denied( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_folder_denied, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_folder_denied( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_folder_denied, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_folder_denied( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_folder_denied, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_folder_denied( Object detail ) { return new XmlManagerBaseException( CODE_folder_denied, detail ); }
  public static XmlManagerBaseException CODE_folder_denied( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_folder_denied, detail, cause );
  }
  public static XmlManagerBaseException CODE_badnum_fieldnames( String[] args ) { return new XmlManagerBaseException( CODE_badnum_fieldnames, args ); }
  /**
   * Counts must be passed as text. For 3 expected and 5 found, CODE_badnum_fieldnames("3", "5")
   * gives {3, 5}, with Integer.toString doing the conversion.
   */
  public static XmlManagerBaseException CODE_badnum_fieldnames( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_badnum_fieldnames, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_badnum_fieldnames( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_badnum_fieldnames, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_badnum_fieldnames( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_badnum_fieldnames, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_badnum_fieldnames( Object detail ) { return new XmlManagerBaseException( CODE_badnum_fieldnames, detail ); }
  public static XmlManagerBaseException CODE_badnum_fieldnames( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_badnum_fieldnames, detail, cause );
  }
  public static XmlManagerBaseException CODE_xpath_err( String[] args ) { return new XmlManagerBaseException( CODE_xpath_err, args ); }
  public static XmlManagerBaseException CODE_xpath_err( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_xpath_err, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_xpath_err( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_xpath_err, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_xpath_err( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_xpath_err, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_xpath_err( Object detail ) { return new XmlManagerBaseException( CODE_xpath_err, detail ); }
  /**
   * This form differs from the CODE_xpath_syntax cause form only in the Code it passes. A caught
   * javax.xml.xpath.XPathExpressionException fits as the cause, since it is a Throwable.
   */
  public static XmlManagerBaseException CODE_xpath_err( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_xpath_err, detail, cause );
  }
  /**
   * Last of the 71 groups. Adding a code means a new field above plus six factories of this same
   * shape, each passing the new field, because nothing here builds the factories from the field
   * list.
   */
  public static XmlManagerBaseException CODE_rs_null( String[] args ) { return new XmlManagerBaseException( CODE_rs_null, args ); }
  public static XmlManagerBaseException CODE_rs_null( String arg1, String arg2 ) {
    return new XmlManagerBaseException( CODE_rs_null, new String[]{ arg1, arg2 } );
  }

  public static XmlManagerBaseException CODE_rs_null( String arg1, String arg2, String arg3, String arg4 ) {
    return new XmlManagerBaseException( CODE_rs_null, new String[]{ arg1, arg2, arg3, arg4 } );
  }

  public static XmlManagerBaseException CODE_rs_null( String arg1, String arg2, String arg3, String arg4, String arg5, String arg6 ) {
    return new XmlManagerBaseException( CODE_rs_null, new String[]{ arg1, arg2, arg3, arg4, arg5, arg6 } );
  }

  public static XmlManagerBaseException CODE_rs_null( Object detail ) { return new XmlManagerBaseException( CODE_rs_null, detail ); }
  public static XmlManagerBaseException CODE_rs_null( Object detail, Throwable cause ) {
    return new XmlManagerBaseException( CODE_rs_null, detail, cause );
  }

  /**
   * Returns a fixed literal that matches the package declaration at the top. It is not derived
   * from the class, so moving the class to another package leaves this string unchanged until it
   * is edited by hand.
   */
  public String getPackage() { return "com.fenrerio.xmlman.in"; }
  /**
   * Carries no code, no message and no args. No factory leads here, so an exception built this way
   * has no entry from the code catalogue above.
   */
  public XmlManagerBaseException() { super(); }
  /**
   * A lone String argument resolves here rather than to the Object, Code or array forms, because
   * String is the most specific match. A lone null matches several unrelated parameter types
   * (String, Code, String[], Throwable) and does not compile.
   */
  public XmlManagerBaseException( String message ) { super( message ); }
  /**
   * The Code parameter is the nested XmlManagerBaseException.Code, so a plain
   * StandardException.Code that is not of this subtype does not match any constructor taking Code
   * here.
   */
  public XmlManagerBaseException( Code c, String message ) { super( c, message ); }
  public XmlManagerBaseException( Code c ) { super( c ); }
  /**
   * Reached only when the argument's static type is none of String, Code, String[], Object[] or
   * Throwable, for example an Integer or a Map.
   */
  public XmlManagerBaseException( Object detail ) { super( detail ); }
  public XmlManagerBaseException( String[] args ) { super( args ); }
  /**
   * A String[] argument prefers the String[] constructor just above, so this one receives other
   * reference arrays, such as Integer[] or File[].
   */
  public XmlManagerBaseException( Object[] args ) { super( args ); }
  /**
   * With a String first argument and any Object second, this form applies. A second argument typed
   * String[], Object[] or Throwable instead picks the more specific overload below.
   */
  public XmlManagerBaseException( String message, Object detail ) { super( message, detail ); }
  public XmlManagerBaseException( String message, String[] args ) { super( message, args ); }
  public XmlManagerBaseException( String message, Object[] args ) { super( message, args ); }
  /**
   * A message plus a detail, both with a code. None of the static factories reaches this form, so
   * it serves callers that construct directly.
   */
  public XmlManagerBaseException( Code c, String message, Object detail ) { super( c, message, detail ); }
  public XmlManagerBaseException( Code c, String message, String[] args ) { super( c, message, args ); }
  public XmlManagerBaseException( Code c, String message, Object[] args ) { super( c, message, args ); }
  /**
   * Target of every single-argument detail factory above, since those pass a parameter declared as
   * Object.
   */
  public XmlManagerBaseException( Code c, Object detail ) { super( c, detail ); }
  /**
   * Target of every args factory above, both the String[] form and the two-, four- and six-string
   * forms, which build their arrays before calling.
   */
  public XmlManagerBaseException( Code c, String[] args ) { super( c, args ); }
  public XmlManagerBaseException( Code c, Object[] args ) { super( c, args ); }
  /**
   * A Code with a Throwable resolves here, but a Code with an exception held as Object goes to the
   * (Code, Object) form instead, because the choice is made from static types.
   */
  public XmlManagerBaseException( Code c, Throwable cause ) { super( c, cause ); }
  public XmlManagerBaseException( Throwable cause ) { super( cause ); }
  /**
   * A String with a Throwable picks this form over (String, Object), because Throwable is more
   * specific than Object.
   */
  public XmlManagerBaseException( String message, Throwable cause ) { super( message, cause ); }
  public XmlManagerBaseException( Code c, String message, Throwable cause ) { super( c, message, cause ); }
  /**
   * Target of every detail-and-cause factory above. Both values are forwarded in the same order to
   * the superclass.
   */
  public XmlManagerBaseException( Code c, Object detail, Throwable cause ) {
    super( c, detail, cause );
  }

  /**
   * Combines positional args with a cause. The only way to get both together is to call this
   * constructor directly, as no factory offers this pair.
   */
  public XmlManagerBaseException( Code c, String[] args, Throwable cause ) {
    super( c, args, cause );
  }

  public XmlManagerBaseException( Code c, Object[] args, Throwable cause ) {
    super( c, args, cause );
  }

  /**
   * The protected constructor means only this class, its subclasses and code in package
   * com.fenrerio.xmlman.in can create codes. Inside this file each code is given a category
   * constant, such as CAT_system or CAT_user, reached through Code.
   */
  public static class Code extends StandardException.Code {
    /**
     * Forwards the category and name to StandardException.Code unchanged; no check on either is
     * made here.
     */
    protected Code( StandardException.Cat cat, String name ) { super( cat, name ); }
  }

}
