/*
 * Defines the error codes for the data layer and many ways to build an exception that carries one
 * of them. Each public Code constant pairs a category inherited from StandardException.Code with a
 * name string from MsgCode. The static methods named after each constant wrap that code, plus the
 * given message parameters or cause, in a new DataBaseException. Every constructor passes its
 * arguments unchanged to StandardException, so storing and formatting the code, parameters and
 * cause happens there. getPackage fixes the package string that DataException appends ".messages"
 * to when it builds its shared message formatter.
 */
package com.fenrerio.data.in;

import org.jostraca.util.StandardException;

/**
 * Base class for DataException.
 * <p>
 * This base class includes many Code based exception constructors, just to save you time.
 *
 */
public class DataBaseException
     extends StandardException
{
	//*************************************************************************************
    //*** NESTED CLASSES
    //*************************************************************************************
  	/**
  	 * The Code class used by DataException.
  	 */
    public static class Code extends StandardException.Code {
        /**
         * The constructor is protected, so outside this package only subclasses of Code can create
         * further codes. The eleven constants below are built through it: CODE_system and
         * CODE_internal_exception take CAT_system, and the other nine take CAT_user.
         */
        protected Code(StandardException.Cat cat, String name) {
            // Both arguments go unchanged to StandardException.Code; the name is always one of the
            // MsgCode strings, for example MsgCode.badequal for CODE_badequal.
            super(cat, name);
        }    	
    }

	//*************************************************************************************
    //*** PUBLIC CONSTANTS
    //*************************************************************************************
    /**
     * Non-recoverable internal voodoo exception.
     */
    public static final Code CODE_system = new Code(Code.CAT_system, MsgCode.internal_error);
    
    /**
     * Non-recoverable internal voodoo exception.
     */
    public static final Code CODE_internal_exception = new Code(Code.CAT_system, MsgCode.internal_exception);
    
    /**
     * General exception for generic errors.
     */
    public static final Code CODE_general = new Code(Code.CAT_user, MsgCode.general);
    
    /**
     * Bad comparator exception.
     */
    public static final Code CODE_badequal = new Code(Code.CAT_user, MsgCode.badequal);
    
    /**
     * Invoking a method caused an exception.
     */
    public static final Code CODE_invoke_method = new Code(Code.CAT_user, MsgCode.invoke_method);
    
    /**
     * Invoking a class constructor caused an exception.
     */
    public static final Code CODE_newinstance = new Code(Code.CAT_user, MsgCode.newinstance);

    /**
     * Setting a constraints family object failed
     */
    public static final Code CODE_sc_object = new Code(Code.CAT_user, MsgCode.sc_object);
    
    /**
     * Setting a constraints family String (array or member) failed
     */
    public static final Code CODE_sc_string = new Code(Code.CAT_user, MsgCode.sc_string);

    /**
     * Setting a constraints family member or array to null failed
     */
    public static final Code CODE_sc_null = new Code(Code.CAT_user, MsgCode.sc_null);
    
    /**
     * Setting a constraints family default object failed
     */
    public static final Code CODE_sc_def_obj = new Code(Code.CAT_user, MsgCode.sc_def_obj);
    
    /**
     * Setting a constraints family default String failed
     */
    public static final Code CODE_sc_def_str = new Code(Code.CAT_user, MsgCode.sc_def_str);

	//*************************************************************************************
    //*** ACCESS TO CODES AS STATIC FACTORY METHODS
    //*************************************************************************************
    public static DataBaseException CODE_system            (String[] o               ) { return new DataBaseException(CODE_system,             o                   ); }
    /**
     * Each code gets six factory shapes: a String[] passed through as is; two, four or six loose
     * strings packed into a new array in argument order; a single Object; and an Object with a
     * cause. There is no one-, three- or five-string form. A single String resolves to the Object
     * overload, and an odd number of strings needs the String[] form.
     */
    public static DataBaseException CODE_system            (String p0, String p1     ) { return new DataBaseException(CODE_system,             new String[]{p0,p1} ); }
    /**
     * For example, CODE_system("a", "b", "c", "d") builds the array {"a", "b", "c", "d"} and
     * reaches the constructor taking Code and String[].
     */
    public static DataBaseException CODE_system            (String p0, String p1,
    														String p2, String p3     ) { return new DataBaseException(CODE_system,             new String[]{p0,p1,p2,p3} ); }
    /**
     * The six-string form is the largest packed form; seven or more strings must be passed as a
     * ready-made String[].
     */
    public static DataBaseException CODE_system            (String p0, String p1,
    														String p2, String p3,
    														String p4, String p5     ) { return new DataBaseException(CODE_system,             new String[]{p0,p1,p2,p3,p4,p5} ); }
    /**
     * Overloads are chosen by static type, so a String[] held in a variable typed Object lands
     * here and reaches DataBaseException(Code, Object), not the String[] constructor.
     */
    public static DataBaseException CODE_system            (Object o                 ) { return new DataBaseException(CODE_system,             o                   ); }
    /**
     * Reaches the (Code, Object, Throwable) constructor, so the cause travels alongside the single
     * parameter rather than replacing it.
     */
    public static DataBaseException CODE_system            (Object o, Throwable t    ) { return new DataBaseException(CODE_system,             o,t                 ); }

    /**
     * Mirrors the CODE_system shapes for the other system-category code. A literal null argument
     * picks the String[] form over the Object form, because String[] is the more specific type.
     */
    public static DataBaseException CODE_internal_exception(String[] o               ) { return new DataBaseException(CODE_internal_exception, o                   ); }
    public static DataBaseException CODE_internal_exception(String p0, String p1     ) { return new DataBaseException(CODE_internal_exception, new String[]{p0,p1} ); }
    public static DataBaseException CODE_internal_exception(String p0, String p1,
    														String p2, String p3     ) { return new DataBaseException(CODE_internal_exception, new String[]{p0,p1,p2,p3} ); }
    public static DataBaseException CODE_internal_exception(String p0, String p1,
    														String p2, String p3,
    														String p4, String p5     ) { return new DataBaseException(CODE_internal_exception, new String[]{p0,p1,p2,p3,p4,p5} ); }
    public static DataBaseException CODE_internal_exception(Object o                 ) { return new DataBaseException(CODE_internal_exception, o                   ); }
    public static DataBaseException CODE_internal_exception(Object o, Throwable t    ) { return new DataBaseException(CODE_internal_exception, o,t                 ); }
    
    /**
     * The first user-category code. Every factory in this class returns a plain DataBaseException,
     * not the DataException subclass, so the result uses this class's getPackage and none of
     * DataException's overrides.
     */
    public static DataBaseException CODE_general           (String[] o               ) { return new DataBaseException(CODE_general,            o                   ); }
    /**
     * Builds a fresh two-element array on each call, so later changes to the caller's variables do
     * not affect the exception's parameters.
     */
    public static DataBaseException CODE_general           (String p0, String p1     ) { return new DataBaseException(CODE_general,            new String[]{p0,p1} ); }
    public static DataBaseException CODE_general           (String p0, String p1,
    														String p2, String p3     ) { return new DataBaseException(CODE_general,            new String[]{p0,p1,p2,p3} ); }
    public static DataBaseException CODE_general           (String p0, String p1,
      														String p2, String p3,
      														String p4, String p5     ) { return new DataBaseException(CODE_general,            new String[]{p0,p1,p2,p3,p4,p5} ); }
    /**
     * CODE_general("x") sends "x" as an Object parameter, whereas new
     * DataBaseException(CODE_general, "x") would pick the (Code, String fmt) constructor instead.
     */
    public static DataBaseException CODE_general           (Object o                 ) { return new DataBaseException(CODE_general,            o                   ); }
    public static DataBaseException CODE_general           (Object o, Throwable t    ) { return new DataBaseException(CODE_general,            o,t                 ); }
    
    /**
     * Same six shapes, wrapping CODE_badequal.
     */
    public static DataBaseException CODE_badequal          (String[] o               ) { return new DataBaseException(CODE_badequal,           o                   ); }
    public static DataBaseException CODE_badequal          (String p0, String p1     ) { return new DataBaseException(CODE_badequal,           new String[]{p0,p1} ); }
    public static DataBaseException CODE_badequal          (String p0, String p1,
                                                            String p2, String p3     ) { return new DataBaseException(CODE_badequal,           new String[]{p0,p1,p2,p3} ); }
    public static DataBaseException CODE_badequal          (String p0, String p1,
      														String p2, String p3,
      														String p4, String p5     ) { return new DataBaseException(CODE_badequal,           new String[]{p0,p1,p2,p3,p4,p5} ); }
    public static DataBaseException CODE_badequal          (Object o                 ) { return new DataBaseException(CODE_badequal,           o                   ); }
    /**
     * Exception plus cause, built from the (Code, Object, Throwable) constructor like every other
     * two-argument Object factory.
     */
    public static DataBaseException CODE_badequal          (Object o, Throwable t    ) { return new DataBaseException(CODE_badequal,           o,t                 ); }

    /**
     * Same six shapes, wrapping CODE_invoke_method.
     */
    public static DataBaseException CODE_invoke_method     (String[] o               ) { return new DataBaseException(CODE_invoke_method,      o                   ); }
    public static DataBaseException CODE_invoke_method     (String p0, String p1     ) { return new DataBaseException(CODE_invoke_method,      new String[]{p0,p1} ); }
    public static DataBaseException CODE_invoke_method     (String p0, String p1,
    														String p2, String p3     ) { return new DataBaseException(CODE_invoke_method,      new String[]{p0,p1,p2,p3} ); }
    public static DataBaseException CODE_invoke_method     (String p0, String p1,
      														String p2, String p3,
      														String p4, String p5     ) { return new DataBaseException(CODE_invoke_method,      new String[]{p0,p1,p2,p3,p4,p5} ); }
    public static DataBaseException CODE_invoke_method     (Object o                 ) { return new DataBaseException(CODE_invoke_method,      o                   ); }
    public static DataBaseException CODE_invoke_method     (Object o, Throwable t    ) { return new DataBaseException(CODE_invoke_method,      o,t                 ); }

    /**
     * Same six shapes, wrapping CODE_newinstance.
     */
    public static DataBaseException CODE_newinstance       (String[] o               ) { return new DataBaseException(CODE_newinstance,        o                   ); }
    public static DataBaseException CODE_newinstance       (String p0, String p1     ) { return new DataBaseException(CODE_newinstance,        new String[]{p0,p1} ); }
    public static DataBaseException CODE_newinstance       (String p0, String p1,
    														String p2, String p3     ) { return new DataBaseException(CODE_newinstance,        new String[]{p0,p1,p2,p3} ); }
    public static DataBaseException CODE_newinstance       (String p0, String p1,
      														String p2, String p3,
      														String p4, String p5     ) { return new DataBaseException(CODE_newinstance,        new String[]{p0,p1,p2,p3,p4,p5} ); }
    public static DataBaseException CODE_newinstance       (Object o                 ) { return new DataBaseException(CODE_newinstance,        o                   ); }
    public static DataBaseException CODE_newinstance       (Object o, Throwable t    ) { return new DataBaseException(CODE_newinstance,        o,t                 ); }

    /**
     * The next five groups wrap the five sc_ codes and differ only in which constant they pass.
     */
    public static DataBaseException CODE_sc_object         (String[] o               ) { return new DataBaseException(CODE_sc_object,          o                   ); }
    public static DataBaseException CODE_sc_object         (String p0, String p1     ) { return new DataBaseException(CODE_sc_object,          new String[]{p0,p1} ); }
    public static DataBaseException CODE_sc_object         (String p0, String p1,
    														String p2, String p3     ) { return new DataBaseException(CODE_sc_object,          new String[]{p0,p1,p2,p3} ); }
    public static DataBaseException CODE_sc_object         (String p0, String p1,
      														String p2, String p3,
      														String p4, String p5     ) { return new DataBaseException(CODE_sc_object,          new String[]{p0,p1,p2,p3,p4,p5} ); }
    public static DataBaseException CODE_sc_object         (Object o                 ) { return new DataBaseException(CODE_sc_object,          o                   ); }
    public static DataBaseException CODE_sc_object         (Object o, Throwable t    ) { return new DataBaseException(CODE_sc_object,          o,t                 ); }
    
    /**
     * Same six shapes, wrapping CODE_sc_string.
     */
    public static DataBaseException CODE_sc_string         (String[] o               ) { return new DataBaseException(CODE_sc_string,          o                   ); }
    public static DataBaseException CODE_sc_string         (String p0, String p1     ) { return new DataBaseException(CODE_sc_string,          new String[]{p0,p1} ); }
    public static DataBaseException CODE_sc_string         (String p0, String p1,
    														String p2, String p3     ) { return new DataBaseException(CODE_sc_string,          new String[]{p0,p1,p2,p3} ); }
    public static DataBaseException CODE_sc_string         (String p0, String p1,
      														String p2, String p3,
      														String p4, String p5     ) { return new DataBaseException(CODE_sc_string,          new String[]{p0,p1,p2,p3,p4,p5} ); }
    public static DataBaseException CODE_sc_string         (Object o                 ) { return new DataBaseException(CODE_sc_string,          o                   ); }
    public static DataBaseException CODE_sc_string         (Object o, Throwable t    ) { return new DataBaseException(CODE_sc_string,          o,t                 ); }

    /**
     * Same six shapes, wrapping CODE_sc_null.
     */
    public static DataBaseException CODE_sc_null           (String[] o               ) { return new DataBaseException(CODE_sc_null,            o                   ); }
    public static DataBaseException CODE_sc_null           (String p0, String p1     ) { return new DataBaseException(CODE_sc_null,            new String[]{p0,p1} ); }
    public static DataBaseException CODE_sc_null           (String p0, String p1,
    														String p2, String p3     ) { return new DataBaseException(CODE_sc_null,            new String[]{p0,p1,p2,p3} ); }
    public static DataBaseException CODE_sc_null           (String p0, String p1,
    														String p2, String p3,
    														String p4, String p5     ) { return new DataBaseException(CODE_sc_null,            new String[]{p0,p1,p2,p3,p4,p5} ); }
    public static DataBaseException CODE_sc_null           (Object o                 ) { return new DataBaseException(CODE_sc_null,            o                   ); }
    public static DataBaseException CODE_sc_null           (Object o, Throwable t    ) { return new DataBaseException(CODE_sc_null,            o,t                 ); }
    
    /**
     * Same six shapes, wrapping CODE_sc_def_obj.
     */
    public static DataBaseException CODE_sc_def_obj        (String[] o               ) { return new DataBaseException(CODE_sc_def_obj,         o                   ); }
    public static DataBaseException CODE_sc_def_obj        (String p0, String p1     ) { return new DataBaseException(CODE_sc_def_obj,         new String[]{p0,p1} ); }
    public static DataBaseException CODE_sc_def_obj        (String p0, String p1,
                                                            String p2, String p3     ) { return new DataBaseException(CODE_sc_def_obj,         new String[]{p0,p1,p2,p3} ); }
    public static DataBaseException CODE_sc_def_obj        (String p0, String p1,
      														String p2, String p3,
      														String p4, String p5     ) { return new DataBaseException(CODE_sc_def_obj,         new String[]{p0,p1,p2,p3,p4,p5} ); }
    public static DataBaseException CODE_sc_def_obj        (Object o                 ) { return new DataBaseException(CODE_sc_def_obj,         o                   ); }
    public static DataBaseException CODE_sc_def_obj        (Object o, Throwable t    ) { return new DataBaseException(CODE_sc_def_obj,         o,t                 ); }

    /**
     * Same six shapes, wrapping CODE_sc_def_str; it is the last code group.
     */
    public static DataBaseException CODE_sc_def_str        (String[] o               ) { return new DataBaseException(CODE_sc_def_str,         o                   ); }
    public static DataBaseException CODE_sc_def_str        (String p0, String p1     ) { return new DataBaseException(CODE_sc_def_str,         new String[]{p0,p1} ); }
    public static DataBaseException CODE_sc_def_str        (String p0, String p1,
    														String p2, String p3     ) { return new DataBaseException(CODE_sc_def_str,         new String[]{p0,p1,p2,p3} ); }
    public static DataBaseException CODE_sc_def_str        (String p0, String p1,
    														String p2, String p3,
    														String p4, String p5     ) { return new DataBaseException(CODE_sc_def_str,         new String[]{p0,p1,p2,p3,p4,p5} ); }
    public static DataBaseException CODE_sc_def_str        (Object o                 ) { return new DataBaseException(CODE_sc_def_str,         o                   ); }
    public static DataBaseException CODE_sc_def_str        (Object o, Throwable t    ) { return new DataBaseException(CODE_sc_def_str,         o,t                 ); }

	//*************************************************************************************
    //*** PACKAGE HOLDING THE MESSAGES FOR ALL CODES.
    //*************************************************************************************
    public String getPackage() {
        // A fixed string rather than a lookup of the runtime class, so a subclass gets a different
        // value only by overriding this method. DataException caches its formatter in a static
        // field on first use, so whichever instance asks first decides the bundle name for all
        // DataException instances.
        return "com.fenrerio.data.in";
    }
    
    //*************************************************************************************
    //*** CONSTRUCTORS
    //*************************************************************************************
	public DataBaseException() { }
	/**
	 * A String argument picks this over DataBaseException(Object) as the more specific match, so a
	 * lone string reaches StandardException's String constructor rather than its Object one.
	 */
	public DataBaseException(String s) { super(s); }
	
	/**
	 * A String second argument picks this over (Code, Object). For example, new
	 * DataBaseException(code, "x") passes "x" as fmt.
	 */
	public DataBaseException(Code code, String fmt) {
    	super(code, fmt);
    }
    
	/**
	 * Code only, with no parameters, format or cause.
	 */
	public DataBaseException(Code code) {
		super(code);
	}

	/**
	 * The constructors without a code. A literal null matches String, Object, String[], Object[]
	 * and Throwable; because String and String[] are unrelated, new DataBaseException(null) does
	 * not compile without a cast.
	 */
	public DataBaseException(Object      param) { super(      param); }
	/**
	 * A String[] argument picks this over the Object[] form, since String[] is a subtype of
	 * Object[]. Other array types, such as Integer[], go to the Object[] form.
	 */
	public DataBaseException(String[]    param) { super(      param); }
	public DataBaseException(Object    [] param) { super(      param); }
	/**
	 * Format plus parameters with no code. A Throwable second argument instead selects the
	 * (String, Throwable) constructor further down, as the more specific match.
	 */
	public DataBaseException(String fmt, Object     param) { super(fmt, param); }
	public DataBaseException(String fmt, String  [] param) { super(fmt, param); }
	public DataBaseException(String fmt, Object [] param) { super(fmt, param); }
	
	/**
	 * The three constructors taking a code, a format and parameters differ only in parameter
	 * shape; overload choice follows the same String[]-over-Object[]-over-Object order as
	 * elsewhere.
	 */
	public DataBaseException(Code code, String fmt, Object      param) {
		super(code, fmt, param);
	}
	
	/**
	 * Preferred over the Object[] form when the argument's static type is String[].
	 */
	public DataBaseException(Code code, String fmt, String  [] param) {
		super(code, fmt, param);
	}
	
	/**
	 * Catches any other array of references whose static type is not String[].
	 */
	public DataBaseException(Code code, String fmt, Object[] param) {
		super(code, fmt, param);
	}

	/**
	 * These three are the targets of the static factories: the packed-array and String[] factories
	 * reach the String[] form, and the single-Object factories reach this one.
	 */
	public DataBaseException(Code code, Object param) { super(code, param); }
	public DataBaseException(Code code, String[] param  ) { super(code, param); }
	public DataBaseException(Code code, Object [] param  ) { super(code, param); }
	/**
	 * A Throwable argument matches both this and (Code, Object); this one wins as the more
	 * specific type, so an exception passed here is handed on as a cause rather than as a
	 * parameter.
	 */
	public DataBaseException(Code code, Throwable t) { super(code, t); }
	/**
	 * Wraps a cause with no code, format or parameters.
	 */
	public DataBaseException(Throwable t) { super(t); }
	
	/**
	 * Chosen over (String, Object) whenever the second argument's static type is a Throwable.
	 */
	public DataBaseException(String fmt, Throwable t) { super(fmt, t); }
	
	/**
	 * Code, format and cause together, with no parameters.
	 */
	public DataBaseException(Code code, String fmt, Throwable t) {
		super(code, fmt, t);
	}

	/**
	 * Target of every (Object, Throwable) static factory.
	 */
	public DataBaseException(Code code, Object param, Throwable t) {
		super(code, param, t);
	}
	
	/**
	 * Picked over the Object[] form when the parameters are statically a String[].
	 */
	public DataBaseException(Code code, String [] param, Throwable t) {
		super(code, param, t);
	}
	
	/**
	 * Takes any other reference array together with a cause.
	 */
	public DataBaseException(Code code, Object [] param, Throwable t) {
		super(code, param, t);
	}
}
