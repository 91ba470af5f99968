/*
 * Checks that cloning a key built on AbstractPrimaryKey gives a separate object with the same
 * value.
 */
package com.prirovia.commons.primarykeys;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import org.junit.jupiter.api.Test;

class AbstractPrimaryKeyTest {

    static class LongKey extends AbstractPrimaryKey<LongKey> {
        private static final long serialVersionUID = 1L;
        /**
         * The key starts at PrimaryKeyConstants.NEW_LONG_ID until the test assigns an id.
         */
        long id = PrimaryKeyConstants.NEW_LONG_ID;

        @Override
        public int compareTo(LongKey other) {
            return Long.compare(id, other.id);
        }
    }

    @Test
    void cloneIsASeparateKeyWithTheSameValue() {
        LongKey key = new LongKey();
        key.id = 42;
        LongKey copy = (LongKey) key.clone();
        assertNotSame(key, copy);
        assertEquals(0, key.compareTo(copy));
        // id is a primitive field, so changing it on the copy cannot reach the original, which
        // keeps 42.
        copy.id = 7;
        assertEquals(42, key.id);
    }
}
