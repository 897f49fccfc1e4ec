/*
 * Supplies XML tools for the manager. newXmlWriter creates a fresh writer on every call from a
 * configurable class, XmlWriter by default. getSAXParserFactory creates one shared factory on
 * first use and tries to switch off external general and parameter entities. A factory set through
 * setSAXParserFactory is returned as it is, without those features applied.
 */
package com.fenrerio.xmlman.in;

import com.fenrerio.xmlman.XmlManagerException;

import javax.xml.parsers.SAXParserFactory;

import org.jostraca.util.Internal;

public class XmlManagerStore extends XmlManagerStoreBase {
    
    public XmlWriter newXmlWriter() {
        try {
            // The class needs an accessible no-argument constructor. If the set class is not an
            // XmlWriter, the cast fails inside the try, and that also surfaces as CODE_new_xmlwrtr
            // with the class name and message.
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
        // Creation happens only when no factory exists yet; later calls return the same instance.
        if(null == iSAXParserFactory) {
            try {
                iSAXParserFactory = SAXParserFactory.newInstance();
            } catch(Exception e) {
                throw new XmlManagerException(
                    XmlManagerException.CODE_new_saxpf, 
                    new String[]{
                        "saxpf-class", SAXParserFactory.class.getName(), 
                        "errmsg", e.getMessage()});
            }
            // do not resolve external entities
            try {
                // If the parser rejects either feature, the exception is ignored and the factory
                // is still returned; a failure on the first feature means the second is never
                // attempted.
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
    
    
    private Class iXmlWriterClass; /* private non-null */
    private SAXParserFactory iSAXParserFactory; /* created lazily */
    
    
    
    /* Constructors */
    private final void initFields() {
        iXmlWriterClass = XmlWriter.class;
        // Null marks the factory as not yet created, so the first getSAXParserFactory call builds
        // it.
        iSAXParserFactory = null;
    }
    
    
    
    public XmlManagerStore() {
        super();
        initFields();
    }
    
}
