/*
 * Checks that DomHelper.parse reads a classpath XML resource into a DOM Document and refuses null
 * or malformed input.
 */
package com.prirovia.commons.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

class DomHelperTest {

    @Test
    void documentIsParsedNamespaceAware() throws Exception {
        try (InputStream xml = DomHelperTest.class.getResourceAsStream("/xml/sample.xml")) {
            Document document = DomHelper.parse(xml);
            // getLocalName is non-null only for nodes built by a namespace-aware parser, so this
            // checks that the mode is on.
            assertEquals("order", document.getDocumentElement().getLocalName());
            assertEquals(2, document.getElementsByTagName("item").getLength());
        }
        assertThrows(IllegalArgumentException.class, () -> DomHelper.parse(null));
        assertThrows(XmlProcessingException.class, () -> DomHelper.parse(new ByteArrayInputStream("<a>".getBytes())));
    }
}
