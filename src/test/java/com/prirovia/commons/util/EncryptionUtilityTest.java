package com.prirovia.commons.util;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class EncryptionUtilityTest {

    @Test
    void digestMatchesOnlyTheSamePassword() {
        EncryptionUtility utility = EncryptionUtility.getInstance();
        byte[] digest = utility.encryptPassword("secret");
        assertTrue(utility.isSamePassword("secret", digest));
        assertFalse(utility.isSamePassword("Secret", digest));
    }
}
