/*
 * Pins the StringUtils text helpers: cropping with a suffix, anagram generation, blank checks,
 * trimming, splitting, cutting prefixes and suffixes by character, count or text, and left
 * padding. The expected strings are traced by hand. The assertThrows cases mark which arguments
 * are refused with NullParameterException and which with IllegalArgumentException.
 */
package com.prirovia.commons.lang;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class StringUtilsTest {

    @Test
    void cropTrimsAndKeepsTheSuffixWithinTheLength() {
        // The text is first trimmed to "abcdefghij", then 3 characters plus the 3-character suffix
        // fill the length of 6.
        assertEquals("abc...", StringUtils.crop("  abcdefghij ", 6, "..."));
        assertEquals("abcdef", StringUtils.crop("abcdefghij", 6));
        assertEquals("abc", StringUtils.crop(" abc ", 6, "..."));
        assertEquals("", StringUtils.crop(null, 6));
        // When the suffix alone is longer than the length, the result is the suffix itself: 4
        // characters for a length of 2.
        assertEquals("....", StringUtils.crop("abcdefghij", 2, "...."));
    }

    @Test
    void anagramsAreEveryArrangementOnce() {
        // The result holds every arrangement of every non-empty selection of letters in sorted
        // order, which List.copyOf keeps from the returned collection's iteration.
        assertEquals(List.of("a", "ab", "b", "ba"), List.copyOf(StringUtils.generateAnagrams("ab")));
        // The repeated a yields no duplicates: 3 distinct arrangements of length 3, 3 of length 2
        // and 2 of length 1 make 8.
        assertEquals(List.of("a", "aa", "aab", "ab", "aba", "b", "ba", "baa"), List.copyOf(StringUtils.generateAnagrams("aab")));
    }

    @Test
    void blankTextCountsAsEmpty() {
        // isEmpty treats whitespace-only text as empty but refuses null; isNullOrEmpty accepts
        // null.
        assertTrue(StringUtils.isEmpty("  "));
        assertFalse(StringUtils.isEmpty(" a "));
        assertThrows(NullParameterException.class, () -> StringUtils.isEmpty(null));
        assertTrue(StringUtils.isNullOrEmpty(null));
        assertTrue(StringUtils.isNullOrEmpty(" "));
        assertFalse(StringUtils.isNotNullOrEmpty(" "));
        assertTrue(StringUtils.isNotNullOrEmpty("a"));
        assertEquals("", StringUtils.trim(null));
        assertEquals("a b", StringUtils.trim(" a b "));
        // Each character of the second argument is a separator on its own, and the empty piece
        // between the two commas is dropped.
        assertEquals(List.of("a", "b", "c"), StringUtils.split("a,,b;c", ",;"));
    }

    @Test
    void trimPrefixCutsAtOrAfterTheChosenOccurrence() {
        // AT_ keeps the found dot and AFTER_ drops it; FIRST and LAST choose which of the two dots
        // in "a.b.c" is used.
        assertEquals(".b.c", StringUtils.trimPrefix("a.b.c", '.', TrimStrategy.AT_FIRST));
        assertEquals("b.c", StringUtils.trimPrefix("a.b.c", '.', TrimStrategy.AFTER_FIRST));
        assertEquals(".c", StringUtils.trimPrefix("a.b.c", '.', TrimStrategy.AT_LAST));
        assertEquals("c", StringUtils.trimPrefix("a.b.c", '.', TrimStrategy.AFTER_LAST));
        assertEquals("abc", StringUtils.trimPrefix("abc", '.', TrimStrategy.AT_FIRST));
        assertEquals("c", StringUtils.trimPrefix("abc", 2));
        // A count equal to the length leaves an empty string, while -1 or 4 on a 3-character text
        // is refused.
        assertEquals("", StringUtils.trimPrefix("abc", 3));
        assertEquals("c", StringUtils.trimPrefix("abc", "ab"));
        assertEquals("abc", StringUtils.trimPrefix("abc", "x"));

        assertThrows(NullParameterException.class, () -> StringUtils.trimPrefix(null, '.', TrimStrategy.AT_FIRST));
        assertThrows(NullParameterException.class, () -> StringUtils.trimPrefix("a", '.', null));
        assertThrows(IllegalArgumentException.class, () -> StringUtils.trimPrefix("abc", -1));
        assertThrows(IllegalArgumentException.class, () -> StringUtils.trimPrefix("abc", 4));
        // A prefix longer than the text is refused, even though a shorter prefix that does not
        // match just returns the text unchanged.
        assertThrows(IllegalArgumentException.class, () -> StringUtils.trimPrefix("ab", "abc"));
        assertThrows(NullParameterException.class, () -> StringUtils.trimPrefix("ab", (String) null));
    }

    @Test
    void trimSuffixCutsAtOrAfterTheChosenOccurrence() {
        // For suffixes the front part is kept: AT_FIRST cuts at the first dot and drops it, and
        // AFTER_LAST keeps everything through the last dot.
        assertEquals("a", StringUtils.trimSuffix("a.b.c", '.', TrimStrategy.AT_FIRST));
        assertEquals("a.", StringUtils.trimSuffix("a.b.c", '.', TrimStrategy.AFTER_FIRST));
        assertEquals("a.b", StringUtils.trimSuffix("a.b.c", '.', TrimStrategy.AT_LAST));
        assertEquals("a.b.", StringUtils.trimSuffix("a.b.c", '.', TrimStrategy.AFTER_LAST));
        assertEquals("abc", StringUtils.trimSuffix("abc", '.', TrimStrategy.AT_LAST));
        assertEquals("a", StringUtils.trimSuffix("abc", 2));
        assertEquals("a", StringUtils.trimSuffix("abc", "bc"));
        assertEquals("abc", StringUtils.trimSuffix("abc", "x"));

        assertThrows(NullParameterException.class, () -> StringUtils.trimSuffix(null, 1));
        assertThrows(IllegalArgumentException.class, () -> StringUtils.trimSuffix("abc", -1));
        assertThrows(IllegalArgumentException.class, () -> StringUtils.trimSuffix("abc", 4));
        assertThrows(IllegalArgumentException.class, () -> StringUtils.trimSuffix("ab", "abc"));
        assertThrows(NullParameterException.class, () -> StringUtils.trimSuffix("ab", (String) null));
    }

    @Test
    void padPutsThePadBeforeShortText() {
        // Pads on the left up to the width; text already at or above the width comes back uncut.
        assertEquals("007", StringUtils.pad("7", 3, '0'));
        assertEquals("123", StringUtils.pad("123", 3, '0'));
        assertEquals("1234", StringUtils.pad("1234", 3, '0'));
        assertThrows(NullParameterException.class, () -> StringUtils.pad(null, 3, '0'));
    }
}
