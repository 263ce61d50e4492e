/*
 * Publishes the bean query definition as a JAXB root element named query-definition, adding
 * nothing else.
 */
package com.hd123.rumba.commons.biz.query;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "query-definition")
public class BeanQueryDefinition extends com.hd123.rumba.commons.biz.query.bean.BeanQueryDefinition {
  private static final long serialVersionUID = -4222079100895840592L;
}
