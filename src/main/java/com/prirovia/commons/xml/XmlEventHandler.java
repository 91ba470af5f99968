package com.prirovia.commons.xml;

import javax.xml.stream.events.XMLEvent;

public interface XmlEventHandler {
    /**
     * This function is used to handle the next XML Event
     * @param event
     */
    void handleEvent(XMLEvent event);
}
