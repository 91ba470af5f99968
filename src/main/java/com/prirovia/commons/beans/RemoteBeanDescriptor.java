package com.prirovia.commons.beans;

import java.beans.BeanDescriptor;
import java.io.Serializable;

public class RemoteBeanDescriptor implements Serializable {
	private static final long serialVersionUID = -8862959502695837518L;
	
	private String beanClass;

	public RemoteBeanDescriptor(BeanDescriptor bd){
		// Only the class name is kept, so no Class object is serialized with this descriptor.
		beanClass = bd.getBeanClass().getName();
	}
	
	/**
	 * Gets the class of the bean this object describes.
	 *
	 * @return the class of the bean this object describes.
	 */
	public String getBeanClass(){
		return beanClass;
	}
}
