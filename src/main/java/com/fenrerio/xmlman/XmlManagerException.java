/*
 * Builds exceptions for the XML manager that carry an error code and, optionally, the bad input
 * record that caused the error. The record's number, message and contents are turned into message
 * properties and passed to the base class, while the record itself is kept for callers. Readable
 * text comes from one formatter shared by all instances, and toString returns that same text.
 */
package com.fenrerio.xmlman;

import com.fenrerio.xmlman.in.XmlManagerBaseException;

import java.util.Arrays;

import org.jostraca.util.PropertySet;
import org.jostraca.util.UserMessageFormatter;

public class XmlManagerException extends XmlManagerBaseException {
    /**
     * Shared by every instance and created only when a message is first formatted.
     */
    private static UserMessageFormatter sUserMessageFormatter = null;
    private BadRecord iBadRecord;

    public boolean hasBadRecord() {
        boolean br = false;
        if (iBadRecord != null) {
            br = true;
        }
        return br;
    }

    /**
     * Never returns null: if no record is attached, it creates and keeps an empty one, and
     * hasBadRecord then reports true, so check hasBadRecord first.
     */
    public BadRecord getBadRecord() {
        if (iBadRecord == null) {
            iBadRecord = new BadRecord();
        }
        return iBadRecord;
    }

    public String toString() {
        return getUserMessage();
    }

    public String getUserMessage() {
        return getUserMessageFormatter().format(this);
    }

    public UserMessageFormatter getUserMessageFormatter() {
        if (sUserMessageFormatter == null) {
            sUserMessageFormatter = new UserMessageFormatter(getPackage() + ".messages");
        }
        return sUserMessageFormatter;
    }

    /**
     * Static because it runs inside the super(...) arguments, before the instance exists. A null
     * record gives an empty set. A record array {"a","b"} becomes the "record" value "[a, b]".
     */
    protected static PropertySet handleBadRecord(BadRecord badRecord) {
        PropertySet messageProps = new PropertySet();
        if (badRecord != null) {
            messageProps.set("recnum", String.valueOf(badRecord.getRecordNumber()));
            messageProps.set("errmsg", badRecord.getMessage());
            messageProps.set("record", String.valueOf(Arrays.asList(badRecord.getRecord())));
        }
        return messageProps;
    }

    private final void init() {
        iBadRecord = null;
    }

    public XmlManagerException() {
        init();
    }

    public XmlManagerException(Code code) {
        super(code);
        init();
    }

    public XmlManagerException(Code code, BadRecord badRecord) {
        super(code, handleBadRecord(badRecord));
        init();
        // Must come after init(), which clears this field.
        this.iBadRecord = badRecord;
    }

    public XmlManagerException(Code code, Object arg) {
        super(code, arg);
        init();
    }

    public XmlManagerException(Code code, String message) {
        super(code, message);
        init();
    }

    public XmlManagerException(Code code, String message, Throwable cause) {
        super(code, message, cause);
        init();
    }

    public XmlManagerException(Code code, String[] arr) {
        super(code, arr);
        init();
    }

    public XmlManagerException(Code code, Throwable cause) {
        super(code, cause);
        init();
    }

    public XmlManagerException(Code code, String[] arr, Throwable cause) {
        super(code, arr, cause);
        init();
    }

    public XmlManagerException(Code code, BadRecord badRecord, Throwable cause) {
        super(code, handleBadRecord(badRecord), cause);
        init();
        this.iBadRecord = badRecord;
    }

    public XmlManagerException(Throwable cause) {
        super(cause);
        init();
    }
}
