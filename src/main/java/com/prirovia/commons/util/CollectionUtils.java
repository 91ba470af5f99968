package com.prirovia.commons.util;

import com.prirovia.commons.lang.EqualsHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Static utility functions for collections and maps.
 */
public final class CollectionUtils
{
    /**
     * Private constructor for CollectionUtils.
     */
    private CollectionUtils()
    {
        // Do nothing...
    }

    /**
     * Filters a list.
     *
     * @param list The list to filter.
     * @param filter The filter to apply.
     *
     * @return A new list of the elements that pass the filter, in list order.
     */
    public static <T> List<T> filter(List<T> list, Predicate<T> filter)
    {
        List<T> result = new ArrayList<T>();

        for (T element : list)
        {
            if (filter.evaluate(element))
            {
                result.add(element);
            }
        }

        return result;
    }

    /**
     * Filters a map.
     *
     * @param map The map to filter.
     * @param filter The filter to apply to each entry.
     *
     * @return A new map of the entries that pass the filter, in map order.
     */
    public static <K, V> Map<K, V> filter(Map<K, V> map,
        Predicate<Map.Entry<K, V>> filter)
    {
        Map<K, V> result = new LinkedHashMap<K, V>();

        for (Map.Entry<K, V> entry : map.entrySet())
        {
            if (filter.evaluate(entry))
            {
                result.put(entry.getKey(), entry.getValue());
            }
        }

        return result;
    }

    /**
     * Gets the key that maps to the given value.
     *
     * @param map The map to search.
     * @param value The value to look for.
     *
     * @return The first key found that maps to the value, or null if none does.
     */
    public static <K, V> K getKeyByValue(Map<K, V> map, V value)
    {
        K result = null;

        for (Map.Entry<K, V> entry : map.entrySet())
        {
            if (EqualsHelper.equals(entry.getValue(), value))
            {
                result = entry.getKey();
                break;
            }
        }

        return result;
    }
}
