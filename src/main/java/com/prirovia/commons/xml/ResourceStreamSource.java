/*
 * StreamSource over a classpath resource resolved against this class; a missing resource throws
 * NullPointerException.
 */
package com.prirovia.commons.xml;

import java.io.IOException;

import javax.xml.transform.stream.StreamSource;

public class ResourceStreamSource extends StreamSource {
    public ResourceStreamSource(String resourcePath) throws IOException {
        super(ResourceStreamSource.class.getResource(resourcePath).openStream());
    }
}
