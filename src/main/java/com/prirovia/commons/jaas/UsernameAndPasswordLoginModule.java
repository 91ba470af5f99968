/*
 * A JAAS LoginModule that asks its CallbackHandler for a username and password, accepts one fixed
 * pair, and places a UsernameAndPasswordPrincipal in the Subject. The login context calls
 * initialize first, then login, then commit or abort, and later logout. The principal and
 * commitSucceeded fields carry the outcome from one phase to the next.
 */
package com.prirovia.commons.jaas;

import java.io.IOException;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

public class UsernameAndPasswordLoginModule implements LoginModule {
    
    private CallbackHandler handler;
    /**
     * Set only when login succeeds; a non-null value is what lets commit and abort know login
     * passed.
     */
    private UsernameAndPasswordPrincipal principal;
    private Subject subject;
    /**
     * true if this LoginModule's own login and commit
     * attempts have succeeded
     */
    private boolean commitSucceeded;

    public UsernameAndPasswordLoginModule() {
        super();
    }
    
    @Override
    public void initialize(Subject subject, CallbackHandler handler,
            Map sharedMap, Map options) {
        this.subject = subject;
        this.handler = handler;
    }
    
    @Override
    public boolean login() throws LoginException {
        NameCallback nc = new NameCallback("Username");
        PasswordCallback pc = new PasswordCallback("Password", false);
        
        try {
            // Both callbacks go in one array, so the handler fills name and password in one round.
            this.handler.handle(new Callback[] { nc, pc });
        } catch(IOException ex) {
            // Handler failures become LoginException with only the message kept, since login may
            // only throw LoginException.
            throw new LoginException(ex.getMessage());
        } catch(UnsupportedCallbackException ex) {
            throw new LoginException(ex.getMessage());
        } 
        
        // Both the name and the password must equal fixed literals; otherwise login fails without
        // touching the Subject.
        if ("demo_user".equals(nc.getName()) && "PASSWORD_PLACEHOLDER".equals(new String(pc.getPassword()))) {
            principal = new UsernameAndPasswordPrincipal("demo_user");
        } else {
            throw new FailedLoginException("invalid user credentials");
        }
        
        return true;
    }

    @Override
    public boolean commit() throws LoginException {
        boolean result = false;
        // Without a successful login, commit returns false, so the context ignores this module.
        if (principal != null) {
            // A principal already in the Subject is not added twice.
            if (!subject.getPrincipals().contains(this.principal)) {
                subject.getPrincipals().add(this.principal);
            }
            
            commitSucceeded = true;
            result = true;
        }
        return result;
    }

    @Override
    public boolean abort() throws LoginException {
        boolean result = true;
        // Returning false tells the context this module had nothing to undo.
        if (principal == null) {
            result = false;
        } else if (commitSucceeded) {
            // login succeeded but overall authentication failed
            logout();
        }
        return result;
    }

    @Override
    public boolean logout() throws LoginException {
        subject.getPrincipals().remove(this.principal);
        
        // clean out state
        principal = null;
        // Cleared so that a later abort does not call logout again.
        commitSucceeded = false;
        
        return true;
    }

}
