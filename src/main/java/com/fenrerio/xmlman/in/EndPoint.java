package com.fenrerio.xmlman.in;

/**
 * INTERNAL<br>
 * End Point in doc, with its text.
 */
public class EndPoint extends Point {

    /**
     * The text is stored as given; null is not checked.
     */
    public EndPoint( NameInfo ni, String text ){
        super( ni );
        iText = text;
    }
    
    private String iText;
    public String getText(){ return iText; }

}
