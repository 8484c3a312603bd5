/*
 * Wraps a runner request data object in an ObjectPacket tagged with XMIRQ_ADMIN_RUNNER. One data
 * field is shared between the wrapper's accessors and the inner packet's getObject and setObject.
 */
package org.zendarex.product.interfaces.angelus.packets;

import org.zendarex.base.interfaces.IExported;
import org.zendarex.develop.framework.net.packets.ObjectPacket;
import org.zendarex.develop.framework.net.packets.ObjectPacketWrapper;
import org.zendarex.product.interfaces.angelus.IAngelusInterfacePacketIDs;
import org.zendarex.product.interfaces.angelus.datas.DSIRQ_ANGELUS_RUNNER_DATA;

public class DSIRQ_ANGELUS_RUNNER extends ObjectPacketWrapper implements IExported {

	private PacketData packet = new PacketData();
	private DSIRQ_ANGELUS_RUNNER_DATA data = null;
	
	public DSIRQ_ANGELUS_RUNNER_DATA getData() {
		return data;
	}
	public void setData(DSIRQ_ANGELUS_RUNNER_DATA data) {
		this.data = data;
	}
	
	@Override
	public ObjectPacket getPacket() {
		return packet;
	}
	class PacketData extends ObjectPacket {
		PacketData() {
			super();
			this.id=IAngelusInterfacePacketIDs.XMIRQ_ADMIN_RUNNER;
		}
		public Object getObject() {
			return data;
		}
		
		public void setObject(Object o) throws ClassCastException {
			try {
				// A cast failure is logged to standard error and rethrown, so a caller passing the
				// wrong type sees the exception and data keeps its earlier value.
				data = (DSIRQ_ANGELUS_RUNNER_DATA)o;
			} catch (ClassCastException e) {
				e.printStackTrace();
				throw e;
			}

		}

	}
	
}
