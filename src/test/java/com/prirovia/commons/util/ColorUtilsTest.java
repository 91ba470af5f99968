/*
 * Checks ColorUtils conversions from Lab triples to RGB hex, RGB components, a Color and CMYK.
 */
package com.prirovia.commons.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ColorUtilsTest {

    @Test
    void labConvertsThroughTheShippedProfiles() {
        double[] white = {100, 0, 0};
        assertEquals("FFFFFF", ColorUtils.getRgbHex(white));
        assertArrayEquals(new int[] {255, 255, 255}, ColorUtils.getRgb(white));
        assertEquals("000000", ColorUtils.getRgbHex(new double[] {0, 0, 0}));

        // These Lab values give pure red in RGB. The CMYK result is checked only against loose
        // bounds on its first three components.
        double[] red = {54.29, 80.8, 69.89};
        assertEquals("FF0000", ColorUtils.getRgbHex(red));
        assertEquals(255, ColorUtils.getColor(red).getRed());
        int[] cmyk = ColorUtils.getCmyk(red);
        assertTrue(cmyk[0] <= 5 && cmyk[1] >= 90 && cmyk[2] >= 90, "cmyk " + cmyk[0] + " " + cmyk[1] + " " + cmyk[2]);
    }
}
