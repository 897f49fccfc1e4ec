/*
 * Checks that a DataException's user message is filled from its bundle with the named parameters
 * and is also what toString returns. It also checks that a code with no bundle entry still gives a
 * message naming the key and its name=value pairs.
 */
package com.fenrerio.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrerio.data.in.DataBaseException;

import org.junit.Test;

public class DataExceptionTest {

  @Test
  public void userMessageComesFromTheBundle() {
    // Parameters alternate name and value: "class" is "a.B" and "errmsg" is "no constructor".
    DataException ex = new DataException(DataException.CODE_newinstance,
        new String[] { "class", "a.B", "errmsg", "no constructor" });
    assertEquals("Cannot make an object of class a.B: no constructor", ex.getUserMessage());
    assertEquals(ex.getUserMessage(), ex.toString());
  }

  @Test
  public void missingKeyGivesKeyAndParameters() {
    // An anonymous Code with a key that is not in the bundle.
    DataBaseException.Code unknown = new DataBaseException.Code(DataBaseException.CAT_user, "no_such_key") { };
    String msg = new DataException(unknown, new String[] { "name", "value" }).getUserMessage();
    assertTrue(msg, msg.contains("no_such_key") && msg.contains("name=value"));
  }
}
