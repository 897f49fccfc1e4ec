/*
 * Turns each loaded record into a new bean from the BeanSpec. Field i goes into the property named
 * by field name i, and the beans are kept in a list that startProcess empties. setBeanSpec and
 * setFieldNames must be called before records arrive. A DataException from creating the bean or
 * setting a property is rethrown as XmlManagerException.
 */
package com.fenrerio.xmlman;

import com.fenrerio.data.BeanSpec;
import com.fenrerio.data.DataException;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes one bean per record, setting each field through the bean property of the field's name.
 */
public class BeanRecordListener extends StringArrayRecordListener {
  private BeanSpec iBeanSpec;
  private List iBeans = new ArrayList();

  public void setBeanSpec(BeanSpec pBeanSpec) { iBeanSpec = pBeanSpec; }

  public void startProcess() {
    iBeans.clear();
  }

  public void handleRecord(String[] pValues) {
    Object bean;
    try {
      bean = iBeanSpec.newBean();
    } catch (DataException ex) {
      throw new XmlManagerException(XmlManagerException.CODE_newbean,
          new String[] { "bean-class", iBeanSpec.getBeanClass().getName(), "errmsg", ex.getUserMessage() }, ex);
    }
    // The loop runs over the field names, so with no names the bean keeps its default values.
    // pValues must have at least one value per name.
    for (int i = 0; i < iFieldNames.length; i++) {
      try {
        iBeanSpec.setProperty(bean, iFieldNames[i], pValues[i]);
      } catch (DataException ex) {
        throw new XmlManagerException(XmlManagerException.CODE_setbeanfield,
            new String[] { "field", iFieldNames[i], "bean-class", iBeanSpec.getBeanClass().getName(), "errmsg", ex.getUserMessage() }, ex);
      }
    }
    iBeans.add(bean);
  }

  public List getBeans() {
    return iBeans;
  }
}
