package com.prirovia.commons.lang;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class StringUtilsTest {

    @Test
    void padPutsThePadBeforeShortText() {
        assertEquals("007", StringUtils.pad("7", 3, '0'));
        assertEquals("123", StringUtils.pad("123", 3, '0'));
        assertEquals("1234", StringUtils.pad("1234", 3, '0'));
        assertThrows(NullParameterException.class, () -> StringUtils.pad(null, 3, '0'));
    }
}
