/*
 * Wraps a connect response data object in an ObjectPacket whose id is XMIRS_COMMON_CONNECT (-100),
 * the negated request id. Its data is held in one field shared by the wrapper's accessors and the
 * inner packet. That field starts as null and is replaced by setData or setObject.
 */
package org.zendarex.product.interfaces.common.packets;

import org.zendarex.base.interfaces.IExported;
import org.zendarex.develop.framework.net.packets.ObjectPacket;
import org.zendarex.develop.framework.net.packets.ObjectPacketWrapper;
import org.zendarex.product.interfaces.common.InterfacePacketIDs;
import org.zendarex.product.interfaces.common.datas.DSIRS_COMMON_CONNECT_DATA;

/**
 * This class is just a simple wrapper for the Packets
 * carrying a {@link DSIRS_COMMON_CONNECT_DATA} object.
 */
public class DSIRS_COMMON_CONNECT extends ObjectPacketWrapper implements IExported {

	private PacketData packet = new PacketData();
	private DSIRS_COMMON_CONNECT_DATA data = null;
	
	public DSIRS_COMMON_CONNECT_DATA getData() {
		return data;
	}
	public void setData(DSIRS_COMMON_CONNECT_DATA data) {
		this.data = data;
	}
	
	@Override
	public ObjectPacket getPacket() {
		return packet;
	}
	class PacketData extends ObjectPacket {
		PacketData() {
			super();
			this.id= InterfacePacketIDs.XMIRS_COMMON_CONNECT;
		}
		public Object getObject() {
			return data;
		}
		
		public void setObject(Object o) throws ClassCastException {
			try {
				// A cast failure prints the stack trace and rethrows, so data is replaced only by
				// a DSIRS_COMMON_CONNECT_DATA. Null passes the cast and clears the field.
				data = (DSIRS_COMMON_CONNECT_DATA)o;
			} catch (ClassCastException e) {
				e.printStackTrace();
				throw e;
			}

		}

	}
	
}
