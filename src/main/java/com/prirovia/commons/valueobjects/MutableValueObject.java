/*
 * Value object that also exposes creation and modification timestamps and a dirty flag.
 */
package com.prirovia.commons.valueobjects;

import java.util.Date;

public interface MutableValueObject extends ValueObject {
    Date getCreatedTimeStamp();

    Date getModifiedTimeStamp();

    boolean isDirty();
}
