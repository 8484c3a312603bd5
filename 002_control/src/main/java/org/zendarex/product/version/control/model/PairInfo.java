/*
 * Holds two strings fixed at construction and exposed only through getters; nulls are stored as
 * given.
 */
package org.zendarex.product.version.control.model;

public class PairInfo {

	private String first = null;

	private String second = null;

	public PairInfo(String first, String second) {
		this.first = first;
		this.second = second;
	}

	public String getFirst() {
		return first;
	}

	public String getSecond() {
		return second;
	}
}
