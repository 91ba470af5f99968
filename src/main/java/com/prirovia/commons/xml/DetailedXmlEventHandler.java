/*
 * Turns a stream of StAX XMLEvents into calls on one hook method per event kind. handleEvent
 * switches on the event type, converts the event to its specific interface where one exists, and
 * calls the matching hook. Each hook does nothing here, so a subclass overrides only the hooks it
 * needs.
 */
package com.prirovia.commons.xml;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.events.Characters;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

public class DetailedXmlEventHandler implements XmlEventHandler {
    @Override
    public void handleEvent(XMLEvent event) {
        switch (event.getEventType()) {
            case XMLStreamConstants.START_ELEMENT: {
                StartElement startElement = event.asStartElement();
                startElement(startElement);
                break;
            }
            case XMLStreamConstants.END_ELEMENT: {
                EndElement endElement = event.asEndElement();
                endElement(endElement);
                break;
            }
            case XMLStreamConstants.CHARACTERS: {
                Characters characters = event.asCharacters();
                characters(characters);
                break;
            }
            case XMLStreamConstants.START_DOCUMENT: {
                startDocument();
                break;
            }
            case XMLStreamConstants.END_DOCUMENT: {
                endDocument();
                break;
            }
            case XMLStreamConstants.PROCESSING_INSTRUCTION:
            case XMLStreamConstants.ENTITY_REFERENCE:
            case XMLStreamConstants.ATTRIBUTE:
            case XMLStreamConstants.NAMESPACE: {
                //ignore
                break;
            }
            // Every other event type, such as COMMENT, SPACE, CDATA or DTD, ends up here and
            // throws IllegalStateException, so the event source has to avoid delivering those
            // types or the call fails.
            default: {
                throw new IllegalStateException("unknown xml event type: " + event.getEventType());
            }

        }
    }

    public void startDocument() {

    }

    public void endDocument() {

    }

    public void startElement(StartElement startElement) {

    }

    public void endElement(EndElement endElement) {

    }

    public void characters(Characters characters) {

    }
}
