package com.prirovia.commons.util;

import java.util.AbstractMap;
import java.util.Dictionary;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Provides a read-only map view of a dictionary.
 * 
 * @param <K> The type of the keys.
 * @param <V> The type of the values.
 */
public class DictionaryMap<K, V>
  extends AbstractMap<K, V>
{
  /**
   * The dictionary to access.
   */
  private Dictionary<K, V> dictionary;

  /**
   * Constructor for DictionaryMap.
   * 
   * @param dictionary
   *        The dictionary to access.
   */
  public DictionaryMap(Dictionary<K, V> dictionary)
  {
    this.dictionary = dictionary;
  }

  /**
   * @see java.util.Map#entrySet()
   */
  @Override
  public Set<Map.Entry<K, V>> entrySet()
  {
    Set<Map.Entry<K, V>> result = new LinkedHashSet<Map.Entry<K, V>>();

    for (K key: new IterableEnumeration<K>(dictionary.keys()))
    {
      result.add(new SimpleImmutableEntry<K, V>(key, dictionary.get(key)));
    }

    return result;
  }
}
