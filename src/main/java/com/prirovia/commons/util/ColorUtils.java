package com.prirovia.commons.util;

import java.awt.Color;
import java.awt.color.ColorSpace;
import java.awt.color.ICC_ColorSpace;
import java.awt.color.ICC_Profile;
import java.io.IOException;
import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Static utility functions for color conversions.
 */
public final class ColorUtils
{
    /**
     * Logger for logging
     */
    private static final Logger LOG =
        LoggerFactory.getLogger(ColorUtils.class);

    /**
     * CMYK color profile.
     */
    private static ICC_Profile cmykProfile;

    /**
     * CMYK color profile color space.
     */
    private static ColorSpace cmykSpace;

    /**
     * Singleton instance of ColorUtils.
     */
    private static ColorUtils instance;

    /**
     * Reference XYZ coordinates.
     */
    private static double[] refXyz;

    /**
     * RGB color profile.
     */
    private static ICC_Profile rgbProfile;

    /**
     * RGB color profile color space.
     */
    private static ColorSpace rgbSpace;

    /**
     * Private constructor for Color Utils.
     */
    private ColorUtils()
    {
        // Do nothing...
    }

    /**
     * Gets the CMYK color values based on the given LAB color values.
     *
     * @param lab The LAB color values.
     *
     * @return The CMYK color values for the given LAB color values.
     */
    public static int[] getCmyk(double[] lab)
    {
        return ColorUtils.getCmyk(new float[] { (float)lab[0], (float)lab[1],
            (float)lab[2] });
    }

    /**
     * Gets the RGB color values based on the given LAB color values.
     *
     * @param lab The LAB color values.
     *
     * @return The RGB color values for the given LAB color values.
     */
    public static Color getColor(double[] lab)
    {
        return ColorUtils.getColor(new float[] { (float)lab[0], (float)lab[1],
            (float)lab[2] });
    }

    /**
     * Gets the RGB color values based on the given LAB color values.
     *
     * @param lab The LAB color values.
     *
     * @return The RGB color values for the given LAB color values.
     */
    public static int[] getRgb(double[] lab)
    {
        return ColorUtils.getRgb(new float[] { (float)lab[0], (float)lab[1],
            (float)lab[2] });
    }

    /**
     * Gets the RGB HEX values based on the given LAB color values.
     *
     * @param lab The LAB color values.
     *
     * @return The RGB HEX value for the given LAB color values.
     */
    public static String getRgbHex(double[] lab)
    {
        return ColorUtils.getRgbHex(new float[] { (float)lab[0], (float)lab[1],
            (float)lab[2] });
    }

    /**
     * Gets the CMYK color values based on the given LAB color values.
     *
     * @param lab The LAB color values.
     *
     * @return The CMYK color values for the given LAB color values.
     */
    private static int[] getCmyk(float[] lab)
    {
        float[] xyz = ColorUtils.labToXyz(lab);
        float[] cmyk = ColorUtils.cmykSpace.fromCIEXYZ(xyz);

        return new int[] { Math.round(cmyk[0] * 100),
            Math.round(cmyk[1] * 100), Math.round(cmyk[2] * 100),
            Math.round(cmyk[3] * 100) };
    }

    /**
     * Gets the RGB color values based on the given LAB color values.
     *
     * @param lab The LAB color values.
     *
     * @return The RGB color values for the given LAB color values.
     */
    private static Color getColor(float[] lab)
    {
        float[] xyz = ColorUtils.labToXyz(lab);
        float[] rgb = ColorUtils.rgbSpace.fromCIEXYZ(xyz);

        return new Color(rgb[0], rgb[1], rgb[2], 1.0f);
    }

    /**
     * Gets the RGB color values based on the given LAB color values.
     *
     * @param lab The LAB color values.
     *
     * @return The RGB color values for the given LAB color values.
     */
    private static int[] getRgb(float[] lab)
    {
        float[] xyz = ColorUtils.labToXyz(lab);
        float[] rgb = ColorUtils.rgbSpace.fromCIEXYZ(xyz);

        return new int[] { Math.round(rgb[0] * 255), Math.round(rgb[1] * 255),
            Math.round(rgb[2] * 255) };
    }

    /**
     * Gets the RGB HEX values based on the given LAB color values.
     *
     * @param lab The LAB color values.
     *
     * @return The RGB HEX value for the given LAB color values.
     */
    private static String getRgbHex(float[] lab)
    {
        Color color = ColorUtils.getColor(lab);

        String rgbHex =
            Integer.toHexString(color.getRGB() << 8 >>> 8).toUpperCase();

        while (rgbHex.length() < 6)
        {
            rgbHex = "0" + rgbHex;
        }

        return rgbHex;
    }

    /**
     * Gets the XYZ color values based on the given LAB color values.
     *
     * @param rawLab The LAB color values.
     *
     * @return The XYZ color values for the given LAB color values.
     */
    private static synchronized float[] labToXyz(float[] rawLab)
    {
        float[] result = null;

        if (rawLab != null)
        {
            // Initialize instance if necessary...
            if (ColorUtils.instance == null)
            {
                ColorUtils.instance = new ColorUtils();
                ColorUtils.instance.init();
            }

            double[] lab = new double[] { rawLab[0], rawLab[1], rawLab[2] };
            double[] xyz = new double[3];

            // lab to xyz
            xyz[1] = (lab[0] + 16) / 116;
            xyz[0] = xyz[1] + lab[1] / 500;
            xyz[2] = xyz[1] - lab[2] / 200;

            if (Math.pow(xyz[1], 3) > 0.008856)
            {
                xyz[1] = (float)Math.pow(xyz[1], 3);
            }
            else
            {
                xyz[1] = (float)(xyz[1] - 16.0 / 116) / 7.787;
            }

            if (Math.pow(xyz[0], 3) > 0.008856)
            {
                xyz[0] = (float)Math.pow(xyz[0], 3);
            }
            else
            {
                xyz[0] = (float)(xyz[0] - 16.0 / 116) / 7.787;
            }

            if (Math.pow(xyz[2], 3) > 0.008856)
            {
                xyz[2] = (float)Math.pow(xyz[2], 3);
            }
            else
            {
                xyz[2] = (float)(xyz[2] - 16.0 / 116) / 7.787;
            }

            xyz[0] = (float)(ColorUtils.refXyz[0] * xyz[0]);
            xyz[1] = (float)(ColorUtils.refXyz[1] * xyz[1]);
            xyz[2] = (float)(ColorUtils.refXyz[2] * xyz[2]);

            result =
                new float[] { (float)xyz[0], (float)xyz[1], (float)xyz[2] };
        }

        return result;
    }

    /**
     * Initializes ColorUtils instance based on supplied ICC color profiles.
     */
    private void init()
    {
        try (
            InputStream rgbProfileInputStream =
                this.getClass().getResourceAsStream(
                    "/resources/rgb-color.icm");
            InputStream cmykProfileInputStream =
                this.getClass().getResourceAsStream(
                    "/resources/cmyk-color.icm"))
        {

            ColorUtils.rgbProfile = ICC_Profile.getInstance(
                rgbProfileInputStream);
            ColorUtils.cmykProfile = ICC_Profile.getInstance(
                cmykProfileInputStream);

            // Add reference xyz matrix
            ColorUtils.refXyz = new double[] { 0.96419, 1.000, 0.82489 };

            // Create color spaces...
            ColorUtils.rgbSpace = new ICC_ColorSpace(ColorUtils.rgbProfile);
            ColorUtils.cmykSpace = new ICC_ColorSpace(ColorUtils.cmykProfile);
        }
        catch (IOException e)
        {
            LOG.error(e.getMessage(), e);
        }

    }
}
