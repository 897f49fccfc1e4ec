/*
 * Keeps, per instance, which class to instantiate for each of five record listener kinds and five
 * record provider kinds, and builds new objects from those classes on request. Each kind has a
 * setter that replaces its class, a private field that holds it, and a factory method that calls
 * newInstance on the stored class and casts the result to the kind's type. Any failure while
 * building, including a wrong cast, is rethrown as XmlManagerException carrying the kind's name,
 * the class and the cause's message. The constructor fills all ten fields with the kinds' own
 * class literals, so setters are needed only to override them.
 */
package com.fenrerio.xmlman.in;

import com.fenrerio.xmlman.BeanRecordListener;
import com.fenrerio.xmlman.BeanRecordProvider;
import com.fenrerio.xmlman.ResultSetRecordListener;
import com.fenrerio.xmlman.ResultSetRecordProvider;
import com.fenrerio.xmlman.StringArrayRecordListener;
import com.fenrerio.xmlman.StringArrayRecordProvider;
import com.fenrerio.xmlman.StringListRecordListener;
import com.fenrerio.xmlman.StringListRecordProvider;
import com.fenrerio.xmlman.TableModelRecordListener;
import com.fenrerio.xmlman.TableModelRecordProvider;
import com.fenrerio.xmlman.XmlManagerException;

import org.jostraca.util.Internal;

/**
 * Holds ten independent Class settings; setting or building one kind never reads or changes any of
 * the others.
 */
public class XmlManagerStoreBase {
//START_S_NORUNTIME
    public StringArrayRecordListener newStringArrayRecordListener() {
        // Class.newInstance needs an accessible no-argument constructor and throws
        // InstantiationException or IllegalAccessException otherwise; it also passes on whatever
        // that constructor throws. The cast sits inside the same try, so a configured class that
        // does not implement StringArrayRecordListener surfaces as a ClassCastException caught
        // here instead of escaping unwrapped.
        try {
        //TODO: should we do this without an exception ?
            return (StringArrayRecordListener)iStringArrayRecordListenerClass.newInstance();
        } catch(Exception e) {
            // The details array alternates keys and values: rl-name names the kind, rl-class gives
            // the stored class as text (for example "class com.x.MyListener"), and errmsg holds
            // the cause's message, which may itself be null. Only the message is kept, not the
            // caught exception object.
            throw new XmlManagerException(XmlManagerException.CODE_new_rl,
                                          new String[]{"rl-name","StringArrayRecordListener","rl-class",""+iStringArrayRecordListenerClass,"errmsg",e.getMessage()});
        }
    }
    
    /**
     * The argument passes through Internal.null_arg before it is stored; the new class takes
     * effect on the next call of newStringArrayRecordListener, and objects built earlier are not
     * affected.
     */
    public void setStringArrayRecordListenerClass(final Class recordClass) {
        iStringArrayRecordListenerClass = (Class)Internal.null_arg(recordClass);
    }
    
    /**
     * Set to StringArrayRecordListener.class by the constructor and read on every factory call, so
     * each call builds a fresh object rather than reusing one.
     */
    private Class iStringArrayRecordListenerClass;

    
    /**
     * Same steps as newStringArrayRecordListener, reading iStringListRecordListenerClass and
     * reporting StringListRecordListener as rl-name on failure.
     */
    public StringListRecordListener newStringListRecordListener() {
        try {
        //TODO: should we do this without an exception ?
            return (StringListRecordListener)iStringListRecordListenerClass.newInstance();
        } catch(Exception e) {
            throw new XmlManagerException(XmlManagerException.CODE_new_rl,
                                          new String[]{"rl-name","StringListRecordListener","rl-class",""+iStringListRecordListenerClass,"errmsg",e.getMessage()});
        }
    }
    
    /**
     * Changes only what newStringListRecordListener builds; the stored class must implement
     * StringListRecordListener or the factory fails at its cast.
     */
    public void setStringListRecordListenerClass(final Class recordClass) {
        iStringListRecordListenerClass = (Class)Internal.null_arg(recordClass);
    }
    
    private Class iStringListRecordListenerClass;

    
    /**
     * Same steps as the other listener factories, reading iTableModelRecordListenerClass and
     * reporting TableModelRecordListener as rl-name on failure.
     */
    public TableModelRecordListener newTableModelRecordListener() {
        try {
        //TODO: should we do this without an exception ?
            return (TableModelRecordListener)iTableModelRecordListenerClass.newInstance();
        } catch(Exception e) {
            throw new XmlManagerException(XmlManagerException.CODE_new_rl,
                                          new String[]{"rl-name","TableModelRecordListener","rl-class",""+iTableModelRecordListenerClass,"errmsg",e.getMessage()});
        }
    }
    
    public void setTableModelRecordListenerClass(final Class recordClass) {
        iTableModelRecordListenerClass = (Class)Internal.null_arg(recordClass);
    }
    
    private Class iTableModelRecordListenerClass;

    
    /**
     * Same steps as the other listener factories, reading iResultSetRecordListenerClass and
     * reporting ResultSetRecordListener as rl-name on failure.
     */
    public ResultSetRecordListener newResultSetRecordListener() {
        try {
        //TODO: should we do this without an exception ?
            return (ResultSetRecordListener)iResultSetRecordListenerClass.newInstance();
        } catch(Exception e) {
            throw new XmlManagerException(XmlManagerException.CODE_new_rl,
                                          new String[]{"rl-name","ResultSetRecordListener","rl-class",""+iResultSetRecordListenerClass,"errmsg",e.getMessage()});
        }
    }
    
    public void setResultSetRecordListenerClass(final Class recordClass) {
        iResultSetRecordListenerClass = (Class)Internal.null_arg(recordClass);
    }
    
    private Class iResultSetRecordListenerClass;

    
    /**
     * Same steps as the other listener factories, reading iBeanRecordListenerClass and reporting
     * BeanRecordListener as rl-name on failure.
     */
    public BeanRecordListener newBeanRecordListener() {
        try {
        //TODO: should we do this without an exception ?
            return (BeanRecordListener)iBeanRecordListenerClass.newInstance();
        } catch(Exception e) {
            throw new XmlManagerException(XmlManagerException.CODE_new_rl,
                                          new String[]{"rl-name","BeanRecordListener","rl-class",""+iBeanRecordListenerClass,"errmsg",e.getMessage()});
        }
    }
    
    public void setBeanRecordListenerClass(final Class recordClass) {
        iBeanRecordListenerClass = (Class)Internal.null_arg(recordClass);
    }
    
    private Class iBeanRecordListenerClass;

    
    /**
     * Providers follow the listener steps but report CODE_new_rp and use the keys rp-name and
     * rp-class instead of rl-name and rl-class, so the two families can be told apart in the
     * error.
     */
    public StringArrayRecordProvider newStringArrayRecordProvider() {
        try {
        //TODO: should we do this without an exception ?
            return (StringArrayRecordProvider)iStringArrayRecordProviderClass.newInstance();
        } catch(Exception e) {
            throw new XmlManagerException(XmlManagerException.CODE_new_rp,
                                          new String[]{"rp-name","StringArrayRecordProvider","rp-class",""+iStringArrayRecordProviderClass,"errmsg",e.getMessage()});
        }
    }
    
    /**
     * Changes only what newStringArrayRecordProvider builds; the class must implement
     * StringArrayRecordProvider for the cast to pass.
     */
    public void setStringArrayRecordProviderClass(final Class recordClass) {
        iStringArrayRecordProviderClass = (Class)Internal.null_arg(recordClass);
    }
    
    private Class iStringArrayRecordProviderClass;

    
    /**
     * Same steps as newStringArrayRecordProvider, reading iStringListRecordProviderClass and
     * reporting StringListRecordProvider as rp-name on failure.
     */
    public StringListRecordProvider newStringListRecordProvider() {
        try {
        //TODO: should we do this without an exception ?
            return (StringListRecordProvider)iStringListRecordProviderClass.newInstance();
        } catch(Exception e) {
            throw new XmlManagerException(XmlManagerException.CODE_new_rp,
                                          new String[]{"rp-name","StringListRecordProvider","rp-class",""+iStringListRecordProviderClass,"errmsg",e.getMessage()});
        }
    }
    
    public void setStringListRecordProviderClass(final Class recordClass) {
        iStringListRecordProviderClass = (Class)Internal.null_arg(recordClass);
    }
    
    private Class iStringListRecordProviderClass;

    
    /**
     * Same steps as the other provider factories, reading iTableModelRecordProviderClass and
     * reporting TableModelRecordProvider as rp-name on failure.
     */
    public TableModelRecordProvider newTableModelRecordProvider() {
        try {
        //TODO: should we do this without an exception ?
            return (TableModelRecordProvider)iTableModelRecordProviderClass.newInstance();
        } catch(Exception e) {
            throw new XmlManagerException(XmlManagerException.CODE_new_rp,
                                          new String[]{"rp-name","TableModelRecordProvider","rp-class",""+iTableModelRecordProviderClass,"errmsg",e.getMessage()});
        }
    }
    
    public void setTableModelRecordProviderClass(final Class recordClass) {
        iTableModelRecordProviderClass = (Class)Internal.null_arg(recordClass);
    }
    
    private Class iTableModelRecordProviderClass;

    
    /**
     * Same steps as the other provider factories, reading iResultSetRecordProviderClass and
     * reporting ResultSetRecordProvider as rp-name on failure.
     */
    public ResultSetRecordProvider newResultSetRecordProvider() {
        try {
        //TODO: should we do this without an exception ?
            return (ResultSetRecordProvider)iResultSetRecordProviderClass.newInstance();
        } catch(Exception e) {
            throw new XmlManagerException(XmlManagerException.CODE_new_rp,
                                          new String[]{"rp-name","ResultSetRecordProvider","rp-class",""+iResultSetRecordProviderClass,"errmsg",e.getMessage()});
        }
    }
    
    public void setResultSetRecordProviderClass(final Class recordClass) {
        iResultSetRecordProviderClass = (Class)Internal.null_arg(recordClass);
    }
    
    private Class iResultSetRecordProviderClass;

    
    /**
     * Same steps as the other provider factories, reading iBeanRecordProviderClass and reporting
     * BeanRecordProvider as rp-name on failure.
     */
    public BeanRecordProvider newBeanRecordProvider() {
        try {
        //TODO: should we do this without an exception ?
            return (BeanRecordProvider)iBeanRecordProviderClass.newInstance();
        } catch(Exception e) {
            throw new XmlManagerException(XmlManagerException.CODE_new_rp,
                                          new String[]{"rp-name","BeanRecordProvider","rp-class",""+iBeanRecordProviderClass,"errmsg",e.getMessage()});
        }
    }
    
    public void setBeanRecordProviderClass(final Class recordClass) {
        iBeanRecordProviderClass = (Class)Internal.null_arg(recordClass);
    }
    
    /**
     * Last of the ten class fields; like the others it is replaced only through its setter after
     * the constructor's default.
     */
    private Class iBeanRecordProviderClass;

    
//END_S_NORUNTIME

    private final void initRecordClasses() {
    //START_S_NORUNTIME
        iStringArrayRecordListenerClass=StringArrayRecordListener.class;
        // Each field receives the class literal of its own kind, so before any setter runs, each
        // factory targets exactly the type it casts to; adding an eleventh kind needs a field,
        // setter, factory and a line here.
        iStringListRecordListenerClass=StringListRecordListener.class;
        iTableModelRecordListenerClass=TableModelRecordListener.class;
        iResultSetRecordListenerClass=ResultSetRecordListener.class;
        iBeanRecordListenerClass=BeanRecordListener.class;
        iStringArrayRecordProviderClass=StringArrayRecordProvider.class;
        iStringListRecordProviderClass=StringListRecordProvider.class;
        iTableModelRecordProviderClass=TableModelRecordProvider.class;
        iResultSetRecordProviderClass=ResultSetRecordProvider.class;
        iBeanRecordProviderClass=BeanRecordProvider.class;
    //END_S_NORUNTIME
    }
    
    /**
     * Every instance starts with all ten listener and provider classes set to their defaults, so a
     * factory method called before any setter uses these.
     */
    public XmlManagerStoreBase() {
    //START_S_NORUNTIME
        initRecordClasses();
    //END_S_NORUNTIME
    }
    
}
