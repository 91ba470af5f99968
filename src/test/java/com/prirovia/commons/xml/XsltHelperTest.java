/*
 * Checks that XsltHelper.transform applies sample.xsl to sample.xml both file to file and stream
 * to stream, producing the same text both ways. It also checks that a broken or missing stylesheet
 * makes it throw XmlProcessingException.
 */
package com.prirovia.commons.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XsltHelperTest {

    /**
     * Reuses the resource folder path from SchemaHelperTest, so both tests read the same files.
     */
    static final String DIR = SchemaHelperTest.DIR;

    @Test
    void stylesheetTransformsFilesAndStreams(@TempDir Path dir) throws Exception {
        File output = dir.resolve("out.txt").toFile();
        XsltHelper.transform(new File(DIR + "sample.xsl"), new File(DIR + "sample.xml"), output);
        // trim() drops any whitespace or newline around the output, so only the item text is
        // compared.
        assertEquals("2xapple;3xpear;", Files.readString(output.toPath()).trim());

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream xsl = new FileInputStream(DIR + "sample.xsl"); InputStream xml = new FileInputStream(DIR + "sample.xml")) {
            // The byte buffer is left open and read afterwards; only the two input streams are
            // closed by the try block.
            XsltHelper.transform(xsl, xml, bytes);
        }
        assertEquals("2xapple;3xpear;", bytes.toString(StandardCharsets.UTF_8).trim());
    }

    @Test
    void brokenStylesheetIsRefused(@TempDir Path dir) {
        assertThrows(XmlProcessingException.class,
                () -> XsltHelper.transform(new File(DIR + "broken.xsl"), new File(DIR + "sample.xml"), dir.resolve("out.txt").toFile()));
        // A stylesheet file that does not exist fails the same way as a broken one.
        assertThrows(XmlProcessingException.class,
                () -> XsltHelper.transform(new File(DIR + "missing.xsl"), new File(DIR + "sample.xml"), dir.resolve("out.txt").toFile()));
    }
}
