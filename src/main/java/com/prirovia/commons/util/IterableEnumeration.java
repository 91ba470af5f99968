package com.prirovia.commons.util;

import java.util.Enumeration;
import java.util.Iterator;

/**
 * Provides iteration over an enumeration, which can be walked only once.
 * 
 * @param <T> The type of the elements in the enumeration.
 */
public class IterableEnumeration<T>
  implements Iterable<T>
{
  /**
   * The enumeration to iterate over.
   */
  private Enumeration<T> enumeration;

  /**
   * Constructor for IterableEnumeration.
   * 
   * @param enumeration
   *        The enumeration to iterate over.
   */
  public IterableEnumeration(Enumeration<T> enumeration)
  {
    this.enumeration = enumeration;
  }

  /**
   * @see java.lang.Iterable#iterator()
   */
  @Override
  public Iterator<T> iterator()
  {
    return enumeration.asIterator();
  }
}
