package com.prirovia.commons.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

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
     * The algorithm used to encrypt passwords.
     */
    private static final String ALGORITHM_NAME = "SHA";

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
     * @return The password digest.
     *
     */
    public byte[] encryptPassword(String password)
    {
        return getStringDigest(password);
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
        byte[] newEncryptedPassword = getStringDigest(password);
        return MessageDigest.isEqual(newEncryptedPassword, encryptedPassword);
    }

    /**
     * Helper method which encrypts a string.
     *
     * @param target
     *            The string to encrypt.
     * @return The encrypted string.
     */
    private byte[] getStringDigest(String target)
    {
        return DIGEST_CALCULATOR.digest(target.getBytes());
    }
}
