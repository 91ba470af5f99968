/*
 * Test bean with read-write name, age and active, readOnly with only a getter returning "fixed",
 * and secret with only a setter. The no-argument constructor leaves name null, age 0 and active
 * false.
 */
package com.prirovia.commons.beans;

/**
 * A bean with read-write, read-only and write-only properties, shared by the tests.
 */
public class SampleBean {
    private String name;
    private int age;
    private boolean active;

    public SampleBean() {
    }

    public SampleBean(String name, int age) {
        this.name = name;
        this.age = age;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getReadOnly() {
        return "fixed";
    }

    /**
     * The value is discarded, so secret can be written but never read back.
     */
    public void setSecret(String secret) {
    }
}
