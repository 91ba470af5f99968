package com.prirovia.commons.javadoc;

import com.sun.javadoc.AnnotationDesc;
import com.sun.javadoc.AnnotationTypeDoc;
import com.sun.javadoc.AnnotationTypeElementDoc;
import com.sun.javadoc.AnnotationValue;
import com.sun.javadoc.MethodDoc;
import com.sun.javadoc.Parameter;
import com.sun.javadoc.ProgramElementDoc;
import com.sun.javadoc.Type;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Contains several helper methods for working with the JavaDoc doclet API.
 */

public class JavaDocHelper {

    private static final Logger LOG = LoggerFactory.getLogger(JavaDocHelper.class);

	/**
	 * method: getAnnotation
	 * 
	 * Retrieves the specified annotation from the supplied <tt>ProgramElementDoc</tt>
	 * 
	 * @param programElementDoc the <tt>ProgramElementDoc</tt> to search
	 * @param annotationClassSimpleName the simple name of the annotation to retrieve
	 * .  For example: "<tt>Required</tt>".
	 */
	
	public static AnnotationDesc getAnnotation( ProgramElementDoc programElementDoc, String annotationClassSimpleName) {
		
		// Stays null when no annotation on the element has the requested simple name.
		AnnotationDesc result = null;
		AnnotationDesc[] annotationDescs = programElementDoc.annotations();
		// The loop does not break, so if several annotations share the simple name, the last one
		// in declaration order wins. Only the simple name is compared, so annotations from
		// different packages with the same name cannot be told apart.
		for (AnnotationDesc annotationDesc : annotationDescs) {
			AnnotationTypeDoc annotationType = annotationDesc.annotationType();
			if (annotationType.name().equals( annotationClassSimpleName )) {
				result = annotationDesc;
			}
		}
		
		return result;
	}
    /**
     * method: getAnnotationElement
     * 
     * retrieves the specified element from the given annotation
     * 
     * @param annotation the annotation the annotation from which to extract an
     * element
     * @param elementName the name of the element to extract
     */

    public static AnnotationDesc.ElementValuePair getAnnotationElement(
            AnnotationDesc annotation, String elementName) {
        
        AnnotationDesc.ElementValuePair result = null;
        
        // Only elements written explicitly in the annotation appear here, not those left at their
        // defaults. An unset element therefore gives null.
        AnnotationDesc.ElementValuePair[] elementValuePairs = annotation.elementValues();
        for (AnnotationDesc.ElementValuePair elementValuePair : elementValuePairs) {
            // The first element with a matching name is returned. The result stays null if none
            // matches.
            if ( elementValuePair.element().name().equals( elementName)) {
                result = elementValuePair;
                break;
            }
            
        }
        
        return result;
        
    }

    /**
     * method: getAnnotationElementValue
     * 
     * retrieves the value of the specified annotation element
     * 
     * @param annotation the annotation the annotation from which to extract an
     * element
     * @param elementName the name of the element to extract
     */

    public static Object getAnnotationElementValue(AnnotationDesc annotation,
            String elementName) {
        LOG.trace("getAnnotationElementValue called: annotation = {}, elementName = {}", annotation, elementName);
        Object result = null;
        AnnotationDesc.ElementValuePair elementValuePair = getAnnotationElement(annotation, elementName);
        if ( elementValuePair != null) {
        	
        	AnnotationValue annotationValue = elementValuePair.value();
        	if ( annotationValue != null) {
        		result = annotationValue.value();
        	}
        	
        }
        
        // Falls back to the annotation type's declared default when the element was not given
        // explicitly or its value is null. Null is returned only if there is no default either.
        if (result == null) {
        	
        	result = getAnnotationElementDefaultValue(annotation, elementName);
        	
        }
        
        LOG.trace("value is {}", result);
        return result;
    }
    
    /**
     * Retrieves the default value for the specified annotation's element.
     * 
     * @param annotation the annotation containing the element
     * @param elementName the element for which to retrieve the default value
     * @return the default value for requested element; could be <tt>null</tt>.
     */
    
    public static Object getAnnotationElementDefaultValue(AnnotationDesc annotation, String elementName) {
    LOG.trace("getAnnotationElementDefaultValue called: annotation = {}, elementName = {}", annotation, elementName);

        Object result = null;
        
        AnnotationTypeDoc annotationTypeDoc = annotation.annotationType();
        AnnotationTypeElementDoc[] annotationTypeElementDocs = annotationTypeDoc.elements();
        // Scans the element declarations of the annotation type, not the values used at this site.
        for (AnnotationTypeElementDoc annotationTypeElementDoc : annotationTypeElementDocs) {
        	
        	if ( annotationTypeElementDoc.name().equals(elementName)) {
	        	AnnotationValue defaultValue = annotationTypeElementDoc.defaultValue();
	        	// Elements declared without a default keep the result null.
	        	if ( defaultValue != null ) {
	        		result = defaultValue.value();
	        	}
	        	
        	}
        	
        }
    LOG.trace("default value is {}", result);
        return result;
    }
    

    /**
     * method: isJavaBeanSetterMethod
     * 
     * tells the caller if the supplied <tt>MethodDoc</tt> is a Java Bean
     * mutator method.
     * 
     * @param methodDoc the <tt>MethodDoc</tt> to check
     * @return <tt>true</tt> if the supplied method doc matches the pattern for a Java Bean mutator, <tt>false</tt> otherwise
     */

    public static boolean isJavaBeanSetterMethod ( MethodDoc methodDoc ) {

        LOG.trace( "checking method: {}", methodDoc.name());
        // A setter must be a public, non-abstract, instance method, checked by
        // checkBasicJavaBeanMethodAttributes.
        boolean basicAttributes = checkBasicJavaBeanMethodAttributes( methodDoc);
        boolean methodNameStartsWithSet = methodDoc.name().startsWith( "set");

        boolean paramCountIsOne = methodDoc.parameters().length == 1;
        // Void is detected by its type name, so a setter with any return value is rejected.
        boolean returnTypeIsVoid = methodDoc.returnType().qualifiedTypeName().equals("void");
        
        LOG.trace( "basicAttributes: {}, methodNameStartsWithSet = {}, paramCountIsOne = {}, returnTypeIsVoid = {}",
                basicAttributes, methodNameStartsWithSet, paramCountIsOne, returnTypeIsVoid);
        
        return basicAttributes && methodNameStartsWithSet && paramCountIsOne && returnTypeIsVoid;


    }

    /**
     * method: isJavaBeanGetterMethod
     * 
     * tells the caller if the supplied <tt>MethodDoc</tt> is a Java Bean
     * accessor method.
     * 
     * <p>
     * This method will return '<tt>true</tt>' for both '<tt>isXxx()</tt>' and '
     * <tt>getXxx()</tt>' methods.
     * 
     * @param methodDoc the <tt>MethodDoc</tt> to check
     * @return <tt>true</tt> if the supplied method doc matches the pattern for a Java Bean accessor, <tt>false</tt> otherwise
     */

    public static boolean isJavaBeanGetterMethod ( MethodDoc methodDoc ) {

        return isJavaBeanNonBooleanGetterMethod(methodDoc) || 
               isJavaBeanBooleanGetterMethod( methodDoc);
    }
    
    /**
     * method: isJavaBeanNonBooleanGetterMethod
     * 
     * tells the caller if the supplied <tt>MethodDoc</tt> is a Java Bean
     * accessor method that returns a non-<tt>boolean</tt> value.
     * 
     * @param methodDoc
     *            the <tt>MethodDoc</tt> to check
     * @return
     *         <tt>true</tt> if the supplied method doc matches the pattern for a Java Bean getXxx accessor, <tt>false</tt> otherwise
     */

    public static boolean isJavaBeanNonBooleanGetterMethod ( MethodDoc methodDoc ) {

        boolean basicAttributes = checkBasicJavaBeanMethodAttributes( methodDoc);
        boolean methodNameStartsWithGet = methodDoc.name().startsWith( "get");
        // A getXxx accessor must take no parameters.
        boolean paramCountIsZero = methodDoc.parameters().length == 0;
        // Any non-void return type passes here, including boolean, so getXxx() returning boolean
        // counts as a non-boolean getter too.
        boolean returnTypeIsNotVoid = ! methodDoc.returnType().qualifiedTypeName().equals("void");
        
        return basicAttributes && methodNameStartsWithGet && paramCountIsZero && returnTypeIsNotVoid;
    }

    
    /**
     * method: isJavaBeanBooleanGetterMethod
     * 
     * tells the caller if the supplied <tt>MethodDoc</tt> is a Java Bean
     * accessor method that returns a <tt>boolean</tt> value.
     * 
     * @param methodDoc the <tt>MethodDoc</tt> to check
     * @return <tt>true</tt> if the supplied method doc matches the pattern for a Java Bean isXxx accessor, <tt>false</tt> otherwise
     */

    public static boolean isJavaBeanBooleanGetterMethod ( MethodDoc methodDoc ) {

        boolean basicAttributes = checkBasicJavaBeanMethodAttributes( methodDoc);
        boolean methodNameStartsWithIs = methodDoc.name().startsWith( "is");
        boolean paramCountIsZero = methodDoc.parameters().length == 0;
        String returnTypeName = methodDoc.returnType().qualifiedTypeName();
        // Both the primitive and the wrapper type are accepted for isXxx accessors.
        boolean returnTypeIsBoolean = returnTypeName.equals("boolean") || returnTypeName.equals("java.lang.Boolean");
        
        return basicAttributes && methodNameStartsWithIs && paramCountIsZero && returnTypeIsBoolean;
    }
    

    /**
     * method: getJavaBeanPropertyName
     * 
     * Retrieves the corresponding Java Bean property name for the supplied
     * <tt>MethodDoc</tt>.
     * 
     * @param methodDoc
     *            the <tt>MethodDoc</tt> from which to extract a Java Bean
     *            property name
     * @return the Java Bean property name associated with the <tt>method</tt>
     *         
     * @throws JavaDocHelperException
     *            the supplied method is not a recognized Java Bean method; the Java Bean property name could not be retrieved
     *            
     */

    public static String getJavaBeanPropertyName ( MethodDoc methodDoc) throws JavaDocHelperException {
        
        String propertyName = null;
        
        // Setters and getXxx accessors share a three-letter prefix, so both strip three
        // characters. For example "setFirstName" becomes "FirstName" and then "firstName".
        if ( ( isJavaBeanSetterMethod( methodDoc) || isJavaBeanNonBooleanGetterMethod( methodDoc)) && methodDoc.name().length() > 3) {
            
            propertyName = methodDoc.name();
            propertyName = propertyName.substring( 3);
            // Only the first character is lowered, so "getURL" yields "uRL".
            propertyName = Character.toLowerCase( propertyName.charAt( 0)) + 
                    propertyName.substring( 1);
            
        } else if ( isJavaBeanBooleanGetterMethod( methodDoc) && methodDoc.name().length() > 2) {
            
            // Strips the two-letter prefix, so "isActive" becomes "active".
            propertyName = methodDoc.name();
            propertyName = propertyName.substring( 2);
            propertyName = Character.toLowerCase( propertyName.charAt( 0)) + 
                    propertyName.substring( 1);
            
        } else {
            
            // Methods that fail the public, non-abstract and non-static checks also end up here,
            // and so do methods named only get, set or is, which name no property.
            throw new JavaDocHelperException( String.format("method %s in class %s is not a recognized Java Bean accessor or mutator", methodDoc.name(), methodDoc.containingClass().name()));
            
        }
        
        return propertyName;
        
    }
    
    
    /**
     * Retrieves the corresponding Java Bean property type for the supplied
     * <tt>MethodDoc</tt>.
     * 
     * @param methodDoc
     *            the <tt>MethodDoc</tt> from which to extract a Java Bean
     *            property type
     * @return the Java Bean property type associated with the <tt>method</tt>
     *         
     * @throws JavaDocHelperException
     *            the supplied method is not a recognized Java Bean method; the Java Bean property type could not be retrieved
     *            
     */

    public static String getJavaBeanPropertyTypeName ( MethodDoc methodDoc) throws JavaDocHelperException {
        
        String qualifiedClassName = null;
        
        if ( isJavaBeanSetterMethod( methodDoc)) {
        	
            // The setter check guarantees exactly one parameter, so index 0 exists.
            Parameter[] parameters = methodDoc.parameters();
            // qualifiedTypeName carries no array brackets, so a String[] parameter gives
            // "java.lang.String".
            qualifiedClassName = parameters[0].type().qualifiedTypeName();

        } else if ( isJavaBeanGetterMethod( methodDoc)) {
            
        	// Covers both getXxx and isXxx accessors. A boolean isXxx yields "boolean" or
        	// "java.lang.Boolean" as declared.
        	qualifiedClassName = methodDoc.returnType().qualifiedTypeName();
            
        } else {
            
            throw new JavaDocHelperException( String.format("method %s in class %s is not a recognized Java Bean accessor or mutator", methodDoc.name(), methodDoc.containingClass().name()));
            
        }
        
        return qualifiedClassName;
    
    }

    /**
     * method: getMethodSignature
     * 
     * creates a viable string representation of the supplied <tt>MethodDoc</tt>
     * .
     * 
     * <p>
     * The format of the returned representation is: '<tt>returnType methodName(parameter1Type, parameter2Type)</tt>'
     * 
     * @return a string representation of the supplied <tt>MethodDoc</tt>.
     *         
     */

    public static String getMethodSignature ( MethodDoc methodDoc) {
        
        StringBuilder sb = new StringBuilder();
        Type returnType = methodDoc.returnType();
        // qualifiedTypeName omits array brackets, and dimension() supplies them. For example a
        // String[] return gives "java.lang.String" followed by "[]".
        sb.append( returnType.qualifiedTypeName());
        sb.append( returnType.dimension());
        sb.append( ' ');
        sb.append( methodDoc.name());
        sb.append( '(');
        Parameter[] parameters = methodDoc.parameters();
        // A method with no parameters renders as "name()". For example "void reset()" or
        // "java.lang.String[] getNames(int, java.util.List)".
        if ( parameters != null && parameters.length > 0) {
            
            for( int i = 0; i < parameters.length; i++) {
                Type parameterType = parameters[i].type();
                sb.append( parameterType.qualifiedTypeName());
                sb.append ( parameterType.dimension());
                // The separator goes only between parameters, never after the last one.
                if ( i < parameters.length - 1) {
                    sb.append( ", ");
                }
            }
        }
        sb.append( ')');
        
        return sb.toString();
        
    }

    
    // --------------------------------------------------------------------
    // private methods
    // --------------------------------------------------------------------

    private static boolean checkBasicJavaBeanMethodAttributes ( MethodDoc methodDoc) {
        
        LOG.trace( "checking method: {}", methodDoc.name());
        
        // All three must hold. Abstract methods and static methods are never treated as bean
        // accessors or mutators.
        boolean methodIsPublic = methodDoc.isPublic();
        boolean methodIsNotAbstract = ! methodDoc.isAbstract();
        boolean methodIsNotStatic = ! methodDoc.isStatic();
        
        LOG.trace( "methodIsPublic = {}, methodIsNotAbstract = {}, methodIsNotStatic = {}", 
                methodIsPublic, methodIsNotAbstract, methodIsNotStatic);
        
        return methodIsPublic && methodIsNotAbstract && methodIsNotStatic;
    }

}
