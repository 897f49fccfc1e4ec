package velvinex.database;

import java.util.Date;
import java.util.Properties;

/**
 * Base for store tables that gives the defaults: writable, no modification date until a subclass
 * sets it.
 */
abstract public class AbstractStoreTable implements StoreTableIF{

  /**
   * Left null until a subclass records the store's modification time; getModificationDate() hands
   * it back unchanged.
   */
  public Date fileModificationDate = null;
  public abstract String getName();

  public abstract StoreTableReaderIF getReader() throws StoreException;
  
  /**
    * Returns store table properties.Implementation should return empty Properties object and not null value by default.
    * @return Properties 
    */
  public abstract Properties getTableProperties();
  
  /**
   * Create new store table. Implementation should initialize specified data structures in underlying database
   * to be able to store records
   * @param fields StoreFieldIF[]
   */
  public abstract void create(StoreFieldIF[] fields) throws StoreException;
  
  /**
    * Returns true if data source is read only.
    * @return boolean
    */
  public boolean isReadOnly() {
    // Subclasses backed by read-only sources must override this.
    return false;
  }

  public abstract StoreTableWriterIF getWriter(StoreFieldIF[] fields) throws StoreException;

  /**
    * Returns date of target store last modification
    * @return java.util.Date
    */
  public Date getModificationDate() {
    return fileModificationDate;
  }

  /**
    * Refresh modification time. Implementation should not throw any exception when it is not able to read
    * modification date.
    * @throws StoreException
    * @return Date modification date
    */
  public Date refreshModificationDate() throws StoreException {
    // The default reads nothing and returns null, and it does not update fileModificationDate.
    return null;
  }

}
