/*
 * Wraps a connect request data object in an ObjectPacket whose id is XMIRQ_COMMON_CONNECT (100).
 * The inner PacketData reads and writes this wrapper's data field. Data set through setData is
 * what the packet returns, and data stored through setObject is what getData returns.
 */
package org.zendarex.product.interfaces.common.packets;

import org.zendarex.base.interfaces.IExported;
import org.zendarex.develop.framework.net.packets.ObjectPacket;
import org.zendarex.develop.framework.net.packets.ObjectPacketWrapper;
import org.zendarex.product.interfaces.common.InterfacePacketIDs;
import org.zendarex.product.interfaces.common.datas.DSIRQ_COMMON_CONNECT_DATA;

/**
 * This class is just a simple wrapper for the Packets
 * carrying a {@link DSIRQ_COMMON_CONNECT_DATA} object.
 */
public class DSIRQ_COMMON_CONNECT extends ObjectPacketWrapper implements IExported {

	private PacketData packet = new PacketData();
	private DSIRQ_COMMON_CONNECT_DATA data = null;
	
	public DSIRQ_COMMON_CONNECT_DATA getData() {
		return data;
	}
	public void setData(DSIRQ_COMMON_CONNECT_DATA data) {
		this.data = data;
	}
	
	@Override
	public ObjectPacket getPacket() {
		return packet;
	}
	class PacketData extends ObjectPacket {
		PacketData() {
			super();
			// The id is assigned after super(), so it replaces whatever value the base constructor
			// sets.
			this.id=InterfacePacketIDs.XMIRQ_COMMON_CONNECT;
		}
		public Object getObject() {
			return data;
		}
		
		public void setObject(Object o) throws ClassCastException {
			try {
				data = (DSIRQ_COMMON_CONNECT_DATA)o;
			} catch (ClassCastException e) {
				e.printStackTrace();
				throw e;
			}

		}

	}
	
}
