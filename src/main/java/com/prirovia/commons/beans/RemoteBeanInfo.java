/*
 * Builds a serializable snapshot of a BeanInfo. The constructor keeps the bean class name and, for
 * each property descriptor, its name, display name, type, editor class and short description.
 * toString lists every property as name:type.
 */
package com.prirovia.commons.beans;

import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.io.Serializable;

public class RemoteBeanInfo implements Serializable {
	private static final long serialVersionUID = -5793530602259777646L;
	
	private RemoteBeanDescriptor beanDescriptor;
	private RemotePropertyDescriptor[] properties;

	public RemoteBeanInfo(BeanInfo bi){
		beanDescriptor = new RemoteBeanDescriptor(bi.getBeanDescriptor());
		generateRemotePropertyDescriptors(bi.getPropertyDescriptors());
	}

	@Override
	public String toString(){
		StringBuffer sb = new StringBuffer();
		// For a bean class x.Bean with one String property id, the output is "x.Bean[id:class
		// java.lang.String, ]", with the last separator kept.
		sb.append(beanDescriptor.getBeanClass()+'[');
		for(int i=0;i<properties.length;i++){
			sb.append(properties[i].getName()+':'+properties[i].getPropertyType()+", ");
		}
		sb.append(']');
		return sb.toString();
	}

	private void generateRemotePropertyDescriptors(PropertyDescriptor[] localProperties){
		properties = new RemotePropertyDescriptor[localProperties.length];
		PropertyDescriptor current = null;
		for(int i=0;i<properties.length;i++){
			current = localProperties[i];
			properties[i] = new RemotePropertyDescriptor(current.getName(), current.getDisplayName(), current.getPropertyType(), current.getPropertyEditorClass(), current.getShortDescription());
		}
	}

	public RemoteBeanDescriptor getBeanDescriptor(){
		return beanDescriptor;
	}

	/**
	 * Returns the internal array itself, so a caller's changes to its elements show up in this
	 * object.
	 */
	public RemotePropertyDescriptor[] getRemotePropertyDescriptors(){
		return properties;
	}
	
}
