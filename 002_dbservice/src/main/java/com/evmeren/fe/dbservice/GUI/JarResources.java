package com.evmeren.fe.dbservice.GUI;

import java.net.URL;

/**
 * Finds the GUI's resources in the jar its classes were loaded from.
 */
public class JarResources {

	private static JarResources instance = null;

	public static synchronized JarResources getShareInstance() {
		if (instance == null) {
			instance = new JarResources();
		}
		return instance;
	}

	/**
	 * True when DataFileGUI's classes were loaded from a jar.
	 */
	public boolean isInJar() {
		return "jar".equals(DataFileGUI.class.getResource("DataFileGUI.class").getProtocol());
	}

	/**
	 * The named resource, such as "icons/excel.gif", from the jar; null when it is not there.
	 */
	public URL getResource(String name) {
		return DataFileGUI.class.getClassLoader().getResource(name);
	}
}
