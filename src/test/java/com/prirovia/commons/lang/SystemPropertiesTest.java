/*
 * Checks that the SystemProperties constants and its ALL map agree with System.getProperty in the
 * running JVM.
 */
package com.prirovia.commons.lang;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import org.junit.jupiter.api.Test;

class SystemPropertiesTest {

    @Test
    void constantsAndAllAgreeWithTheRunningJvm() {
        assertEquals(System.getProperty("java.version"), SystemProperties.JAVA_VERSION);
        assertEquals(System.getProperty("user.dir"), SystemProperties.USER_DIR);
        assertEquals(System.getProperty("file.separator"), SystemProperties.FILE_SEPARATOR);
        // ALL holds exactly 28 entries. Each is compared with the live property named by its key,
        // and that key also labels a failure.
        assertEquals(28, SystemProperties.ALL.size());
        for (Map.Entry<String, String> entry : SystemProperties.ALL.entrySet()) {
            assertEquals(System.getProperty(entry.getKey()), entry.getValue(), entry.getKey());
        }
    }
}
