package com.prirovia.commons.util;

import java.util.AbstractList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

/**
 * Wraps a list and provides filtered access to the list contents. Indexes
 * count only the elements that pass the filter.
 * 
 * @param <E>
 *        The type of element in the list.
 */
public class FilteredList<E>
  extends FilteredCollection<E>
  implements List<E>
{
  /**
   * The list to access.
   */
  private List<E> source;

  /**
   * The filtered list seen by index, which lends its list iterators and sub
   * lists to this list.
   */
  private List<E> indexedView = new AbstractList<E>()
  {
    @Override
    public E get(int index)
    {
      return FilteredList.this.get(index);
    }

    @Override
    public E set(int index, E element)
    {
      return FilteredList.this.set(index, element);
    }

    @Override
    public void add(int index, E element)
    {
      FilteredList.this.add(index, element);
    }

    @Override
    public E remove(int index)
    {
      return FilteredList.this.remove(index);
    }

    @Override
    public int size()
    {
      return FilteredList.this.size();
    }
  };

  /**
   * Constructor for FilteredList.
   * 
   * @param source The source list.
   * @param filter The filter to apply.
   */
  public FilteredList(List<E> source, Predicate<E> filter)
  {
    super(source, filter);
    this.source = source;
  }

  /**
   * @see java.util.List#add(int, java.lang.Object)
   */
  @Override
  public void add(int index, E element)
  {
    checkElement(element);

    int sourceIndex = source.size();
    if (index != this.size())
    {
      sourceIndex = getSourceIndex(index);
    }

    source.add(sourceIndex, element);
  }

  /**
   * @see java.util.List#addAll(int, java.util.Collection)
   */
  @Override
  public boolean addAll(int index, Collection<? extends E> elements)
  {
    int nextIndex = index;

    for (E element: elements)
    {
      if (getFilter().evaluate(element))
      {
        this.add(nextIndex++, element);
      }
    }

    return nextIndex != index;
  }

  /**
   * @see java.util.List#get(int)
   */
  @Override
  public E get(int index)
  {
    return source.get(getSourceIndex(index));
  }

  /**
   * @see java.util.List#indexOf(java.lang.Object)
   */
  @Override
  public int indexOf(Object obj)
  {
    return indexedView.indexOf(obj);
  }

  /**
   * @see java.util.List#lastIndexOf(java.lang.Object)
   */
  @Override
  public int lastIndexOf(Object obj)
  {
    return indexedView.lastIndexOf(obj);
  }

  /**
   * @see java.util.List#listIterator()
   */
  @Override
  public ListIterator<E> listIterator()
  {
    return indexedView.listIterator();
  }

  /**
   * @see java.util.List#listIterator(int)
   */
  @Override
  public ListIterator<E> listIterator(int index)
  {
    return indexedView.listIterator(index);
  }

  /**
   * @see java.util.List#remove(int)
   */
  @Override
  public E remove(int index)
  {
    return source.remove(getSourceIndex(index));
  }

  /**
   * @see java.util.List#set(int, java.lang.Object)
   */
  @Override
  public E set(int index, E element)
  {
    checkElement(element);

    return source.set(getSourceIndex(index), element);
  }

  /**
   * @see java.util.List#subList(int, int)
   */
  @Override
  public List<E> subList(int fromIndex, int toIndex)
  {
    return indexedView.subList(fromIndex, toIndex);
  }

  /**
   * Refuses an element that does not pass the filter.
   * 
   * @param element The element to check.
   */
  private void checkElement(E element)
  {
    if (!getFilter().evaluate(element))
    {
      throw new IllegalArgumentException("element does not pass the filter: " + element);
    }
  }

  /**
   * Gets the index in the source list of the element at the given filtered
   * index.
   * 
   * @param index The filtered index.
   * @return The source index.
   */
  private int getSourceIndex(int index)
  {
    int result = -1;
    int filteredIndex = -1;

    for (int i = 0; (i < source.size()) && (filteredIndex < index); i++)
    {
      if (getFilter().evaluate(source.get(i)))
      {
        filteredIndex++;
        result = i;
      }
    }

    if ((index < 0) || (filteredIndex != index))
    {
      throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + this.size());
    }

    return result;
  }
}
