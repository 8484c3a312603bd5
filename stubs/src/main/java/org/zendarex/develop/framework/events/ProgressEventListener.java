/*
 * Stand-in for the maker's framework, which no registry serves: is told how a job goes on, ends or is
 * canceled.
 */
package org.zendarex.develop.framework.events;

public interface ProgressEventListener {

	void progress(ProgressEvent event);

	void completed(ProgressEvent event);

	void canceled(ProgressEvent event);
}
