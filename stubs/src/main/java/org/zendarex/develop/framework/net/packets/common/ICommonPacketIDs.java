/*
 * Stand-in for the maker's framework, which no registry serves: the common packet IDs that the
 * product's ID interfaces extend; none of them is read here.
 */
package org.zendarex.develop.framework.net.packets.common;

public interface ICommonPacketIDs {
}
