/*
 * Checks that value objects built on AbstractMutableValueObject compare, hash and render through
 * their bean properties. Timestamps, clones and the value-object exceptions are checked to hold
 * copies rather than shared instances.
 */
package com.prirovia.commons.valueobjects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;

import org.junit.jupiter.api.Test;

class ValueObjectTest {

    public static class Item extends AbstractMutableValueObject {
        private static final long serialVersionUID = 1L;
        private String name;

        public Item(String name, Date created) {
            // The second argument renders as modifiedTimeStamp : null in toString, and the created
            // date is stored as a copy, as the next test shows.
            super(created, null);
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    @Test
    void valueObjectsCompareAsJavaBeans() {
        Date created = new Date(1000);
        Item a = new Item("a", created);
        Item b = new Item("b", created);
        Item otherA = new Item("a", created);

        assertEquals(a, otherA);
        assertEquals(a.hashCode(), otherA.hashCode());
        assertEquals(0, a.compareTo(otherA));
        assertNotEquals(a, b);
        assertTrue(a.compareTo(b) < 0);
        assertTrue(b.compareTo(a) > 0);
        // Any value object orders after null.
        assertTrue(a.compareTo(null) > 0);
        // The class part is the binary name without the package, and a freshly built item reports
        // dirty as true.
        assertEquals("ValueObjectTest$Item{createdTimeStamp : " + created + ", dirty : true, modifiedTimeStamp : null, name : \"a\"}", a.toString());
    }

    @Test
    void clonesAndExceptionsHoldCopies() {
        Date created = new Date(1000);
        Item a = new Item("a", created);
        // Changing the caller's Date after construction leaves the stored time at 1000, so the
        // constructor keeps a copy.
        created.setTime(2000);
        assertEquals(1000, a.getCreatedTimeStamp().getTime());

        Item clone = (Item) a.clone();
        assertNotSame(a, clone);
        assertEquals(a, clone);
        // The setter copies as well: moving created to 3000 afterwards leaves the clone at 2000.
        clone.setCreatedTimeStamp(created);
        created.setTime(3000);
        assertEquals(2000, clone.getCreatedTimeStamp().getTime());

        InvalidValueObjectException invalid = new InvalidValueObjectException(a);
        assertEquals(a, invalid.getValueObject());
        // Both exceptions hand back objects equal to, but distinct from, the ones passed in.
        assertNotSame(a, invalid.getValueObject());

        Item b = new Item("b", null);
        UnsynchronizedValueObjectException unsynchronized = new UnsynchronizedValueObjectException(a, b);
        assertEquals(a, unsynchronized.getValueObject());
        assertEquals(b, unsynchronized.getValidValueObject());
        assertNotSame(b, unsynchronized.getValidValueObject());
    }
}
