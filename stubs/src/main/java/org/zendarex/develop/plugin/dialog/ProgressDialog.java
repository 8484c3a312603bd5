/*
 * Stand-in for the maker's framework, which no registry serves: a shell with a message, a progress bar
 * and a Cancel button. open() shows it and returns at once, so the caller works on while it is open.
 */
package org.zendarex.develop.plugin.dialog;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;

/**
 * Builds a single shell holding a wrapped message, a progress bar and a Cancel button; a click
 * goes to whichever listener is set at that moment, and does nothing if none is set. close()
 * disposes the shell, so the dialog cannot be reopened.
 */
public class ProgressDialog {

	private final Shell shell;
	private final Label message;
	private final ProgressBar progressBar;
	private SelectionListener cancelListener;

	public ProgressDialog(Shell parent, int shellStyle, int progressBarStyle) {
		shell = new Shell(parent, shellStyle);
		shell.setLayout(new GridLayout(1, false));
		message = new Label(shell, SWT.WRAP);
		message.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		progressBar = new ProgressBar(shell, progressBarStyle);
		progressBar.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		Button cancel = new Button(shell, SWT.PUSH);
		cancel.setText(IDialogConstants.CANCEL_LABEL);
		cancel.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
		cancel.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (cancelListener != null) {
					cancelListener.widgetSelected(e);
				}
			}
		});
		shell.setSize(480, 150);
	}

	public void open() {
		shell.open();
	}

	public void close() {
		shell.dispose();
	}

	public void setTitle(String title) {
		shell.setText(title);
	}

	public void setMessageString(String text) {
		message.setText(text);
		shell.layout();
		shell.update();
	}

	public void setProgressMinimum(int value) {
		progressBar.setMinimum(value);
	}

	public void setProgressMaximum(int value) {
		progressBar.setMaximum(value);
	}

	public void setProgressSelection(int value) {
		progressBar.setSelection(value);
	}

	public void setCancelListener(SelectionListener listener) {
		cancelListener = listener;
	}
}
