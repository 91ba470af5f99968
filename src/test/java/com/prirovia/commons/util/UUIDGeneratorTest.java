/*
 * Checks that two generated ids differ, have the same length and use only lowercase hexadecimal
 * digits.
 */
package com.prirovia.commons.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class UUIDGeneratorTest {

    @Test
    void idsDifferAndAreHexOfOneLength() {
        String first = UUIDGenerator.generate();
        String second = UUIDGenerator.generate();
        assertNotEquals(first, second);
        assertEquals(first.length(), second.length());
        // Uppercase letters or separators such as hyphens would fail this pattern.
        assertTrue(first.matches("[0-9a-f]+") && second.matches("[0-9a-f]+"), first + " " + second);
    }
}
