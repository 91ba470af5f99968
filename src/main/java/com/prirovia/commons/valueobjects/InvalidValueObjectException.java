/*
 * Checked exception that carries a private clone of the value object found invalid. The
 * constructors clone what they receive and the getter clones again, so neither side can change the
 * other's copy; null stays null.
 */
package com.prirovia.commons.valueobjects;

public class InvalidValueObjectException extends Exception {

    public InvalidValueObjectException() {
        this(null);
    }

    public InvalidValueObjectException(ValueObject vo) {
        if (vo != null) {
            this.vo = (ValueObject) vo.clone();
        } else {
            this.vo = null;
        }
    }

    public InvalidValueObjectException(ValueObject vo, Throwable cause) {
        super(cause);

        if (vo != null) {
            this.vo = (ValueObject) vo.clone();
        } else {
            this.vo = null;
        }
    }

    public ValueObject getValueObject() {
        if (vo == null) {
            return null;
        }
        return (ValueObject) vo.clone();
    }

    private static final long serialVersionUID = -4986699486275092532L;

    private final ValueObject vo;
}
