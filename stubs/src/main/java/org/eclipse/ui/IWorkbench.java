/*
 * Stand-in for the Eclipse workbench, the host program that runs this plug-in.
 */
package org.eclipse.ui;

import org.eclipse.ui.browser.IWorkbenchBrowserSupport;

public interface IWorkbench {

	IWorkbenchBrowserSupport getBrowserSupport();
}
