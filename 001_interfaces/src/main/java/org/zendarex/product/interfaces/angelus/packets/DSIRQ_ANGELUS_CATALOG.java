/*
 * Wraps a catalog request data object in an ObjectPacket tagged with XMIRQ_ADMIN_CATALOG. The
 * inner PacketData reads and writes the wrapper's own data field, so setData and the packet's
 * setObject change the same value. getPacket always returns the one packet instance created with
 * the wrapper.
 */
package org.zendarex.product.interfaces.angelus.packets;

import org.zendarex.base.interfaces.IExported;
import org.zendarex.develop.framework.net.packets.ObjectPacket;
import org.zendarex.develop.framework.net.packets.ObjectPacketWrapper;
import org.zendarex.product.interfaces.angelus.IAngelusInterfacePacketIDs;
import org.zendarex.product.interfaces.angelus.datas.DSIRQ_ANGELUS_CATALOG_DATA;

public class DSIRQ_ANGELUS_CATALOG extends ObjectPacketWrapper implements IExported {

	private PacketData packet = new PacketData();
	private DSIRQ_ANGELUS_CATALOG_DATA data = null;
	
	public DSIRQ_ANGELUS_CATALOG_DATA getData() {
		return data;
	}
	public void setData(DSIRQ_ANGELUS_CATALOG_DATA data) {
		this.data = data;
	}
	
	@Override
	public ObjectPacket getPacket() {
		return packet;
	}
	class PacketData extends ObjectPacket {
		PacketData() {
			super();
			this.id=IAngelusInterfacePacketIDs.XMIRQ_ADMIN_CATALOG;
		}
		public Object getObject() {
			return data;
		}
		
		public void setObject(Object o) throws ClassCastException {
			try {
				// A value of another type is printed and rethrown, and the previous data is left
				// unchanged.
				data = (DSIRQ_ANGELUS_CATALOG_DATA)o;
			} catch (ClassCastException e) {
				e.printStackTrace();
				throw e;
			}

		}

	}
	
}
