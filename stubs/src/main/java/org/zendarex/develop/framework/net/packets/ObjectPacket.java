/*
 * Stand-in for the maker's framework, which no registry serves: a packet carrying one object under
 * the ID its subclass sets.
 */
package org.zendarex.develop.framework.net.packets;

public abstract class ObjectPacket {

	protected int id;

	public int getId() {
		return id;
	}

	public abstract Object getObject();

	public abstract void setObject(Object o) throws ClassCastException;
}
