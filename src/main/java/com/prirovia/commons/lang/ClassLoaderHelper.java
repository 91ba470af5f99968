package com.prirovia.commons.lang;

import com.prirovia.commons.io.FileHelper;
import com.prirovia.commons.util.CollectionUtils;
import com.prirovia.commons.util.Predicate;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * class loader helper for getting classes under a directory
 *
 */
public class ClassLoaderHelper {

    private static final Logger LOG = LoggerFactory.getLogger(ClassLoaderHelper.class);
    
    // The empty prefix starts every name, so by default every name is included.
    private static final String[] DEFAULT_INCLUDES = new String[] { "" };
    private static final String[] DEFAULT_EXCLUDES = new String[0];

    /**
     * A name passes only if it starts with at least one include prefix and with no exclude prefix.
     * These are plain string prefixes, so "com.foo" also matches "com.foobar.X".
     */
    private static class StringListPredicate implements Predicate<String> {

        private String[] includes;
        private String[] excludes;

        public StringListPredicate(final String[] includes, final String[] excludes) {
            super();
            // A null array is replaced by its default so the loops never see null.
            if (includes != null) {
                this.includes = includes;
            } else {
                this.includes = DEFAULT_INCLUDES;
            }
            if (excludes != null) {
                this.excludes = excludes;
            } else {
                this.excludes = DEFAULT_EXCLUDES;
            }
        }

        @Override
        public boolean evaluate(final String s) {
            boolean isIncluded = false;
            boolean isNotExcluded = true;
            for (String include : this.includes) {
                if (s.startsWith(include)) {
                    isIncluded = true;
                    break;
                }
            }
            for (String exclude : this.excludes) {
                if (s.startsWith(exclude)) {
                    isNotExcluded = false;
                    break;
                }
            }

            // Exclusion wins over inclusion when a name matches both lists.
            return isIncluded && isNotExcluded;
        }
    }

    /**
     * find all class names eligible for loading, given a root directory
     *
     * @param rootDir the root directory that contains the classes
     * @return a List of all classes found under rootDir
     */
    public static List<String> findClassNames(final File rootDir)
            throws IOException {

        LOG.debug("looking for classes under {}",
                ToStringHelper.toString(rootDir));

        List<String> result = new ArrayList<String>();

        // Every path found must lie under rootDir as given, because getClassNames cuts the rootDir
        // path off each one by length.
        List<File> classFiles = FileHelper.findFilesByExtension(rootDir,
                "class");
        result = getClassNames(classFiles, rootDir);

        LOG.debug("found classes {}", ToStringHelper.toString(result));
        return result;
    }

    /**
     * given a file directory and loader, find and load all classes eligible for
     * loading as Class objects
     *
     * @param rootDir the root directory to search for classes
     * @param loader the class loader to use for loading classes
     * @return a list of all eligible classes found in rootDir
     */
    public static List<Class<?>> loadClasses(final File rootDir, final ClassLoader loader)
            throws IOException, ClassNotFoundException {

        return loadClasses(rootDir, loader, DEFAULT_INCLUDES, DEFAULT_EXCLUDES);
    }

    /**
     * given a file directory and loader, find and load all classes eligible for
     * loading as Class objects
     *
     * @param rootDir the root directory to search for classes
     * @param loader the class loader to use for loading classes
     * @param includes package prefixes that should be included 
     * @param excludes package prefixes that should be excluded
     * @return a list of all eligible classes found in rootDir
     */
    public static List<Class<?>> loadClasses(final File rootDir,
            final ClassLoader loader, final String[] includes, final String[] excludes)
            throws IOException, ClassNotFoundException {

        List<String> classNames = findClassNames(rootDir);

        // Filtering happens on names, so excluded classes are never passed to the loader.
        classNames = CollectionUtils.filter(classNames,
                new StringListPredicate(includes, excludes));
        return loadClasses(classNames, loader);
    }

    /**
     * Loads the names in list order. The first name the loader cannot find aborts the whole call
     * with ClassNotFoundException and returns no partial list.
     */
    public static List<Class<?>> loadClasses(final List<String> classes,
            final ClassLoader loader) throws ClassNotFoundException {

        List<Class<?>> result = new ArrayList<Class<?>>();
        for (String className : classes) {
            LOG.debug("attempting to load class {}", 
                    ToStringHelper.toString(className));

            Class<?> klass = loader.loadClass(className);
            result.add(klass);
        }
        return result;
    }

    private static List<String> getClassNames(final List<File> files,
            final File baseDirectory) throws IOException {

        List<String> result = new ArrayList<String>();
        for (File file : files) {
            /*
             * the '+1' is to cut off the preceding '/path/to/baseDirectory/'
             */
            String classname = file.getPath().substring(
                    baseDirectory.getPath().length() + 1);
            /*
             * the '6' is because we truncate '.class' (6 chars) off end of the
             * filename
             */
            classname = classname.substring(0, classname.length() - 6);

            // Every separator becomes a dot. Nested classes keep their "$" as in "Outer$Inner",
            // which is the binary name loadClass expects.
            classname = classname.replace(SystemProperties.FILE_SEPARATOR, ".");

            result.add(classname);
        }
        return result;
    }
}
