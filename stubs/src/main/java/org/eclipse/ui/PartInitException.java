/*
 * Stand-in for the Eclipse workbench, the host program that runs this plug-in.
 */
package org.eclipse.ui;

public class PartInitException extends Exception {

	private static final long serialVersionUID = 1L;
}
