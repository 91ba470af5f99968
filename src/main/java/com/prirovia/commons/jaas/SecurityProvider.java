package com.prirovia.commons.jaas;

import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Set;

import javax.security.auth.Subject;

/**
 * provides an interface for delegating standard security capabilities to a raw impl.
 * 
 * 
 */
public interface SecurityProvider {
    
    /**
     * perform the given task as the given Subject
     * 
     * @param subject the subject to perform the given task as
     * @param task the task to execute as the given Subject
     */
    public Object doAs(Subject subject, PrivilegedAction<?> task);
    
    /**
     * perform the given task as the given Subject
     * 
     * @param subject the subject to perform the given task as
     * @param task the task to execute as the given Subject
     * @throws PrivilegedActionException if the user code in the given action throws an exception
     */
    public Object doAs(Subject subject, PrivilegedExceptionAction<?> task) throws PrivilegedActionException;
    
    /**
     * return all roles mapped to the given principal class
     * 
     * @param c the principal class
     * @return set of roles mapped to the given principal class
     */
    public Set<?> getPrincipals(Class<?> c);
}
