package com.prirovia.commons.util;

import java.lang.reflect.Array;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Provides iteration over any array, primitive arrays included, whose
 * elements are boxed on the way out.
 * 
 * @param <T> The type of the elements in the array.
 */
public class IterableArray<T>
  implements Iterable<T>
{
  /**
   * The array to iterate over.
   */
  private Object array;

  /**
   * Constructor for IterableArray.
   * 
   * @param array
   *        The array to iterate over.
   */
  public IterableArray(Object array)
  {
    this.array = array;
  }

  /**
   * @see java.lang.Iterable#iterator()
   */
  @Override
  public Iterator<T> iterator()
  {
    return new Iterator<T>()
    {
      private int index;

      @Override
      public boolean hasNext()
      {
        return index < Array.getLength(array);
      }

      @Override
      @SuppressWarnings("unchecked")
      public T next()
      {
        if (!hasNext())
        {
          throw new NoSuchElementException();
        }

        return (T)Array.get(array, index++);
      }
    };
  }
}
