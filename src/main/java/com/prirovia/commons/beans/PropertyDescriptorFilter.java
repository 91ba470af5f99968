/*
 * Holds shared predicates that select introspected properties by whether they have a getter, a
 * setter or both, and the Include enum that callers use to pick one of those filters.
 */
package com.prirovia.commons.beans;

import com.prirovia.commons.util.Predicate;

import java.beans.PropertyDescriptor;

public class PropertyDescriptorFilter {
	public static final Predicate<PropertyDescriptor> READABLE = new Predicate<PropertyDescriptor>(){
		public boolean evaluate(PropertyDescriptor propertyDescriptor){
			return propertyDescriptor.getReadMethod() != null;
		}
	};
	
	public static final Predicate<PropertyDescriptor> WRITEABLE = new Predicate<PropertyDescriptor>(){
		public boolean evaluate(PropertyDescriptor propertyDescriptor){
			return propertyDescriptor.getWriteMethod() != null;
		}
	};
	
	public static final Predicate<PropertyDescriptor> READ_WRITE = new Predicate<PropertyDescriptor>(){
		public boolean evaluate(PropertyDescriptor propertyDescriptor){
			// Builds on the other two, so a descriptor passes only when both its read and write
			// methods are non-null.
			return READABLE.evaluate(propertyDescriptor) && WRITEABLE.evaluate(propertyDescriptor);
		}
	};
	
	/**
	 * BeanHelper applies no predicate for ALL and keeps every descriptor.
	 */
	public static enum Include{
		ALL, READ_WRITE, READABLE, WRITEABLE;
	}
}
