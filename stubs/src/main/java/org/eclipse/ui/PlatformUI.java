/*
 * Stand-in for the Eclipse workbench, the host program that runs this plug-in: outside a running
 * workbench the real PlatformUI.getWorkbench() throws. Its external browser prints the URL it is
 * given on standard output.
 */
package org.eclipse.ui;

import org.eclipse.ui.browser.IWebBrowser;

public final class PlatformUI {

	private static final IWebBrowser EXTERNAL_BROWSER = url -> System.out.println(url);

	private static final IWorkbench WORKBENCH = () -> () -> EXTERNAL_BROWSER;

	public static IWorkbench getWorkbench() {
		return WORKBENCH;
	}
}
