package velvinex.database;

import java.sql.PreparedStatement;

/**
 * Writer for represented table
 *
 */
public interface StoreTableWriterIF
{
  /**
   * Returns table of the writer.
   * @return StoreTableIF
   *
   */
  public StoreTableIF getStoreTable();
  /**
   *  Returns fields of the writer. Implementation can return null if it is not possible to extract
   * field properties of created store tables. This situation can happen, in that case writer cannot
   * create files if they do not exist, but the existing files can be updated.
   * @return StoreFieldIF[]
   *
   */
  public StoreFieldIF[] getFields();
  /**
   * Updates passed records into table associated with writer.
   * @param records StoreRecordsIF
   * @throws StoreException
   *
   */
  public void updateRecords(StoreRecordsIF records) throws StoreException;
  /**
   * Updates rows using a prepared statement as the data source instead of a record set.
   */
  public void updateRecords(PreparedStatement dataSrc) throws StoreException;
  /**
   * Inserts passed records into table
   * @param records StoreRecordsIF
   * @throws StoreException
   *
   */
  public void insertRecords(StoreRecordsIF records) throws StoreException;
  /**
   * Clear all records from table
   * @throws StoreException
   *
   */
  public void clearRecords() throws StoreException;

  /**
   * If underlying implementation supports it, this method will clear all deleted records
   * in table. If this method is called then index information which referenced original
   * locations can became damaged.
   */
  public void pack();
  /**
   * Close writer.
   *
   */
  public void close();
  /**
   * Deletes the given records from the table.
   */
  public void deleteRecords(StoreRecordsIF records) throws StoreException;
  /**
   * Deletes rows using a prepared statement as the data source.
   */
  public void deleteRecords(PreparedStatement dataSrc) throws StoreException;

}
