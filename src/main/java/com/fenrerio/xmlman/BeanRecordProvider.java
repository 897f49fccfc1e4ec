/*
 * Turns each bean of the list given to setBeans into a String array with one entry per field name.
 * Each entry is read through the getter of the property of that name. Iteration is inherited from
 * StringArrayRecordProvider; only toRecord is replaced.
 */
package com.fenrerio.xmlman;

import com.fenrerio.data.BeanSpec;
import com.fenrerio.data.DataException;

/**
 * Hands out one record per bean, each field read through the bean property of the field's name.
 */
public class BeanRecordProvider extends StringArrayRecordProvider {
  private BeanSpec iBeanSpec;

  public void setBeans(java.util.List pBeans) { setData(pBeans); }
  public void setBeanSpec(BeanSpec pBeanSpec) { iBeanSpec = pBeanSpec; }

  protected String[] toRecord(Object pBean) {
    String[] values = new String[iFieldNames.length];
    for (int i = 0; i < values.length; i++) {
      try {
        Object value = iBeanSpec.getProperty(pBean, iFieldNames[i]);
        // A null property becomes "", and any other value goes through String.valueOf, so Integer
        // 3 gives "3". With no field names the record is empty.
        values[i] = null == value ? "" : String.valueOf(value);
      } catch (DataException ex) {
        throw new XmlManagerException(XmlManagerException.CODE_getbeanfield,
            new String[] { "field", iFieldNames[i], "bean-class", pBean.getClass().getName(), "errmsg", ex.getUserMessage() }, ex);
      }
    }
    return values;
  }
}
