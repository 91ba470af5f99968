/*
 * Fan-out ContentHandler that lets one parser drive several handlers at once, passing each
 * callback to the handlers in list order with the same arguments. Only SAXException is caught per
 * handler, so such a failure affects neither the other handlers nor the parse. A RuntimeException
 * from any handler propagates at once, and the handlers after it in the list miss that event.
 */
package com.prirovia.commons.xml;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

/**
 * Forwards each SAX event to all of the given handlers, logging any SAXException they throw.
 */
public class SaxMultiplexContentHandler implements ContentHandler {

    /**
     * The list is kept by reference, not copied, so handlers the caller adds or removes later take
     * part in the events that follow. A null entry causes a NullPointerException when an event is
     * dispatched.
     */
    public SaxMultiplexContentHandler(List<ContentHandler> handlers) {
        if (handlers == null) {
            throw new IllegalArgumentException("handlers cannot be null");
        }

        this.handlers = handlers;
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        for (ContentHandler handler : handlers) {
            try {
                handler.characters(ch, start, length);
            } catch (SAXException e) {
                // Logged at warn and swallowed: this method declares no SAXException, so the
                // parser never learns of the failure.
                LOG.warn(e.getMessage(), e);
            }
        }
    }

    @Override
    public void endDocument() {
        for (ContentHandler handler : handlers) {
            try {
                handler.endDocument();
            } catch (SAXException e) {
                LOG.warn(e.getMessage(), e);
            }
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        for (ContentHandler handler : handlers) {
            try {
                handler.endElement(uri, localName, qName);
            } catch (SAXException e) {
                LOG.warn(e.getMessage(), e);
            }
        }
    }

    @Override
    public void endPrefixMapping(String prefix) {
        for (ContentHandler handler : handlers) {
            try {
                handler.endPrefixMapping(prefix);
            } catch (SAXException e) {
                LOG.warn(e.getMessage(), e);
            }
        }
    }

    @Override
    public void ignorableWhitespace(char[] ch, int start, int length) {
        for (ContentHandler handler : handlers) {
            try {
                handler.ignorableWhitespace(ch, start, length);
            } catch (SAXException e) {
                LOG.warn(e.getMessage(), e);
            }
        }
    }

    @Override
    public void processingInstruction(String target, String data) {
        for (ContentHandler handler : handlers) {
            try {
                handler.processingInstruction(target, data);
            } catch (SAXException e) {
                LOG.warn(e.getMessage(), e);
            }
        }
    }

    @Override
    public void setDocumentLocator(Locator locator) {
        // ContentHandler.setDocumentLocator declares no checked exception, so no try block is
        // needed here.
        for (ContentHandler handler : handlers) {
            handler.setDocumentLocator(locator);
        }
    }

    @Override
    public void skippedEntity(String name) {
        for (ContentHandler handler : handlers) {
            try {
                handler.skippedEntity(name);
            } catch (SAXException e) {
                LOG.warn(e.getMessage(), e);
            }
        }
    }

    @Override
    public void startDocument() {
        for (ContentHandler handler : handlers) {
            try {
                handler.startDocument();
            } catch (SAXException e) {
                LOG.warn(e.getMessage(), e);
            }
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) {
        // Each handler gets the same Attributes object, which SAX guarantees only for the duration
        // of this call.
        for (ContentHandler handler : handlers) {
            try {
                handler.startElement(uri, localName, qName, atts);
            } catch (SAXException e) {
                LOG.warn(e.getMessage(), e);
            }
        }
    }

    @Override
    public void startPrefixMapping(String prefix, String uri) {
        for (ContentHandler handler : handlers) {
            try {
                handler.startPrefixMapping(prefix, uri);
            } catch (SAXException e) {
                LOG.warn(e.getMessage(), e);
            }
        }
    }

    /**
     * Iterated in order on every event and shared with whoever built the instance.
     */
    private List<ContentHandler> handlers;

    private static final Logger LOG = LoggerFactory.getLogger(SaxMultiplexContentHandler.class);
}
