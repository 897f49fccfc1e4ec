package com.fenrerio.xmlman.in;

import org.jaxen.Context;

/**
 * INTERNAL<br>
 * Base of expressions; subclasses supply resolveImpl.
 */
public abstract class ExpressionSupport implements Expression {
  public String resolve(Context aContext) {
    // Only forwards the call; subclasses put their evaluation in resolveImpl.
    return resolveImpl(aContext);
  }

  protected abstract String resolveImpl(Context aContext);
}
