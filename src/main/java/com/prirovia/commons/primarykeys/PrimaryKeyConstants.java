package com.prirovia.commons.primarykeys;

/**
 * Defines primary key constants used throughout the framework.
 */
public final class PrimaryKeyConstants
{
    /**
     * New Long ID.  Indicates Primary Key has not been set yet.
     */
    public static final long NEW_LONG_ID = -1L;

    /**
     * Private constructor for PrimaryKeyConstants.
     */
    private PrimaryKeyConstants()
    {
        // Do nothing...
    }
}
