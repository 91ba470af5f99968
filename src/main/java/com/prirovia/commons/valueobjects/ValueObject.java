/*
 * Base contract for value objects: serializable, comparable with each other and publicly
 * cloneable.
 */
package com.prirovia.commons.valueobjects;

import java.io.Serializable;

public interface ValueObject extends Serializable, Comparable<ValueObject>, Cloneable {
    Object clone();
}
