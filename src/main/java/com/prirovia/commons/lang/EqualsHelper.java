/*
 * Null-tolerant equality tests for primitives, arrays, collections and beans, meant to pair with
 * HashCodeHelper. Scalars use ==, arrays use Arrays.equals, and collections defer to their own
 * equals after a null check. The bean methods read property values into maps through BeanHelper
 * and compare those maps, so a read failure counts as unequal.
 */
package com.prirovia.commons.lang;

import com.prirovia.commons.beans.BeanHelper;
import com.prirovia.commons.beans.BeanHelperException;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class EqualsHelper {

    private static final Logger LOG = LoggerFactory.getLogger(EqualsHelper.class);

    public static boolean equals(final boolean b1, final boolean b2) {
        return b1 == b2;
    }

    public static boolean equals(final boolean[] b1, final boolean[] b2) {
        return Arrays.equals(b1, b2);
    }

    public static boolean equals(final long l1, final long l2) {
        return l1 == l2;
    }

    public static boolean equals(final long[] l1, final long[] l2) {
        return Arrays.equals(l1, l2);
    }

    /**
     * Using == makes NaN unequal to itself and 0.0F equal to -0.0F, while the float array overload
     * uses Arrays.equals, which treats both of these cases the opposite way.
     */
    public static boolean equals(final float f1, final float f2) {
        return f1 == f2;
    }

    public static boolean equals(final float[] f1, final float[] f2) {
        return Arrays.equals(f1, f2);
    }

    /**
     * Same == rules as the float overload: NaN is unequal to itself and 0.0 equals -0.0.
     */
    public static boolean equals(final double d1, final double d2) {
        return d1 == d2;
    }

    public static boolean equals(final double[] d1, final double[] d2) {
        return Arrays.equals(d1, d2);
    }

    public static boolean equals(final int i1, final int i2) {
        return i1 == i2;
    }

    public static boolean equals(final int[] i1, final int[] i2) {
        return Arrays.equals(i1, i2);
    }

    public static boolean equals(final byte[] b1, final byte[] b2) {
        return Arrays.equals(b1, b2);
    }

    public static boolean equals(final char[] c1, final char[] c2) {
        return Arrays.equals(c1, c2);
    }

    public static boolean equals(final short[] s1, final short[] s2) {
        return Arrays.equals(s1, s2);
    }

    /**
     * Two nulls are equal, exactly one null is unequal, and otherwise o1's equals decides.
     */
    public static boolean equals(final Object o1, final Object o2) {
        boolean result = false;
        if (o1 == null && o2 == null) {
            result = true;
        } else if (o1 != null && o2 != null) {
            result = o1.equals(o2);
        }
        return result;
    }

    public static boolean equals(final Object[] o1, final Object[] o2) {
        return Arrays.equals(o1, o2);
    }

    /**
     * Both null gives true, exactly one null gives false, and otherwise Map.equals compares the
     * entries.
     */
    public static <K, V> boolean equals(final Map<K, V> m1, final Map<K, V> m2) {
        boolean result = true;
        if (m1 != null || m2 != null) {
            if ((m1 == null && m2 != null) || (m1 != null && m2 == null)) {
                result = false;
            } else {
                result = m1.equals(m2);
            }
        }
        return result;
    }

    /**
     * A null first list gives false even when the second is also null; otherwise List.equals
     * decides, returning false for a null second list.
     */
    public static <T> boolean equals(final List<T> l1, final List<T> l2) {
        boolean result = false;
        if (l1 != null) {
            result = l1.equals(l2);
        }
        return result;
    }

    /**
     * Same null handling as the list overload, with Set.equals deciding when s1 is non-null.
     */
    public static <T> boolean equals(final Set<T> s1, final Set<T> s2) {
        boolean result = false;
        if (s1 != null) {
            result = s1.equals(s2);
        }
        return result;
    }

    /**
     * Compares the maps of property values that BeanHelper reads from each bean. Two nulls are
     * equal and one null is not, and a BeanHelperException is logged and reported as unequal.
     */
    public static boolean equalsAsJavaBean(final Object bean1, final Object bean2) {
        boolean result = true;
        if (bean1 != null || bean2 != null) {
            if ((bean1 == null && bean2 != null) || (bean1 != null && bean2 == null)) {
                result = false;
            } else {
                try {
                    final Map<String, Object> o1properties = BeanHelper.getPropertyValues(bean1, true);
                    final Map<String, Object> o2properties = BeanHelper.getPropertyValues(bean2, true);
                    result = equals(o1properties, o2properties);
                } catch (final BeanHelperException e) {
                    LOG.error(e.getMessage(), e);
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * Same as the two-argument form, with propertyNameFilter passed on to BeanHelper to choose
     * which property values are read.
     */
    public static boolean equalsAsJavaBean(final Object bean1, final Object bean2,
            final String... propertyNameFilter) {
        boolean result = true;
        if (bean1 != null || bean2 != null) {
            if ((bean1 == null && bean2 != null) || (bean1 != null && bean2 == null)) {
                result = false;
            } else {
                try {
                    final Map<String, Object> o1properties = BeanHelper.getPropertyValues(bean1, true,
                            propertyNameFilter);
                    final Map<String, Object> o2properties = BeanHelper.getPropertyValues(bean2, true,
                            propertyNameFilter);
                    result = equals(o1properties, o2properties);
                } catch (final BeanHelperException e) {
                    LOG.error(e.getMessage(), e);
                    result = false;
                }
            }
        }
        return result;
    }

    private EqualsHelper() {
        // Private constructor to prevent instantiation
    }

}
