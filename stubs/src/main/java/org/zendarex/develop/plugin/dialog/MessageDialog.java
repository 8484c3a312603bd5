/*
 * Stand-in for the maker's framework, which no registry serves: modal message dialogs that hand on to
 * JFace's MessageDialog, with the details shown under the message.
 */
package org.zendarex.develop.plugin.dialog;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;

public class MessageDialog {

	/** Returns true for OK. */
	public static boolean openConfirm(Shell parent, String title, String message) {
		return openConfirm(parent, title, message, null);
	}

	public static boolean openConfirm(Shell parent, String title, String message, String details) {
		return open(org.eclipse.jface.dialogs.MessageDialog.CONFIRM, parent, title, message, details);
	}

	/** showDetails: whether the details open expanded; this stand-in always shows them. */
	public static boolean openConfirm(Shell parent, String title, String message, String details, boolean showDetails) {
		return openConfirm(parent, title, message, details);
	}

	public static void openInformation(Shell parent, String title, String message) {
		open(org.eclipse.jface.dialogs.MessageDialog.INFORMATION, parent, title, message, null);
	}

	/** showDetails: whether the details open expanded; this stand-in always shows them. */
	public static void openInformation(Shell parent, String title, String message, String details, boolean showDetails) {
		open(org.eclipse.jface.dialogs.MessageDialog.INFORMATION, parent, title, message, details);
	}

	public static void openError(Shell parent, String title, String message, Throwable exception) {
		open(org.eclipse.jface.dialogs.MessageDialog.ERROR, parent, title, message,
				exception == null ? null : exception.getMessage());
	}

	private static boolean open(int kind, Shell parent, String title, String message, String details) {
		String text = details == null || details.isEmpty() ? message : message + "\n\n" + details;
		return org.eclipse.jface.dialogs.MessageDialog.open(kind, parent, title, text, SWT.NONE);
	}
}
