/*
 * Stand-in for the Eclipse workbench, the host program that runs this plug-in.
 */
package org.eclipse.ui.browser;

import org.eclipse.ui.PartInitException;

public interface IWorkbenchBrowserSupport {

	IWebBrowser getExternalBrowser() throws PartInitException;
}
