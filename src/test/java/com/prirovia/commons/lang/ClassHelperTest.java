/*
 * Checks ClassHelper's comparisons of classes: the closest shared superclass, the interfaces both
 * implement, and whether every given class implements an interface, including argument errors.
 */
package com.prirovia.commons.lang;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.Serializable;
import java.util.List;

import org.junit.jupiter.api.Test;

class ClassHelperTest {

    @Test
    void commonAncestorIsTheClosestSharedSuperclass() {
        assertEquals(Number.class, ClassHelper.getCommonAncestorClass(Integer.class, Long.class));
        assertEquals(Object.class, ClassHelper.getCommonAncestorClass(Integer.class, String.class));
        // An interface has no superclass in common with a class, so the result is null.
        assertNull(ClassHelper.getCommonAncestorClass(Integer.class, Comparable.class));
    }

    @Test
    void commonInterfacesAreThoseBothImplement() {
        assertTrue(ClassHelper.getCommonInterfaces(Integer.class, String.class).containsAll(List.of(Comparable.class, Serializable.class)));
        // Only String implements CharSequence, so it is not common.
        assertFalse(ClassHelper.getCommonInterfaces(Integer.class, String.class).contains(CharSequence.class));
    }

    @Test
    void classesMustAllImplementTheInterface() {
        assertTrue(ClassHelper.classesImplementCommonInterface(Comparable.class, Integer.class, String.class));
        // One class that lacks the interface, here Object, makes the result false.
        assertFalse(ClassHelper.classesImplementCommonInterface(Comparable.class, Integer.class, Object.class));
        // No classes, or a class such as Number in place of an interface, is an argument error.
        assertThrows(IllegalArgumentException.class, () -> ClassHelper.classesImplementCommonInterface(Comparable.class));
        assertThrows(IllegalArgumentException.class, () -> ClassHelper.classesImplementCommonInterface(Number.class, Integer.class));
    }
}
