/*
 * SAX ErrorHandler that logs warnings, errors and fatal errors at info level and rethrows none of
 * them, so it never aborts a parse by itself. It uses the class's own logger unless one is passed
 * in or set later.
 */
package com.prirovia.commons.xml;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

public class LoggingErrorHandler implements ErrorHandler {

    public LoggingErrorHandler() {
        logger = LoggerFactory.getLogger(LoggingErrorHandler.class);
    }

    public LoggingErrorHandler(Logger logger) {
        this.logger = logger;
    }

    public Logger getLogger() {
        return logger;
    }

    public void setLogger(Logger logger) {
        this.logger = logger;
    }

    @Override
    public void warning(SAXParseException exception) {
        logger.info("warning - exception : {}", exception);
    }

    @Override
    public void error(SAXParseException exception) {
        logger.info("error - exception : {}", exception);
    }

    @Override
    public void fatalError(SAXParseException exception) {
        logger.info("fatalError - exception : {}", exception);
    }

    private Logger logger;
}
