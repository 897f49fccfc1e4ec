/*
 * Checks the two-way mapping in DefaultStoreField between SQL type names and java.sql.Types codes.
 * This includes aliases such as varchar2 and YEAR, the IDENTITY code for counter, and an
 * UnexpectedException for a name with no mapping.
 */
package velvinex.database;

import static org.junit.Assert.assertEquals;

import java.sql.Types;

import org.junit.Test;

import velvinex.utils.UnexpectedException;

public class DefaultStoreFieldTest {

  @Test
  public void typeNamesMapToCodesAndBack() {
    assertEquals(Types.VARCHAR, DefaultStoreField.getSQLTypeCodeByName("varchar2"));
    assertEquals(Types.INTEGER, DefaultStoreField.getSQLTypeCodeByName("YEAR"));
    assertEquals(DefaultStoreField.IDENTITY, DefaultStoreField.getSQLTypeCodeByName("counter"));
    // DECIMAL maps to a code whose name comes back as NUMERIC, so name to code to name does not
    // always give back the same name.
    assertEquals("NUMERIC", DefaultStoreField.getSQLTypeNameByCode(DefaultStoreField.getSQLTypeCodeByName("DECIMAL")));
    // BLOB has no name of its own in the mapping and comes back as VARCHAR.
    assertEquals("VARCHAR", DefaultStoreField.getSQLTypeNameByCode(Types.BLOB));
    assertEquals("INTEGER", new DefaultStoreField("id", Types.INTEGER).getSQLTypeName());
  }

  @Test(expected = UnexpectedException.class)
  public void unknownTypeNameThrows() {
    DefaultStoreField.getSQLTypeCodeByName("GEOMETRY");
  }
}
