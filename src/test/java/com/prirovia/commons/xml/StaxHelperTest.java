package com.prirovia.commons.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.events.Characters;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StaxHelperTest {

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
        assertEquals(List.of("start", "<order", "<item", "apple", "item>", "<item", "pear", "item>", "order>", "end"), recorder.events);
    }

    @Test
    void commentIsAnUnknownEvent(@TempDir Path dir) throws Exception {
        Path commented = Files.writeString(dir.resolve("c.xml"), "<a><!-- note --></a>");
        assertThrows(IllegalStateException.class, () -> StaxHelper.parse(commented.toUri().toURL(), new Recorder()));
        assertThrows(IllegalArgumentException.class, () -> StaxHelper.parse(null, new Recorder()));
    }
}
