/*
 * Holds a catalog id and a raw parameter map on top of the common data it extends, as a
 * serializable value object that other code fills and reads only through its setters and getters.
 */
package org.zendarex.product.interfaces.angelus.datas;

import java.io.Serializable;
import java.util.HashMap;

import org.zendarex.base.interfaces.IExported;

/**
 * 구성 : 메시지 정보 객체 데이타
 */
public class DSIRQ_ANGELUS_CATALOG_DATA extends DSIRQ_ANGELUS_COMMON_DATA
		implements Serializable, IExported {

	private static final long		serialVersionUID	= -3179964731253000708L;

	private	String	catalogId					= "";
	/**
	 * Stays null until setParamMap is called, and the getter returns this same map rather than a
	 * copy.
	 */
	private	HashMap	paramMap					= null;

	public DSIRQ_ANGELUS_CATALOG_DATA() {
		super();
	}

	public String getCatalogId() {
		return catalogId;
	}

	public void setCatalogId(String catalogId) {
		this.catalogId = catalogId;
	}

	public HashMap getParamMap() {
		return paramMap;
	}

	public void setParamMap(HashMap paramMap) {
		this.paramMap = paramMap;
	}

}
