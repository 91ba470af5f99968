/*
 * Pins the text ToStringHelper produces for scalars, standard value types, maps, dictionaries,
 * enumerations, collections, arrays and beans. Strings are quoted and float and long values get F
 * and L suffixes. Keyed containers render as {key : value} and sequences as [a, b].
 */
package com.prirovia.commons.lang;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.prirovia.commons.beans.SampleBean;

import java.io.File;
import java.net.URL;
import java.util.Collections;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ToStringHelperTest {

    /**
     * A Dictionary that is no Map, over a map.
     */
    static class MapDictionary extends Dictionary<String, Integer> {
        /**
         * A LinkedHashMap keeps insertion order, so the rendered keys come out in the order they
         * were put.
         */
        private final Map<String, Integer> map = new LinkedHashMap<>();

        public int size() {
            return map.size();
        }

        public boolean isEmpty() {
            return map.isEmpty();
        }

        public Enumeration<String> keys() {
            return Collections.enumeration(map.keySet());
        }

        public Enumeration<Integer> elements() {
            return Collections.enumeration(map.values());
        }

        public Integer get(Object key) {
            return map.get(key);
        }

        public Integer put(String key, Integer value) {
            return map.put(key, value);
        }

        public Integer remove(Object key) {
            return map.remove(key);
        }
    }

    @Test
    void valuesRenderByKind() throws Exception {
        assertEquals("\"a\"", ToStringHelper.toString("a"));
        assertEquals("1.5F", ToStringHelper.toString(1.5F));
        assertEquals("3L", ToStringHelper.toString(3L));
        assertEquals("42", ToStringHelper.toString(42));
        assertEquals("null", ToStringHelper.toString(null));
        assertEquals("https://example.org/x", ToStringHelper.toString(new URL("https://example.org/x")));
        assertEquals("a" + File.separator + "b", ToStringHelper.toString(new File("a", "b")));
        assertEquals("java.lang.String", ToStringHelper.toString(String.class));
    }

    @Test
    void containersRenderTheirElements() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("a", 1L);
        map.put("b", null);
        // A null value renders as the word null, and entries are separated by a comma and a space.
        assertEquals("{\"a\" : 1L, \"b\" : null}", ToStringHelper.toString(map));
        assertEquals("{}", ToStringHelper.toString(Map.of()));

        MapDictionary dictionary = new MapDictionary();
        dictionary.put("k", 7);
        // A Dictionary that is no Map still renders in map form, so the helper handles Dictionary
        // on its own.
        assertEquals("{\"k\" : 7}", ToStringHelper.toString(dictionary));

        // An Enumeration renders like a list, with each element formatted by its own kind.
        assertEquals("[1.5F, \"x\"]", ToStringHelper.toString(Collections.enumeration(List.of(1.5F, "x"))));
        assertEquals("[]", ToStringHelper.toString(List.of()));
        assertEquals("[1, 2]", ToStringHelper.toString(new int[] {1, 2}));
        assertEquals("[\"a\", 3L]", ToStringHelper.toString(new Object[] {"a", 3L}));
    }

    @Test
    void beanRendersAsNameAndProperties() {
        // The bean shows its simple class name and its properties in alphabetical order, readOnly
        // included.
        assertEquals("SampleBean{active : false, age : 3, name : \"x\", readOnly : \"fixed\"}",
                ToStringHelper.toString(new SampleBean("x", 3)));
    }
}
