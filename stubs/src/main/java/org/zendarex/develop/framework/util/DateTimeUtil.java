/*
 * Stand-in for the maker's framework, which no registry serves: time texts.
 */
package org.zendarex.develop.framework.util;

public class DateTimeUtil {

	private static final long[] UNIT_SIZES = { 60, 60, 24 };

	/**
	 * A duration as "HH:MM:SS" for 3 units: the given number of units, counted up from seconds
	 * (seconds, minutes, hours, days), the largest one holding the rest.
	 */
	public static String getElapseString(long millis, int units) {
		long rest = millis / 1000;
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < units; i++) {
			boolean largest = i == units - 1 || i == UNIT_SIZES.length;
			long part = largest ? rest : rest % UNIT_SIZES[i];
			text.insert(0, String.format(i == 0 ? "%02d" : "%02d:", part));
			if (largest) {
				break;
			}
			rest /= UNIT_SIZES[i];
		}
		return text.toString();
	}
}
