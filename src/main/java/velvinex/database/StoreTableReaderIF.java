package velvinex.database;

/**
 * Reader of a store table.
 */
public interface StoreTableReaderIF
{
  /**
   * Table this reader was obtained from.
   */
  public StoreTableIF getStoreTable();
  /**
   * Returns next record in table. Returned value could be null if records are finished. Records
   * are read from the table using code similar to this:
   *    <code>
   *     while ((record = reader.nextRecord())!=null){
   *        //..some processing
   *     }
   *    </code>
   *
   * @return StoreRecordIF
   *
   */
  public StoreRecordIF nextRecord() throws StoreException;
  /**
   * Returns all fields available in source.
   * @return StoreFieldIF[]
   *
   */
  public StoreFieldIF[] getFields();
  /**
   * Returns number of records in table, or -1 when the number of records is unknown.
   * @return int
   *
   */
  public int getRecordCount();
  /**
   * Close table.
   *
   */
  public void close();
}
