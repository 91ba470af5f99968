package com.prirovia.commons.jaas;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * provides a convenience implementation superclass of the {@link RemoteCallbackHandler} 
 * interface.  
 */
public abstract class AbstractRemoteCallbackHandler extends UnicastRemoteObject implements RemoteCallbackHandler {
    
    private static final long serialVersionUID = -2876405840705440904L;

    /**
     * Exporting happens in the UnicastRemoteObject constructor, so creating any subclass instance
     * can fail with RemoteException.
     */
    public AbstractRemoteCallbackHandler() throws RemoteException {
        super();
    }

}
