/*
 * Applies an XSL stylesheet to an XML document, given either as files or as streams from the
 * caller. The file overload opens the three streams, hands them to the stream overload, and closes
 * them itself. The stream overload compiles the stylesheet, runs the transformation and writes the
 * result as UTF-8 text. JAXP and encoding failures come back as XmlProcessingException.
 */
package com.prirovia.commons.xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class XsltHelper {

    private static final Logger LOG = LoggerFactory.getLogger(XsltHelper.class);

    /**
     * Transforms the XML file with the XSL file and writes the result to the output file.
     *
     * @param xslFile
     * @param xmlFile
     * @param outputFile
     * @throws XmlProcessingException
     */

    public static void transform(File xslFile, File xmlFile, File outputFile)
            throws XmlProcessingException {

        InputStream xslInput = null;
        InputStream xmlInput = null;
        OutputStream output = null;

        try {
            // Streams open in this order, so if the XML file is missing, only xslInput is open and
            // the output file is never created or truncated.
            xslInput = new FileInputStream(xslFile);
            xmlInput = new FileInputStream(xmlFile);
            output = new FileOutputStream(outputFile);

            // The stream overload leaves all three streams open, and this method closes the ones
            // it opened in the finally block.
            transform(xslInput, xmlInput, output);

        } catch (FileNotFoundException e) {
            throw new XmlProcessingException(e);
        } finally {

            // Each close has its own try, so a failure on one stream is logged and does not skip
            // closing the others.
            if (xslInput != null) {
                try {
                    xslInput.close();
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

            // FileOutputStream creates or truncates outputFile on open, so after a failed
            // transformation the file may be left empty or partly written.
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    LOG.warn(e.getMessage(), e);
                }
            }
        }


    }


    /**
     * Transforms the XML input with the XSL input and writes the result as UTF-8 to the output.
     *
     * @param xslInput
     * @param xmlInput
     * @param output
     * @throws XmlProcessingException
     */
    public static void transform(InputStream xslInput, InputStream xmlInput, OutputStream output) throws XmlProcessingException {

        try {
        	// A new factory and transformer are built on each call, so no compiled stylesheet is
        	// reused between calls.
        	StreamSource xslSource = new StreamSource(xslInput);

        	TransformerFactory tFactory = TransformerFactory.newInstance();
        	Transformer transformer = tFactory.newTransformer(xslSource);
        	// source refers to XML to be transformed.
        	StreamSource xmlSource = new StreamSource(xmlInput);

        	// Java requires every platform to support UTF-8, so the UnsupportedEncodingException
        	// branch below is not expected to be taken.
        	OutputStreamWriter out = new OutputStreamWriter(output, "UTF-8");
        	StreamResult result = new StreamResult(out);
        	// The writer is not closed here, which leaves the caller's output stream open for the
        	// caller to manage.
        	transformer.transform(xmlSource, result);
        } catch (TransformerConfigurationException e) {
            // TransformerConfigurationException is a subclass of TransformerException, so its
            // catch must come before the general one for the code to compile.
            throw new XmlProcessingException(e);
        } catch (UnsupportedEncodingException e) {
            throw new XmlProcessingException(e);
        } catch (TransformerException e) {
            throw new XmlProcessingException(e);
        }
    }




    /**
     * Only static methods are offered, so the class cannot be instantiated.
     */
    private XsltHelper() {

    }


}
