/*
 * Thrown for a null argument and names it in the message: "min" gives parameter 'min' cannot be
 * null.
 */
package com.prirovia.commons.lang;

public class NullParameterException extends IllegalArgumentException {

    private static final long serialVersionUID = 1L;

    public NullParameterException(final String parameterName) {
        super(String.format("parameter '%s' cannot be null", parameterName));
    }

}
