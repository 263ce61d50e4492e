/*
 * Makes the inherited bean condition a JAXB root element named query-condition, adding no state or
 * behaviour.
 */
package com.hd123.rumba.commons.biz.query;

import com.hd123.rumba.commons.biz.query.bean.BeanCondition;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "query-condition")
public class BeanQueryCondition extends BeanCondition {
  private static final long serialVersionUID = -6090255624389322827L;
}
