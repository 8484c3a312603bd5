/*
 * Adds the connect and activate request IDs shared by all interfaces to the common framework IDs.
 * The connect response uses the negated request ID, -100; activate has no response ID here.
 */
package org.zendarex.product.interfaces.common;

import org.zendarex.base.interfaces.IExported;
import org.zendarex.develop.framework.net.packets.common.ICommonPacketIDs;

public interface InterfacePacketIDs extends ICommonPacketIDs,IExported {

	/** Administration Interface
	 * Connect request.
	 */
	public static final int XMIRQ_COMMON_CONNECT	=  100;

	/** Administration Interface
	 * Activation request.
	 */
	public static final int XMIRQ_COMMON_ACTIVATE	=  110;

	//incoming responses.
	public static final int XMIRS_COMMON_CONNECT	= -100;
	
}
