/*
 * Checked exception that this package's helpers throw to wrap parser, I/O, XPath and
 * transformation failures, keeping the original cause.
 */
package com.prirovia.commons.xml;

public class XmlProcessingException extends Exception {

    private static final long serialVersionUID = 8614754944661558667L;

    public XmlProcessingException() {
        super();
    }

    public XmlProcessingException(String message) {
        super(message);
    }

    public XmlProcessingException(Throwable cause) {
        super(cause);
    }

    public XmlProcessingException(String message, Throwable cause) {
        super(message, cause);
    }

}
