package com.prirovia.commons.valueobjects;

import com.prirovia.commons.lang.CompareToHelper;
import com.prirovia.commons.lang.EqualsHelper;
import com.prirovia.commons.lang.HashCodeHelper;
import com.prirovia.commons.lang.ToStringHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractValueObject implements ValueObject {

    /**
     * ValueObject extends Cloneable, so Object.clone() does not throw here; if it ever did, the
     * error is logged and null returned.
     */
    @Override
    public Object clone() {
        Object result = null;
        try {
            result = super.clone();
        } catch (CloneNotSupportedException e) {
            LOG.error("Object.clone() threw an unexpected exception", e);
        }
        return result;
    }

    @Override
    public int compareTo(ValueObject vo) {
        return CompareToHelper.compareTo(this, vo);
    }

    /**
     * equals and hashCode both compare as JavaBeans through the helpers; change them together so
     * equal objects hash alike.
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
