package com.fenrerio.xmlman.in;

import com.fenrerio.xmlman.XmlManagerException;

import javax.xml.parsers.SAXParserFactory;

import org.jostraca.util.Internal;

/**
 * Holds the writer class and a lazily built SAX parser factory.
 */
public class XmlManagerStore extends XmlManagerStoreBase {
    
    public XmlWriter newXmlWriter() {
        try {
            // The writer class needs a public no-argument constructor.
            return (XmlWriter) iXmlWriterClass.newInstance();
        } catch(Exception e) {
            throw new XmlManagerException(
                XmlManagerException.CODE_new_xmlwrtr, 
                new String[]{
                    "xw-class", String.valueOf(iXmlWriterClass.getName()), 
                    "errmsg", e.getMessage()});
        }
    }
    
    
    public void setXmlWriterClass(Class aClass) {
        iXmlWriterClass = (Class) Internal.null_arg(aClass);
    }
    
    
    public SAXParserFactory getSAXParserFactory() {
        if(null == iSAXParserFactory) {
            try {
                // Built on first use and reused afterwards; the lazy check is unsynchronized.
                iSAXParserFactory = SAXParserFactory.newInstance();
            } catch(Exception e) {
                throw new XmlManagerException(
                    XmlManagerException.CODE_new_saxpf, 
                    new String[]{
                        "saxpf-class", String.valueOf(((null != saxParserFactoryClassCache) ? saxParserFactoryClassCache : (saxParserFactoryClassCache = classForName("[Ljavax.xml.parsers.SAXParserFactory;", false))).getName()), 
                        "errmsg", e.getMessage()});
            }
            // do not resolve external entities
            try {
                // Turning off external entities stops the parser reading outside files or URLs;
                // parsers lacking the feature go on unchanged.
                iSAXParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                iSAXParserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch(Exception e) {
                // feature not supported by this parser
            }
        }
        return iSAXParserFactory;
    }
    
    
    public void setSAXParserFactory(SAXParserFactory aSAXParserFactory) {
        iSAXParserFactory = (SAXParserFactory) Internal.null_arg(aSAXParserFactory);
    }
    
    
    static Class classForName( String name, boolean cls ) {
        try {
            Class c = Class.forName( name );
            // With cls false the name must be an array descriptor, and its element class is
            // returned.
            return cls ? c : c.getComponentType();
        }
        catch( ClassNotFoundException e ) {
            String msg = e.getMessage();
            // A missing class is an unrecoverable setup error, so it is raised as an Error.
            NoClassDefFoundError err = new NoClassDefFoundError( msg );
            throw err;
        }
    }
    
    
    static Class xmlWriterClassCache;
    static Class saxParserFactoryClassCache;
    private Class iXmlWriterClass; /* private non-null */
    private SAXParserFactory iSAXParserFactory; /* created lazily */
    
    
    
    /* Constructors */
    private final void initFields() {
        // The default writer class is resolved once and cached in a static field.
        iXmlWriterClass = (null != xmlWriterClassCache) ? xmlWriterClassCache : (xmlWriterClassCache = classForName("[Lcom.fenrerio.xmlman.in.XmlWriter;", false));
        iSAXParserFactory = null;
    }
    
    
    
    public XmlManagerStore() {
        super();
        initFields();
    }
    
}
