/*
 * Checks ClassMetaInfo on JDK classes and on the nested Sample: the hierarchy from Object down,
 * all interfaces including inherited ones, the types a class is assignable to, methods chosen by
 * modifiers, and tests on class modifiers.
 */
package com.prirovia.commons.lang;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;
import java.util.Set;

import org.junit.jupiter.api.Test;

class ClassMetaInfoTest {

    /**
     * Static, final and not public, giving known class modifiers; the methods are only read by
     * reflection, hence the suppressed warnings.
     */
    @SuppressWarnings("unused")
    static final class Sample {
        public static void publicStatic() {
        }

        private static void privateStatic() {
        }

        public final void publicFinal() {
        }
    }

    private static List<String> names(List<Method> methods) {
        List<String> result = new ArrayList<>();
        for (Method method : methods) {
            result.add(method.getName());
        }
        Collections.sort(result);
        return result;
    }

    @Test
    void hierarchyAndInterfacesIncludeInheritedOnes() {
        // Ordered from the root down, ending with the class itself.
        assertEquals(List.of(Object.class, Number.class, Integer.class), new ClassMetaInfo(Integer.class).getClassHierarchy());

        Set<Class<?>> interfaces = new ClassMetaInfo(ArrayList.class).getImplementedInterfaces();
        // Collection and Iterable come in through List rather than being declared on ArrayList.
        assertTrue(interfaces.containsAll(List.of(List.class, RandomAccess.class, Collection.class, Iterable.class)));

        Set<Class<?>> assignable = new ClassMetaInfo(Integer.class).getAssignableToTypes();
        assertTrue(assignable.containsAll(List.of(Object.class, Number.class, Comparable.class, Serializable.class)));
        // The class itself is not counted among the types it is assignable to.
        assertFalse(assignable.contains(Integer.class));
    }

    @Test
    void methodsAreChosenByModifiers() {
        ClassMetaInfo info = new ClassMetaInfo(Sample.class);
        // Only methods declared on Sample, private ones included, and none from Object.
        assertEquals(List.of("privateStatic", "publicFinal", "publicStatic"), names(info.getMethods()));
        assertEquals(List.of("privateStatic", "publicStatic"), names(info.getStaticMethods()));
        // Every given modifier must be present, so publicStatic, lacking FINAL, is left out.
        assertEquals(List.of("publicFinal"), names(info.getMethods(Modifier.PUBLIC, Modifier.FINAL)));
    }

    @Test
    void classModifiersMustAllMatchAndBeSingleFlags() {
        ClassMetaInfo info = new ClassMetaInfo(Sample.class);
        assertTrue(info.hasModifiers(Modifier.STATIC, Modifier.FINAL));
        assertFalse(info.isPublic());
        // Each argument must be a single flag; two flags combined into one value are refused.
        assertThrows(IllegalArgumentException.class, () -> info.hasModifiers(Modifier.PUBLIC | Modifier.FINAL));
    }
}
