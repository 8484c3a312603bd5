/*
 * Extends PairInfo with a third string, fixed at construction alongside the first two.
 */
package org.zendarex.product.version.control.model;

public class TripleInfo extends PairInfo {
	
	private String third = null;

	public TripleInfo(String first, String second, String third) {
		super(first, second);
		this.third = third;
	}

	public String getThird() {
		return third;
	}
}
