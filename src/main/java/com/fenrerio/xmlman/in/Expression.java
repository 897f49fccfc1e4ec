package com.fenrerio.xmlman.in;

import org.jaxen.Context;

/**
 * INTERNAL<br>
 * A named value of a DocContext, resolved to a string.
 */
public interface Expression {
  /**
   * Resolved against the jaxen evaluation context that is passed in.
   */
  public String resolve(Context aContext);
}
