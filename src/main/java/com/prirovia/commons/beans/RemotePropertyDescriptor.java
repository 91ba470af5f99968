/*
 * Carries the descriptive fields of one bean property in a serializable form; the constructor sets
 * every field once and the class exposes them only through getters.
 */
package com.prirovia.commons.beans;

import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RemotePropertyDescriptor implements Serializable {
	private static final long serialVersionUID = -7725572608686617837L;
	
	private static final Logger LOG = LoggerFactory.getLogger(RemotePropertyDescriptor.class);
	private String displayName;
	private String name;
	/**
	 * Class objects are serializable, so these fields do not stop the object from being
	 * serialized.
	 */
	private Class<?> propertyEditorClass;
	private Class<?> propertyType;
	private String shortDescription; 

	public RemotePropertyDescriptor(String name, String displayName, Class<?> propertyType, Class<?> propertyEditorClass, String shortDescription){
		this.name = name;
		this.displayName = displayName;
		this.propertyType = propertyType;
		// propertyType must be non-null: getName is called on it here, and a null throws before
		// the editor class and description are stored.
		LOG.debug("propertyType: {}", propertyType.getName());
		this.propertyEditorClass = propertyEditorClass;
		this.shortDescription = shortDescription;
	}

	public String getDisplayName(){
		return displayName;
	}

	public String getName(){
		return name;
	}

	public Class<?> getPropertyEditorClass(){
		return propertyEditorClass;
	}

	public Class<?> getPropertyType(){
		return propertyType;
	}

	public String getShortDescription(){
		return shortDescription;
	}
}
