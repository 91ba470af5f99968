/*
 * Hash codes that pair with EqualsHelper, so values it reports equal hash alike. Array overloads
 * start from SEED and fold in each element's hash with result = MULTIPLIER * result + element
 * hash, taking element hashes from the scalar overloads here. A null array hashes to 0 and an
 * empty one to SEED. The bean methods sum the hashes of the property values BeanHelper reads, so
 * property order does not change the result.
 */
package com.prirovia.commons.lang;

import com.prirovia.commons.beans.BeanHelper;
import com.prirovia.commons.beans.BeanHelperException;

import java.util.Collection;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class HashCodeHelper {

    /**
     * Fold factor and starting value for array hashes: int[] {1, 2} gives 17, then 37 * 17 + 1 =
     * 630, then 37 * 630 + 2 = 23312.
     */
    private static final int MULTIPLIER = 37;
    private static final int SEED = 17;

    private static final Logger LOG = LoggerFactory.getLogger(HashCodeHelper.class);

    /**
     * Summing is independent of the map's iteration order. A BeanHelperException is logged rather
     * than thrown, and the sum reached so far is returned.
     */
    public static int hashAsJavaBean(final Object bean) {
        int result = 0;
        try {
            final Map<String, Object> propertyMap = BeanHelper.getPropertyValues(bean, true);
            final Collection<Object> propertyValues = propertyMap.values();
            for (final Object propertyValue : propertyValues) {
                result += hashCode(propertyValue);
            }
        } catch (final BeanHelperException e) {
            LOG.error(e.getMessage(), e);
        }
        return result;
    }

    /**
     * Same as the one-argument form, with propertyNameFilter passed on to BeanHelper.
     */
    public static int hashAsJavaBean(final Object bean, final String... propertyNameFilter) {
        int result = 0;
        try {
            final Map<String, Object> propertyMap = BeanHelper.getPropertyValues(bean, true, propertyNameFilter);
            final Collection<Object> propertyValues = propertyMap.values();
            for (final Object propertyValue : propertyValues) {
                result += hashCode(propertyValue);
            }
        } catch (final BeanHelperException e) {
            LOG.error(e.getMessage(), e);
        }
        return result;
    }

    public static int hashCode(final boolean b) {
        int result = 0;
        if (b) {
            result = 1;
        }
        return result;
    }

    /**
     * The empty array hashes to SEED, so it differs from a null array's 0.
     */
    public static int hashCode(final boolean[] b) {
        int result = 0;
        if (b != null) {
            result = SEED;
            for (int i = 0; i < b.length; i++) {
                result = MULTIPLIER * result + hashCode(b[i]);
            }
        }
        return result;
    }

    public static int hashCode(final long l) {
        // Folds the high 32 bits onto the low 32 by XOR, as Long.hashCode does: 1L << 32 hashes to
        // 1 and 5L to 5.
        return (int) (l ^ (l >>> 32));
    }

    public static int hashCode(final long[] l) {
        int result = 0;
        if (l != null) {
            result = SEED;
            for (int i = 0; i < l.length; i++) {
                result = MULTIPLIER * result + hashCode(l[i]);
            }
        }
        return result;
    }

    public static int hashCode(final float f) {
        // floatToIntBits maps every NaN to a single pattern, so float arrays that Arrays.equals
        // reports as equal also hash alike. Adding 0.0F turns -0.0F into 0.0F, which
        // EqualsHelper's == finds equal to it.
        return Float.floatToIntBits(f + 0.0F);
    }

    public static int hashCode(final float[] f) {
        int result = 0;
        if (f != null) {
            result = SEED;
            for (int i = 0; i < f.length; i++) {
                result = MULTIPLIER * result + hashCode(f[i]);
            }
        }
        return result;
    }

    public static int hashCode(final double d) {
        // Uses the bit pattern and then the long fold, in the same way as Double.hashCode, after
        // adding 0.0 turns -0.0 into 0.0 as in the float overload.
        return hashCode(Double.doubleToLongBits(d + 0.0));
    }

    public static int hashCode(final double[] d) {
        int result = 0;
        if (d != null) {
            result = SEED;
            for (int i = 0; i < d.length; i++) {
                result = MULTIPLIER * result + hashCode(d[i]);
            }
        }
        return result;
    }

    public static int hashCode(final int i) {
        // Identity, so int arrays fold the raw element values.
        return i;
    }

    public static int hashCode(final int[] i) {
        int result = 0;
        if (i != null) {
            result = SEED;
            for (int j = 0; j < i.length; j++) {
                result = MULTIPLIER * result + hashCode(i[j]);
            }
        }
        return result;
    }

    public static int hashCode(final byte[] b) {
        int result = 0;
        if (b != null) {
            result = SEED;
            for (int i = 0; i < b.length; i++) {
                // Each byte widens to int and hashes as its signed value, so -1 contributes -1.
                result = MULTIPLIER * result + hashCode(b[i]);
            }
        }
        return result;
    }

    public static int hashCode(final char[] c) {
        int result = 0;
        if (c != null) {
            result = SEED;
            for (int i = 0; i < c.length; i++) {
                // Each char widens to int, so 'a' contributes 97.
                result = MULTIPLIER * result + hashCode(c[i]);
            }
        }
        return result;
    }

    public static int hashCode(final short[] s) {
        int result = 0;
        if (s != null) {
            result = SEED;
            for (int i = 0; i < s.length; i++) {
                // Each short widens to int and hashes as its value.
                result = MULTIPLIER * result + hashCode(s[i]);
            }
        }
        return result;
    }

    public static int hashCode(final Object o) {
        int result = 0;
        if (o != null) {
            // Null hashes to 0, in line with EqualsHelper treating two nulls as equal.
            result = o.hashCode();
        }
        return result;
    }

    public static int hashCode(final Object[] o) {
        int result = 0;
        if (o != null) {
            result = SEED;
            for (int i = 0; i < o.length; i++) {
                // Element hashes come from the Object overload, so null elements contribute 0 and
                // other elements their own hashCode.
                result = MULTIPLIER * result + hashCode(o[i]);
            }
        }
        return result;
    }

    private HashCodeHelper() {
        // Private constructor to prevent instantiation
    }

}
