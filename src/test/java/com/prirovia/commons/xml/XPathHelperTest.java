/*
 * Checks XPathHelper.evaluate on small in-memory documents, with and without a
 * SimpleNamespaceContext, and the prefix and URI lookups that the context offers.
 */
package com.prirovia.commons.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class XPathHelperTest {

    /**
     * Encodes the text as UTF-8 bytes, so each call gets a fresh stream for evaluate to read.
     */
    private static InputStream xml(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    void evaluatesWithoutNamespaceContext() throws Exception {
        assertEquals("x", XPathHelper.evaluate(xml("<a><b>x</b></a>"), "/a/b"));
        // "/a/[" is not a valid XPath expression, so the error surfaces as XmlProcessingException.
        assertThrows(XmlProcessingException.class, () -> XPathHelper.evaluate(xml("<a/>"), "/a/["));
    }

    @Test
    void prefixesResolveThroughSimpleNamespaceContext() throws Exception {
        SimpleNamespaceContext context = new SimpleNamespaceContext();
        context.bind("p", "urn:p");
        context.bind("q", "urn:q");
        // The document uses a default namespace, so its elements match only through a bound
        // prefix; here p maps to urn:p.
        assertEquals("x", XPathHelper.evaluate(xml("<a xmlns=\"urn:p\"><b>x</b></a>"), "/p:a/p:b", context));
        assertEquals("urn:p", context.getNamespaceURI("p"));
        assertEquals("p", context.getPrefix("urn:p"));
        List<String> prefixes = new ArrayList<>();
        context.getPrefixes("urn:p").forEachRemaining(prefixes::add);
        assertEquals(List.of("p"), prefixes);
        // An unbound prefix gives the empty string, not null.
        assertEquals("", context.getNamespaceURI("unbound"));

        SimpleNamespaceContext defaultContext = new SimpleNamespaceContext("urn:d");
        assertEquals("urn:d", defaultContext.getNamespaceURI(""));
        defaultContext.bindDefaultNamespace("urn:e");
        // After the default namespace is rebound to urn:e, the reverse lookup for urn:e gives the
        // empty prefix.
        assertEquals("", defaultContext.getPrefix("urn:e"));
        // A null prefix is rejected.
        assertThrows(IllegalArgumentException.class, () -> defaultContext.bind(null, "urn:x"));
    }
}
