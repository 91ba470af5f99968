/*
 * Exercises filtered views over a shared source list: FilteredCollection, FilteredIterator and
 * FilteredList show only the elements that pass a Predicate, and changes made through them reach
 * the source. Each test starts from source as 1 to 6, traces a sequence of edits through a view,
 * then checks the source itself, so the order of calls within a test matters. CollectionUtils
 * filtering and key lookup are checked on the same data.
 */
package com.prirovia.commons.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.junit.jupiter.api.Test;

class FilteredCollectionTest {

    private static final Predicate<Integer> EVEN = new Predicate<Integer>() {
        @Override
        public boolean evaluate(Integer element) {
            return element % 2 == 0;
        }
    };

    /**
     * JUnit builds a fresh instance for each test method, so each test gets its own source list.
     */
    private final List<Integer> source = new ArrayList<>(List.of(1, 2, 3, 4, 5, 6));

    private static List<Integer> copy(Iterable<Integer> iterable) {
        List<Integer> result = new ArrayList<>();
        for (Integer element : iterable) {
            result.add(element);
        }
        return result;
    }

    @Test
    void collectionShowsAndChangesOnlyWhatPasses() {
        FilteredCollection<Integer> even = new FilteredCollection<>(source, EVEN);
        assertEquals(3, even.size());
        assertEquals(List.of(2, 4, 6), copy(even));
        assertTrue(even.contains(2));
        assertFalse(even.contains(3));
        assertTrue(even.containsAll(List.of(2, 6)));
        assertFalse(even.containsAll(List.of(2, 3)));

        // 7 fails the predicate and is refused with false, while 8 passes and is added to the
        // source.
        assertFalse(even.add(7));
        assertTrue(even.add(8));
        assertFalse(even.addAll(List.of(9, 11)));
        assertFalse(even.remove(3));
        assertTrue(even.remove(2));
        // retainAll removes only visible elements missing from the argument, so 6 and 8 go but 1,
        // 3 and 5 stay, leaving the source as 1, 3, 4, 5.
        assertTrue(even.retainAll(List.of(4)));
        assertEquals(List.of(1, 3, 4, 5), source);
        // removeAll skips 3 because the view cannot see it, so only 4 is removed.
        assertTrue(even.removeAll(List.of(3, 4)));
        assertEquals(List.of(1, 3, 5), source);
        assertTrue(even.isEmpty());
        even.add(8);
        // clear removes only the passing 8 and leaves the odd numbers.
        even.clear();
        assertEquals(List.of(1, 3, 5), source);
        assertTrue(new FilteredCollection<Object>(new ArrayList<>(List.of(1)), Predicate.ALWAYS_FALSE).isEmpty());
    }

    @Test
    void arraysAndCopiesHoldWhatPasses() {
        FilteredCollection<Integer> even = new FilteredCollection<>(source, EVEN);
        assertArrayEquals(new Object[] {2, 4, 6}, even.toArray());
        Integer[] large = {9, 9, 9, 9};
        assertSame(large, even.toArray(large));
        // A large enough target array is filled in place, and the slot after the last element is
        // set to null.
        assertArrayEquals(new Integer[] {2, 4, 6, null}, large);
        assertArrayEquals(new Integer[] {2, 4, 6}, even.toArray(new Integer[0]));
        assertEquals(List.of(2, 4, 6), new ArrayList<>(new FilteredList<>(source, EVEN)));
    }

    @Test
    void iteratorSkipsWhatFails() {
        FilteredIterator<Integer> iterator = new FilteredIterator<>(source.iterator(), EVEN);
        assertEquals(2, iterator.next());
        iterator.remove();
        // The lambda hands back the same iterator, so copying continues after the removed 2.
        assertEquals(List.of(4, 6), copy(() -> iterator));
        assertFalse(iterator.hasNext());
        assertEquals(List.of(1, 3, 4, 5, 6), source);
    }

    @Test
    void listIndexesCountOnlyWhatPasses() {
        FilteredList<Integer> even = new FilteredList<>(source, EVEN);
        assertEquals(4, even.get(1));
        assertEquals(2, even.indexOf(6));
        assertEquals(-1, even.indexOf(5));
        assertEquals(List.of(4, 6), even.subList(1, 3));
        assertThrows(IndexOutOfBoundsException.class, () -> even.get(3));

        assertEquals(4, even.set(1, 10));
        assertThrows(IllegalArgumentException.class, () -> even.set(0, 11));
        // View index 0 is the element 2, so 0 goes into the source just before 2, after 1. Index 4
        // equals the view size, so 12 is appended at the end.
        even.add(0, 0);
        even.add(4, 12);
        // The view is now 0, 2, 10, 6, 12, so index 2 removes 10.
        assertEquals(10, even.remove(2));
        assertEquals(List.of(1, 0, 2, 3, 5, 6, 12), source);

        // listIterator(1) starts after view element 0, so next returns 2 and set replaces it in
        // the source.
        ListIterator<Integer> iterator = even.listIterator(1);
        assertEquals(2, iterator.next());
        iterator.set(20);
        assertEquals(List.of(0, 20, 6, 12), copy(even));
    }

    @Test
    void collectionUtilsFilterAndFindKeys() {
        assertEquals(List.of(2, 4, 6), CollectionUtils.filter(source, EVEN));

        Map<String, Integer> map = new LinkedHashMap<>();
        map.put("one", 1);
        map.put("two", 2);
        map.put("none", null);
        Map<String, Integer> evenValues = CollectionUtils.filter(map, new Predicate<Map.Entry<String, Integer>>() {
            @Override
            public boolean evaluate(Map.Entry<String, Integer> entry) {
                return entry.getValue() != null && EVEN.evaluate(entry.getValue());
            }
        });
        assertEquals(Map.of("two", 2), evenValues);
        assertEquals("two", CollectionUtils.getKeyByValue(map, 2));
        // A null value is matched too, returning the key that maps to null.
        assertEquals("none", CollectionUtils.getKeyByValue(map, null));
        assertNull(CollectionUtils.getKeyByValue(map, 3));
    }
}
