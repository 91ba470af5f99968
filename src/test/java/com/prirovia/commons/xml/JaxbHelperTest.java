/*
 * Checks that JaxbHelper.marshallToFile writes an annotated object as XML into a file whose parent
 * folders do not exist yet. It also checks that the third argument decides whether an
 * xsi:schemaLocation attribute is written.
 */
package com.prirovia.commons.xml;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JaxbHelperTest {

    /**
     * The fixed field values give the test exact text to search for: id becomes an attribute of
     * the root element and item becomes a child element.
     */
    @XmlRootElement(name = "order")
    public static class Order {
        @XmlAttribute
        public String id = "o1";

        @XmlElement
        public String item = "apple";
    }

    @Test
    void rootElementIsWrittenIntoANewFolder(@TempDir Path dir) throws Exception {
        File plain = dir.resolve("new/folder/plain.xml").toFile();
        JaxbHelper.marshallToFile(new Order(), plain, null);
        String written = Files.readString(plain.toPath());
        assertTrue(written.contains("<order id=\"o1\">") && written.contains("<item>apple</item>"), written);
        // With a null third argument, no schemaLocation appears anywhere in the output.
        assertFalse(written.contains("schemaLocation"), written);

        File located = dir.resolve("new/other/located.xml").toFile();
        // The location string, namespace and schema file together, is expected verbatim as the
        // xsi:schemaLocation value.
        JaxbHelper.marshallToFile(new Order(), located, "urn:orders sample.xsd");
        assertTrue(Files.readString(located.toPath()).contains("xsi:schemaLocation=\"urn:orders sample.xsd\""));
    }
}
