/*
 * Checks that EncryptionUtility password digests match only the same password, differ between
 * calls, and also match an unsalted SHA digest of the password.
 */
package com.prirovia.commons.util;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class EncryptionUtilityTest {

    @Test
    void digestMatchesOnlyTheSamePassword() throws Exception {
        EncryptionUtility utility = EncryptionUtility.getInstance();
        byte[] digest = utility.encryptPassword("secret");
        assertTrue(utility.isSamePassword("secret", digest));
        assertFalse(utility.isSamePassword("Secret", digest));
        assertFalse(Arrays.equals(digest, utility.encryptPassword("secret")), "each digest has its own salt");
        // A plain SHA digest of the UTF-8 bytes, with no salt, is also accepted by isSamePassword.
        byte[] unsalted = MessageDigest.getInstance("SHA").digest("secret".getBytes(StandardCharsets.UTF_8));
        assertTrue(utility.isSamePassword("secret", unsalted));
    }
}
