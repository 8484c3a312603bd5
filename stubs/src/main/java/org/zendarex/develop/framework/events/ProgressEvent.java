/*
 * Stand-in for the maker's framework, which no registry serves: the state of a running job that a
 * ProgressEventListener is told of.
 */
package org.zendarex.develop.framework.events;

public class ProgressEvent {

	private Object source;
	private long total;
	private long progress;
	private long elapsed;
	private Object data;

	public void setSource(Object source) {
		this.source = source;
	}

	public long getTotal() {
		return total;
	}

	public void setTotal(long total) {
		this.total = total;
	}

	public long getProgress() {
		return progress;
	}

	public void setProgress(long progress) {
		this.progress = progress;
	}

	/** milliseconds since the job began */
	public long getElapsed() {
		return elapsed;
	}

	public void setElapsed(long elapsed) {
		this.elapsed = elapsed;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
}
