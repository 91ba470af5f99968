package com.prirovia.commons.lang;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * some common class-related functions
 *
 */
public class ClassHelper {
    
    private static final Logger LOG = LoggerFactory.getLogger(ClassHelper.class);

    /**
     * given 2 classes, find the closest common superclass.
     * 
     * @param c1 the first class
     * @param c2 the second class
     * @return the closest common superclass, or null if no common ancestor exists
     */
    public static Class<?> getCommonAncestorClass(Class<?> c1, Class<?> c2) {
        LOG.trace("invoked with: {}, {}", c1, c2);
        
        // A null argument fails here with IllegalArgumentException.
        ClassMetaInfo c1metaInfo = new ClassMetaInfo(c1);
        ClassMetaInfo c2metaInfo = new ClassMetaInfo(c2);
        
        // Hierarchies are root first, for example Integer gives [Object, Number, Integer].
        List<Class<?>> c1hierarchy = c1metaInfo.getClassHierarchy();
        List<Class<?>> c2hierarchy = c2metaInfo.getClassHierarchy();
        
        Class<?> result = null;
        // Walks both lists from the root and keeps the last class on which they agree. Integer and
        // Long share [Object, Number] and give Number. For two classes, Object always matches at
        // index 0. The result is null only when one side is an interface, primitive or void, whose
        // hierarchy holds just itself, and the two differ.
        for (int i = 0; (i < c1hierarchy.size()) && (i < c2hierarchy.size()); i++) {
            Class<?> c1ancestor = c1hierarchy.get(i);
            Class<?> c2ancestor = c2hierarchy.get(i);
            if (c1ancestor.equals(c2ancestor)) {
                result = c1ancestor;
            } else {
                break;
            }
        }
        
        LOG.trace("result: {}", result);
        return result;
    }
    
    /**
     * find all interfaces implemented by both of the given classes
     * 
     * @param c1 the first class
     * @param c2 the second class
     * @return all common interfaces between the 2 given classes
     */
    public static Collection<Class<?>> getCommonInterfaces(Class<?> c1, Class<?> c2) {
        LOG.trace("invoked with: {}, {}", c1, c2);
        ClassMetaInfo c1metaInfo = new ClassMetaInfo(c1);
        ClassMetaInfo c2metaInfo = new ClassMetaInfo(c2);
        
        Set<Class<?>> c1interfaces = c1metaInfo.getImplementedInterfaces();
        Set<Class<?>> c2interfaces = c2metaInfo.getImplementedInterfaces();
        
        // Both inputs are sets, so each shared interface appears once. The result is a new
        // collection, not a view of either set.
        Collection<Class<?>> result = CollectionUtils.intersection(c1interfaces, c2interfaces);
        LOG.trace("result: {}", ToStringHelper.toString(result));
        return result;
    }
    
    /**
     * given an interface type, return whether or not the given classes all implement
     * (either directly or via inheritance) the given interface.
     * 
     * @param commonInterface the interface type
     * @param classes the classes to examine for common implementation of commonInterface
     * @return true if all of the given classes possess the interface commonInterface, false otherwise
     */
    public static boolean classesImplementCommonInterface(Class<?> commonInterface, Class<?>... classes) {
        if ((commonInterface == null)) {
            throw new IllegalArgumentException("i cannot be null");
        }
        if (!commonInterface.isInterface()) {
            throw new IllegalArgumentException("i must be an interface type");
        }
        // An empty class list is rejected rather than treated as true.
        if ((classes == null) || (classes.length == 0)) {
            throw new IllegalArgumentException("must pass at least 1 class to test against");
        }
        LOG.trace("invoked with: i = {}, classes = {}", commonInterface, ToStringHelper.toString(classes));
        
        boolean result = true;
        // Every element must be non-null. isAssignableFrom also counts a class equal to the
        // interface itself as implementing it.
        for (Class<?> klass : classes) {
            if (!commonInterface.isAssignableFrom(klass)) {
                result = false;
                // The first class that fails decides the result.
                break;
            }
        }
        
        LOG.trace("result: {}", result);
        return result;
    }

}
