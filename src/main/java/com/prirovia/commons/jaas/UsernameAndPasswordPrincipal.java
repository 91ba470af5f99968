package com.prirovia.commons.jaas;

import com.prirovia.commons.lang.HashCodeHelper;

import java.io.Serializable;
import java.security.Principal;

/**
 * simple principal storing a username
 *
 */
public class UsernameAndPasswordPrincipal implements Principal, Serializable {
    
    private static final long serialVersionUID = -2779592964219296052L;
    
    /**
     * Never null, because equals dereferences it without a check.
     */
    private String username;

    /**
     * create a new instance.
     * 
     * @param username the username to store
     */
    public UsernameAndPasswordPrincipal(String username) {
        super();
        if (username == null) {
            throw new IllegalArgumentException("username cannot be null");
        }
        this.username = username;
    }

    /**
     * return the username.
     * 
     * @see java.security.Principal#getName()
     */
    @Override
    public String getName() {
        return username;
    }
    
    /**
     * equals is based on the username
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof UsernameAndPasswordPrincipal) {
            // Only the username counts, so two principals with the same name are equal. The
            // Subject's principal set relies on this for contains and remove.
            result = this.username.equals(((UsernameAndPasswordPrincipal)obj).username);
        }
        return result;
    }
    
    /**
     * the hash code of this Principal is just the hash code of the username.
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Must stay derived from the username alone to keep it consistent with equals.
        return HashCodeHelper.hashCode(this.username);
    }

}
