package velvinex.database.h2;

import java.util.Properties;

import velvinex.database.StoreException;
import velvinex.database.StoreFieldIF;

/**
 * A schema of store tables that can make a table's store and delete it.
 */
public interface StoreSchemaIF2 {
  /**
   * OperationTables passes fields built from H2's column metadata and an empty Properties.
   */
  public void createStoreTable(String storeName, StoreFieldIF[] fields, Properties props) throws StoreException;

  public void deleteStoreTable(String storeName) throws StoreException;
}
