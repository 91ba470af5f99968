package com.prirovia.commons.util;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Provides a filtered iterator.
 * 
 * @param <E> The type of the elements in the iterator.
 */
public class FilteredIterator<E>
  implements Iterator<E>
{
  /**
   * The contained iterator.
   */
  private Iterator<E> iterator;

  /**
   * The filter to apply.
   */
  private Predicate<E> filter;

  /**
   * The next element.
   */
  private E nextElement;

  /**
   * Constructor for FilteredIterator.
   * 
   * @param iterator
   *        The iterator to access.
   * @param filter
   *        The filter to apply.
   */
  public FilteredIterator(Iterator<E> iterator, Predicate<E>filter)
  {
    this.filter = filter;
    this.iterator = iterator;
    this.nextElement = this.getFilteredNext();
  }

  /**
   * @see java.util.Iterator#hasNext()
   */
  @Override
  public boolean hasNext()
  {
    return this.nextElement != null;
  }

  /**
   * @see java.util.Iterator#next()
   */
  @Override
  public E next()
  {
    if (this.nextElement == null)
    {
      // There is no next element...
      throw new NoSuchElementException();
    }

    // Get the next element...
    E result = this.nextElement;

    // Get the next element for the following call to next...
    this.nextElement = this.getFilteredNext();

    return result;
  }

  /**
   * @see java.util.Iterator#remove()
   */
  @Override
  public void remove()
  {
    this.iterator.remove();
  }

  /**
   * Retrieves the next filtered element from the iterator.
   * 
   * @return The next filtered element from the iterator.
   */
  private E getFilteredNext()
  {
    E filteredNext = null;

    while (this.iterator.hasNext())
    {
      E element = this.iterator.next();
      if (this.filter.evaluate(element))
      {
        filteredNext = element;
        break;
      }
    }

    return filteredNext;
  }
}
