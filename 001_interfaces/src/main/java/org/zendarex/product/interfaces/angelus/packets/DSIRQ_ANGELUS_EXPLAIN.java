/*
 * Wraps an explain request data object in an ObjectPacket tagged with XMIRQ_ADMIN_EXPLAIN.
 * PacketData is an inner class, so its getObject and setObject work on this wrapper's data field.
 * The packet is created once per wrapper, and its data stays null until setData or setObject is
 * called.
 */
package org.zendarex.product.interfaces.angelus.packets;

import org.zendarex.base.interfaces.IExported;
import org.zendarex.develop.framework.net.packets.ObjectPacket;
import org.zendarex.develop.framework.net.packets.ObjectPacketWrapper;
import org.zendarex.product.interfaces.angelus.IAngelusInterfacePacketIDs;
import org.zendarex.product.interfaces.angelus.datas.DSIRQ_ANGELUS_EXPLAIN_DATA;

/**
 * This class is just a simple wrapper for the Packets
 * carrying a {@link DSIRQ_ANGELUS_EXPLAIN_DATA} object.
 */
public class DSIRQ_ANGELUS_EXPLAIN extends ObjectPacketWrapper implements IExported {

	private PacketData packet = new PacketData();
	private DSIRQ_ANGELUS_EXPLAIN_DATA data = null;

	
	public DSIRQ_ANGELUS_EXPLAIN() {
		super();		
	}
	public DSIRQ_ANGELUS_EXPLAIN_DATA getData() {
		return data;
	}
	public void setData(DSIRQ_ANGELUS_EXPLAIN_DATA data) {
		this.data = data;
	}
	
	@Override
	public ObjectPacket getPacket() {
		return packet;
	}
	class PacketData extends ObjectPacket {
		PacketData() {
			super();
			// The ID is fixed at construction, before any data is set.
			this.id=IAngelusInterfacePacketIDs.XMIRQ_ADMIN_EXPLAIN;
		}
		public Object getObject() {
			return data;
		}
		
		public void setObject(Object o) throws ClassCastException {
			try {
				// On a mismatched type the old data is kept and the exception propagates to the
				// caller.
				data = (DSIRQ_ANGELUS_EXPLAIN_DATA)o;
			} catch (ClassCastException e) {
				e.printStackTrace();
				throw e;
			}

		}

	}
	
}
