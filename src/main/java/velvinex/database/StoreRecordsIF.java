/*
 * Record set walked with beforeFirst, hasNext and nextRecord, and emptied by clear.
 */
package velvinex.database;

public interface StoreRecordsIF {
  public void beforeFirst();
  public boolean hasNext();
  public StoreRecordIF nextRecord();
  public void clear();

}
