/*
 * Defines the packet IDs for the catalog, runner and explain administration messages, on top of
 * the common IDs it inherits. Each response ID is the negation of its request ID, for example 300
 * and -300.
 */
package org.zendarex.product.interfaces.angelus;

import org.zendarex.base.interfaces.IExported;
import org.zendarex.product.interfaces.common.InterfacePacketIDs;

public interface IAngelusInterfacePacketIDs extends InterfacePacketIDs,IExported {

	//incoming requests
	public static final int XMIRQ_ADMIN_CATALOG		=  300;
	public static final int XMIRQ_ADMIN_RUNNER		=  310;
	public static final int XMIRQ_ADMIN_EXPLAIN		=  320;

	//incoming responses.
	public static final int XMIRS_ADMIN_CATALOG		= -300;
	public static final int XMIRS_ADMIN_RUNNER		= -310;
	public static final int XMIRS_ADMIN_EXPLAIN		= -320;
	
}
