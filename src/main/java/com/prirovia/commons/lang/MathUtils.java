package com.prirovia.commons.lang;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Random;

/**
 * Random value helpers. Each overload returns a value within the given bounds, and min > max
 * throws IllegalArgumentException.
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

    /**
     * Hands on to the BigInteger overload, whose arithmetic cannot overflow.
     */
    public static Long random(final Long min, final Long max) {
        final long minValue = ((min != null) ? min : Long.MIN_VALUE);
        final long maxValue = ((max != null) ? max : Long.MAX_VALUE);

        final Long result = random(BigInteger.valueOf(minValue), BigInteger.valueOf(maxValue)).longValue();
        return result;
    }

    /**
     * Returns a value in [min, max]. There is no extreme to default to, so a null bound throws
     * NullParameterException.
     */
    public static BigDecimal random(final BigDecimal min, final BigDecimal max) {
        checkBounds(min, max);

        // The fraction lies in [0, 1), so the exact sum stays within the bounds.
        final BigDecimal fraction = BigDecimal.valueOf(RANDOM.nextDouble());
        final BigDecimal result = min.add(max.subtract(min).multiply(fraction));
        return result;
    }

    /**
     * Returns a value in the inclusive range [min, max]. There is no extreme to default to, so a
     * null bound throws NullParameterException.
     */
    public static BigInteger random(final BigInteger min, final BigInteger max) {
        checkBounds(min, max);

        final BigInteger range = max.subtract(min).add(BigInteger.ONE);
        BigInteger candidate;
        // Draws as many random bits as the range needs until the number lies within it. The range
        // is more than half of that many bits can hold, so the loop needs at most two draws on
        // average.
        do {
            candidate = new BigInteger(range.bitLength(), RANDOM);
        } while (candidate.compareTo(range) >= 0);
        final BigInteger result = candidate.add(min);
        return result;
    }

    public static Byte random(final Byte min, final Byte max) {
        final int minValue = ((min != null) ? min : Byte.MIN_VALUE);
        final int maxValue = ((max != null) ? max : Byte.MAX_VALUE);

        final Byte result = random(Integer.valueOf(minValue), Integer.valueOf(maxValue)).byteValue();
        return result;
    }

    /**
     * Returns a value with min <= value <= max, and a null bound defaults to the finite double
     * extreme.
     */
    public static Double random(final Double min, final Double max) {
        final double minValue = ((min != null) ? min : -Double.MAX_VALUE);
        final double maxValue = ((max != null) ? max : Double.MAX_VALUE);
        checkBounds(minValue, maxValue);

        final double fraction = RANDOM.nextDouble();
        // Weighting each bound, rather than scaling their difference, cannot overflow to infinity.
        // Rounding can land just outside the bounds, so the value is held within them.
        final double value = minValue * (1 - fraction) + maxValue * fraction;
        final Double result = Math.min(Math.max(value, minValue), maxValue);
        return result;
    }

    /**
     * Hands on to the Double overload; both bounds are floats, so rounding the value to a float
     * keeps it within them.
     */
    public static Float random(final Float min, final Float max) {
        final double minValue = ((min != null) ? min : -Float.MAX_VALUE);
        final double maxValue = ((max != null) ? max : Float.MAX_VALUE);

        final Float result = random(Double.valueOf(minValue), Double.valueOf(maxValue)).floatValue();
        return result;
    }

    public static Short random(final Short min, final Short max) {
        final int minValue = ((min != null) ? min : Short.MIN_VALUE);
        final int maxValue = ((max != null) ? max : Short.MAX_VALUE);

        final Short result = random(Integer.valueOf(minValue), Integer.valueOf(maxValue)).shortValue();
        return result;
    }

    private static <T extends Comparable<T>> void checkBounds(final T min, final T max) {
        if (min == null) {
            throw new NullParameterException("min");
        }
        if (max == null) {
            throw new NullParameterException("max");
        }
        if (min.compareTo(max) > 0) {
            throw new IllegalArgumentException(String.format("min must be <= max, min was %s, max was %s",
                    min, max));
        }
    }

}
