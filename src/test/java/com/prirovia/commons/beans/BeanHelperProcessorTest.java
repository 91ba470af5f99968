/*
 * Checks that BeanHelper's element-based methods sort getters from setters while javac is running.
 * The test writes SOURCE to a temporary file and compiles it with processing only. It hands javac
 * a Probe that, for every method of each root type, records the getter flag, the setter flag, the
 * property name and the descriptor's name and type. The recorded map is then compared in full with
 * the expected map. Descriptors are looked up on the compiled SampleBean, so properties that class
 * lacks come back without one.
 */
package com.prirovia.commons.beans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.beans.PropertyDescriptor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.ElementFilter;
import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs BeanHelper's element methods inside an annotation processor that javac runs over a bean
 * source. The source is named as the compiled SampleBean, so that its descriptors can be loaded.
 */
class BeanHelperProcessorTest {

    /**
     * The methods cover a plain pair, a camel-case pair, boolean and Boolean "is" getters, an
     * all-capitals name, a two-argument setter with a return value, a private getter and a method
     * that is no accessor; each gives one entry in the probe's map.
     */
    private static final String SOURCE = "package com.prirovia.commons.beans;\n"
            + "public class SampleBean {\n"
            + "  public String getName() { return null; }\n"
            + "  public void setName(String name) {}\n"
            + "  public String getFirstName() { return null; }\n"
            + "  public void setFirstName(String firstName) {}\n"
            + "  public boolean isActive() { return true; }\n"
            + "  public Boolean isBoxed() { return true; }\n"
            + "  public java.net.URL getURL() { return null; }\n"
            + "  public String setBoth(String a, String b) { return a; }\n"
            + "  private String getHidden() { return null; }\n"
            + "  public void reset() {}\n"
            + "}\n";

    /**
     * Records, for each method, whether it is a getter and a setter, its property name and the
     * name and type of its descriptor.
     */
    static class Probe extends AbstractProcessor {
        /**
         * Keyed by method name and sorted, so a failed comparison prints both maps in the same
         * order.
         */
        final Map<String, String> seen = new TreeMap<>();

        @Override
        public Set<String> getSupportedAnnotationTypes() {
            // "*" claims every annotation type, so process runs even though the source carries no
            // annotations.
            return Set.of("*");
        }

        @Override
        public SourceVersion getSupportedSourceVersion() {
            // Declaring the latest version keeps javac from warning that the processor supports an
            // older release than the one compiling.
            return SourceVersion.latestSupported();
        }

        @Override
        public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment env) {
            // Root elements are the types parsed in this round, here only SampleBean; the final
            // round has none and adds nothing.
            for (Element type : env.getRootElements()) {
                for (ExecutableElement method : ElementFilter.methodsIn(type.getEnclosedElements())) {
                    try {
                        PropertyDescriptor descriptor = BeanHelper.getPropertyDescriptor(method);
                        // Four space-separated fields; a null property name or descriptor prints
                        // as "null", as expected for isBoxed, setBoth, getHidden and reset.
                        seen.put(method.getSimpleName().toString(), BeanHelper.isPropertyGetter(method) + " "
                                + BeanHelper.isPropertySetter(method) + " " + BeanHelper.getPropertyName(method) + " "
                                + (descriptor == null ? null : descriptor.getName() + ":" + descriptor.getPropertyType().getSimpleName()));
                    } catch (BeanHelperException e) {
                        // process cannot declare the checked exception, so it is wrapped; any
                        // failed lookup then stops compilation instead of leaving a method
                        // unrecorded.
                        throw new IllegalStateException(e);
                    }
                }
            }
            // Returning false leaves the annotations unclaimed for any other processor.
            return false;
        }
    }

    @Test
    void elementsAreReadAsPropertiesInsideJavac(@TempDir Path dir) throws Exception {
        Path source = Files.writeString(dir.resolve("SampleBean.java"), SOURCE);
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        // -proc:only runs the processor without generating class files; the null arguments take
        // the default writer, file manager and diagnostic listener.
        JavaCompiler.CompilationTask task = javac.getTask(null, null, null, List.of("-proc:only"), null,
                javac.getStandardFileManager(null, null, null).getJavaFileObjects(source));
        Probe probe = new Probe();
        task.setProcessors(List.of(probe));
        // call returns true only if processing ended without errors.
        assertTrue(task.call());

        Map<String, String> expected = new TreeMap<>();
        expected.put("getName", "true false name name:String");
        expected.put("setName", "false true name name:String");
        // The name is derived, but the compiled SampleBean has no firstName property, so no
        // descriptor is found.
        expected.put("getFirstName", "true false firstName null");
        expected.put("setFirstName", "false true firstName null");
        expected.put("isActive", "true false active active:boolean");
        // A Boolean return, unlike boolean, does not make an "is" method a getter.
        expected.put("isBoxed", "false false null null");
        // The leading capitals are kept, giving "URL" rather than a lowered first letter.
        expected.put("getURL", "true false URL null");
        // Two parameters and a return value keep it from counting as a setter.
        expected.put("setBoth", "false false null null");
        expected.put("getHidden", "false false null null");
        expected.put("reset", "false false null null");
        assertEquals(expected, probe.seen);
    }
}
