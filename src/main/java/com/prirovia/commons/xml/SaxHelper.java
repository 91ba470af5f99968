/*
 * Static SAX utilities built around one parse method. parse configures a namespace-aware parser
 * with external entities disabled, attaches the given handlers, reads from a URL and closes the
 * stream afterwards. Each getValues method builds an anonymous DefaultHandler that appends to a
 * result list taken from the enclosing method, runs parse, and returns the list once the whole
 * document has been read. Every checked failure from setup, reading or the handlers comes out as
 * XmlProcessingException.
 */
package com.prirovia.commons.xml;

import com.prirovia.commons.lang.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public final class SaxHelper {

    /**
     * Collects the text of every element whose local name is elementName, in any namespace. Text
     * arrives in chunks, so one element can give several entries, e.g. a&amp;b may yield "a", "&",
     * "b"; text of child elements is collected too.
     */
    public static List<String> getValues(URL xmlUrl, final String elementName) throws XmlProcessingException {
        final List<String> result = new ArrayList<String>();

        ContentHandler contentHandler = new DefaultHandler() {
            // Set when an element with the wanted local name opens and cleared when one closes. It
            // is not a counter, so with nesting such as <v>a<v>b</v>c</v> the inner close clears
            // it and only "a" and "b" are collected.
            private boolean isElement;

            @Override
            public void characters(char[] ch, int start, int length) throws SAXException {
                if (isElement) {
                    result.add(String.valueOf(ch, start, length));
                }
            }

            @Override
            public void endElement(String uri, String localName, String qName) throws SAXException {
                if (localName.equals(elementName)) {
                    isElement = false;
                }
            }

            @Override
            public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
                if (localName.equals(elementName)) {
                    isElement = true;
                }
            }

        };
        parse(xmlUrl, contentHandler, null);
        return result;
    }

    public static List<String> getValues(URL xmlUrl, final String elementName, final String attributeName) throws XmlProcessingException {
        final List<String> result = new ArrayList<String>();

        ContentHandler contentHandler = new DefaultHandler() {
            @Override
            public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
                // A null or empty elementName matches every element. Attributes are compared by
                // local name, so a prefixed attribute matches whatever its namespace, and each
                // match adds one entry in document order.
                if ((StringUtils.isNullOrEmpty(elementName) || localName.equals(elementName)) && (attributes != null)) {
                    for (int i = 0; i < attributes.getLength(); i++) {
                        String currentAttributeName = attributes.getLocalName(i);
                        if (currentAttributeName.equals(attributeName)) {
                            String attributeValue = attributes.getValue(i);
                            result.add(attributeValue);
                        }
                    }
                }
            }
        };

        parse(xmlUrl, contentHandler, null);
        return result;
    }

    public static void parse(URL xmlUrl, ContentHandler contentHandler, ErrorHandler errorHandler) throws XmlProcessingException {
        InputStream inputStream = null;
        try {
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // Namespace awareness makes the parser pass a non-empty localName to handlers, and
            // both getValues methods compare against that localName.
            spf.setNamespaceAware(true);
            // do not resolve external entities
            spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

            SAXParser saxParser = spf.newSAXParser();

            XMLReader xmlReader = saxParser.getXMLReader();
            xmlReader.setContentHandler(contentHandler);
            xmlReader.setErrorHandler(errorHandler);

            // The stream is opened only after the parser is fully configured, so a configuration
            // failure leaves nothing to close.
            inputStream = xmlUrl.openStream();
            InputSource source = new InputSource(inputStream);
            xmlReader.parse(source);
        } catch (ParserConfigurationException e) {
            throw new XmlProcessingException(e);
        } catch (IOException e) {
            throw new XmlProcessingException(e);
        } catch (SAXException e) {
            // A SAXException thrown by the content handler itself also arrives here and is
            // wrapped.
            throw new XmlProcessingException(e);
        } finally {
            if (inputStream != null) {
                try {
                    // A failure to close is only logged, so it never replaces an exception already
                    // being thrown from the try block.
                    inputStream.close();
                } catch (IOException e) {
                    LOG.warn(e.getMessage(), e);
                }
            }
        }

    }

    private SaxHelper() {

    }

    private static final Logger LOG = LoggerFactory.getLogger(SaxHelper.class);
}
