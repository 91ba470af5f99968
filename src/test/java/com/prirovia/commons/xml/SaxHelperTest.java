/*
 * Exercises SaxHelper against the classpath resource /xml/sample.xml in three ways: pulling
 * element text or attribute values by name, driving several handlers at once through
 * SaxMultiplexContentHandler, and turning malformed input into XmlProcessingException.
 */
package com.prirovia.commons.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.helpers.DefaultHandler;

class SaxHelperTest {

    /**
     * Resolved once from the test classpath; getResource gives null if the file is not there.
     */
    static final URL SAMPLE = SaxHelperTest.class.getResource("/xml/sample.xml");

    /**
     * Records element starts and ends.
     */
    static class Recorder extends DefaultHandler {
        /**
         * Keeps events in arrival order so a whole sequence can be compared at once; text and
         * whitespace are not recorded.
         */
        final List<String> events = new ArrayList<>();

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) {
            events.add("<" + localName);
        }

        @Override
        public void endElement(String uri, String localName, String qName) {
            events.add(localName + ">");
        }
    }

    @Test
    void valuesOfElementsAndAttributes() throws Exception {
        assertEquals(List.of("apple", "pear"), SaxHelper.getValues(SAMPLE, "item"));
        // A second name selects an attribute of the matched elements, so qty on each item gives
        // "2" and "3".
        assertEquals(List.of("2", "3"), SaxHelper.getValues(SAMPLE, "item", "qty"));
        // An empty element name with attribute id still yields exactly one value, "o1".
        assertEquals(List.of("o1"), SaxHelper.getValues(SAMPLE, "", "id"));
        // When no matched element carries the attribute, the result is an empty list rather than
        // null or an error.
        assertEquals(List.of(), SaxHelper.getValues(SAMPLE, "item", "id"));
    }

    @Test
    void multiplexerHandsEveryEventToEachHandler() throws Exception {
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        // A LoggingContentHandler sits between the two recorders, which shows that the middle
        // handler does not stop events from reaching the last one.
        List<ContentHandler> handlers = List.of(first, new LoggingContentHandler(), second);
        SaxHelper.parse(SAMPLE, new SaxMultiplexContentHandler(handlers), new LoggingErrorHandler());
        // Only element boundaries are recorded: one order holding two items gives six events.
        assertEquals(List.of("<order", "<item", "item>", "<item", "item>", "order>"), first.events);
        assertEquals(first.events, second.events);
    }

    @Test
    void malformedInputIsRefused(@TempDir Path dir) throws Exception {
        // <b> is never closed before </a>, so the parser meets a mismatched end tag.
        File malformed = Files.writeString(dir.resolve("bad.xml"), "<a><b></a>").toFile();
        assertThrows(XmlProcessingException.class,
                () -> SaxHelper.parse(malformed.toURI().toURL(), new DefaultHandler(), new LoggingErrorHandler()));
    }
}
