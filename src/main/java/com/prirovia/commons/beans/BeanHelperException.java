/*
 * Checked exception thrown by BeanHelper methods; each constructor passes its message and cause
 * unchanged to Exception.
 */
package com.prirovia.commons.beans;

public class BeanHelperException extends Exception {
	private static final long serialVersionUID = -7373209225086218915L;
	
	public BeanHelperException(){
	}
	
	public BeanHelperException(String message){
		super(message);
	}
	
	public BeanHelperException(Throwable cause){
		super(cause);
	}
	
	public BeanHelperException(String message, Throwable cause){
		super(message, cause);
	}
}
