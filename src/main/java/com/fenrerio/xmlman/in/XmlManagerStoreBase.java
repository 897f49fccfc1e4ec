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

public class XmlManagerStoreBase {
//START_S_NORUNTIME
    public StringArrayRecordListener newStringArrayRecordListener() {
        // Class.newInstance runs the no-argument constructor; it fails for interfaces, abstract
        // classes or classes without an accessible no-argument constructor, and it also passes on
        // checked exceptions the constructor throws, which is why the catch takes any Exception.
        try {
        //TODO: should we do this without an exception ?
            return (StringArrayRecordListener)iStringArrayRecordListenerClass.newInstance();
        } catch(Exception e) {
            // The detail array holds name/value pairs for the message. The class is joined with ""
            // so its text reads like "class X" or "interface X". getMessage may return null, and
            // that null is passed on as the value.
            throw new XmlManagerException(XmlManagerException.CODE_new_rl,
                                          new String[]{"rl-name","StringArrayRecordListener","rl-class",""+iStringArrayRecordListenerClass,"errmsg",e.getMessage()});
        }
    }
    
    /**
     * Replaces the default for this instance only; later calls to the matching factory method
     * create instances of this class. The argument goes through Internal.null_arg before it is
     * stored.
     */
    public void setStringArrayRecordListenerClass(final Class recordClass) {
        iStringArrayRecordListenerClass = (Class)Internal.null_arg(recordClass);
    }
    
    private Class iStringArrayRecordListenerClass;

    
    public StringListRecordListener newStringListRecordListener() {
        try {
        //TODO: should we do this without an exception ?
            return (StringListRecordListener)iStringListRecordListenerClass.newInstance();
        } catch(Exception e) {
            // Listener failures use CODE_new_rl with the rl-* keys; provider failures below use
            // CODE_new_rp with the rp-* keys.
            throw new XmlManagerException(XmlManagerException.CODE_new_rl,
                                          new String[]{"rl-name","StringListRecordListener","rl-class",""+iStringListRecordListenerClass,"errmsg",e.getMessage()});
        }
    }
    
    public void setStringListRecordListenerClass(final Class recordClass) {
        iStringListRecordListenerClass = (Class)Internal.null_arg(recordClass);
    }
    
    private Class iStringListRecordListenerClass;

    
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
     * Providers follow the same pattern as the listeners above: one class field per record shape,
     * a setter that overrides it per instance, and a factory that creates a new instance on every
     * call.
     */
    public StringArrayRecordProvider newStringArrayRecordProvider() {
        try {
        //TODO: should we do this without an exception ?
            return (StringArrayRecordProvider)iStringArrayRecordProviderClass.newInstance();
        } catch(Exception e) {
            // The rp-name value is the fixed type name, while rp-class is whatever class is set at
            // the time of the call, so the two differ after a setter override.
            throw new XmlManagerException(XmlManagerException.CODE_new_rp,
                                          new String[]{"rp-name","StringArrayRecordProvider","rp-class",""+iStringArrayRecordProviderClass,"errmsg",e.getMessage()});
        }
    }
    
    public void setStringArrayRecordProviderClass(final Class recordClass) {
        iStringArrayRecordProviderClass = (Class)Internal.null_arg(recordClass);
    }
    
    private Class iStringArrayRecordProviderClass;

    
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
    
    private Class iBeanRecordProviderClass;

    
    /**
     * These static caches are shared by all instances and are filled only by initRecordClasses;
     * the setters never touch them, so an override on one instance does not change the default for
     * the next.
     */
    static Class cachedStringArrayRecordListenerClass;
    
    static Class cachedStringListRecordListenerClass;
    
    static Class cachedTableModelRecordListenerClass;
    
    static Class cachedResultSetRecordListenerClass;
    
    static Class cachedBeanRecordListenerClass;
    
    static Class cachedStringArrayRecordProviderClass;
    
    static Class cachedStringListRecordProviderClass;
    
    static Class cachedTableModelRecordProviderClass;
    
    static Class cachedResultSetRecordProviderClass;
    
    static Class cachedBeanRecordProviderClass;
    
//END_S_NORUNTIME

    static Class loadClass(final String className, final boolean wantClass) {
        try {
            // Class.forName resolves against the loader of this class, so every instance in one
            // loader gets the same Class object for a given name.
            Class recordClass=Class.forName(className);
            // When wantClass is true the class named is returned as is; when false the name must
            // be an array descriptor, and its element type is returned.
            if(!wantClass) {
                recordClass=recordClass.getComponentType();
            }
            return recordClass;
        } catch(ClassNotFoundException e) {
            final String message=e.getMessage();
            throw new NoClassDefFoundError(message);
        }
    }
    
    /**
     * Each of the ten types is looked up in its static cache first and loaded only on a miss, so
     * after the first construction no further class loading happens. The static fields are read
     * and written without locking, so two first constructions running at once may both load, and
     * the second write replaces the first with the same Class.
     */
    private final void initRecordClasses() {
        Class recordClass;
    //START_S_NORUNTIME
        recordClass=cachedStringArrayRecordListenerClass;
        if(recordClass==null) {
            // The descriptor names an array of the listener type; with wantClass false, loadClass
            // returns the array's component type, so the field ends up holding the named listener
            // type itself, not the array class.
            recordClass=loadClass("[Lcom.fenrerio.xmlman.StringArrayRecordListener;",false);
            cachedStringArrayRecordListenerClass=recordClass;
        }
        iStringArrayRecordListenerClass=recordClass;
        recordClass=cachedStringListRecordListenerClass;
        if(recordClass==null) {
            recordClass=loadClass("[Lcom.fenrerio.xmlman.StringListRecordListener;",false);
            cachedStringListRecordListenerClass=recordClass;
        }
        iStringListRecordListenerClass=recordClass;
        recordClass=cachedTableModelRecordListenerClass;
        if(recordClass==null) {
            recordClass=loadClass("[Lcom.fenrerio.xmlman.TableModelRecordListener;",false);
            cachedTableModelRecordListenerClass=recordClass;
        }
        iTableModelRecordListenerClass=recordClass;
        recordClass=cachedResultSetRecordListenerClass;
        if(recordClass==null) {
            recordClass=loadClass("[Lcom.fenrerio.xmlman.ResultSetRecordListener;",false);
            cachedResultSetRecordListenerClass=recordClass;
        }
        iResultSetRecordListenerClass=recordClass;
        recordClass=cachedBeanRecordListenerClass;
        if(recordClass==null) {
            recordClass=loadClass("[Lcom.fenrerio.xmlman.BeanRecordListener;",false);
            cachedBeanRecordListenerClass=recordClass;
        }
        iBeanRecordListenerClass=recordClass;
        recordClass=cachedStringArrayRecordProviderClass;
        if(recordClass==null) {
            recordClass=loadClass("[Lcom.fenrerio.xmlman.StringArrayRecordProvider;",false);
            cachedStringArrayRecordProviderClass=recordClass;
        }
        iStringArrayRecordProviderClass=recordClass;
        recordClass=cachedStringListRecordProviderClass;
        if(recordClass==null) {
            recordClass=loadClass("[Lcom.fenrerio.xmlman.StringListRecordProvider;",false);
            cachedStringListRecordProviderClass=recordClass;
        }
        iStringListRecordProviderClass=recordClass;
        recordClass=cachedTableModelRecordProviderClass;
        if(recordClass==null) {
            recordClass=loadClass("[Lcom.fenrerio.xmlman.TableModelRecordProvider;",false);
            cachedTableModelRecordProviderClass=recordClass;
        }
        iTableModelRecordProviderClass=recordClass;
        recordClass=cachedResultSetRecordProviderClass;
        if(recordClass==null) {
            recordClass=loadClass("[Lcom.fenrerio.xmlman.ResultSetRecordProvider;",false);
            cachedResultSetRecordProviderClass=recordClass;
        }
        iResultSetRecordProviderClass=recordClass;
        recordClass=cachedBeanRecordProviderClass;
        if(recordClass==null) {
            recordClass=loadClass("[Lcom.fenrerio.xmlman.BeanRecordProvider;",false);
            cachedBeanRecordProviderClass=recordClass;
        }
        iBeanRecordProviderClass=recordClass;
    //END_S_NORUNTIME
    }
    
    /**
     * Every instance starts with all ten listener and provider classes set from the caches, so a
     * factory method called before any setter uses these defaults.
     */
    public XmlManagerStoreBase() {
    //START_S_NORUNTIME
        initRecordClasses();
    //END_S_NORUNTIME
    }
    
}
