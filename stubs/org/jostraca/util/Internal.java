/*
 * Stand-in for org.jostraca.util.Internal, part of a utility library that cannot be had here.
 * Only the members this project calls: argument and state checks that throw on null.
 */
package org.jostraca.util;

import java.util.List;

public class Internal {

  public static Object null_arg(Object pArg) {
    if (null == pArg) throw new IllegalArgumentException("null argument");
    return pArg;
  }

  public static String null_arg(String pArg) {
    return (String) null_arg((Object) pArg);
  }

  public static List null_list(List pList) {
    return (List) null_arg(pList);
  }

  public static void null_state(Object pState) {
    if (null == pState) throw new IllegalStateException("null state");
  }
}
