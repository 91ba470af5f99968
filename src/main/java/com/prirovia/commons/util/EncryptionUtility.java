package com.prirovia.commons.util;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Static utility class for encryption purposes.
 */
public final class EncryptionUtility
{
    /**
     * Logger for logging
     */
    private static final Logger LOG =
        LoggerFactory.getLogger(EncryptionUtility.class);

    /**
     * The algorithm of the unsalted digests made before passwords were salted,
     * which isSamePassword still reads.
     */
    private static final String ALGORITHM_NAME = "SHA";

    /**
     * The algorithm used to encrypt passwords.
     */
    private static final String KEY_ALGORITHM_NAME = "PBKDF2WithHmacSHA256";

    /**
     * The number of iterations of the key algorithm.
     */
    private static final int ITERATIONS = 600000;

    /**
     * The length of the derived key, in bits.
     */
    private static final int KEY_LENGTH = 256;

    /**
     * The length of the random salt that starts each encrypted password.
     */
    private static final int SALT_LENGTH = 16;

    /**
     * The source of the salts.
     */
    private static final SecureRandom SALT_GENERATOR = new SecureRandom();

    /**
     * The shared EncryptionUtility instance.
     */
    private static final EncryptionUtility INSTANCE = new EncryptionUtility();

    /**
     * The MessageDigest used to encrypt passwords.
     */
    private static final MessageDigest DIGEST_CALCULATOR;
    static
    {
        try
        {
            DIGEST_CALCULATOR = MessageDigest.getInstance(ALGORITHM_NAME);
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Private constructor for encryption utility.
     */
    private EncryptionUtility()
    {
        // Do nothing...
    }

    /**
     * Encrypts a password.
     *
     * @param password
     *            The password to encrypt.
     * @return The salt followed by the password digest.
     *
     */
    public byte[] encryptPassword(String password)
    {
        byte[] salt = new byte[SALT_LENGTH];
        SALT_GENERATOR.nextBytes(salt);
        return getStringDigest(password, salt);
    }

    /**
     * Getter for instance of EncryptionUtility.
     *
     * @return instance of EncryptionUtility.
     */
    public static EncryptionUtility getInstance()
    {
        return INSTANCE;
    }

    /**
     * Compares a given password to the supplied, encrypted password.
     *
     * @param password
     *            The password attempt.
     * @param encryptedPassword
     *            The encrypted password.
     * @return True if the two passwords match, false otherwise.
     */
    public boolean isSamePassword(String password, byte[] encryptedPassword)
    {
        byte[] newEncryptedPassword;
        if (encryptedPassword.length == DIGEST_CALCULATOR.getDigestLength())
        {
            // An unsalted digest made before passwords were salted...
            newEncryptedPassword = getStringDigest(password);
        }
        else
        {
            newEncryptedPassword = getStringDigest(password,
                Arrays.copyOf(encryptedPassword, SALT_LENGTH));
        }
        return MessageDigest.isEqual(newEncryptedPassword, encryptedPassword);
    }

    /**
     * Helper method which encrypts a string.
     *
     * @param target
     *            The string to encrypt.
     * @return The encrypted string.
     */
    private synchronized byte[] getStringDigest(String target)
    {
        return DIGEST_CALCULATOR.digest(target.getBytes());
    }

    /**
     * Helper method which encrypts a string with a salt.
     *
     * @param target
     *            The string to encrypt.
     * @param salt
     *            The salt to encrypt with.
     * @return The salt followed by the encrypted string.
     */
    private byte[] getStringDigest(String target, byte[] salt)
    {
        byte[] result = Arrays.copyOf(salt, SALT_LENGTH + KEY_LENGTH / 8);
        try
        {
            byte[] digest = SecretKeyFactory.getInstance(KEY_ALGORITHM_NAME)
                .generateSecret(new PBEKeySpec(target.toCharArray(), salt,
                    ITERATIONS, KEY_LENGTH)).getEncoded();
            System.arraycopy(digest, 0, result, SALT_LENGTH, digest.length);
        }
        catch (GeneralSecurityException e)
        {
            throw new IllegalStateException(e);
        }
        return result;
    }
}
