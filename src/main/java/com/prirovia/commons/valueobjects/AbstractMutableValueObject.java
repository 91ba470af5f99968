/*
 * Base for value objects that carry an optional creation timestamp and an optional
 * last-modification timestamp. The constructor and both setters store a clone of any Date passed
 * in, and null stays null. The no-argument constructor starts with both timestamps null.
 */
package com.prirovia.commons.valueobjects;

import java.util.Date;

public abstract class AbstractMutableValueObject extends AbstractValueObject implements MutableValueObject {
    private static final long serialVersionUID = 8318832838894714104L;

    public AbstractMutableValueObject() {
        this(null, null);
    }

    public AbstractMutableValueObject(Date createdTimeStamp, Date modifiedTimeStamp) {
        // Cloning means a later change to the caller's Date object does not alter the stored
        // timestamp.
        if (createdTimeStamp == null) {
            this.createdTimeStamp = null;
        } else {
            this.createdTimeStamp = (Date) createdTimeStamp.clone();
        }
        if (modifiedTimeStamp == null) {
            this.modifiedTimeStamp = null;
        } else {
            this.modifiedTimeStamp = (Date) modifiedTimeStamp.clone();
        }
    }

    @Override
    public Date getCreatedTimeStamp() {
        return createdTimeStamp;
    }

    @Override
    public Date getModifiedTimeStamp() {
        return modifiedTimeStamp;
    }

    @Override
    public boolean isDirty() {
        return true;
    }

    public void setCreatedTimeStamp(Date createdTimeStamp) {
        if (createdTimeStamp == null) {
            this.createdTimeStamp = null;
        } else {
            this.createdTimeStamp = (Date) createdTimeStamp.clone();
        }
    }

    public void setModifiedTimeStamp(Date modifiedTimeStamp) {
        if (modifiedTimeStamp == null) {
            this.modifiedTimeStamp = null;
        } else {
            this.modifiedTimeStamp = (Date) modifiedTimeStamp.clone();
        }
    }

    private Date createdTimeStamp;
    private Date modifiedTimeStamp;
}
