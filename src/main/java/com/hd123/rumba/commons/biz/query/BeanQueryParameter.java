package com.hd123.rumba.commons.biz.query;

import com.hd123.rumba.commons.biz.query.bean.BeanParameter;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * JAXB binds this class to the root element "query-parameter". It adds no members.
 */
@XmlRootElement(name = "query-parameter")
public class BeanQueryParameter extends BeanParameter {
  /**
   * Kept fixed so serialized forms of this class still read back.
   */
  private static final long serialVersionUID = 5863013287349416512L;
}
