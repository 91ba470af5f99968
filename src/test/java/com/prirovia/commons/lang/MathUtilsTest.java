/*
 * Exercises MathUtils.random over each numeric type. Results must fall within the inclusive
 * bounds, and tiny whole-number ranges must reach every value. Null bounds widen to the type's
 * extremes for the primitive wrappers but are refused for BigInteger and BigDecimal, and a minimum
 * above the maximum is refused. The draw helper drives each case by sampling 200 times.
 */
package com.prirovia.commons.lang;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import org.junit.jupiter.api.Test;

class MathUtilsTest {

    /**
     * Draws many values, checks each lies in [min, max] and returns the distinct ones.
     */
    private static <T extends Comparable<T>> Set<T> draw(T min, T max, Supplier<T> random) {
        // A HashSet collapses repeats, so the returned set shows which values were reached, not
        // how often.
        Set<T> result = new HashSet<>();
        // 200 draws make a miss unlikely: if three values are equally likely, the chance that one
        // never appears is at most 3 * (2/3)^200.
        for (int i = 0; i < 200; i++) {
            T value = random.get();
            assertTrue(min.compareTo(value) <= 0 && value.compareTo(max) <= 0, String.valueOf(value));
            result.add(value);
        }
        return result;
    }

    @Test
    void wholeNumbersReachBothEndsOfATinyRange() {
        assertEquals(Set.of(-1, 0, 1), draw(-1, 1, () -> MathUtils.random(-1, 1)));
        assertEquals(Set.of(-1L, 0L, 1L), draw(-1L, 1L, () -> MathUtils.random(-1L, 1L)));
        assertEquals(Set.of((byte) 1, (byte) 2), draw((byte) 1, (byte) 2, () -> MathUtils.random((byte) 1, (byte) 2)));
        assertEquals(Set.of((short) 1, (short) 2), draw((short) 1, (short) 2, () -> MathUtils.random((short) 1, (short) 2)));
        assertEquals(Set.of(BigInteger.ONE, BigInteger.TWO),
                draw(BigInteger.ONE, BigInteger.TWO, () -> MathUtils.random(BigInteger.ONE, BigInteger.TWO)));
    }

    @Test
    void fractionsStayWithinTheirBounds() {
        // For fractional types only the bounds are checked, since 200 draws need not repeat or
        // reach either end.
        draw(0.5, 0.75, () -> MathUtils.random(0.5, 0.75));
        draw(0.5F, 0.75F, () -> MathUtils.random(0.5F, 0.75F));
        BigDecimal min = new BigDecimal("0.5");
        BigDecimal max = new BigDecimal("0.75");
        draw(min, max, () -> MathUtils.random(min, max));
    }

    @Test
    void nullBoundsDefaultToTheTypesExtremes() {
        draw(Long.MIN_VALUE, Long.MAX_VALUE, () -> MathUtils.random((Long) null, null));
        draw(Byte.MIN_VALUE, Byte.MAX_VALUE, () -> MathUtils.random((Byte) null, null));
        draw(Short.MIN_VALUE, Short.MAX_VALUE, () -> MathUtils.random((Short) null, null));
        // The no-argument form spans the whole int range.
        draw(Integer.MIN_VALUE, Integer.MAX_VALUE, () -> MathUtils.random());
        draw(-Double.MAX_VALUE, Double.MAX_VALUE, () -> MathUtils.random((Double) null, null));
        draw(-Float.MAX_VALUE, Float.MAX_VALUE, () -> MathUtils.random((Float) null, null));
        // BigInteger and BigDecimal have no fixed extremes to fall back on, so a null bound throws
        // NullParameterException.
        assertThrows(NullParameterException.class, () -> MathUtils.random(null, BigInteger.ONE));
        assertThrows(NullParameterException.class, () -> MathUtils.random(BigDecimal.ONE, null));
    }

    @Test
    void minAboveMaxIsRefused() {
        // Each type refuses a minimum greater than the maximum with IllegalArgumentException
        // instead of swapping the bounds.
        assertThrows(IllegalArgumentException.class, () -> MathUtils.random(2, 1));
        assertThrows(IllegalArgumentException.class, () -> MathUtils.random(2L, 1L));
        assertThrows(IllegalArgumentException.class, () -> MathUtils.random((byte) 2, (byte) 1));
        assertThrows(IllegalArgumentException.class, () -> MathUtils.random((short) 2, (short) 1));
        assertThrows(IllegalArgumentException.class, () -> MathUtils.random(2.0, 1.0));
        assertThrows(IllegalArgumentException.class, () -> MathUtils.random(2.0F, 1.0F));
        assertThrows(IllegalArgumentException.class, () -> MathUtils.random(BigInteger.TWO, BigInteger.ONE));
        assertThrows(IllegalArgumentException.class, () -> MathUtils.random(BigDecimal.TEN, BigDecimal.ONE));
    }
}
