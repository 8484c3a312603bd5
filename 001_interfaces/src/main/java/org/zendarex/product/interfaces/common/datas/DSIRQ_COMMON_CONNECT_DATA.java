/*
 * Holds the authorization id for a connection request as a serializable value that starts empty
 * rather than null.
 */
package org.zendarex.product.interfaces.common.datas;

import java.io.Serializable;

import org.zendarex.base.interfaces.IExported;

public class DSIRQ_COMMON_CONNECT_DATA implements Serializable, IExported {

	private String			authId					= "";

	public DSIRQ_COMMON_CONNECT_DATA() {
		super();
	}


	public String getAuthId() {
		return authId;
	}

	public void setAuthId(String authId) {
		this.authId = authId;
	}
}
