package com.prirovia.commons.util;

/**
 * A predicate checks whether a given element satisfies any kind of condition.
 * 
 * @param <T>
 *        The type of element to evaluate.
 */
public interface Predicate<T>
{
  /**
   * Use to create a predicate that always evaluates to true.
   */
  public static final Predicate<Object> ALWAYS_TRUE = new Predicate<Object>() {
      @Override
      public boolean evaluate(Object t)
      {
        return true;
      }};

  /**
   * Use to create a predicate that always evaluates to false.
   */
  public static final Predicate<Object> ALWAYS_FALSE = new Predicate<Object>() {
      @Override
      public boolean evaluate(Object t)
      {
        return false;
      }};

  /**
   * Evaluates against a given element.
   * 
   * @param element
   *        The element to evaluate.
   * @return True if the given element satisfies the predicate condition,
   *         false if not.
   */
  public boolean evaluate(T element);
}
