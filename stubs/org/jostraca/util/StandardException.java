/*
 * Stand-in for org.jostraca.util.StandardException, part of a utility library that cannot be had
 * here. An unchecked exception with an optional Code (a category and a message key), a message and
 * details: name/value pairs (String[] or Object[]), a PropertySet, or a single object (a File, a
 * String, ...), which is named "detail". The cause, if any, is kept and its message is named
 * "cause". getMessage() does not use the message bundles.
 */
package org.jostraca.util;

public class StandardException extends RuntimeException {

  public static class Cat {
    private final String iName;

    public Cat(String pName) {
      iName = pName;
    }

    public String getName() {
      return iName;
    }

    public String toString() {
      return iName;
    }
  }

  public static final Cat CAT_system = new Cat("system");
  public static final Cat CAT_user = new Cat("user");

  public static class Code {
    public static final Cat CAT_system = StandardException.CAT_system;
    public static final Cat CAT_user = StandardException.CAT_user;

    private final Cat iCat;
    private final String iName;

    protected Code(Cat pCat, String pName) {
      iCat = pCat;
      iName = pName;
    }

    public Cat getCat() {
      return iCat;
    }

    public String getName() {
      return iName;
    }

    public String toString() {
      return iName;
    }
  }

  private Code iCode;
  private String iText;
  private Object iDetail;

  public String getPackage() {
    return "org.jostraca.util";
  }

  public Code getCode() {
    return iCode;
  }

  /** The details as named parameters, with the cause's message as "cause". */
  public PropertySet getParameters() {
    PropertySet ps = new PropertySet();
    if (iDetail instanceof PropertySet) {
      PropertySet detail = (PropertySet) iDetail;
      for (String name : detail.names()) ps.set(name, detail.get(name));
    } else if (iDetail instanceof Object[]) {
      Object[] pairs = (Object[]) iDetail;
      for (int i = 0; i + 1 < pairs.length; i += 2) ps.set(String.valueOf(pairs[i]), String.valueOf(pairs[i + 1]));
    } else if (null != iDetail) {
      ps.set("detail", String.valueOf(iDetail));
    }
    if (null != getCause()) ps.set("cause", String.valueOf(getCause().getMessage()));
    return ps;
  }

  public String getMessage() {
    StringBuilder sb = new StringBuilder();
    if (null != iCode) sb.append(iCode.getName());
    if (null != iText) sb.append(sb.length() > 0 ? ": " : "").append(iText);
    PropertySet ps = getParameters();
    if (!ps.names().isEmpty()) sb.append(sb.length() > 0 ? " " : "").append(ps);
    return sb.toString();
  }

  private void init(Code pCode, String pText, Object pDetail) {
    iCode = pCode;
    iText = pText;
    iDetail = pDetail;
  }

  public StandardException() { }
  public StandardException(String pText) { init(null, pText, null); }
  public StandardException(Object pDetail) { init(null, null, pDetail); }
  public StandardException(String[] pDetail) { init(null, null, pDetail); }
  public StandardException(Object[] pDetail) { init(null, null, pDetail); }
  public StandardException(Throwable pCause) { super(pCause); }
  public StandardException(String pText, Throwable pCause) { super(pCause); init(null, pText, null); }
  public StandardException(String pText, Object pDetail) { init(null, pText, pDetail); }
  public StandardException(String pText, String[] pDetail) { init(null, pText, pDetail); }
  public StandardException(String pText, Object[] pDetail) { init(null, pText, pDetail); }
  public StandardException(Code pCode) { init(pCode, null, null); }
  public StandardException(Code pCode, String pText) { init(pCode, pText, pText); }
  public StandardException(Code pCode, Object pDetail) { init(pCode, null, pDetail); }
  public StandardException(Code pCode, String[] pDetail) { init(pCode, null, pDetail); }
  public StandardException(Code pCode, Object[] pDetail) { init(pCode, null, pDetail); }
  public StandardException(Code pCode, Throwable pCause) { super(pCause); init(pCode, null, null); }
  public StandardException(Code pCode, String pText, Object pDetail) { init(pCode, pText, pDetail); }
  public StandardException(Code pCode, String pText, String[] pDetail) { init(pCode, pText, pDetail); }
  public StandardException(Code pCode, String pText, Object[] pDetail) { init(pCode, pText, pDetail); }
  public StandardException(Code pCode, String pText, Throwable pCause) { super(pCause); init(pCode, pText, pText); }
  public StandardException(Code pCode, Object pDetail, Throwable pCause) { super(pCause); init(pCode, null, pDetail); }
  public StandardException(Code pCode, String[] pDetail, Throwable pCause) { super(pCause); init(pCode, null, pDetail); }
  public StandardException(Code pCode, Object[] pDetail, Throwable pCause) { super(pCause); init(pCode, null, pDetail); }
}
