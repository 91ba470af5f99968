/*
 * Static helpers that compile XML schemas and validate documents against them. The createSchema
 * overloads all lead to the InputStream version, with W3C XML Schema as the default schema
 * language. The validate overloads go from files to streams to a compiled Schema, and open and
 * close streams only where this class created them. Validation succeeds by returning true and
 * fails by throwing XmlProcessingException, so the result is never false.
 */
package com.prirovia.commons.xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.XMLConstants;
import javax.xml.transform.Source;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public final class SchemaHelper {

    public static Schema createSchema(String schemaResourcePath) throws XmlProcessingException {
        return createSchema(schemaResourcePath, XMLConstants.W3C_XML_SCHEMA_NS_URI);
    }

    public static Schema createSchema(String schemaResourcePath, String schemaType) throws XmlProcessingException {
        // Resolved against this class's package unless it starts with a slash; a missing resource
        // yields a null stream, which is passed on. The stream is closed here.
        InputStream xsdInput = SchemaHelper.class.getResourceAsStream(schemaResourcePath);
        try {
            return createSchema(xsdInput, schemaType);
        } finally {
            if (xsdInput != null) {
                try {
                    xsdInput.close();
                } catch (IOException e) {
                    LOG.warn(e.getMessage(), e);
                }
            }
        }
    }

    public static Schema createSchema(InputStream schemaInputStream) throws XmlProcessingException {
        return createSchema(schemaInputStream, XMLConstants.W3C_XML_SCHEMA_NS_URI);
    }

    public static Schema createSchema(InputStream schemaInputStream, String schemaType) throws XmlProcessingException {
        SchemaFactory factory = SchemaFactory.newInstance(schemaType);

        InputSource inputSource = new InputSource(schemaInputStream);
        Source xsdSource = new SAXSource(inputSource);

        Schema schema = null;
        try {
            // An empty ACCESS_EXTERNAL_DTD value allows no protocol, so external DTDs referenced
            // by the schema are not fetched. A factory that does not recognize the property throws
            // a SAXException subtype, which is wrapped like a schema error.
            factory.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD, "");
            schema = factory.newSchema(xsdSource);
        } catch (SAXException e) {
            throw new XmlProcessingException(e);
        }

        return schema;
    }

    public static boolean validate(File schemaFile, File xmlFile) throws XmlProcessingException {
        InputStream schemaInput = null;
        InputStream xmlInput = null;

        try {
            // If the schema file cannot be opened, the XML file is never opened; whichever streams
            // were opened are closed in finally.
            schemaInput = new FileInputStream(schemaFile);
            xmlInput = new FileInputStream(xmlFile);

            // A validation or parse failure leaves as XmlProcessingException and is not caught
            // here, but the finally block still closes both streams.
            return validate(schemaInput, xmlInput);
        } catch (FileNotFoundException e) {
            throw new XmlProcessingException(e);
        } finally {
            if (schemaInput != null) {
                try {
                    schemaInput.close();
                } catch (IOException e) {
                    LOG.warn(e.getMessage(), e);
                }
            }

            if (xmlInput != null) {
                try {
                    xmlInput.close();
                } catch (IOException e) {
                    LOG.warn(e.getMessage(), e);
                }
            }
        }
    }

    /**
     * Neither stream is closed here; the callers own both. The schema is compiled again on every
     * call, so a caller validating many documents can compile it once and use the Schema overload.
     */
    public static boolean validate(InputStream schemaInputStream, InputStream xmlInputStream) throws XmlProcessingException {
        Schema schema = createSchema(schemaInputStream);
        return validate(schema, xmlInputStream);
    }

    public static boolean validate(Schema schema, InputStream xmlInputStream) throws XmlProcessingException {
        Source xmlSource = new StreamSource(xmlInputStream);

        // A new Validator is created on each call, since a Validator is not safe for concurrent
        // use while a Schema can be shared.
        Validator validator = schema.newValidator();
        try {
            // Empty values block fetching of external DTDs and schemas while the document is
            // validated.
            validator.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD, "");
            validator.setProperty(XMLConstants.ACCESS_EXTERNAL_SCHEMA, "");
            // With no ErrorHandler set, the validator throws on the first error, and the catch
            // blocks below turn that into XmlProcessingException.
            validator.validate(xmlSource);
        } catch (SAXException e) {
            throw new XmlProcessingException(e);
        } catch (IOException e) {
            throw new XmlProcessingException(e);
        }

        return true;
    }

    private SchemaHelper() {

    }

    private static final Logger LOG = LoggerFactory.getLogger(SchemaHelper.class);
}
