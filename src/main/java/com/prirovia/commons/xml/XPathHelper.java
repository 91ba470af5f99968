package com.prirovia.commons.xml;

import java.io.InputStream;

import javax.xml.namespace.NamespaceContext;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.InputSource;

public class XPathHelper {

    private static final Logger LOG = LoggerFactory
            .getLogger(XPathHelper.class);

    /**
     * Evaluates an XPath expression against an XML stream without a namespace context.
     *
     * @param xmlStream
     * @param xpathExpression
     * @return the result of the evaluation as a String
     * @throws XmlProcessingException
     */
    public static String evaluate(InputStream xmlStream, String xpathExpression)
            throws XmlProcessingException {
        LOG.trace("xmlStream:{}, xpathExpression:{}", xmlStream,
                xpathExpression);

        // use straight, no NamespaceContext
        return evaluate(xmlStream, xpathExpression, null);

    }

    /**
     * Evaluates an XPath expression against an XML stream using the given namespace context.
     *
     * @param xmlStream
     * @param xpathExpression
     * @param namespaceContext
     * @return the result of the evaluation as a String
     * @throws XmlProcessingException
     */
    public static String evaluate(InputStream xmlStream, String xpathExpression, NamespaceContext namespaceContext)
            throws XmlProcessingException {

        if (LOG.isTraceEnabled()) {
            LOG.trace("xmlStream:{}, xpathExpression:{}, namespaceContext:{}", new Object[]{xmlStream, xpathExpression, namespaceContext});
        }

        XPathFactory factory = XPathFactory.newInstance();
        XPath xpath = factory.newXPath();
        if (namespaceContext != null) {
            xpath.setNamespaceContext(namespaceContext);
        }

        InputSource xmlSource = new InputSource(xmlStream);
        String result = null;
        try {
            result = xpath.evaluate(xpathExpression, xmlSource);

            LOG.debug("result is {}", result == null ? "null" : result);

        } catch (XPathExpressionException e) {
            LOG.error(e.getMessage(), e);
            throw new XmlProcessingException(e);

        }

        return result;
    }

}
