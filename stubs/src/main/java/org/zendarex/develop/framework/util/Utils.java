/*
 * Stand-in for the maker's framework, which no registry serves: file name helpers.
 */
package org.zendarex.develop.framework.util;

public class Utils {

	/** Returns { base name, extension with its dot, or "" when there is none }. */
	public static String[] getSplitFileName(String fileName) {
		int dot = fileName.lastIndexOf('.');
		if (dot < 0) {
			return new String[] { fileName, "" };
		}
		return new String[] { fileName.substring(0, dot), fileName.substring(dot) };
	}
}
