/*
 * Reads XML from a URL as a StAX event stream and passes each event in turn to an XmlEventHandler.
 * getXmlEventReader builds the reader with external entities disabled, and it ties the URL
 * stream's lifetime to the reader's close. parse drives the read loop and closes the reader when
 * the loop ends. Checked I/O and stream exceptions are wrapped in XmlProcessingException.
 */
package com.prirovia.commons.xml;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.XMLEvent;
import javax.xml.stream.util.EventReaderDelegate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class StaxHelper {

    private static final Logger LOG = LoggerFactory.getLogger(StaxHelper.class);

    public static XMLEventReader getXmlEventReader(URL xmlSourceUrl)
            throws XmlProcessingException {
        if (xmlSourceUrl == null) {
            throw new IllegalArgumentException("xmlSourceUrl cannot be null");
        }

        XMLEventReader eventReader = null;
        // A new factory is made on each call, so the property set below affects only the reader
        // built here.
        XMLInputFactory factory = XMLInputFactory.newInstance();
        // With external entity support turned off, the parser does not load entity content that
        // the document refers to.
        factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
        InputStream inputStream = null;
        try {
            inputStream = xmlSourceUrl.openStream();
            // An effectively final copy is needed so the anonymous subclass can capture the
            // stream.
            final InputStream source = inputStream;
            // closing the reader alone leaves its stream open, so this reader closes both
            eventReader = new EventReaderDelegate(factory.createXMLEventReader(inputStream)) {
                @Override
                public void close() throws XMLStreamException {
                    // The parser is closed before its stream; if closing the stream fails, that
                    // IOException surfaces wrapped as an XMLStreamException.
                    super.close();
                    try {
                        source.close();
                    } catch (IOException e) {
                        throw new XMLStreamException(e);
                    }
                }
            };

        } catch (IOException e) {
            throw new XmlProcessingException(e);
        } catch (XMLStreamException e) {
            throw new XmlProcessingException(e);
        } finally {
            // the reader consumes the stream lazily, so it is only closed when no reader was created
            if (inputStream != null && eventReader == null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    LOG.warn(e.getMessage(), e);
                }
            }
        }

        // The caller owns the returned reader and must close it to release the URL stream.
        return eventReader;
    }

    public static void parse(URL xmlUrlSource, XmlEventHandler eventHandler)
            throws XmlProcessingException {
        // This call sits outside the try, so if opening fails there is no reader to close.
        XMLEventReader xmlEventReader = getXmlEventReader(xmlUrlSource);
        try {
            while (xmlEventReader.hasNext()) {
                XMLEvent event = null;
                try {
                    event = xmlEventReader.nextEvent();
                } catch (XMLStreamException e) {
                    throw new XmlProcessingException(e);
                }
                // Any unchecked exception from the handler propagates, but only after the finally
                // block closes the reader.
                eventHandler.handleEvent(event);
            }
        } finally {
            try {
                xmlEventReader.close();
            } catch (XMLStreamException e) {
                // A failure on close is only logged, so it cannot replace an exception already
                // thrown from the loop.
                LOG.warn(e.getMessage(), e);
            }
        }
    }

    /**
     * Only static methods are offered, so the class cannot be instantiated.
     */
    private StaxHelper() {

    }


}
