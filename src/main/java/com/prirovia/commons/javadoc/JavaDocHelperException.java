package com.prirovia.commons.javadoc;

/**
 * Thrown to signal an inability to retrieve information from JavaDoc
 * elements.
 * 
 * <p>
 * This exception may wrap another exception.  If requested, the message associated with 
 * the wrapped exception may also be accessed.
 */
public class JavaDocHelperException extends Exception {

    /**
     * Wraps the specified {@link Throwable}
     * 
     * @param e a {@link Throwable} to wrap
     */
    public JavaDocHelperException( Throwable e) {
        
        // The message is taken from the wrapped Throwable's toString() when it is not null.
        super( e);    
    }
    
    /**
     * Constructs an instance with the specified error message and wrapped 
     * {@link Throwable}.
     * 
     * @param message the error message
     * @param e the {@link Throwable} to wrap
     */
    public JavaDocHelperException( String message, Throwable e) {
    
        // Keeps both the given message and the wrapped cause, so getCause() returns e.
        super( message, e);    
    }
    
    /**
     * Constructs an instance with the specified error message.
     * 
     * @param message the error message
     */
    public JavaDocHelperException( String message) {
    
        super( message);    
    }
    
    /**
     * Constructs a basic instance.
     */
    public JavaDocHelperException() {
        // Has neither a message nor a cause, so getMessage() returns null.
        super();
    }

}
