package com.fenrerio.xmlman.in;

import com.fenrerio.xmlman.BadRecord;
import com.fenrerio.xmlman.BadRecordListener;
import com.fenrerio.xmlman.RecordListener;
import com.fenrerio.xmlman.XmlManagerException;

import org.jostraca.util.PropertySet;

/**
 * INTERNAL<br>
 * At the end of a record element, resolves each field expression and hands the values to the
 * record listener; a record that fails goes to the bad record listener, and stops the load unless
 * bad records are ignored.
 */
public class RecordTrigger extends TriggerSupport {

  private String[] iExprNames;
  private MutableStats iStats;
  private BadRecordListener iBadRecordListener;
  private boolean iIgnoreBadRecords;
  private RecordListener iRecordListener;

  public RecordTrigger() {
  }

  public void setExprNames(String[] aExprNames) { iExprNames = aExprNames; }
  public void setStats(MutableStats aStats) { iStats = aStats; }
  public void setBadRecordListener(BadRecordListener aListener) { iBadRecordListener = aListener; }
  public void setIgnoreBadRecords(boolean aIgnore) { iIgnoreBadRecords = aIgnore; }
  public void setRecordListener(RecordListener aListener) { iRecordListener = aListener; }

  /** A trigger with the same settings for the same TargetPath. */
  public RecordTrigger copy() {
    RecordTrigger copy = new RecordTrigger();
    // The copy shares the stats, the listeners and the name array. Records counted by copies
    // therefore add up in one MutableStats.
    copy.iExprNames = iExprNames;
    copy.iStats = iStats;
    copy.iBadRecordListener = iBadRecordListener;
    copy.iIgnoreBadRecords = iIgnoreBadRecords;
    copy.iRecordListener = iRecordListener;
    copy.setTargetPath(getTargetPath());
    return copy;
  }

  protected void executeImpl(TargetPath aTargetPath, StartPoint aStartPoint, DocContext aDocContext, boolean aRealTime) {
    // values are gathered until the record ends
  }

  protected void executeImpl(TargetPath aTargetPath, EndPoint aEndPoint, DocContext aDocContext, boolean aRealTime) {
    String[] values = new String[iExprNames.length];
    // The values are pre-filled so that a bad record shows "" for the fields not resolved before
    // the failure.
    for (int i = 0; i < values.length; i++) values[i] = "";
    // The record is counted before any field is resolved, so the count put in a BadRecord includes
    // this record, whether good or bad.
    iStats.addRecord();
    try {
      for (int i = 0; i < values.length; i++) {
        values[i] = aDocContext.resolve(iExprNames[i]);
      }
      // Without a listener the values are still resolved and the record is still counted.
      if (null != iRecordListener) iRecordListener.handleRecord(values);
    } catch (Exception ex) {
      String msg = (ex instanceof XmlManagerException) ? ((XmlManagerException) ex).getUserMessage() : ex.getMessage();
      msg = new XmlManagerException().getUserMessageFormatter().format("unexpected_ex_handlerec", new PropertySet(new String[] { "exmsg", msg }));
      BadRecord badRecord = new BadRecord(aTargetPath.getDocContextPrefix(), iStats.getRecordCount(), values, msg, ex, 1);
      iStats.addBadRecord();
      // The listener is told before any throw, so it sees the bad record even when the load stops.
      if (null != iBadRecordListener) iBadRecordListener.handleBadRecord(badRecord);
      if (!iIgnoreBadRecords) {
        throw new XmlManagerException(XmlManagerException.CODE_bad_record, badRecord, ex);
      }
    }
  }
}
