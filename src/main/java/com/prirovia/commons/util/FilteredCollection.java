package com.prirovia.commons.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Wraps a collection and provides filtered access to the collection contents.
 * 
 * @param <E>
 *        The type of element in the collection.
 */
public class FilteredCollection<E>
  implements Collection<E>
{
  /**
   * The filter to apply when accessing the collection.
   */
  private Predicate<E> filter;

  /**
   * The collection to access.
   */
  private Collection<E> source;

  /**
   * Constructor for FilteredCollection.
   * 
   * @param source The source collection.
   * @param filter The filter to apply.
   */
  public FilteredCollection(Collection<E> source, Predicate<E>filter)
  {
    this.source = source;
    this.filter = filter;
  }

  /**
   * @see java.util.Collection#add(java.lang.Object)
   */
  @Override
  public boolean add(E element)
  {
    boolean result = false;

    if (filter.evaluate(element))
    {
      result = source.add(element);
    }

    return result;
  }

  /**
   * @see java.util.Collection#addAll(java.util.Collection)
   */
  @Override
  public boolean addAll(Collection<? extends E> elements)
  {
    boolean result = false;

    for (E element: elements)
    {
      if (filter.evaluate(element))
      {
        if (source.add(element))
        {
          result = true;
        }
      }
    }

    return result;
  }

  /**
   * @see java.util.Collection#clear()
   */
  @Override
  public void clear()
  {
    source.removeIf(filter::evaluate);
  }

  /**
   * @see java.util.Collection#contains(java.lang.Object)
   */
  @Override
  @SuppressWarnings("unchecked")
  public boolean contains(Object obj)
  {
    // WARNING: potential unsafe cast...
    E element = (E)obj;

    return
      filter.evaluate(element) &&
      source.contains(element);
  }

  /**
   * @see java.util.Collection#containsAll(java.util.Collection)
   */
  @Override
  @SuppressWarnings("unchecked")
  public boolean containsAll(Collection<?> objs)
  {
    boolean result = true;

    // WARNING: potential unsafe cast...
    Collection<E> elements = (Collection<E>)objs;

    for (E element: elements)
    {
      if (!filter.evaluate(element) ||
          !source.contains(element))
      {
        result = false;
        break;
      }
    }

    return result;
  }

  /**
   * @see java.util.Collection#iterator()
   */
  @Override
  public Iterator<E> iterator()
  {
    return new FilteredIterator<E>(source.iterator(), filter);
  }

  /**
   * @see java.util.Collection#remove(java.lang.Object)
   */
  @Override
  @SuppressWarnings("unchecked")
  public boolean remove(Object obj)
  {
    // WARNING: potential unsafe cast...
    E element = (E)obj;

    return filter.evaluate(element) && source.remove(element);
  }

  /**
   * @see java.util.Collection#removeAll(java.util.Collection)
   */
  @Override
  @SuppressWarnings("unchecked")
  public boolean removeAll(Collection<?> objs)
  {
    boolean result = false;

    // WARNING: potential unsafe cast...
    Collection<E> elements = (Collection<E>)objs;

    for (E element: elements)
    {
      if (filter.evaluate(element))
      {
        if (source.remove(element))
        {
          result = true;
        }
      }
    }

    return result;
  }

  /**
   * @see java.util.Collection#retainAll(java.util.Collection)
   */
  @Override
  @SuppressWarnings("unchecked")
  public boolean retainAll(Collection<?> objs)
  {
    boolean result = false;

    // WARNING: potential unsafe cast...
    Collection<E> retainElements = (Collection<E>)objs;

    // Remove through the iterator to avoid concurrent modification
    Iterator<E> sourceIterator = source.iterator();
    while (sourceIterator.hasNext())
    {
      E element = sourceIterator.next();
      if (filter.evaluate(element))
      {
        if (!retainElements.contains(element))
        {
          sourceIterator.remove();
          result = true;
        }
      }
    }

    return result;
  }

  /**
   * @see java.util.Collection#size()
   */
  @Override
  public int size()
  {
    int validElementCount = 0;

    for(E element: source)
    {
      if (filter.evaluate(element))
      {
        validElementCount++;
      }
    }

    return validElementCount;
  }

  /**
   * @see java.util.Collection#toArray()
   */
  @Override
  public Object[] toArray()
  {
    return CollectionUtils.filter(new ArrayList<E>(source), filter).toArray();
  }

  /**
   * @see java.util.Collection#toArray(Object[])
   */
  @Override
  public <T> T[] toArray(T[] array)
  {
    return CollectionUtils.filter(new ArrayList<E>(source), filter).toArray(array);
  }

  /**
   * Getter for filter.
   * 
   * @return filter.
   */
  protected Predicate<E> getFilter()
  {
    return filter;
  }

  /**
   * @see java.util.Collection#isEmpty()
   */
  @Override
  public boolean isEmpty()
  {
    return this.size() == 0;
  }
}
