/*
 * Parses an XML stream into a namespace-aware W3C DOM Document with external general and parameter
 * entities switched off. Every parser setup, syntax or I/O failure becomes an
 * XmlProcessingException. The class is a static utility and cannot be instantiated.
 */
package com.prirovia.commons.xml;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public final class DomHelper {

    public static Document parse(InputStream xmlInputStream) throws XmlProcessingException {
        if (xmlInputStream == null) {
            throw new IllegalArgumentException("xmlInputStream cannot be null");
        }

        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Namespace awareness makes the parser fill in namespace URIs and local names on each
        // node, which the debug log below reads from the root element.
        dbf.setNamespaceAware(true);

        DocumentBuilder db = null;
        try {
            // do not resolve external entities
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            db = dbf.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            throw new XmlProcessingException(e);
        }

        Document result = null;
        try {
            // This method never calls close on the stream; the caller stays responsible for it.
            result = db.parse(xmlInputStream);
        } catch (SAXException e) {
            throw new XmlProcessingException(e);
        } catch (IOException e) {
            throw new XmlProcessingException(e);
        }

        LOG.debug("result is {}:{}", result.getNamespaceURI(), result.getDocumentElement().getLocalName());
        return result;
    }

    private DomHelper() {

    }

    private static final Logger LOG = LoggerFactory.getLogger(DomHelper.class);
}
