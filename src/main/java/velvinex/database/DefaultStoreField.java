/*
 * Describes one table field: its name, JDBC type code, length, decimal count, source type name,
 * check condition and a Properties bag. It also converts between type names and type codes. Name
 * lookup folds many vendor spellings onto a few java.sql.Types codes plus the IDENTITY code. The
 * reverse lookup gives one canonical name per code, so a round trip normalizes a spelling, e.g.
 * "int4" -> Types.INTEGER -> "INTEGER".
 */
package velvinex.database;

import java.io.Serializable;
import java.sql.Types;
import java.util.Hashtable;
import java.util.Properties;

import velvinex.utils.UnexpectedException;

/**
* This class is used to describe a field of a database table
*/
public class DefaultStoreField implements StoreFieldIF, Serializable {
  /**
   * Pseudo type code that COUNTER, AUTONUMBER, AUTOINCREMENT and IDENTITY map to. It is stored in
   * sqlType like any java.sql.Types code.
   */
  public final static int IDENTITY = -100;
  private String name = null;
  /**
   * A field built with only a name is treated as VARCHAR.
   */
  private int sqlType = Types.VARCHAR;
  private Properties props = new Properties();
  /**
   * -1 marks an unset decimal count or length. The getters return -1 until the setters are called.
   */
  private  int decimalCount  = -1;
  private  int length = -1;
  private String sourceTypeName = null;
  private String checkCondition = null;



  /**
   * Any code without a case falls back to "VARCHAR", e.g. Types.DATE or Types.CHAR. So a returned
   * "VARCHAR" does not prove the code was VARCHAR.
   */
  public static String getSQLTypeNameByCode(int typeCode) {
    switch (typeCode) {
      case Types.VARCHAR: return "VARCHAR";
      case Types.BIGINT: return "BIGINT";
      case IDENTITY: return "IDENTITY";
      case Types.NUMERIC: return "NUMERIC";
      case Types.FLOAT: return "FLOAT";
      case Types.DOUBLE: return "DOUBLE";
      case Types.INTEGER: return "INTEGER";
      case Types.TIMESTAMP: return "TIMESTAMP";
      case Types.BOOLEAN: return "BOOLEAN";
      case Types.LONGVARCHAR: return "LONGVARCHAR";
      default: return "VARCHAR";
    }
  }

  /**
   * Keys are upper case, and lookups upper-case their input, so matching ignores case. The table
   * is filled once in the static block below and is only read afterwards.
   */
  private static Hashtable nameToCodeHash = new Hashtable();

  static{
    nameToCodeHash.put("INT",new Integer(Types.INTEGER));
    nameToCodeHash.put("INTEGER",new Integer(Types.INTEGER));
    nameToCodeHash.put("MEDIUMINT",new Integer(Types.INTEGER));
    nameToCodeHash.put("INT4",new Integer(Types.INTEGER));
    nameToCodeHash.put("SIGNED",new Integer(Types.INTEGER));
    nameToCodeHash.put("SHORT",new Integer(Types.INTEGER));
    nameToCodeHash.put("TINYINT",new Integer(Types.INTEGER));
    nameToCodeHash.put("SMALLINT",new Integer(Types.INTEGER));
    nameToCodeHash.put("INT2",new Integer(Types.INTEGER));
    nameToCodeHash.put("YEAR",new Integer(Types.INTEGER));

    nameToCodeHash.put("LONG",new Integer(Types.BIGINT));
    nameToCodeHash.put("BIGINT",new Integer(Types.BIGINT));
    nameToCodeHash.put("INT8",new Integer(Types.BIGINT));

    nameToCodeHash.put("FLOAT",new Integer(Types.FLOAT));
    nameToCodeHash.put("FLOAT4",new Integer(Types.FLOAT));
    nameToCodeHash.put("FLOAT8",new Integer(Types.FLOAT));
    nameToCodeHash.put("REAL",new Integer(Types.FLOAT));

    nameToCodeHash.put("DOUBLE",new Integer(Types.DOUBLE));
    // Only one space between the two words matches, because the input is upper-cased but not
    // otherwise normalized.
    nameToCodeHash.put("DOUBLE PRECISION",new Integer(Types.DOUBLE));

    nameToCodeHash.put("BIGDECIMAL",new Integer(Types.NUMERIC));
    nameToCodeHash.put("NUMBER",new Integer(Types.NUMERIC));
    nameToCodeHash.put("DECIMAL",new Integer(Types.NUMERIC));
    nameToCodeHash.put("NUMERIC",new Integer(Types.NUMERIC));
    nameToCodeHash.put("DEC",new Integer(Types.NUMERIC));

    // TIME and DATE both become TIMESTAMP, so a date-only or time-only type cannot be told apart
    // after lookup.
    nameToCodeHash.put("TIME",new Integer(Types.TIMESTAMP));
    nameToCodeHash.put("DATE",new Integer(Types.TIMESTAMP));
    nameToCodeHash.put("DATETIME",new Integer(Types.TIMESTAMP));
    nameToCodeHash.put("TIMESTAMP",new Integer(Types.TIMESTAMP));
    nameToCodeHash.put("SMALLDATETIME",new Integer(Types.TIMESTAMP));


    nameToCodeHash.put("VARCHAR",new Integer(Types.VARCHAR));
    nameToCodeHash.put("CHAR",new Integer(Types.VARCHAR));
    nameToCodeHash.put("STRING",new Integer(Types.VARCHAR));
    nameToCodeHash.put("STR",new Integer(Types.VARCHAR));
    nameToCodeHash.put("NCHAR",new Integer(Types.VARCHAR));
    nameToCodeHash.put("VARCHAR2",new Integer(Types.VARCHAR));
    nameToCodeHash.put("NVARCHAR",new Integer(Types.VARCHAR));
    nameToCodeHash.put("NVARCHAR2",new Integer(Types.VARCHAR));

    nameToCodeHash.put("LONGVARCHAR",new Integer(Types.LONGVARCHAR));
    nameToCodeHash.put("MEMO",new Integer(Types.LONGVARCHAR));

    nameToCodeHash.put("BOOLEAN",new Integer(Types.BOOLEAN));
    nameToCodeHash.put("LOGICAL",new Integer(Types.BOOLEAN));
    // BIT is treated as a boolean, not as a bit string.
    nameToCodeHash.put("BIT",new Integer(Types.BOOLEAN));
    nameToCodeHash.put("BOOL",new Integer(Types.BOOLEAN));


    nameToCodeHash.put("COUNTER",new Integer(IDENTITY));
    nameToCodeHash.put("AUTONUMBER",new Integer(IDENTITY));
    nameToCodeHash.put("AUTOINCREMENT",new Integer(IDENTITY));
    nameToCodeHash.put("IDENTITY",new Integer(IDENTITY));
  }

  /**
   * Example: "Varchar2" becomes "VARCHAR2" and yields Types.VARCHAR. An unknown name throws
   * UnexpectedException, and a null name fails at toUpperCase().
   */
  public static int getSQLTypeCodeByName(String typeName) {
    Integer val = (Integer)nameToCodeHash.get(typeName.toUpperCase());
    if (val==null) throw new UnexpectedException("Unexpected error in DefaultStoreField.getSQLTypeCodeByName(): data type '"+ typeName +"' is not supported" );
    return val.intValue();
  }


  public DefaultStoreField(String name) {
    this.name = name;
  }

  public DefaultStoreField(String name, int sqlType) {
    this.name = name;
    this.sqlType = sqlType;
  }

  /**
   * The given Properties object is kept as is, not copied. Passing null makes getFieldProperties()
   * return null instead of the default empty object.
   */
  public DefaultStoreField(String name, int sqlType, Properties props) {
    this.name = name;
    this.sqlType = sqlType;
    this.props = props;
  }


  public String getName() {
    return name;
  }

  /**
   * The name is worked out from the current code on every call. After setSqlType(Types.DATE) this
   * returns "VARCHAR".
   */
  public String getSQLTypeName() {
    return getSQLTypeNameByCode(getSQLType());
  }

  public String getSourceTypeName() {
    return sourceTypeName;
  }


  public int getSQLType() {
    return sqlType;
  }


  public Properties getFieldProperties() {
    return props;
  }

  public int getDecimalCount() {
    return decimalCount;
  }

  public int getLength() {
    return length;
  }

  public String getCheckCondition() {
    return checkCondition;
  }

  public void setDecimalCount(int decimalCount) {
    this.decimalCount = decimalCount;
  }

  public void setLength(int length) {
    this.length = length;
  }

  public void setName(String name) {
    this.name = name;
  }

  /**
   * Replaces the whole Properties object rather than merging entries into it.
   */
  public void setProps(Properties props) {
    this.props = props;
  }

  public void setSourceTypeName(String sourceTypeName) {
    this.sourceTypeName = sourceTypeName;
  }

  public void setSqlType(int sqlType) {
    this.sqlType = sqlType;
  }

  public void setCheckCondition(String checkCondition) {
    this.checkCondition = checkCondition;
  }

}
