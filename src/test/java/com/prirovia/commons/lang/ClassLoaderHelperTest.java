/*
 * Compiles two small sources into a temporary folder once for all tests, then checks that
 * ClassLoaderHelper finds class names from the class files under that folder and loads them
 * through a class loader over it, optionally narrowed by include and exclude prefixes.
 */
package com.prirovia.commons.lang;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClassLoaderHelperTest {

    /**
     * Static, so every test shares the folder that the one-time setup fills.
     */
    @TempDir
    static Path dir;

    static URLClassLoader loader;

    @BeforeAll
    static void compileClasses() throws Exception {
        Path one = Files.writeString(Files.createDirectories(dir.resolve("a")).resolve("One.java"),
                "package a; public class One { public static class Inner {} }");
        Path two = Files.writeString(Files.createDirectories(dir.resolve("b")).resolve("Two.java"),
                "package b; public class Two {}");
        // Without an output directory javac writes each class file beside its source, giving
        // a/One.class, a/One$Inner.class and b/Two.class; 0 means success.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, one.toString(), two.toString()));
        // A null parent leaves only the bootstrap loader above, so these classes load from the
        // folder and not from the test class path.
        loader = new URLClassLoader(new URL[] {dir.toUri().toURL()}, null);
    }

    private static List<String> names(List<Class<?>> classes) {
        List<String> result = new ArrayList<>();
        for (Class<?> klass : classes) {
            result.add(klass.getName());
        }
        Collections.sort(result);
        return result;
    }

    @Test
    void everyClassUnderTheFolderIsFoundAndLoaded() throws Exception {
        List<String> found = ClassLoaderHelper.findClassNames(dir.toFile());
        Collections.sort(found);
        // The nested class shows up under its $ name from its own class file.
        assertEquals(List.of("a.One", "a.One$Inner", "b.Two"), found);
        assertEquals(found, names(ClassLoaderHelper.loadClasses(dir.toFile(), loader)));
    }

    @Test
    void prefixesNarrowWhatIsLoaded() throws Exception {
        File root = dir.toFile();
        // The first array keeps names starting with "a."; the second drops names starting with
        // "a.One$", removing only the nested class.
        assertEquals(List.of("a.One", "a.One$Inner"), names(ClassLoaderHelper.loadClasses(root, loader, new String[] {"a."}, null)));
        assertEquals(List.of("a.One", "b.Two"), names(ClassLoaderHelper.loadClasses(root, loader, null, new String[] {"a.One$"})));
        // A prefix that matches nothing gives an empty list rather than an error.
        assertEquals(List.of(), ClassLoaderHelper.loadClasses(root, loader, new String[] {"c."}, null));
        assertThrows(ClassNotFoundException.class, () -> ClassLoaderHelper.loadClasses(List.of("a.Missing"), loader));
    }
}
