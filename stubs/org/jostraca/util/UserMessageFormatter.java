/*
 * Stand-in for org.jostraca.util.UserMessageFormatter, part of a utility library that cannot be
 * had here. It reads the resource bundle <bundleBase> and fills the named parameters {name} of
 * the message whose key is the code's name. It never throws: a missing bundle or key gives the
 * key and the parameters instead.
 */
package org.jostraca.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class UserMessageFormatter {

  private final String iBundleBase;

  public UserMessageFormatter(String pBundleBase) {
    iBundleBase = pBundleBase;
  }

  public String format(StandardException pException) {
    String key = null == pException.getCode() ? "" : pException.getCode().getName();
    return format(key, pException.getParameters());
  }

  public String format(String pKey, PropertySet pParameters) {
    String message;
    try {
      message = ResourceBundle.getBundle(iBundleBase).getString(pKey);
    } catch (MissingResourceException ex) {
      return pKey + " " + pParameters;
    }
    for (String name : pParameters.names()) {
      message = message.replace("{" + name + "}", String.valueOf(pParameters.get(name)));
    }
    return message;
  }
}
