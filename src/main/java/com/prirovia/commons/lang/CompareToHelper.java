/*
 * Three-way comparison of primitives, arrays, objects and named bean properties, each returning a
 * negative, zero or positive int in the manner of Comparable.compareTo. The array overloads share
 * one shape. Arrays.equals first settles identical content and two nulls as 0. Then a null array
 * orders first, then the shorter array orders first, and only equal-length arrays are walked
 * element by element through the matching scalar overload. Object and generic overloads settle
 * mismatched nulls through checkForUnmatchedNulls before calling equals or compareTo, and the
 * property overload reads each named property through BeanHelper and compares the values with the
 * Object overload.
 */
package com.prirovia.commons.lang;

import com.prirovia.commons.beans.BeanHelper;
import com.prirovia.commons.beans.BeanHelperException;

import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CompareToHelper {

    private static final Logger LOG = LoggerFactory.getLogger(CompareToHelper.class);

    /**
     * Compares the two boolean values. This is a convenience method that does not require that the boolean values be
     * autoboxed.
     * 
     * @return a negative integer, zero, or a positive integer as b1 is less than, equal
     * to, or greater than b2.
     */
    public static int compareTo(final boolean b1, final boolean b2) {
        LOG.trace("invoked with: {}, {}", b1, b2);

        int result = 0;
        // Only differing values reach here, and false orders before true: (true, false) gives 1
        // and (false, true) gives -1.
        if (b1 != b2) {
            if (b1) {
                result = 1;
            } else {
                result = -1;
            }
        }

        LOG.trace("result: {}", result);
        return result;
    }

    /**
     * Null orders before non-null and a shorter array before a longer one. Equal lengths are
     * decided by the first differing element, so {false, true} against {true, false} gives -1.
     */
    public static int compareTo(final boolean[] b1, final boolean[] b2) {
        LOG.trace("invoked with: {}, {}", b1, b2);

        int result = 0;
        if (!Arrays.equals(b1, b2)) {
            if (b1 == null && b2 != null) {
                result = -1;
            } else if (b1 != null && b2 == null) {
                result = 1;
            } else if (b1.length != b2.length) {
                // The length difference is returned as is, not reduced to -1 or 1, so lengths 3
                // and 5 give -2 whatever the contents.
                result = b1.length - b2.length;
            } else {
                int i = 0;
                // No index bound is needed: Arrays.equals reported a difference between arrays of
                // equal length, so some element differs and gives a nonzero result before the end
                // is passed.
                while (result == 0) {
                    result = compareTo(b1[i], b2[i]);
                    i++;
                }
            }
        }

        LOG.trace("result: {}", result);
        return result;
    }

    public static int compareTo(final byte[] b1, final byte[] b2) {
        LOG.trace("invoked with: {}, {}", b1, b2);

        int result = 0;
        if (!Arrays.equals(b1, b2)) {
            if (b1 == null && b2 != null) {
                result = -1;
            } else if (b1 != null && b2 == null) {
                result = 1;
            } else if (b1.length != b2.length) {
                result = b1.length - b2.length;
            } else {
                int i = 0;
                while (result == 0) {
                    // Each byte widens to int and goes through the int overload, so elements
                    // compare as signed values and -128 orders before 1.
                    result = compareTo(b1[i], b2[i]);
                    i++;
                }
            }
        }

        LOG.trace("result: {}", result);
        return result;
    }

    public static int compareTo(final char[] c1, final char[] c2) {
        LOG.trace("invoked with: {}, {}", c1, c2);

        int result = 0;
        if (!Arrays.equals(c1, c2)) {
            if (c1 == null && c2 != null) {
                result = -1;
            } else if (c1 != null && c2 == null) {
                result = 1;
            } else if (c1.length != c2.length) {
                result = c1.length - c2.length;
            } else {
                int i = 0;
                while (result == 0) {
                    // Each char widens to int and goes through the int overload, so elements
                    // compare by UTF-16 code unit and 'a' against 'b' gives -1.
                    result = compareTo(c1[i], c2[i]);
                    i++;
                }
            }
        }

        LOG.trace("result: {}", result);
        return result;
    }

    /**
     * Returns only -1, 0 or 1. For example, 2.5 and 1.0 give 1. 0.0 and -0.0 compare as 0, and NaN
     * orders after every other value, as in Double.compare.
     */
    public static int compareTo(final double d1, final double d2) {
        LOG.trace("invoked with: {}, {}", d1, d2);

        int result = 0;
        // The guard gives 0 for 0.0 against -0.0 without calling Double.compare, which on its own
        // would order -0.0 first; two NaNs pass the guard and Double.compare returns 0 for them.
        if (d1 != d2) {
            result = Double.compare(d1, d2);
        }

        LOG.trace("result: {}", result);
        return result;
    }

    public static int compareTo(final double[] d1, final double[] d2) {
        LOG.trace("invoked with: {}, {}", d1, d2);

        int result = 0;
        if (!Arrays.equals(d1, d2)) {
            if (d1 == null && d2 != null) {
                result = -1;
            } else if (d1 != null && d2 == null) {
                result = 1;
            } else if (d1.length != d2.length) {
                result = d1.length - d2.length;
            } else {
                int i = 0;
                // A bound is needed here, unlike the boolean loop: Arrays.equals compares bit
                // patterns, so {0.0} and {-0.0} are unequal although every element compares as 0,
                // and the walk ends with result 0.
                while (result == 0 && i < d1.length) {
                    result = compareTo(d1[i], d2[i]);
                    i++;
                }
            }
        }

        LOG.trace("result: {}", result);
        return result;
    }

    public static int compareTo(final float f1, final float f2) {
        LOG.trace("invoked with: {}, {}", f1, f2);

        int result = 0;
        // As in the double overload, 0.0F and -0.0F compare as 0 and NaN orders last.
        if (f1 != f2) {
            result = Float.compare(f1, f2);
        }

        LOG.trace("result: {}", result);
        return result;
    }

    public static int compareTo(final float[] f1, final float[] f2) {
        LOG.trace("invoked with: {}, {}", f1, f2);

        int result = 0;
        if (!Arrays.equals(f1, f2)) {
            if (f1 == null && f2 != null) {
                result = -1;
            } else if (f1 != null && f2 == null) {
                result = 1;
            } else if (f1.length != f2.length) {
                result = f1.length - f2.length;
            } else {
                int i = 0;
                // Bounded for the same reason as the double array loop: {0.0F} and {-0.0F} differ
                // for Arrays.equals yet compare as 0 element by element.
                while (result == 0 && i < f1.length) {
                    result = compareTo(f1[i], f2[i]);
                    i++;
                }
            }
        }

        LOG.trace("result: {}", result);
        return result;
    }

    /**
     * Returns only -1, 0 or 1, so 3 and 7 give -1.
     */
    public static int compareTo(final int i1, final int i2) {
        LOG.trace("invoked with: {}, {}", i1, i2);

        // Integer.compare avoids the overflow of subtracting, where Integer.MIN_VALUE - 1 would
        // wrap to a positive number.
        final int result = Integer.compare(i1, i2);

        LOG.trace("result: {}", result);
        return result;
    }

    public static int compareTo(final int[] i1, final int[] i2) {
        LOG.trace("invoked with: {}, {}", i1, i2);

        int result = 0;
        if (!Arrays.equals(i1, i2)) {
            if (i1 == null && i2 != null) {
                result = -1;
            } else if (i1 != null && i2 == null) {
                result = 1;
            } else if (i1.length != i2.length) {
                result = i1.length - i2.length;
            } else {
                int i = 0;
                // Unbounded for the same reason as the boolean array loop: equal lengths and
                // unequal content guarantee an index that differs.
                while (result == 0) {
                    result = compareTo(i1[i], i2[i]);
                    i++;
                }
            }
        }

        LOG.trace("result: {}", result);
        return result;
    }

    public static int compareTo(final long l1, final long l2) {
        LOG.trace("invoked with: {}, {}", l1, l2);

        // Long.compare yields an int sign directly, where narrowing a long difference to int could
        // lose the sign.
        final int result = Long.compare(l1, l2);

        LOG.trace("result: {}", result);
        return result;
    }

    public static int compareTo(final long[] l1, final long[] l2) {
        LOG.trace("invoked with: {}, {}", l1, l2);

        int result = 0;
        if (!Arrays.equals(l1, l2)) {
            if (l1 == null && l2 != null) {
                result = -1;
            } else if (l1 != null && l2 == null) {
                result = 1;
            } else if (l1.length != l2.length) {
                result = l1.length - l2.length;
            } else {
                int i = 0;
                while (result == 0) {
                    result = compareTo(l1[i], l2[i]);
                    i++;
                }
            }
        }

        LOG.trace("result: {}", result);
        return result;
    }

    /**
     * Null orders before non-null. Identical or equal objects give 0. Otherwise the Comparable
     * order is used when ClassHelper reports that both classes implement Comparable, and the hash
     * code order is used if not.
     */
    public static int compareTo(final Object o1, final Object o2) {
        LOG.trace("invoked with: {}, {}", o1, o2);

        // A mismatched null yields Integer.MAX_VALUE or Integer.MIN_VALUE here, not 1 or -1, and
        // skips every later check.
        int result = checkForUnmatchedNulls(o1, o2);

        if (result == 0) {
            if (o1 != null && o2 != null) {
                // The identity check and then equals both leave 0 without needing Comparable, so
                // equal objects of any type compare as 0.
                if (o1 != o2) {
                    if (!o1.equals(o2)) {
                        final Class<?> o1class = o1.getClass();
                        final Class<?> o2class = o2.getClass();
                        if (ClassHelper.classesImplementCommonInterface(Comparable.class, o1class, o2class)) {
                            // The unchecked cast hands o2 to o1's compareTo, which may throw
                            // ClassCastException if that method cannot accept o2's type.
                            result = ((Comparable<Object>) o1).compareTo(o2);
                        } else {
                            LOG.warn("using hashcodes to compare objects of type {} and {}", o1class, o2class);
                            // Hash codes give an order but not a total one: two unequal objects
                            // with the same hash code compare as 0.
                            result = Integer.compare(o1.hashCode(), o2.hashCode());
                        }
                    } else {
                        LOG.trace("args failed equality test");
                    }
                } else {
                    LOG.trace("both args referred to same object instance");
                }
            } else {
                LOG.trace("both args were null");
            }
        }

        LOG.trace("result: {}", result);
        return result;
    }

    public static int compareTo(final Object[] o1, final Object[] o2) {
        LOG.trace("invoked with: {}, {}", o1, o2);

        int result = 0;
        if (!Arrays.equals(o1, o2)) {
            if (o1 == null && o2 != null) {
                result = -1;
            } else if (o1 != null && o2 == null) {
                result = 1;
            } else if (o1.length != o2.length) {
                result = o1.length - o2.length;
            } else {
                int i = 0;
                // Bounded because elements that equals reports different may still compare as 0,
                // as with BigDecimal 1.0 against 1.00, so the walk can reach the end with result
                // 0.
                while (result == 0 && i < o1.length) {
                    result = compareTo(o1[i], o2[i]);
                    i++;
                }
            }
        }

        LOG.trace("result: {}", result);
        return result;
    }

    public static int compareTo(final short[] s1, final short[] s2) {
        LOG.trace("invoked with: {}, {}", s1, s2);

        int result = 0;
        if (!Arrays.equals(s1, s2)) {
            if (s1 == null && s2 != null) {
                result = -1;
            } else if (s1 != null && s2 == null) {
                result = 1;
            } else if (s1.length != s2.length) {
                result = s1.length - s2.length;
            } else {
                int i = 0;
                // Each short widens to int and goes through the int overload, so the loop ends at
                // the first differing element.
                while (result == 0) {
                    result = compareTo(s1[i], s2[i]);
                    i++;
                }
            }
        }

        LOG.trace("result: {}", result);
        return result;
    }

    /**
     * Compares through T's own compareTo once nulls are settled: both null gives 0, and a single
     * null gives Integer.MAX_VALUE or Integer.MIN_VALUE from checkForUnmatchedNulls.
     */
    public static <T extends Comparable<T>> int compareTo(final T c1, final T c2) {
        LOG.trace("invoked with: {}, {}", c1, c2);

        int result = checkForUnmatchedNulls(c1, c2);

        if (result == 0) {
            if (c1 != null && c2 != null) {
                result = c1.compareTo(c2);
            } else {
                LOG.trace("args were both null");
            }
        } else {
            LOG.trace("args were unmatched nulls");
        }

        LOG.trace("result: {}", result);
        return result;
    }

    /**
     * Compares two beans property by property in the given order, and the first property whose
     * values differ decides the result. For ("lastName", "firstName"), beans with equal last names
     * are ordered by first name.
     */
    public static <T> int compareTo(final T t1, final T t2, final String... propertyNames) {

        if (LOG.isTraceEnabled()) {
            LOG.trace("invoked with: {}, {}, {}", t1, t2, ToStringHelper.toString(propertyNames));
        }

        // Both checks run before any null test on the beans, so a null or empty property list
        // throws even when t1 and t2 are both null.
        if (propertyNames == null) {
            throw new NullParameterException("propertyNames");
        } else if (propertyNames.length == 0) {
            throw new IllegalArgumentException("propertyNames length cannot be zero");
        }

        int result = checkForUnmatchedNulls(t1, t2);

        if (result == 0) {
            if (t1 != null && t2 != null) {
                for (int i = 0; i < propertyNames.length; i++) {

                    Object v1 = null;
                    try {
                        // A property that cannot be read is logged and left null, so it orders
                        // before a readable non-null value on the other bean.
                        v1 = BeanHelper.getPropertyValue(t1, propertyNames[i]);
                    } catch (final BeanHelperException e) {
                        LOG.error(e.getMessage(), e);
                    }

                    Object v2 = null;
                    try {
                        v2 = BeanHelper.getPropertyValue(t2, propertyNames[i]);
                    } catch (final BeanHelperException e) {
                        LOG.error(e.getMessage(), e);
                    }

                    LOG.debug("comparing values: {} {}", v1, v2);
                    // v1 and v2 are typed Object, so this call goes to the Object overload, which
                    // handles nulls, equals, and then Comparable or hash code order.
                    result = compareTo(v1, v2);

                    if (result != 0) {
                        break;
                    }
                }
            } else {
                LOG.trace("both args were null");
            }
        } else {
            LOG.trace("args were unmatched nulls");
        }

        LOG.trace("result: {}", result);
        return result;
    }

    /**
     * Same ordering as the Object array overload, but elements go through T's compareTo via the
     * generic scalar overload.
     */
    public static <T extends Comparable<T>> int compareTo(final T[] c1, final T[] c2) {
        LOG.trace("invoked with: {}, {}", c1, c2);

        int result = 0;
        if (!Arrays.equals(c1, c2)) {
            if (c1 == null && c2 != null) {
                result = -1;
            } else if (c1 != null && c2 == null) {
                result = 1;
            } else if (c1.length != c2.length) {
                result = c1.length - c2.length;
            } else {
                int i = 0;
                // Bounded because elements that Arrays.equals finds unequal may still compare as
                // 0, so the walk can reach the end with result 0.
                while (result == 0 && i < c1.length) {
                    result = compareTo(c1[i], c2[i]);
                    i++;
                }
            }
        }

        LOG.trace("result: {}", result);
        return result;
    }

    /**
     * Returns 0 when both or neither argument is null, Integer.MAX_VALUE when only t2 is null, and
     * Integer.MIN_VALUE when only t1 is null. Callers go on only on 0 and then test which of the
     * two cases it was.
     */
    private static <T> int checkForUnmatchedNulls(final T t1, final T t2) {
        LOG.trace("invoked with: {}, {}", t1, t2);

        int result = 0;
        if (t1 != null && t2 == null) {
            result = Integer.MAX_VALUE;
        } else if (t1 == null && t2 != null) {
            result = Integer.MIN_VALUE;
        }

        LOG.trace("result: {}", result);
        return result;
    }

    private CompareToHelper() {
        // Private constructor to prevent instantiation
    }

}
