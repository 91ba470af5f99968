package com.prirovia.commons.xml;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Validates an XML file against a schema. Arguments: the schema file, then the XML file.
 */
public final class ValidatorCommandLine {

	private static final Logger LOG = LoggerFactory.getLogger(ValidatorCommandLine.class);

	private ValidatorCommandLine() {

	}

	public static void main(String[] args) throws XmlProcessingException {
		File schemaFile = new File(args[0]);
		File xmlFile = new File(args[1]);

		boolean result = SchemaHelper.validate(schemaFile, xmlFile);

		LOG.info("result: " + result);

	}

}
