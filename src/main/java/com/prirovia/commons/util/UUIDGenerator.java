package com.prirovia.commons.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.StringTokenizer;

/**
 * Generates unique IDs built from the current time, the local IP address,
 * the generator's identity hash code and a random number.
 */
public final class UUIDGenerator
{
    /**
     * The UUIDGenerator instance.
     */
    private static UUIDGenerator singleton;

    /**
     * Middle value used in the creation of the UUID
     */
    private String midValue;

    /**
     * The pseudo-random generator used to seed the creation of random numbers.
     */
    private SecureRandom seeder;

    /**
     * Default private constructor
     */
    private UUIDGenerator()
    {
        // get server IP address
        InetAddress inet = null;

        try
        {
            inet = InetAddress.getLocalHost();
        }
        catch (UnknownHostException e)
        {
            throw new IllegalStateException("could not create generator: " + e.getMessage());
        }

        String hexInetAddress = hexFormat(getLong(inet), 8);

        // get hashcode of this object
        String thisHashcode = hexFormat(System.identityHashCode(this), 8);

        midValue = hexInetAddress + thisHashcode;
        seeder = new SecureRandom();

        // Generate the first random number...
        seeder.nextInt();
    }

    /**
     * Generates a new UUID, creating the shared generator if necessary.
     *
     * @return uuid String.
     */
    public static synchronized String generate()
    {
        if (singleton == null)
        {
            singleton = new UUIDGenerator();
        }

        return singleton.generateUUID();
    }

    /**
     * Creates a UUID
     *
     * @return uuid String.
     */
    private String generateUUID()
    {
        long timeNow = System.currentTimeMillis();
        int timeLow = (int) timeNow & 0xffffffff;
        int node = seeder.nextInt();

        return hexFormat(timeLow, 8) + midValue + hexFormat(node, 8);
    }

    /**
     * Formats a number in hex
     */
    private String hexFormat(int value, int length)
    {
        String hexValue = Integer.toHexString(value);
        String padding = "";

        while(padding.length() + hexValue.length() < length) padding = '0' + padding;

        return padding + hexValue;
    }

    /**
     * Formats a number in hex
     * 
     * @param value the number to format
     * @param length the minimum length, reached by left-padding with zeros
     * @return hex formatted string
     */
    private String hexFormat(long value, int length)
    {
        String hexValue = Long.toHexString(value);
        String padding = "";

        while(padding.length() + hexValue.length() < length) padding = '0' + padding;

        return padding + hexValue;
    }

    /**
     * Converts a IP address to a long number
     *
     * @param inet IP address as InetAddress
     * @return IP address as a long
     */
    private long getLong(InetAddress inet)
    {
        long result;

        if (inet instanceof Inet4Address)
        {
            // put all IP address pieces in correct order
            // 192.168.0.205 : 192168000205

            StringTokenizer st = new StringTokenizer(inet.getHostAddress(), ".");
            String paddedAddress = "";
            while(st.hasMoreTokens())
            {
                String octet = st.nextToken();
                while(octet.length() < 3) octet = '0' + octet;
                paddedAddress += octet;
            }

            result = Long.parseLong(paddedAddress);
        }
        else
        {
            // an IPv6 address has no dotted form: its last eight bytes stand in
            result = ByteBuffer.wrap(inet.getAddress(), 8, 8).getLong();
        }

        return result;
    }
}
