package com.prirovia.commons.lang;

import java.lang.reflect.Method;

/**
 * provides some common information about a method
 *
 */
public class MethodMetaInfo {

    private Method method;

    /**
     * create a new instance
     * 
     * @param method the method to provide meta info about
     */
    public MethodMetaInfo(Method method) {
        super();
        this.method = method;
    }

    /**
     * return whether or not the given method has all of the given
     * method modifiers.
     * 
     * @param modifiers the modifiers to test the given method against
     * @return true if the given method has all of the given modifiers, false otherwise
     */
    public boolean hasModifiers(int ... modifiers) {
        return ClassMetaInfo.hasModifiers(this.method.getModifiers(), modifiers);
    }

}
