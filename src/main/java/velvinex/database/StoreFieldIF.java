package velvinex.database;

import java.util.Properties;

/**
* Represents a field of the StoreTable
*/
public interface StoreFieldIF {
  /**
  * Returns the name of the field
  *
  * @return The name of the field
  */
  public String getName();
  /**
   * Returns name of the SQL type of the field.
   * @return The name of the SQL type
   */
  public String getSQLTypeName();
  /**
   * Returns info about data type in underlying data storage format in upper case (for example VARCHAR, FLOAT32, TINYINT, etc)
   */
  public String getSourceTypeName();

  /**
   * Check condition text for the field, or null when there is none.
   */
  public String getCheckCondition();

  /**
   * Digits after the decimal point; DefaultStoreField returns -1 when this is not set.
   */
  public int getDecimalCount();

  /**
   * Field length; DefaultStoreField returns -1 when this is not set.
   */
  public int getLength();

  /**
  * Returns the SQL code of the type of the field
  *
  * @return The SQL code (see java.sql.Types for list of SQL field types)
  */
  public int getSQLType();
  /**
   * Returns field properties
   * @return Properties
   */
  public Properties getFieldProperties();
}
