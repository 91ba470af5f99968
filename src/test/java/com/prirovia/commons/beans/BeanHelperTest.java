/*
 * Exercises BeanHelper's class-based lookups on SampleBean, which has read-write name, age and
 * active, read-only readOnly and write-only secret. The tests cover names and descriptors filtered
 * by access, reading values, copying between beans, rendering as a string and finding setters.
 */
package com.prirovia.commons.beans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class BeanHelperTest {

    /**
     * Sorted because descriptor order is not fixed, so lists compare by content alone.
     */
    private static List<String> names(List<PropertyDescriptor> descriptors) {
        List<String> result = new ArrayList<>();
        for (PropertyDescriptor descriptor : descriptors) {
            result.add(descriptor.getName());
        }
        Collections.sort(result);
        return result;
    }

    @Test
    void namesAndDescriptorsAreFilteredByAccess() throws Exception {
        assertEquals(List.of("active", "age", "name", "readOnly", "secret"), BeanHelper.getPropertyNames(SampleBean.class));
        // The readable descriptors include "class" from the inherited getClass, which the plain
        // name list above leaves out.
        assertEquals(List.of("active", "age", "class", "name", "readOnly"), names(BeanHelper.getReadableProperties(SampleBean.class)));
        assertEquals(List.of("active", "age", "name", "secret"), names(BeanHelper.getWriteableProperties(SampleBean.class)));
        // READ_WRITE keeps only properties with both accessors, dropping readOnly and secret.
        assertEquals(List.of("active", "age", "name"),
                BeanHelper.getPropertyNames(SampleBean.class, PropertyDescriptorFilter.Include.READ_WRITE));
        assertEquals("secret", BeanHelper.getPropertyDescriptor(SampleBean.class, "secret").getName());
        assertNull(BeanHelper.getPropertyDescriptor(SampleBean.class, "missing"));
    }

    @Test
    void valuesAreReadAllReadWriteOrByName() throws Exception {
        SampleBean bean = new SampleBean("x", 3);
        // secret has no getter, so it has no value; readOnly always reads "fixed".
        assertEquals(Map.of("active", false, "age", 3, "name", "x", "readOnly", "fixed"), BeanHelper.getPropertyValues(bean));
        // With false, the read-only property is left out.
        assertEquals(Map.of("active", false, "age", 3, "name", "x"), BeanHelper.getPropertyValues(bean, false));
        // Unknown names are skipped, whereas getPropertyValue below throws for a missing or a
        // write-only property.
        assertEquals(Map.of("name", "x"), BeanHelper.getPropertyValues(bean, "name", "missing"));
        assertEquals(Map.of(), BeanHelper.getPropertyValues(bean, new String[0]));
        assertEquals("x", BeanHelper.getPropertyValue(bean, "name"));
        assertThrows(BeanHelperException.class, () -> BeanHelper.getPropertyValue(bean, "missing"));
        assertThrows(BeanHelperException.class, () -> BeanHelper.getPropertyValue(bean, "secret"));
    }

    @Test
    void propertiesAreCopiedAndRendered() throws Exception {
        SampleBean source = new SampleBean("x", 3);
        source.setActive(true);
        SampleBean target = new SampleBean();
        // target starts with defaults; after copying, every readable value matches the source.
        BeanHelper.copyBeanProperties(source, target);
        assertEquals(BeanHelper.getPropertyValues(source), BeanHelper.getPropertyValues(target));

        // Properties appear sorted by name with strings quoted; readOnly is shown only when true
        // is passed.
        assertEquals("{active : true, age : 3, name : \"x\"}", BeanHelper.getPropertiesString(source));
        assertEquals("{active : true, age : 3, name : \"x\", readOnly : \"fixed\"}", BeanHelper.getPropertiesString(source, true));
        assertThrows(IllegalArgumentException.class, () -> BeanHelper.getPropertiesString(null));
    }

    @Test
    void setterMethodsAreTheWriteMethods() throws Exception {
        List<String> setters = new ArrayList<>();
        for (Method method : BeanHelper.getSetterMethods(SampleBean.class)) {
            setters.add(method.getName());
        }
        Collections.sort(setters);
        // Setters are the descriptors' write methods, so setSecret is included and readOnly adds
        // none.
        assertEquals(List.of("setActive", "setAge", "setName", "setSecret"), setters);
    }
}
