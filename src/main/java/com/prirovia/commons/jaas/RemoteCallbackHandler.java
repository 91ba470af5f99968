package com.prirovia.commons.jaas;

import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.UnsupportedCallbackException;

/**
 * the remote version of the JAAS CallbackHandler.  Clients will use this
 * class to interact with a Subject for the purpose of getting 
 * authenticated.
 * 
 */
public interface RemoteCallbackHandler extends Remote {
    
    /**
     * handle the given Callbacks, asking for input from the remote Subject,
     * transmitting that input to the calling client.
     * 
     * @param callbacks the callbacks to be serviced remotely
     * @return the serviced callbacks
     */
    public Callback[] handle(Callback[] callbacks) throws RemoteException, UnsupportedCallbackException;

}
