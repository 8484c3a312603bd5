/*
 * Stand-in for the maker's framework, which no registry serves: applies the product's fonts.
 */
package org.zendarex.develop.plugin.factory;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.widgets.Control;

public class ResourceFactory {

	/** Sets the control's font from JFace's font registry under that key. */
	public static void applyFontStyle(Control control, String key) {
		control.setFont(JFaceResources.getFontRegistry().get(key));
	}
}
