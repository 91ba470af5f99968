/*
 * Checks EqualsHelper and HashCodeHelper on scalars, arrays, collections and beans. Equality
 * results for nulls, signed zeros and NaN are pinned case by case, and array hashes are pinned to
 * exact numbers. Bean equality and hashing are checked over all properties and over one chosen
 * property.
 */
package com.prirovia.commons.lang;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prirovia.commons.beans.SampleBean;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

class EqualsHashCodeHelperTest {

    @Test
    void valuesAndContainersCompareNullSafely() {
        assertTrue(EqualsHelper.equals(new double[] {1.5}, new double[] {1.5}));
        // Array equality tells 0.0 from -0.0, while scalar equality treats them as equal and NaN
        // as unequal to itself. The array results match a bitwise comparison and the scalar
        // results match == on doubles.
        assertFalse(EqualsHelper.equals(new double[] {0.0}, new double[] {-0.0}));
        assertTrue(EqualsHelper.equals(0.0, -0.0));
        assertFalse(EqualsHelper.equals(Double.NaN, Double.NaN));
        assertTrue(EqualsHelper.equals(new Object[] {"a", null}, new Object[] {"a", null}));
        assertTrue(EqualsHelper.equals((Object) null, (Object) null));
        assertFalse(EqualsHelper.equals("a", (Object) null));

        // Two null maps are equal, but a null map and a non-null map are not.
        assertTrue(EqualsHelper.equals((Map<String, Integer>) null, (Map<String, Integer>) null));
        assertFalse(EqualsHelper.equals(Map.of("a", 1), (Map<String, Integer>) null));
        assertTrue(EqualsHelper.equals(Map.of("a", 1), Map.of("a", 1)));
        assertTrue(EqualsHelper.equals(Arrays.asList("a", null), Arrays.asList("a", null)));
        assertFalse(EqualsHelper.equals((List<String>) null, (List<String>) null));
        // Sets compare regardless of insertion order and may hold null.
        assertTrue(EqualsHelper.equals(new HashSet<>(Arrays.asList("a", null)), new HashSet<>(Arrays.asList(null, "a"))));
        assertFalse(EqualsHelper.equals((Set<String>) null, (Set<String>) null));
    }

    @Test
    void arraysHashFromSeedAndMultiplier() {
        // With seed 17 and multiplier 37, {1, 2} hashes as (17 * 37 + 1) * 37 + 2 = 630 * 37 + 2 =
        // 23312. An empty array keeps the seed 17, and a null array gives 0.
        assertEquals(23312, HashCodeHelper.hashCode(new int[] {1, 2}));
        assertEquals(0, HashCodeHelper.hashCode((int[]) null));
        assertEquals(17, HashCodeHelper.hashCode(new Object[0]));
        // Boxed 1 and 2 hash the same as long 1 and 2, so element hashes agree across Integer and
        // long.
        assertEquals(HashCodeHelper.hashCode(new Object[] {1, 2}), HashCodeHelper.hashCode(new long[] {1, 2}));
        assertEquals(Long.hashCode(1L << 40), HashCodeHelper.hashCode(1L << 40));
        assertEquals(Double.hashCode(1.5), HashCodeHelper.hashCode(1.5));
    }

    @Test
    void beansCompareAndHashByTheirProperties() {
        SampleBean bean = new SampleBean("x", 3);
        SampleBean same = new SampleBean("x", 3);
        SampleBean older = new SampleBean("x", 4);
        assertTrue(EqualsHelper.equalsAsJavaBean(bean, same));
        assertFalse(EqualsHelper.equalsAsJavaBean(bean, older));
        assertFalse(EqualsHelper.equalsAsJavaBean(bean, null));
        assertTrue(EqualsHelper.equalsAsJavaBean(bean, older, "name"));
        assertEquals(HashCodeHelper.hashAsJavaBean(bean), HashCodeHelper.hashAsJavaBean(same));
        assertNotEquals(HashCodeHelper.hashAsJavaBean(bean), HashCodeHelper.hashAsJavaBean(older));
        // Hashing restricted to name gives equal codes for beans that differ only in age, which
        // agrees with equalsAsJavaBean restricted the same way.
        assertEquals(HashCodeHelper.hashAsJavaBean(bean, "name"), HashCodeHelper.hashAsJavaBean(older, "name"));
    }
}
