/*
 * Stand-in for the maker's framework, which no registry serves: runs a thread in the background.
 */
package org.zendarex.develop.framework.util;

public class ThreadDispatcher {

	/** Names and starts that very thread, so the caller can wait on it. */
	public static void async(Thread thread, String name) {
		thread.setName(name);
		thread.start();
	}
}
