/*
 * Validates sample.xml and invalid.xml against sample.xsd in each way SchemaHelper offers: from
 * files, from streams, and through a Schema built once from a classpath resource. It also covers
 * the ValidatorCommandLine entry point and ResourceStreamSource used directly with the JAXP
 * validation and transformation APIs. Failures surface as XmlProcessingException rather than a
 * false return.
 */
package com.prirovia.commons.xml;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.StringWriter;

import javax.xml.XMLConstants;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.junit.jupiter.api.Test;

class SchemaHelperTest {

    /**
     * A path relative to the working directory, so these tests expect to run from the project
     * root; the same files are also reached on the classpath under /xml/.
     */
    static final String DIR = "src/test/resources/xml/";

    @Test
    void validatorProgramAcceptsOnlyAValidDocument() throws Exception {
        // The schema comes first and the document second; a valid pair returns normally.
        ValidatorCommandLine.main(new String[] {DIR + "sample.xsd", DIR + "sample.xml"});
        XmlProcessingException e = assertThrows(XmlProcessingException.class,
                () -> ValidatorCommandLine.main(new String[] {DIR + "sample.xsd", DIR + "invalid.xml"}));
        // The message carries the validator's own wording about the rejected value 'zero'.
        assertTrue(e.getMessage().contains("'zero' is not a valid value"), e.getMessage());
    }

    @Test
    void documentsAreValidatedFromFilesStreamsAndResources() throws Exception {
        assertTrue(SchemaHelper.validate(new File(DIR + "sample.xsd"), new File(DIR + "sample.xml")));
        try (InputStream xsd = new FileInputStream(DIR + "sample.xsd"); InputStream xml = new FileInputStream(DIR + "sample.xml")) {
            assertTrue(SchemaHelper.validate(xsd, xml));
        }
        // createSchema takes a classpath path, not a file path, and the same Schema is reused for
        // the checks below.
        Schema schema = SchemaHelper.createSchema("/xml/sample.xsd");
        try (InputStream xml = new FileInputStream(DIR + "sample.xml")) {
            assertTrue(SchemaHelper.validate(schema, xml));
        }
        try (InputStream xml = new FileInputStream(DIR + "invalid.xml")) {
            // An invalid document throws instead of returning false.
            assertThrows(XmlProcessingException.class, () -> SchemaHelper.validate(schema, xml));
        }
        assertThrows(XmlProcessingException.class, () -> SchemaHelper.validate(new File(DIR + "missing.xsd"), new File(DIR + "sample.xml")));
        // A resource that is not a schema fails when the Schema is created, before any document is
        // checked.
        assertThrows(XmlProcessingException.class, () -> SchemaHelper.createSchema("/xml/sample.xml"));
    }

    @Test
    void resourceStreamSourceFeedsAValidatorAndATransformer() throws Exception {
        // ResourceStreamSource is passed where JAXP expects a Source, both for SchemaFactory here
        // and for TransformerFactory below.
        Schema schema = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(new ResourceStreamSource("/xml/sample.xsd"));
        schema.newValidator().validate(new StreamSource(new File(DIR + "sample.xml")));

        Transformer transformer = TransformerFactory.newInstance().newTransformer(new ResourceStreamSource("/xml/sample.xsl"));
        StringWriter out = new StringWriter();
        transformer.transform(new StreamSource(new File(DIR + "sample.xml")), new StreamResult(out));
        // The expected text pairs each item's qty with its name: 2 with apple, then 3 with pear.
        assertTrue(out.toString().contains("2xapple;3xpear;"), out.toString());
    }
}
