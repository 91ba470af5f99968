package com.prirovia.commons.beans;

import com.prirovia.commons.lang.ToStringHelper;
import com.prirovia.commons.util.CollectionUtils;
import com.prirovia.commons.util.FilteredList;
import com.prirovia.commons.util.Predicate;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.lang.model.element.ElementKind;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.TypeElement;
import javax.lang.model.type.TypeKind;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Static helpers over java.beans.Introspector. Every property lookup here starts from
 * Introspector.getBeanInfo, so inherited properties and Object's read-only 'class' property are
 * always included.
 */
public final class BeanHelper {
	//logger for this class
	private static Logger LOG = LoggerFactory.getLogger(BeanHelper.class);

	//private constructor, since all methods are static, no point in instantiating object
	private BeanHelper(){
	}
	
	/**
	 * Given a source and target bean this method will copy all properties
	 * from the source to target, where writeable target properties with the
	 * same names as readable source properties are found.
	 * 
	 * @param sourceBean
	 * @param targetBean
	 */
	public static void copyBeanProperties(Object sourceBean, Object targetBean)
	throws BeanHelperException {
		//get the original property values, including read-only properties
		Map<String, Object> sourcePropertyValues = getPropertyValues(sourceBean, true);
		//get the names from the values (a set should be returned)
		Set<String> sourcePropertyNames = sourcePropertyValues.keySet();
		//get a list of the descriptors for the target bean
		List<PropertyDescriptor> targetWriteableProperties = getWriteableProperties(targetBean.getClass());
		//iterate over each writeable property, and if it has a source value, set it
		//in the target bean.
		for(PropertyDescriptor writeableProperty : targetWriteableProperties){
			//get the property name
			String targetPropertyName = writeableProperty.getName();
			//only set properties that exist in the source
			if(sourcePropertyNames.contains(targetPropertyName)){
				// The setter is never null because the target list is filtered to WRITEABLE.
				// Read-only target properties such as 'class' are never set.
				Method setter = writeableProperty.getWriteMethod();
				// A source property whose value is null is passed to the setter as null.
				Object propertyValue = sourcePropertyValues.get(targetPropertyName);
				try{
					// Properties are set one at a time, so if one invoke fails, the target keeps
					// the properties already copied and the rest are skipped.
					setter.invoke(targetBean, propertyValue);
				}catch(java.lang.IllegalAccessException e){
					throw new BeanHelperException(e.getMessage(), e);
				}
				catch(java.lang.IllegalArgumentException e){
					throw new BeanHelperException(e.getMessage(), e);
				}
				catch(java.lang.reflect.InvocationTargetException e){
					throw new BeanHelperException(e.getMessage(), e);
				}
			}
		}
	}
	
	/**
	 * Gets the property descriptor for the element. Note that the element MUST be a method
	 * 
	 * @param element
	 * @return PropertyDescriptor object, or null if it cannot be found
	 */
	public static PropertyDescriptor getPropertyDescriptor(ExecutableElement element)
	throws BeanHelperException {
		// Stays null when the element is neither a getter nor a setter, or when the loaded class
		// has no descriptor with the derived name.
		PropertyDescriptor result = null;
		String propertyName = getPropertyName(element);
		LOG.debug("for element "+element.getSimpleName()+" property name is "+propertyName);
		if(propertyName != null){
			// The element's enclosing element must be a type, and that class must be loadable by
			// the thread's context class loader at this point.
			String className = ((TypeElement)element.getEnclosingElement()).getQualifiedName().toString();
			Class<?> klass = null;
			try{
				klass = Thread.currentThread().getContextClassLoader().loadClass(className);
			}catch(ClassNotFoundException e){
				System.out.println("cnfe: "+e.getMessage());
				LOG.error(e.getMessage(), e);
				throw new BeanHelperException(e);
			}
			List<PropertyDescriptor> properties = getPropertyDescriptors(klass);
			Iterator<PropertyDescriptor> propertyIterator = properties.iterator();
			PropertyDescriptor pd = null;
			while(propertyIterator.hasNext()){
				pd = propertyIterator.next();
				System.out.println("checking pd "+pd.getName());
				// Names match exactly and case-sensitively, and the first match wins.
				if(pd.getName().equals(propertyName)){
					result = pd;
					break;
				}
			}
		}
		System.out.println("for element "+element.getSimpleName()+" pd is "+(result == null ? null : result.getName()));
		return result;
	}
	
	/**
	 * gets a collection of property descriptors for all properties of the given class
	 *
	 * @param klass Class which modeled as a bean
	 * @return List<PropertyDescriptor>
	 *
	 */
	public static List<PropertyDescriptor> getPropertyDescriptors(Class<?> klass)
	throws BeanHelperException {
		return getPropertyDescriptors(klass, PropertyDescriptorFilter.Include.ALL);
	}
	
	/**
	 * Gets a collection of property descriptors for all properties of the given class,
	 * optionally filtered by type
	 *
	 * @param klass Class
	 * @param includedProperties Type of properties to include
	 */
	public static List<PropertyDescriptor> getPropertyDescriptors(Class<?> klass, PropertyDescriptorFilter.Include includedProperties)
	throws BeanHelperException {
		PropertyDescriptor[] propertyDescriptors;
		try{
			// Returns inherited properties too, including 'class' from Object.
			propertyDescriptors = java.beans.Introspector.getBeanInfo(klass).getPropertyDescriptors();
		}catch(java.beans.IntrospectionException e){
			throw new BeanHelperException(e);
		}
		// Arrays.asList is fixed-size and backed by the array, so with ALL the caller cannot add
		// or remove elements.
		List<PropertyDescriptor> result = Arrays.asList(propertyDescriptors);
		//filter the results if indicated
		switch(includedProperties){
			case ALL: break;
			case READABLE: result = new FilteredList<PropertyDescriptor>(result, PropertyDescriptorFilter.READABLE);
											break;
			case WRITEABLE: result = new FilteredList<PropertyDescriptor>(result, PropertyDescriptorFilter.WRITEABLE);
											break;
			case READ_WRITE: result = new FilteredList<PropertyDescriptor>(result, PropertyDescriptorFilter.READ_WRITE);
											break;
		}
		return result;
	}
	
	/**
	 * Given an executable element, this method will determine if the element represents
	 * a JavaBean property getter or setter, then derive the property name
	 *
	 * @param element Method element (property getter or setter)
	 * @return String property name if it can be derived or null if it can't
	 */
	public static String getPropertyName(ExecutableElement element){
		String propertyName = null;
		String methodName = element.getSimpleName().toString();
		LOG.debug("for element "+element.getSimpleName()+" method name is "+methodName);
		if(isPropertyGetter(element)){
			// "isActive" gives "active" and "getURL" gives "URL", because decapitalize leaves a
			// name alone when its first two letters are uppercase.
			if(methodName.startsWith("is")){
				propertyName = Introspector.decapitalize(methodName.substring(2));
			}
			else{
				propertyName = Introspector.decapitalize(methodName.substring(3));
			}
		}
		else if(isPropertySetter(element)){
			LOG.debug("for element "+element.getSimpleName()+" is a property setter");
			// "setFirstName" gives "firstName".
			propertyName = Introspector.decapitalize(methodName.substring(3));
			LOG.debug("for element "+element.getSimpleName()+" raw property name "+methodName.substring(3));
		}
		return propertyName;
	}
	
	/**
	 * Given an class, this method will return the names of all the properties
	 *
	 * @param klass Class
	 * @return List of property names
	 */
	public static List<String> getPropertyNames(Class<?> klass)
	throws BeanHelperException {
		return getPropertyNames(klass, PropertyDescriptorFilter.Include.ALL);
	}
	
	/**
	 * Given an class, this method will return the names of all the properties
	 *
	 * @param klass Class
	 * @return List of property names
	 */
	public static List<String> getPropertyNames(Class<?> klass, PropertyDescriptorFilter.Include includedProperties)
	throws BeanHelperException {
		// Names are copied into an ArrayList so that the remove and sort below work whatever list
		// the descriptors come in.
		List<String> result = new ArrayList<String>();
		List<PropertyDescriptor> properties = getPropertyDescriptors(klass, includedProperties);
		for(PropertyDescriptor descriptor : properties){
			result.add(descriptor.getName());
		}
		//the introspector reports a 'class' property which returns the class
		//object of the bean; remove it
		result.remove("class");
		//sort in ascending order
		Collections.sort(result);
		// Sorting is by String natural order, so uppercase comes first: "URL" sorts before "age".
		return result;
	}
	
	/**
	 * Get a map of property names-values from the given bean
	 *
	 * @param bean Bean object
	 * @return Name-value pairs of properties
	 */
	public static Map<String, Object> getPropertyValues(Object bean)
	throws BeanHelperException {
		// This default includes read-only properties. getPropertiesString(Object) defaults the
		// other way.
		return getPropertyValues(bean, true);
	}
	
	/**
	 * Get a map of property names-values from the given bean
	 *
	 * @param bean Bean object
	 * @return Name-value pairs of properties
	 */
	public static Map<String, Object> getPropertyValues(Object bean, String... propertyNameFilter)
	throws BeanHelperException {
		// A call with only a bean resolves to getPropertyValues(Object), not this varargs
		// overload. An explicitly empty name array gives an empty map.
		return getPropertyValues(bean, true, propertyNameFilter);
	}
	
	/**
	 * Get a map of property names-values from the given bean, optionally including
	 * read-only properties.
	 *
	 * @param bean Bean object
	 * @param includeReadOnlyProperties Include read-only properties
	 * @return Name-value pairs of properties
	 */
	public static Map<String, Object> getPropertyValues(Object bean, boolean includeReadOnlyProperties)
	throws BeanHelperException {
		//must use TreeMap since the keys will be sorted alphabetically
		Map<String, Object> result = new TreeMap<String, Object>();
		// Both filters guarantee a non-null read method. The invoke passes a null argument array,
		// which means no arguments.
		try{
			List<PropertyDescriptor> properties = null;
			if(includeReadOnlyProperties){
				properties = getPropertyDescriptors(bean.getClass(), PropertyDescriptorFilter.Include.READABLE);
			}
			else{
				properties = getPropertyDescriptors(bean.getClass(), PropertyDescriptorFilter.Include.READ_WRITE);
			}
			for(PropertyDescriptor descriptor : properties){
				//get the property getter
				Method getter = descriptor.getReadMethod();
				//call the method to get the value
				Object value = getter.invoke(bean, (Object[])null);
				//add the property name and value to the result
				result.put(descriptor.getName(), value);
			}
		}catch(java.lang.IllegalAccessException e){
			throw new BeanHelperException(e.getMessage(), e);
		}catch(java.lang.reflect.InvocationTargetException e){
			throw new BeanHelperException(e.getMessage(), e);
		}
		//the introspector reports a 'class' property which returns the class
		//object of the bean; remove it
		result.remove("class");
		return result;
	}
	
	/**
	 * Get a map of property names-values from the given bean, optionally including
	 * read-only properties and filtered by property name.
	 *
	 * @param bean Bean object
	 * @param includeReadOnlyProperties Include read-only properties
	 * @param propertyNameFilter Names of the properties to keep
	 * @return Name-value pairs of properties
	 */
	public static Map<String, Object> getPropertyValues(Object bean, boolean includeReadOnlyProperties, String... propertyNameFilter)
	throws BeanHelperException {
		// Every readable getter is invoked before the name filter is applied, so getters for
		// unrequested names still run and can throw.
		Map<String,Object> allPropertyValues = getPropertyValues(bean, includeReadOnlyProperties);
		// Requested names that the bean does not have are ignored.
		return CollectionUtils.filter(allPropertyValues, new PropertyMapNamePredicate(propertyNameFilter));
	}
	
	/**
	 * Get the value from the bean matching the property name.
	 *
	 * @param bean Bean object
	 * @param propertyName Property name of the bean
	 * @return Object representing the bean property
	 * @throws BeanHelperException if the property cannot be found, is not readable or cannot be read
	 */
	public static Object getPropertyValue(Object bean, String propertyName)
	throws BeanHelperException {
		// A missing property and a write-only property raise separate exceptions so that callers
		// can tell them apart.
		Object result = null;
		//get the descriptor
		PropertyDescriptor descriptor = getPropertyDescriptor(bean, propertyName);
		if(descriptor == null){
			throw new BeanHelperException(String.format("property %s not found for class %s", propertyName, bean.getClass()));
		}
		Method getter = descriptor.getReadMethod();
		if(getter == null){
			throw new BeanHelperException(String.format("property %s is not readable for class %s", propertyName, bean.getClass()));
		}
		try{
			result = getter.invoke(bean, (Object[])null);
		}catch(java.lang.IllegalAccessException e){
			throw new BeanHelperException(e.getMessage(), e);
		}catch(java.lang.IllegalArgumentException e){
			throw new BeanHelperException(e.getMessage(), e);
		}catch(java.lang.reflect.InvocationTargetException e){
			throw new BeanHelperException(e.getMessage(), e);
		}
		return result;
	}
	
	/**
	 * Looks up by the runtime class, so a subclass's properties are found. bean must be non-null.
	 */
	public static PropertyDescriptor getPropertyDescriptor(Object bean, String propertyName)
	throws BeanHelperException {
		return getPropertyDescriptor(bean.getClass(), propertyName);
	}
	
	/**
	 * Linear scan with an exact, case-sensitive match. Returns null when nothing matches. 'class'
	 * can be found here.
	 */
	public static PropertyDescriptor getPropertyDescriptor(Class<?> klass, String propertyName)
	throws BeanHelperException {
		PropertyDescriptor result = null;
		List<PropertyDescriptor> descriptors = getPropertyDescriptors(klass);
		for(PropertyDescriptor descriptor : descriptors){
			if(descriptor.getName().equals(propertyName)){
				result = descriptor;
				break;
			}
		}
		return result;
	}
	
	/**
	 * For the given bean class, a list of setter methods can be obtained
	 * by iterating over all its properties.
	 *
	 * @param klass bean class
	 * @return List of methods, if present of the property setter methods
	 */
	public static List<Method> getSetterMethods(Class<?> klass)
	throws BeanHelperException {
		// Order follows the introspector's descriptor order, and every entry is non-null because
		// of the WRITEABLE filter.
		List<Method> result = new ArrayList<Method>();
		List<PropertyDescriptor> writeableProperties = getWriteableProperties(klass);
		for(PropertyDescriptor propertyDescriptor : writeableProperties){
			Method setterMethod = propertyDescriptor.getWriteMethod();
			result.add(setterMethod);
		}
		return result;
	}
	
	/**
	 * Return all writeable properties for the given bean class
	 *
	 * @param klass bean class
	 * @return List of PropertyDescriptors
	 */
	public static List<PropertyDescriptor> getWriteableProperties(Class<?> klass)
	throws BeanHelperException {
		return getPropertyDescriptors(klass, PropertyDescriptorFilter.Include.WRITEABLE);
	}
	
	/**
	 * Return all readable properties for the given bean class
	 *
	 * @param klass bean class
	 * @return List of PropertyDescriptors
	 */
	public static List<PropertyDescriptor> getReadableProperties(Class<?> klass)
	throws BeanHelperException {
		return getPropertyDescriptors(klass, PropertyDescriptorFilter.Include.READABLE);
	}
	
	/**
	 * Is the ExecutableElement a JavaBean property get method? Public methods
	 * named "is..." returning boolean or "get..." with no parameters qualify.
	 *
	 */
	public static boolean isPropertyGetter(ExecutableElement element){
		boolean result = false;
		// Only public methods qualify; constructors and other element kinds do not.
		if( (element.getKind() == ElementKind.METHOD) && element.getModifiers().contains(Modifier.PUBLIC) ){
			String methodName = element.getSimpleName().toString();
			// TypeKind.BOOLEAN is primitive boolean only, so an "is" method returning Boolean is
			// not treated as a getter.
			if( methodName.startsWith("is") && element.getReturnType().getKind().equals(TypeKind.BOOLEAN) && element.getParameters().isEmpty() ){
				result = true;
			}
			else if( methodName.startsWith("get") && element.getParameters().isEmpty() ){
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * Is the ExecutableElement a JavaBean property set method? Public void methods
	 * named "set..." with exactly one parameter qualify.
	 *
	 */
	public static boolean isPropertySetter(ExecutableElement element){
		boolean result = false;
		System.out.println("checking property setter status of "+element.getSimpleName());
		if( (element.getKind() == ElementKind.METHOD) && element.getModifiers().contains(Modifier.PUBLIC) ){
			System.out.println("for element "+element.getSimpleName()+" is a method and is public");
			String methodName = element.getSimpleName().toString();
			System.out.println("method namme: "+methodName+", return type: "+element.getReturnType().getKind()+" equals "+TypeKind.VOID+" "+element.getReturnType().equals(TypeKind.VOID)+", parameter size: "+element.getParameters().size());
			// A method that returns anything other than void, or takes zero or two or more
			// parameters, does not count as a setter.
			if( methodName.startsWith("set") && element.getReturnType().getKind().equals(TypeKind.VOID) && element.getParameters().size() == 1 ){
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * Return a simple string, over simple representation of the object's properties
	 *
	 * @param bean Bean to display
	 * @return user-friendly string
	 */
	public static String getPropertiesString(Object bean){
		// This default excludes read-only properties, the opposite of getPropertyValues(Object).
		return getPropertiesString(bean, false);
	}
	
	/**
	 * Return a simple string, over simple representation of the object's properties
	 *
	 * @param bean Bean to display
	 * @param includeReadOnlyProperties
	 * @return user-friendly string
	 */
	public static String getPropertiesString(Object bean, boolean includeReadOnlyProperties){
		if(bean == null){
			throw new IllegalArgumentException("parameter 'bean' cannot be null");
		}
		Map<String, Object> properties = null;
		// Introspection or getter failures are logged, and the method returns "{}" instead of
		// throwing.
		try{
			properties = getPropertyValues(bean, includeReadOnlyProperties);
		}catch(BeanHelperException e){
			LOG.error(e.getMessage(), e);
		}
		StringBuilder sb = new StringBuilder("{");
		if(properties != null){
			for(String key : properties.keySet()){
				sb.append(key);
				sb.append(" : ");
				sb.append(ToStringHelper.toString(properties.get(key)));
				sb.append(", ");
			}
			// This drops the trailing ", " left by the last entry, e.g. "{age : 3, name : x}". A
			// length of 1 means only "{" was written.
			if(sb.length() > 1){
				sb.setLength(sb.length() - 2);
			}
		}
		sb.append("}");
		return sb.toString();
	}
	
	/**
	 * Keeps map entries whose key is among the given names, matched exactly and case-sensitively.
	 */
	private static class PropertyMapNamePredicate implements Predicate<Map.Entry<String, Object>>{
		private List<String> propertyNames;
		
		public PropertyMapNamePredicate(String... propertyNames){
			this.propertyNames = Arrays.asList(propertyNames);
		}
		
		@Override
		public boolean evaluate(Map.Entry<String, Object> entry){
			return propertyNames.contains(entry.getKey());
		}
	}
}
