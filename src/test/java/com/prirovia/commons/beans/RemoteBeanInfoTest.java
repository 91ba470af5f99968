/*
 * Round-trips a RemoteBeanInfo built from SampleBean's BeanInfo through Java serialization in
 * memory, then checks the bean class name, the type of each property and the text form.
 */
package com.prirovia.commons.beans;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.beans.Introspector;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

class RemoteBeanInfoTest {

    @Test
    void beanInfoSurvivesSerialization() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // try-with-resources closes the stream, flushing it before the bytes are read back.
            out.writeObject(new RemoteBeanInfo(Introspector.getBeanInfo(SampleBean.class)));
        }
        RemoteBeanInfo info;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            info = (RemoteBeanInfo) in.readObject();
        }

        // The bean class is held as its name, so it is compared with getName.
        assertEquals(SampleBean.class.getName(), info.getBeanDescriptor().getBeanClass());
        Map<String, Class<?>> types = new TreeMap<>();
        for (RemotePropertyDescriptor property : info.getRemotePropertyDescriptors()) {
            types.put(property.getName(), property.getPropertyType());
        }
        assertEquals(Map.of("active", boolean.class, "age", int.class, "class", Class.class, "name", String.class,
                "readOnly", String.class, "secret", String.class), types);
        // Properties come sorted, each as name:type followed by ", ", so the list ends with a
        // trailing separator before "]"; primitives print bare and classes with the "class "
        // prefix.
        assertEquals(SampleBean.class.getName() + "[active:boolean, age:int, class:class java.lang.Class, "
                + "name:class java.lang.String, readOnly:class java.lang.String, secret:class java.lang.String, ]",
                info.toString());
    }
}
