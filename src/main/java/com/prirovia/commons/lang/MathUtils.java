package com.prirovia.commons.lang;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Random;

/**
 * Random value helpers. Only the Integer overload returns a value.
 */
public class MathUtils {

    private static final Random RANDOM = new Random();

    private static final Integer DEFAULT_MIN_VALUE = Integer.MIN_VALUE;
    private static final Integer DEFAULT_MAX_VALUE = Integer.MAX_VALUE;

    public static Integer random() {
        return random((Integer) null, (Integer) null);
    }

    /**
     * Returns a value in the inclusive range [min, max], and a null bound defaults to the int
     * extreme. If min > max, the range is not positive and Random.nextInt throws
     * IllegalArgumentException.
     */
    public static Integer random(final Integer min, final Integer max) {
        final Integer minValue = ((min != null) ? min : DEFAULT_MIN_VALUE);
        final Integer maxValue = ((max != null) ? max : DEFAULT_MAX_VALUE);

        // The range is computed as a long so the full int span fits. MIN_VALUE to MAX_VALUE gives
        // 4294967296.
        final long range = ((long) maxValue - minValue) + 1;
        final Integer result;
        if (range <= Integer.MAX_VALUE) {
            // For example, min -5 and max 5 give a range of 11, so nextInt returns 0 to 10, which
            // is shifted to -5 to 5.
            result = RANDOM.nextInt((int) range) + minValue;
        } else {
            // the range does not fit in an int, so draw from all ints until one lies within the bounds
            int candidate;
            // The range here is at least 2^31, so at least half of all ints are accepted, and the
            // loop needs at most two draws on average.
            do {
                candidate = RANDOM.nextInt();
            } while (candidate < minValue || candidate > maxValue);
            result = candidate;
        }
        return result;
    }

    public static Long random(final Long min, final Long max) {
        throw new UnsupportedOperationException("not yet implemented");
    }

    public static BigDecimal random(final BigDecimal min, final BigDecimal max) {
        throw new UnsupportedOperationException("not yet implemented");
    }

    public static BigInteger random(final BigInteger min, final BigInteger max) {
        throw new UnsupportedOperationException("not yet implemented");
    }

    public static Byte random(final Byte min, final Byte max) {
        throw new UnsupportedOperationException("not yet implemented");
    }

    public static Double random(final Double min, final Double max) {
        throw new UnsupportedOperationException("not yet implemented");
    }

    public static Float random(final Float min, final Float max) {
        throw new UnsupportedOperationException("not yet implemented");
    }

    public static Short random(final Short min, final Short max) {
        throw new UnsupportedOperationException("not yet implemented");
    }

}
