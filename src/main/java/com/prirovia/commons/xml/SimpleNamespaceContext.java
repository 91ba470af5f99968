/*
 * Resolves XML namespace prefixes to URIs and back, from one mutable prefix-to-URI map, for JAXP
 * APIs that take a NamespaceContext, such as XPath. Both constructors seed the default, xml and
 * xmlns prefixes. bind and bindDefaultNamespace add or replace entries after null checks. The
 * three lookup methods only read the map. Whenever debug logging is on, every constructor or bind
 * call logs the whole map.
 */
package com.prirovia.commons.xml;

import com.prirovia.commons.lang.ToStringHelper;
import com.prirovia.commons.util.CollectionUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.namespace.NamespaceContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A simple Implementation of <em>javax.xml.namespace.NamespaceContext</em> by
 * using a HashMap for the prefix=namespaceURI
 */
public class SimpleNamespaceContext implements NamespaceContext {

	/**
	 * Each debug call is guarded so that ToStringHelper builds the map's text only when debug
	 * output is enabled.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(SimpleNamespaceContext.class);

    /**
     * Keys are unique, so binding a prefix that is already bound replaces its URI, while several
     * prefixes may share one URI.
     */
    private Map<String, String> mappings = new HashMap<String, String>();

    public SimpleNamespaceContext() {
        // the default prefix maps to an empty URI until a default namespace is bound
    	mappings.put(XMLConstants.DEFAULT_NS_PREFIX, "");

    	// These are the fixed bindings for the xml and xmlns prefixes defined by the Namespaces in
    	// XML recommendation.
    	mappings.put(XMLConstants.XML_NS_PREFIX, XMLConstants.XML_NS_URI);
    	mappings.put(XMLConstants.XMLNS_ATTRIBUTE, XMLConstants.XMLNS_ATTRIBUTE_NS_URI);

        if(LOG.isDebugEnabled()) {
        	LOG.debug("mappings = {}", ToStringHelper.toString(mappings));
        }
    }

    public SimpleNamespaceContext(String defaultNamespaceURI) {
        // Calling this() first seeds the xml and xmlns entries, and the default-prefix entry is
        // overwritten just below.
        this();

        if(defaultNamespaceURI == null) {
            throw new IllegalArgumentException("defaultNamespaceURI cannot be null");
        }

        // For example, new SimpleNamespaceContext("urn:a") makes getNamespaceURI("") return
        // "urn:a".
        mappings.put(XMLConstants.DEFAULT_NS_PREFIX, defaultNamespaceURI);
        if(LOG.isDebugEnabled()) {
        	LOG.debug("mappings = {}", ToStringHelper.toString(mappings));
        }
    }

    /**
     * An empty-string prefix is accepted here and has the same effect as bindDefaultNamespace.
     */
    public void bind(String prefix, String namespaceURI) {
        if(prefix == null) {
            throw new IllegalArgumentException("prefix cannot be null");
        }
        if(namespaceURI == null) {
            throw new IllegalArgumentException("namespaceURI cannot be null");
        }
        mappings.put(prefix, namespaceURI);
        if(LOG.isDebugEnabled()) {
        	LOG.debug("mappings = {}", ToStringHelper.toString(mappings));
        }
    }

    public void bindDefaultNamespace(String namespaceURI) {
    	if(namespaceURI == null) {
            throw new IllegalArgumentException("namespaceURI cannot be null");
        }
    	mappings.put(XMLConstants.DEFAULT_NS_PREFIX, namespaceURI);
    	if(LOG.isDebugEnabled()) {
        	LOG.debug("mappings = {}", ToStringHelper.toString(mappings));
        }
    }

    @Override
    public String getNamespaceURI(String prefix) {
		if(prefix == null) {
            throw new IllegalArgumentException("prefix cannot be null");
        }

        // unbound prefixes resolve to the empty namespace URI rather than null
        String result = XMLConstants.NULL_NS_URI;

        // Every put rejects null, so a bound prefix never yields null here; an unbound "foo"
        // returns "", while "xml" returns the XML namespace URI.
        if(mappings.containsKey(prefix)) {
        	result = mappings.get(prefix);
        }

        LOG.debug("returning namespaceURL '{}' for prefix '{}'", result, prefix);

        return result;
    }

    @Override
    public String getPrefix(String namespaceURI) {
    	if(namespaceURI == null) {
            throw new IllegalArgumentException("namespaceURI cannot be null");
        }

    	// When several prefixes share the URI, the one returned depends on getKeyByValue and on
    	// HashMap iteration order; with the default constructor, the URI "" maps back to the
    	// default prefix.
    	String result = CollectionUtils.getKeyByValue(mappings, namespaceURI);

    	LOG.debug("returning prefix '{}' for namespaceURI '{}'", result, namespaceURI);
    	return result;
    }

    @Override
    public Iterator<String> getPrefixes(String namespaceURI) {
    	// The iterator yields each key whose bound URI equals namespaceURI; for example,
    	// getPrefixes("") on a fresh default instance yields only "".
    	return CollectionUtils.filter(mappings,
    			mapping -> mapping.getValue().equals(namespaceURI)).keySet().iterator();
    }

}
