/*
 * Wraps one bean class so that beans can be created through its no-argument constructor and their
 * properties read or written by name through java.beans introspection. setProperty and getProperty
 * both find the accessor with findProperty, then pass it to invoke. invoke calls a getter
 * directly, or converts the string to the setter's parameter type with convert before calling the
 * setter. Failures in creation, lookup or the call are reported as DataException.
 */
package com.fenrerio.data;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;

import org.jostraca.util.Internal;

/**
 * Describes a Java bean class: makes beans of it and gets or sets a property by name, converting
 * a String value to the property's type.
 */
public class BeanSpec {
  private Class iBeanClass;

  public BeanSpec(Class pBeanClass) {
    iBeanClass = (Class) Internal.null_arg(pBeanClass);
  }

  public Class getBeanClass() {
    return iBeanClass;
  }

  public Object newBean() {
    try {
      // Needs a no-argument constructor. If the constructor is missing, not accessible or throws,
      // the exception is wrapped in a DataException with CODE_newinstance.
      return iBeanClass.getDeclaredConstructor().newInstance();
    } catch (Exception ex) {
      throw new DataException(DataException.CODE_newinstance,
          new String[] { "class", iBeanClass.getName(), "errmsg", String.valueOf(ex) }, ex);
    }
  }

  public void setProperty(Object pBean, String pName, String pValue) {
    Method setter = findProperty(pName, true);
    invoke(setter, pBean, pValue);
  }

  public Object getProperty(Object pBean, String pName) {
    return invoke(findProperty(pName, false), pBean, null);
  }

  /**
   * Introspects the class again on every call. Returns the first property whose name matches
   * ignoring case and that has the wanted accessor, so "FIRSTNAME" finds setFirstName. A read-only
   * property asked for as a setter, or an introspection failure, ends in the "no such property"
   * error.
   */
  private Method findProperty(String pName, boolean pSetter) {
    try {
      PropertyDescriptor[] props = Introspector.getBeanInfo(iBeanClass).getPropertyDescriptors();
      for (int i = 0; i < props.length; i++) {
        Method m = pSetter ? props[i].getWriteMethod() : props[i].getReadMethod();
        if (props[i].getName().equalsIgnoreCase(pName) && null != m) return m;
      }
    } catch (Exception ex) {
      // no bean info: the property is not found
    }
    throw new DataException(DataException.CODE_invoke_method,
        new String[] { "method", (pSetter ? "set " : "get ") + pName, "class", iBeanClass.getName(), "errmsg", "no such property" });
  }

  /** Calls the getter, or the setter with the value converted to its type. */
  private Object invoke(Method pMethod, Object pBean, String pValue) {
    try {
      // A method with no parameters is taken as the getter, and pValue is ignored.
      if (0 == pMethod.getParameterTypes().length) return pMethod.invoke(pBean);
      return pMethod.invoke(pBean, convert(pValue, pMethod.getParameterTypes()[0]));
    } catch (Exception ex) {
      throw new DataException(DataException.CODE_invoke_method,
          new String[] { "method", pMethod.getName(), "class", iBeanClass.getName(), "errmsg", String.valueOf(ex) }, ex);
    }
  }

  /**
   * String and Object targets get the value unchanged, even when it is null. A null or empty value
   * becomes the zero of a primitive type by converting "0", and becomes null for other types.
   * Numbers are trimmed first, so " 42 " becomes 42 for an int property. A bad number's
   * NumberFormatException is wrapped by invoke. Booleans are true only for "true" ignoring case.
   * Types not listed get the string as it is.
   */
  private static Object convert(String pValue, Class pType) {
    if (String.class == pType || Object.class == pType) return pValue;
    if (null == pValue || "".equals(pValue)) return pType.isPrimitive() ? convert("0", pType) : null;
    if (int.class == pType || Integer.class == pType) return Integer.valueOf(pValue.trim());
    if (long.class == pType || Long.class == pType) return Long.valueOf(pValue.trim());
    if (double.class == pType || Double.class == pType) return Double.valueOf(pValue.trim());
    if (float.class == pType || Float.class == pType) return Float.valueOf(pValue.trim());
    if (boolean.class == pType || Boolean.class == pType) return Boolean.valueOf(pValue.trim());
    if (java.math.BigDecimal.class == pType) return new java.math.BigDecimal(pValue.trim());
    return pValue;
  }
}
