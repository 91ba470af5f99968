package com.prirovia.commons.search;

/**
 * Exception represents invalid search criteria.
 *
 */
public class InvalidSearchCriteriaException
  extends Exception
{

    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 8020157329047074605L;

    /**
     * The invalid criteria.
     */
    private final SearchCriteria invalidCriteria;

    /**
     * Constructor for InvalidSearchCriteriaException.
     *
     * @param invalidCriteria The invalid criteria.
     */
    public InvalidSearchCriteriaException(SearchCriteria invalidCriteria)
    {
      if (invalidCriteria == null)
      {
          throw new IllegalArgumentException("invalidCriteria cannot be null");
      }

      this.invalidCriteria = invalidCriteria;
    }

    /**
     * Getter for invalidCriteria.
     *
     * @return invalidCriteria.
     */
    public SearchCriteria getInvalidCriteria()
    {
        return this.invalidCriteria;
    }

}
