package com.prirovia.commons.search;

import java.io.Serializable;

/**
 * Represents the criteria for a search.
 *
 */
public interface SearchCriteria
  extends Serializable
{
    /**
     * Indicates whether this criteria represents a match for all objects.
     *
     * @return True if this matches all object, false if not.
     */
    public boolean matchesAll();

    /**
     * Indicates whether this is a valid criteria.
     *
     * @return True if this is valid, false if not.
     */
    public boolean isValid();
}
