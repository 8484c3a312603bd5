/*
 * Stand-in for the maker's framework, which no registry serves: a typed wrapper that hands out its
 * packet.
 */
package org.zendarex.develop.framework.net.packets;

public abstract class ObjectPacketWrapper {

	public abstract ObjectPacket getPacket();
}
