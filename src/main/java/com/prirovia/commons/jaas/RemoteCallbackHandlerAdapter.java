/*
 * Bridges a local JAAS CallbackHandler caller to a RemoteCallbackHandler. handle sends the
 * caller's callbacks to the remote side, receives serviced copies back, and copies each answer
 * into the caller's own callback objects, so the caller sees the input.
 */
package com.prirovia.commons.jaas;

import java.io.IOException;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

/**
 * adapts the RemoteCallbackHandler / JAAS CallbackHandler interface
 *
 */
public class RemoteCallbackHandlerAdapter implements CallbackHandler {
    
    private RemoteCallbackHandler remote;
    
    /**
     * create a new instance.  This class wraps a remote CallbackHandler for use by
     * the client.
     */
    public RemoteCallbackHandlerAdapter(RemoteCallbackHandler remote) {
        super();
        if (remote == null) {
            throw new IllegalArgumentException("remote cannot be null");
        }
        this.remote = remote;
    }
    
    /**
     * send the given callbacks to the wrapped remote CallbackHandler.
     * 
     * @see javax.security.auth.callback.CallbackHandler#handle(javax.security.auth.callback.Callback[])
     */
    @Override
    public void handle(Callback[] callbacks) throws IOException,
            UnsupportedCallbackException {
        
        // The answers arrive in the returned array, not in the caller's objects, so the loop below
        // copies them back.
        Callback[] newCallbacks =  this.remote.handle(callbacks);
        
        // Entries are paired by index: newCallbacks must be at least as long and hold the same
        // callback type at each position, or a cast or index exception is thrown.
        for (int i = 0; i < callbacks.length; i++) {
            if (callbacks[i] instanceof NameCallback) {
                ((NameCallback)callbacks[i]).setName(((NameCallback)newCallbacks[i]).getName());
            } else if (callbacks[i] instanceof PasswordCallback) {
                ((PasswordCallback)callbacks[i]).setPassword(
                    ((PasswordCallback)newCallbacks[i]).getPassword());
            } else {
                // Any other type stops the loop; earlier entries keep their copied values.
                throw new UnsupportedCallbackException(callbacks[i]);
            }
        }
    }

}
