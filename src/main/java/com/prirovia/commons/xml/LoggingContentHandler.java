/*
 * ContentHandler that writes every SAX callback as one info-level log line with the arguments it
 * received, and does nothing else with the document. It can be given to an XMLReader on its own,
 * or combined with other handlers, to trace the event sequence of a parse. The logger is either
 * the class's own or one the caller supplies, and the setter can replace it at any time.
 */
package com.prirovia.commons.xml;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;

public class LoggingContentHandler implements ContentHandler {

    public LoggingContentHandler() {
        logger = LoggerFactory.getLogger(LoggingContentHandler.class.getName());
    }

    public LoggingContentHandler(Logger logger) {
        // No null check is made; a null logger causes a NullPointerException on the first event.
        this.logger = logger;
    }

    public Logger getLogger() {
        return logger;
    }

    public void setLogger(Logger logger) {
        this.logger = logger;
    }

    @Override
    public void setDocumentLocator(Locator locator) {
        logger.info("setDocumentLocator - locator : {}", locator);
    }

    @Override
    public void startDocument() {
        logger.info("startDocument");
    }

    @Override
    public void endDocument() {
        logger.info("endDocument");
    }

    @Override
    public void startPrefixMapping(String prefix, String uri) {
        // The array fills the placeholders in order; the value logged after 'url' is the namespace
        // URI.
        logger.info("startPrefixMapping - prefix : {}, url : {}", new Object[]{prefix, uri});
    }

    @Override
    public void endPrefixMapping(String prefix) {
        logger.info("endPrefixMapping - prefix : {}", prefix);
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) {
        logger.info("startElement - uri : {}, localName : {}, qName : {}, atts : {}", new Object[]{uri, localName, qName, atts});
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        logger.info("endElement - uri : {}, localName : {}, qName : {}", new Object[]{uri, localName, qName});
    }

    @Override
    public void characters(char[] chars, int start, int length) {
        // Only the slice from start for length characters belongs to this event, so only that
        // slice is copied into a String; the parser may reuse the rest of the array. For example,
        // start 5 and length 3 logs the characters at positions 5 to 7.
        logger.info("characters - chars : {}, start : {}, length : {}", new Object[]{String.valueOf(chars, start,
                length), start, length});
    }

    @Override
    public void ignorableWhitespace(char[] chars, int start, int length) {
        logger.info("ignorableWhitespace - chars : {}, start : {}, length : {}", new Object[]{String.valueOf(chars,
                start, length), start, length});
    }

    @Override
    public void processingInstruction(String target, String data) {
        logger.info("processingInstruction - target : {}, data : {}", new Object[]{target, data});
    }

    @Override
    public void skippedEntity(String name) {
        logger.info("skippedEntity - name : {}", name);
    }

    private Logger logger;
}
