package velvinex.database;

import java.util.Date;
import java.util.Properties;

/**
 * Represents various types of tables(files, data sources, etc) as tables.
 */
public interface StoreTableIF
{
  /**
   * Returns name of the table
   * @return String
   *
   */
  public String getName();
  /**
   * Returns reader of the table
   * @return StoreTableReaderIF
   *
   */
  public StoreTableReaderIF getReader() throws StoreException;
  /**
    * @param fields StoreFieldIF[]
    * @return StoreTableWriterIF
    */
  public StoreTableWriterIF getWriter(StoreFieldIF[] fields) throws StoreException;
  /**
   * Create new store table. Implementation should initialize specified data structures in underlying database
   * to be able to store records
   * @param fields StoreFieldIF[]
   */
  public void create(StoreFieldIF[] fields) throws StoreException;
  /**
   * Returns date of target store last modification
   * @return java.util.Date
   */
  public Date getModificationDate();
  /**
    * Refresh modification time. Implementation should not throw any exception when it is not able to read
    * modification date.
    * @throws StoreException
    * @return Date modification date
    */
  public Date refreshModificationDate() throws StoreException;

  /**
   * Read-only tables are not expected to give out writers.
   */
  public boolean isReadOnly();
  /**
    * Returns store table properties.Implementation should return empty Properties object and not null value by default.
    * @return Properties
    */
  public Properties getTableProperties();
}
