package com.fenrerio.data;

import com.fenrerio.data.in.DataBaseException;

import org.jostraca.util.UserMessageFormatter;

/**
 * Root class for all data exceptions.
 */
public class DataException
	 extends DataBaseException
{
	/**
	 * Shared by every DataException and subclass. It is filled on first use and never reset, so
	 * whichever instance calls first fixes the bundle for all of them.
	 */
	private static UserMessageFormatter sUserMessageFormatter = null;
	
    /**
     * toString gives the formatted user message rather than the class name and detail, so logging
     * this exception runs the formatter.
     */
    public String toString() {
    	return this.getUserMessage();
    }
    
    /**
     * @return String I18n string.
     */
    public String getUserMessage() {
    	
		// The formatter receives the whole exception, so the message depends on its code and
		// parameters, not only on a fixed string.
		return getUserMessageFormatter().format(this);
    }
    
	/**
	 * Get the formatter used to make the user messages.
	 * @return the formatter used to make the user message.
	 */
	public UserMessageFormatter getUserMessageFormatter()
	{
		// The check and the assignment are not synchronized. Two threads may each build a
		// formatter, and the last one assigned wins.
		if(sUserMessageFormatter == null) {
			// Built from getPackage() of the calling instance. Since DataException does not
			// override it, the bundle name is "com.fenrerio.data.in.messages".
			sUserMessageFormatter =
					new UserMessageFormatter(getPackage() + ".messages");
		}
		return sUserMessageFormatter;
	}
	//*************************************************************************************
    //*** CONSTRUCTORS
    //*************************************************************************************
	public DataException() { }
	
	/**
	 * The Code type here is the nested DataBaseException.Code, inherited by name, so only the
	 * codes defined there can be passed.
	 */
	public DataException(Code code) {
		super(code);
	}
	
	public DataException(Code code, Object params) {
		super(code, params);
	}
	
	public DataException(Code code, String fmt) {
		super(code, fmt);
	}

	public DataException(Code code, String fmt, Throwable t) {
		super(code, fmt, t);
	}

	public DataException(Code code, String[] params) {
		super(code, params);
	}

	public DataException(Code code, Throwable t) {
		super(code, t);
	}

	public DataException(Code code, String[] params, Throwable t) {
		super(code, params, t);
	}
	
	public DataException(Throwable t) {
		super(t); 
	}
}
