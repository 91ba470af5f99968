/*
 * Common base for value objects whose equality, hash code, ordering and text form all come from
 * their JavaBean properties, through the commons helper classes. clone copies field by field
 * through Object.clone. compareTo first collects the class's property names with BeanHelper and
 * then hands them to CompareToHelper.
 */
package com.prirovia.commons.valueobjects;

import com.prirovia.commons.beans.BeanHelper;
import com.prirovia.commons.beans.BeanHelperException;
import com.prirovia.commons.lang.CompareToHelper;
import com.prirovia.commons.lang.EqualsHelper;
import com.prirovia.commons.lang.HashCodeHelper;
import com.prirovia.commons.lang.ToStringHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractValueObject implements ValueObject {

    @Override
    public Object clone() {
        Object result = null;
        try {
            // Because ValueObject extends Cloneable, Object.clone does not throw here for any
            // subclass. The copy is shallow, so fields that refer to objects point to the same
            // instances in both copies.
            result = super.clone();
        } catch (CloneNotSupportedException e) {
            LOG.error("Object.clone() threw an unexpected exception", e);
        }
        return result;
    }

    /**
     * Compares as JavaBeans, property by property in name order, as equals does.
     */
    @Override
    public int compareTo(ValueObject vo) {
        int result = 0;
        try {
            String[] propertyNames = BeanHelper.getPropertyNames(getClass()).toArray(new String[0]);
            result = CompareToHelper.compareTo(this, vo, propertyNames);
        } catch (BeanHelperException e) {
            LOG.error(e.getMessage(), e);
        }
        return result;
    }

    /**
     * equals, hashCode and compareTo all compare as JavaBeans through the helpers; change them
     * together so equal objects hash alike and compare as 0.
     */
    @Override
    public boolean equals(Object o) {
        return EqualsHelper.equalsAsJavaBean(this, o);
    }

    @Override
    public int hashCode() {
        return HashCodeHelper.hashAsJavaBean(this);
    }

    @Override
    public String toString() {
        return ToStringHelper.toString(this);
    }

    private static final long serialVersionUID = -1146115384085055275L;

    private static final Logger LOG = LoggerFactory
            .getLogger(AbstractValueObject.class);
}
