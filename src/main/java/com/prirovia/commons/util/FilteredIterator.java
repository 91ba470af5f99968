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
   * True while nextElement holds an element, which may be null.
   */
  private boolean isNextFound;

  /**
   * True after each call to next: the next element is looked up only when
   * needed, so that the contained iterator stays on the element next returned
   * for remove.
   */
  private boolean isNextPending;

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
    if (this.isNextPending)
    {
      this.nextElement = this.getFilteredNext();
      this.isNextPending = false;
    }

    return this.isNextFound;
  }

  /**
   * @see java.util.Iterator#next()
   */
  @Override
  public E next()
  {
    if (!this.hasNext())
    {
      // There is no next element...
      throw new NoSuchElementException();
    }

    // Get the next element...
    E result = this.nextElement;

    // Look up the next element on the following call to hasNext...
    this.isNextPending = true;

    return result;
  }

  /**
   * @see java.util.Iterator#remove()
   */
  @Override
  public void remove()
  {
    if (!this.isNextPending)
    {
      // The contained iterator has moved past the element next returned...
      throw new IllegalStateException("remove must follow next directly");
    }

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
    this.isNextFound = false;

    while (this.iterator.hasNext())
    {
      E element = this.iterator.next();
      if (this.filter.evaluate(element))
      {
        filteredNext = element;
        this.isNextFound = true;
        break;
      }
    }

    return filteredNext;
  }
}
