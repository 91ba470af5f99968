/*
 * Pins the ordering rules of CompareToHelper: primitives by value, arrays with null first, then
 * shorter first, then by the first differing element, objects with null first and then as
 * Comparable or by hash code, and beans by a chosen list of properties. Each test passes pairs
 * whose first value should order first to the before helper. Ties and edge results are checked
 * with exact equality.
 */
package com.prirovia.commons.lang;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prirovia.commons.beans.SampleBean;

import org.junit.jupiter.api.Test;

class CompareToHelperTest {

    /**
     * Each result compares a first value that orders before the second.
     */
    private static void before(int... results) {
        // The index i in the failure message is the argument position, so a failing case among
        // several batched calls can be found.
        for (int i = 0; i < results.length; i++) {
            assertTrue(results[i] < 0, "comparison " + i + " gave " + results[i]);
        }
    }

    /**
     * An object that is no Comparable, so that only its hash code orders it.
     */
    private static Object hashedAs(int hashCode) {
        // Only hashCode is overridden, and the anonymous class captures the hashCode parameter;
        // equals and toString stay as Object defines them.
        return new Object() {
            @Override
            public int hashCode() {
                return hashCode;
            }
        };
    }

    @Test
    void primitivesOrderByValue() {
        // Integer.MIN_VALUE minus 1 would overflow to a positive number if the result were taken
        // as a difference. Long.MIN_VALUE + 1 minus 1 is Long.MIN_VALUE, whose low 32 bits are all
        // zero, so that difference narrowed to int would read as a tie.
        before(CompareToHelper.compareTo(false, true), CompareToHelper.compareTo(1.0, 2.5), CompareToHelper.compareTo(1.0F, 2.5F),
                CompareToHelper.compareTo(Integer.MIN_VALUE, 1), CompareToHelper.compareTo(Long.MIN_VALUE + 1, 1L));
        assertEquals(0, CompareToHelper.compareTo(true, true));
        assertEquals(0, CompareToHelper.compareTo(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY));
        assertEquals(0, CompareToHelper.compareTo(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY));
        // NaN orders after 1.0, and the result is exactly 1, the same value Double.compare and
        // Float.compare give.
        assertEquals(1, CompareToHelper.compareTo(Double.NaN, 1.0));
        assertEquals(1, CompareToHelper.compareTo(Float.NaN, 1.0F));
    }

    @Test
    void arraysOrderNullFirstThenShorterThenByFirstDifference() {
        before(CompareToHelper.compareTo(null, new boolean[0]), CompareToHelper.compareTo(new boolean[1], new boolean[2]),
                CompareToHelper.compareTo(new boolean[] {true, false}, new boolean[] {true, true}));
        // Length decides before content: the array {9} orders before the two-element array of
        // zeros even though 9 is larger.
        before(CompareToHelper.compareTo(null, new byte[0]), CompareToHelper.compareTo(new byte[] {9}, new byte[2]),
                CompareToHelper.compareTo(new byte[] {1, 2}, new byte[] {1, 3}));
        before(CompareToHelper.compareTo(null, new char[0]), CompareToHelper.compareTo(new char[] {'z'}, new char[2]),
                CompareToHelper.compareTo(new char[] {'a', 'b'}, new char[] {'a', 'c'}));
        before(CompareToHelper.compareTo(null, new double[0]), CompareToHelper.compareTo(new double[] {9}, new double[2]),
                CompareToHelper.compareTo(new double[] {1, 2}, new double[] {1, 3}));
        before(CompareToHelper.compareTo(null, new float[0]), CompareToHelper.compareTo(new float[] {9}, new float[2]),
                CompareToHelper.compareTo(new float[] {1, 2}, new float[] {1, 3}));
        before(CompareToHelper.compareTo(null, new int[0]), CompareToHelper.compareTo(new int[] {9}, new int[2]),
                CompareToHelper.compareTo(new int[] {1, 2}, new int[] {1, 3}));
        before(CompareToHelper.compareTo(null, new long[0]), CompareToHelper.compareTo(new long[] {9}, new long[2]),
                CompareToHelper.compareTo(new long[] {1, 2}, new long[] {1, 3}));
        before(CompareToHelper.compareTo(null, new short[0]), CompareToHelper.compareTo(new short[] {9}, new short[2]),
                CompareToHelper.compareTo(new short[] {1, 2}, new short[] {1, 3}));
        before(CompareToHelper.compareTo((String[]) null, new String[0]), CompareToHelper.compareTo(new String[] {"z"}, new String[2]),
                CompareToHelper.compareTo(new String[] {"a", "b"}, new String[] {"a", "c"}));
        // A null element orders before a non-null one, so {"a", null} comes before {"a", "c"}.
        before(CompareToHelper.compareTo((Object[]) null, new Object[0]), CompareToHelper.compareTo(new Object[] {"z"}, new Object[2]),
                CompareToHelper.compareTo(new Object[] {"a", null}, new Object[] {"a", "c"}));

        assertEquals(0, CompareToHelper.compareTo(new int[] {1, 2}, new int[] {1, 2}));
        // Signed zeros tie inside double and float arrays, whereas Double.compare(0.0, -0.0) is
        // positive, so element comparison here does not follow Double.compare.
        assertEquals(0, CompareToHelper.compareTo(new double[] {0.0}, new double[] {-0.0}));
        assertEquals(0, CompareToHelper.compareTo(new float[] {0.0F}, new float[] {-0.0F}));
    }

    @Test
    void objectsOrderNullFirstThenAsComparable() {
        before(CompareToHelper.compareTo("a", "b"), CompareToHelper.compareTo(null, "a"),
                CompareToHelper.compareTo((Object) 1, (Object) 2), CompareToHelper.compareTo((Object) null, (Object) 2));
        assertEquals(0, CompareToHelper.compareTo((Object) "a", (Object) "a"));
        // -2 minus Integer.MAX_VALUE overflows to Integer.MAX_VALUE, so this pair orders correctly
        // only if the hash codes are compared without subtraction.
        before(CompareToHelper.compareTo(hashedAs(-2), hashedAs(Integer.MAX_VALUE)));
    }

    @Test
    void beansOrderByTheGivenPropertiesInTurn() {
        SampleBean x3 = new SampleBean("x", 3);
        SampleBean y1 = new SampleBean("y", 1);
        // On name alone x3 comes first because x precedes y; with age listed first, 1 before 3
        // decides and y1 comes first.
        before(CompareToHelper.compareTo(x3, y1, "name", "age"), CompareToHelper.compareTo(y1, x3, "age", "name"));
        assertEquals(0, CompareToHelper.compareTo(x3, new SampleBean("x", 3), "name", "age"));
        // "secret" is not among the properties SampleBean renders in ToStringHelperTest, and
        // comparing by it alone yields a tie.
        assertEquals(0, CompareToHelper.compareTo(x3, y1, "secret"));
        // A null property list throws NullParameterException and an empty one throws
        // IllegalArgumentException, so callers must name at least one property.
        assertThrows(NullParameterException.class, () -> CompareToHelper.compareTo(x3, y1, (String[]) null));
        assertThrows(IllegalArgumentException.class, () -> CompareToHelper.compareTo(x3, y1, new String[0]));
    }
}
