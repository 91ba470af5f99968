package com.prirovia.commons.primarykeys;

import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstract primary key implementation.
 *
 * @param <T>
 *            The type of the primary key value.
 */
public abstract class AbstractPrimaryKey<T>
    implements Serializable, Cloneable, Comparable<T>
{
    private static final Logger LOG =
        LoggerFactory.getLogger(AbstractPrimaryKey.class);

    /**
     * Serial Version UID.
     */
    private static final long serialVersionUID = 8373275068461738469L;

    /**
     * Creates a shallow copy of this primary key.
     *
     * @return The copy, or null if cloning failed.
     */
    @Override
    public Object clone()
    {
        Object result = null;

        try
        {
            result = super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            LOG.error("Object.clone() threw an unexpected exception", e);
        }

        return result;
    }
}
