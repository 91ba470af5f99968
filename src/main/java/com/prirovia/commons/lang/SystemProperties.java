package com.prirovia.commons.lang;

import java.util.HashMap;
import java.util.Map;

/**
 * Each constant is read once, when the class initialises, so later System.setProperty calls do not
 * show here. A property the runtime does not define is held as null.
 */
public final class SystemProperties {

	//@formatter:off
	/*--------------------------------------------------------------------------

	  C L A S S   F I E L D S

	--------------------------------------------------------------------------*/
	//@formatter:on

	public static final String 					JAVA_VERSION = System.getProperty("java.version");					// Java Runtime Environment version
	public static final String					JAVA_VENDOR_URL = System.getProperty("java.vendor.url");				// Java vendor URL
	public static final String 					JAVA_VENDOR = System.getProperty("java.vendor");					// Java Runtime Environment vendor
	public static final String 					JAVA_HOME = System.getProperty("java.home");						// Java installation directory
	public static final String 					JAVA_VM_SPECIFICATION_VERSION = System.getProperty("java.vm.specification.version");	// Java Virtual Machine specification version
	public static final String 					JAVA_VM_SPECIFICATION_VENDOR = System.getProperty("java.vm.specification.vendor");	// Java Virtual Machine specification vendor
	public static final String 					JAVA_VM_SPECIFICATION_NAME = System.getProperty("java.vm.specification.name");	// Java Virtual Machine specification name
	public static final String 					JAVA_VM_VERSION = System.getProperty("java.vm.version");	// Java Virtual Machine implementation version
	public static final String					JAVA_VM_VENDOR = System.getProperty("java.vm.vendor");		// Java Virtual Machine implementation vendor
	public static final String					JAVA_VM_NAME = System.getProperty("java.vm.name");			// Java Virtual Machine implementation name
	public static final String					JAVA_SPECIFICATION_VERSION = System.getProperty("java.specification.version");	// Java Runtime Environment specification version
	public static final String					JAVA_SPECIFICATION_VENDOR = System.getProperty("java.specification.vendor");		// Java Runtime Environment specification vendor
	public static final String					JAVA_SPECIFICATION_NAME = System.getProperty("java.specification.name");			// Java Runtime Environment specification name
	public static final String					JAVA_CLASS_VERSION = System.getProperty("java.class.version");	// Java class format version number
	public static final String					JAVA_CLASS_PATH = System.getProperty("java.class.path");			// Java class path
	public static final String					JAVA_LIBRARY_PATH = System.getProperty("java.library.path");		// List of paths to search when loading libraries
	public static final String					JAVA_IO_TMPDIR = System.getProperty("java.io.tmpdir");			// Default temp file path
	public static final String					JAVA_COMPILER = System.getProperty("java.compiler");			// Name of JIT compiler to use
	public static final String					JAVA_EXT_DIRS = System.getProperty("java.ext.dirs");				// Path of extension directory or directories
	public static final String					OS_NAME = System.getProperty("os.name");						// Operating system name
	public static final String					OS_ARCH = System.getProperty("os.arch");						// Operating system architecture
	public static final String					OS_VERSION = System.getProperty("os.version");					// Operating system version
	public static final String					FILE_SEPARATOR = System.getProperty("file.separator");			// File separator ("/" on UNIX)
	public static final String					PATH_SEPARATOR = System.getProperty("path.separator");			// Path separator (":" on UNIX)
	/**
	 * On Windows this is the two-character "\r\n", so code should not assume a single char.
	 */
	public static final String					LINE_SEPARATOR = System.getProperty("line.separator");			// Line separator ("\n" on UNIX)
	public static final String					USER_NAME = System.getProperty("user.name");						// User's account name
	public static final String					USER_HOME = System.getProperty("user.home");						// User's home directory
	public static final String					USER_DIR = System.getProperty("user.dir");						// User's current working directory

	/**
	 * Maps each property name below to its captured value. Null values are kept, and HashMap gives
	 * no iteration order. Only these names are present, not every system property.
	 */
	public static final Map<String, String>		ALL = new HashMap<String, String>();

	static {
		// This relies on the fields above already being set. Static initialisers run in textual
		// order, so the block must stay after the declarations.
		ALL.put("java.version", JAVA_VERSION);
		ALL.put("java.vendor", JAVA_VENDOR);
		ALL.put("java.vendor.url", JAVA_VENDOR_URL);
		ALL.put("java.home", JAVA_HOME);
		ALL.put("java.vm.specification.version", JAVA_VM_SPECIFICATION_VERSION);
		ALL.put("java.vm.specification.vendor", JAVA_VM_SPECIFICATION_VENDOR);
		ALL.put("java.vm.specification.name", JAVA_VM_SPECIFICATION_NAME);
		ALL.put("java.vm.version", JAVA_VM_VERSION);
		ALL.put("java.vm.vendor", JAVA_VM_VENDOR);
		ALL.put("java.vm.name", JAVA_VM_NAME);
		ALL.put("java.specification.version", JAVA_SPECIFICATION_VERSION);
		ALL.put("java.specification.vendor", JAVA_SPECIFICATION_VENDOR);
		ALL.put("java.specification.name", JAVA_SPECIFICATION_NAME);
		ALL.put("java.class.version", JAVA_CLASS_VERSION);
		ALL.put("java.class.path", JAVA_CLASS_PATH);
		ALL.put("java.library.path", JAVA_LIBRARY_PATH);
		ALL.put("java.io.tmpdir", JAVA_IO_TMPDIR);
		ALL.put("java.compiler", JAVA_COMPILER);
		ALL.put("java.ext.dirs", JAVA_EXT_DIRS);
		ALL.put("os.name", OS_NAME);
		ALL.put("os.arch", OS_ARCH);
		ALL.put("os.version", OS_VERSION);
		ALL.put("file.separator", FILE_SEPARATOR);
		ALL.put("path.separator", PATH_SEPARATOR);
		ALL.put("line.separator", LINE_SEPARATOR);
		ALL.put("user.name", USER_NAME);
		ALL.put("user.home", USER_HOME);
		ALL.put("user.dir", USER_DIR);
	}

	//@formatter:off
	/*--------------------------------------------------------------------------

	  C O N S T R U C T O R S

	--------------------------------------------------------------------------*/
	//@formatter:on

	private SystemProperties() {
		// prevent instantiation
	}

}
