/*
 * Writes a JAXB-annotated object to a file as indented UTF-8 XML. The parent directory is created
 * first if needed, then checked for existence and write access. A JAXBContext is built for the
 * object's runtime class on each call, so no state is kept between calls.
 */
package com.prirovia.commons.xml;

import com.prirovia.commons.lang.StringUtils;
import com.prirovia.commons.lang.ToStringHelper;

import java.io.File;
import java.io.IOException;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JaxbHelper {

    public static void marshallToFile(Object rootElement, File file, String schemaLocation) throws JAXBException, IOException {
        // rootElement must not be null, since its class is read here and again for the JAXB
        // context.
        LOG.debug("marshalling {}, with class type {}, to file {}", new Object[]{ToStringHelper.toString(rootElement), ToStringHelper.toString(rootElement.getClass()), ToStringHelper.toString(file)});

        File dir = file.getParentFile();
        FileUtils.forceMkdir(dir);
        if (!dir.exists() || !dir.isDirectory() || !dir.canWrite()) {
            throw new IOException(String.format("directory '%s' either does not exist or is not writeable", dir));
        }

        JAXBContext jc = JAXBContext.newInstance(rootElement.getClass());
        Marshaller marshaller = jc.createMarshaller();
        marshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
        marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
        // The schema location hint is written only when StringUtils.isNotNullOrEmpty accepts the
        // value.
        if (StringUtils.isNotNullOrEmpty(schemaLocation)) {
            marshaller.setProperty(Marshaller.JAXB_SCHEMA_LOCATION, schemaLocation);
        }
        marshaller.marshal(rootElement, file);
    }

    private static final Logger LOG = LoggerFactory.getLogger(JaxbHelper.class);
}
