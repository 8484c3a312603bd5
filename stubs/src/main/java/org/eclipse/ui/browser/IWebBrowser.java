/*
 * Stand-in for the Eclipse workbench, the host program that runs this plug-in.
 */
package org.eclipse.ui.browser;

import java.net.URL;

import org.eclipse.ui.PartInitException;

public interface IWebBrowser {

	void openURL(URL url) throws PartInitException;
}
