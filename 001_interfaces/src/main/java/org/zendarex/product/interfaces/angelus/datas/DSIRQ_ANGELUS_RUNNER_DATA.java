/*
 * Serializable runner request data that declares no fields of its own, so it carries only the
 * inherited connection fields.
 */
package org.zendarex.product.interfaces.angelus.datas;

import java.io.Serializable;

import org.zendarex.base.interfaces.IExported;

/**
 * Runner request data: the common connection data.
 */
public class DSIRQ_ANGELUS_RUNNER_DATA extends DSIRQ_ANGELUS_COMMON_DATA
		implements Serializable, IExported {

	private static final long		serialVersionUID	= 4719250186394216751L;

	public DSIRQ_ANGELUS_RUNNER_DATA() {
		super();
	}

}
