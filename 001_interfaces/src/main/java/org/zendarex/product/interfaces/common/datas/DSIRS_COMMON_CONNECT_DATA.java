/*
 * Serializable connect response data with no fields, carried as the object of the connect response
 * packet.
 */
package org.zendarex.product.interfaces.common.datas;

import java.io.Serializable;

import org.zendarex.base.interfaces.IExported;

public class DSIRS_COMMON_CONNECT_DATA implements Serializable, IExported {

	private static final long		serialVersionUID	= -2470385916253078416L;

	public DSIRS_COMMON_CONNECT_DATA() {
		super();
	}
}
