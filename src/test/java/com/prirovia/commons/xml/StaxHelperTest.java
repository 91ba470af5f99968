/*
 * Checks that StaxHelper.parse reads a URL as StAX events and hands each event to the matching
 * hook of a DetailedXmlEventHandler. It also checks three failure paths: an event outside those
 * hooks makes parse fail, the input stream is still closed, and a null URL is refused.
 */
package com.prirovia.commons.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.events.Characters;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;

import org.junit.jupiter.api.Test;

class StaxHelperTest {

    /**
     * Logs each overridden hook in call order, storing character data as its raw text.
     */
    static class Recorder extends DetailedXmlEventHandler {
        final List<String> events = new ArrayList<>();

        @Override
        public void startDocument() {
            events.add("start");
        }

        @Override
        public void endDocument() {
            events.add("end");
        }

        @Override
        public void startElement(StartElement startElement) {
            events.add("<" + startElement.getName().getLocalPart());
        }

        @Override
        public void endElement(EndElement endElement) {
            events.add(endElement.getName().getLocalPart() + ">");
        }

        @Override
        public void characters(Characters characters) {
            events.add(characters.getData());
        }
    }

    @Test
    void eventsReachTheirHooksInOrder() throws Exception {
        Recorder recorder = new Recorder();
        StaxHelper.parse(StaxHelperTest.class.getResource("/xml/sample.xml"), recorder);
        // Document start and end wrap all element events, and each item's text comes between its
        // own start and end tags.
        assertEquals(List.of("start", "<order", "<item", "apple", "item>", "<item", "pear", "item>", "order>", "end"), recorder.events);
    }

    @Test
    void commentIsAnUnknownEventAndTheStreamIsClosed() throws Exception {
        // A one-element array lets the anonymous stream below set the flag, which a plain local
        // variable could not be.
        boolean[] closed = {false};
        // A custom handler serves fixed bytes under a made-up test: scheme, so no file or network
        // is touched and the test controls the stream's close().
        URL commented = new URL(null, "test:commented", new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) {
                return new URLConnection(url) {
                    @Override
                    public void connect() {
                    }

                    @Override
                    public InputStream getInputStream() {
                        // close() only sets the flag, so the test can see whether parse released
                        // the stream.
                        return new ByteArrayInputStream("<a><!-- note --></a>".getBytes()) {
                            @Override
                            public void close() {
                                closed[0] = true;
                            }
                        };
                    }
                };
            }
        });
        // The comment inside <a> counts as an unknown event, and parse fails with
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> StaxHelper.parse(commented, new Recorder()));
        // The stream must be closed even though parsing failed.
        assertTrue(closed[0], "stream closed");
        // A null URL is refused with IllegalArgumentException rather than a NullPointerException.
        assertThrows(IllegalArgumentException.class, () -> StaxHelper.parse(null, new Recorder()));
    }
}
