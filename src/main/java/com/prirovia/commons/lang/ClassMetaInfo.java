package com.prirovia.commons.lang;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * provides some common information about a class
 *
 */
public class ClassMetaInfo {
    
    private static final Logger LOG = LoggerFactory.getLogger(ClassMetaInfo.class);
    
    private Class<?> klass;

    /**
     * create a new instance
     * 
     * @param klass the class to provide meta info about
     */
    public ClassMetaInfo(Class<?> klass) {
        super();
        if (klass == null) {
            throw new IllegalArgumentException("klass cannot be null");
        }
        this.klass = klass;
    }
    
    /**
     * fetch set of class types that klass may be assigned to. 
     * 
     * @return the super classes and interfaces for a given class
     */
    public Set<Class<?>> getAssignableToTypes() {
        // klass itself is not included. For an interface the superclass part is empty, so Object
        // is not included either.
        Set<Class<?>> result = new HashSet<Class<?>>();
        result.addAll(getSuperClasses());
        result.addAll(getImplementedInterfaces());
        if (LOG.isDebugEnabled()) {
            LOG.debug("assignableToTypes for {} are {}", 
                ToStringHelper.toString(this.klass), ToStringHelper.toString(result));
        }
        
        return result;
    }
    
    /**
     * get all interfaces implemented by the class, its super classes and
     * their super interfaces
     * 
     * @return set of all implemented interfaces
     */
    public Set<Class<?>> getImplementedInterfaces() {
        Set<Class<?>> result = new HashSet<Class<?>>();
        
        
        List<Class<?>> classTypes = new ArrayList<Class<?>>();
        classTypes.add(this.klass);
        classTypes.addAll(getSuperClasses());
        
        // Interfaces of every superclass are collected too, because getInterfaces only reports
        // those declared directly on one type.
        for (Class<?> classType : classTypes) {
            Class<?>[] interfaceTypes = classType.getInterfaces();
            for (Class<?> interfaceType : interfaceTypes) {
                result.add(interfaceType);
                
                // For an interface type, getInterfaces returns its superinterfaces and it has no
                // superclasses, so recursion follows the interface tree to its roots. Interface
                // inheritance has no cycles, so this ends. Diamonds are merged by the set,
                // although shared branches are walked more than once.
                ClassMetaInfo interfaceMetaInfo = new ClassMetaInfo(interfaceType);
                Set<Class<?>> superInterfaces = interfaceMetaInfo.getImplementedInterfaces();
                for (Class<?> superInterface : superInterfaces) {
                    result.add(superInterface);
                }
            }
        }
        
        if (LOG.isDebugEnabled()) {
            LOG.debug("interfaces for {} are {}", 
                    ToStringHelper.toString(this.klass), ToStringHelper.toString(result));
        }
        
        return result;
    }
    
    /**
     * get all methods defined for the class in question.  Does not include methods
     * defined by superclasses.
     * 
     * @return List of Method objects defined for the class in question
     */
    public List<Method> getMethods() {
        return getMethods(null);
    }
    
    /**
     * get all methods for the class in question that contain all of the given 
     * modifiers.  The argument should represent at least 1 (but potentially
     * more) bit flags from method modifiers at the top of the Modifier class.
     * 
     * @param modifiers the method modifiers to search on
     * @return List of all Methods that contain all the given method modifiers
     */
    public List<Method> getMethods(int ... modifiers) {
        List<Method> result = new ArrayList<Method>();
        // getDeclaredMethods returns all access levels, including private ones. It returns no
        // inherited methods and uses no particular order.
        Method[] allMethods = this.klass.getDeclaredMethods();
        for (Method method : allMethods) {
            MethodMetaInfo methodInfo = new MethodMetaInfo(method);
            if (methodInfo.hasModifiers(modifiers)) {
                result.add(method);
            }
        }
        
        return result;
    }
    
    public List<Method> getStaticMethods() {
        return getMethods(Modifier.STATIC);
    }
    
    /**
     * get all super classes for the given class
     * 
     * @return set of all super classes
     */
    public Set<Class<?>> getSuperClasses() {
        // A HashSet holds no order. getClassHierarchy gives the root-first order instead. Object,
        // interfaces and primitives yield an empty set.
        Set<Class<?>> superClasses = new HashSet<Class<?>>();
        Class<?> superClass = this.klass.getSuperclass();
        while (superClass != null) {
            superClasses.add(superClass);
            superClass = superClass.getSuperclass();
        }
        if (LOG.isDebugEnabled()) {
            LOG.debug("super classes for {} are {}",
                ToStringHelper.toString(this.klass), ToStringHelper.toString(superClasses));
        }
     
        return superClasses;
    }
    
    /**
     * get the hierarchy of classes for the class in question.  The returned list
     * is ordered with the root superclass at index 0, each class immediately
     * followed by its subclass, and finally klass itself.
     * 
     * @return list of classes in the class hierarchy
     */
    public List<Class<?>> getClassHierarchy() {
        List<Class<?>> result = new ArrayList<Class<?>>();
        Class<?> currentClass = this.klass;
        while (currentClass != null) {
            // Inserting at the front reverses the upward walk, so Integer gives [Object, Number,
            // Integer].
            result.add(0, currentClass);
            currentClass = currentClass.getSuperclass();
        }
        return result;
        
    }
    
    /**
     * returns whether or not the [current] class is public 
     * 
     * @return true if the given class is public, false otherwise
     */
    public boolean isPublic() {
        return hasModifiers(Modifier.PUBLIC);
    }
    
    /**
     * return whether or not the given class has all of the given
     * class modifiers.
     * 
     * @param modifiers the modifiers to test the given class against
     * @return true if the given class has all of the given modifiers, false otherwise
     */
    public boolean hasModifiers(int ... modifiers) {
        // For nested classes these bits can include PRIVATE, PROTECTED and STATIC. Top-level
        // classes never carry them.
        return hasModifiers(this.klass.getModifiers(), modifiers);
    }

    /**
     * return whether or not the given modifier bits, of a class or of a method,
     * hold all of the given modifiers.
     * 
     * @param modifierBits the modifier bits to test
     * @param modifiers the modifiers to test the bits against
     * @return true if the bits hold all of the given modifiers, false otherwise
     */
    static boolean hasModifiers(int modifierBits, int[] modifiers) {
        boolean result = true;
        // A null or empty list matches any class. Every listed modifier must be present.
        if (modifiers != null) {
            for (int modifier : modifiers) {
                // Each argument must be a single Modifier constant. Combined flags such as PUBLIC
                // | FINAL (1 | 16 = 17) match no case and throw. Pass them as separate arguments
                // instead.
                switch (modifier) {
                    case Modifier.ABSTRACT:
                        if (!Modifier.isAbstract(modifierBits)) {
                            // The loop does not stop on a mismatch, so an invalid later argument
                            // still throws even when the answer is already false.
                            result = false;
                        }
                        break;
                        
                    case Modifier.FINAL:
                        if (!Modifier.isFinal(modifierBits)) {
                            result = false;
                        }
                        break;
                        
                    case Modifier.NATIVE:
                        if (!Modifier.isNative(modifierBits)) {
                            result = false;
                        }
                        break;
                        
                    case Modifier.PRIVATE:
                        if (!Modifier.isPrivate(modifierBits)) {
                            result = false;
                        }
                        break;
                        
                    case Modifier.PROTECTED:
                        if (!Modifier.isProtected(modifierBits)) {
                            result = false;
                        }
                        break;
                        
                    case Modifier.PUBLIC:
                        if (!Modifier.isPublic(modifierBits)) {
                            result = false;
                        }
                        break;
                        
                    case Modifier.STATIC:
                        if (!Modifier.isStatic(modifierBits)) {
                            result = false;
                        }
                        break;
                        
                    case Modifier.STRICT:
                        if ((modifierBits & Modifier.STRICT) == 0) {
                            result = false;
                        }
                        break;
                        
                    case Modifier.SYNCHRONIZED:
                        if (!Modifier.isSynchronized(modifierBits)) {
                            result = false;
                        }
                        break;
                        
                    default:
                        throw new IllegalArgumentException("illegal class modifier found: " + modifier);
                }
            }
        }
        return result;
    }
    
    public Object asString() {
        return ToStringHelper.toString(this.klass);
    }

}
