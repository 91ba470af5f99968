/*
 * Signals that one mutable value object is out of step with another, and keeps clones of both: the
 * invalid one through the parent class and the valid one here.
 */
package com.prirovia.commons.valueobjects;

public class UnsynchronizedValueObjectException extends InvalidValueObjectException {

    public UnsynchronizedValueObjectException(MutableValueObject invalidVO,
                                              MutableValueObject validVO) {
        super(invalidVO);

        // validVO must not be null, since it is cloned without a check.
        this.validVO = (MutableValueObject) validVO.clone();
    }

    public MutableValueObject getValidValueObject() {
        return (MutableValueObject) validVO.clone();
    }

    private static final long serialVersionUID = 917103448668230754L;

    private final MutableValueObject validVO;
}
