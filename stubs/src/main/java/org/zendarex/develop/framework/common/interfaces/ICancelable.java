/*
 * Stand-in for the maker's framework, which no registry serves: a job that can be canceled.
 */
package org.zendarex.develop.framework.common.interfaces;

public interface ICancelable {

	void cancel();
}
