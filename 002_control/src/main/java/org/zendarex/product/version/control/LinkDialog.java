/*
 * Dialog that shows one clickable download anchor followed by install instructions, and opens the
 * clicked address in the external browser. AutoUpdate uses it for executable updates.
 * setDownloadLink must be called before open(), because createDialogArea reads the field when it
 * builds the content.
 */
package org.zendarex.product.version.control;

import java.net.MalformedURLException;
import java.net.URL;

import org.zendarex.base.interfaces.IExported;
import org.zendarex.develop.plugin.factory.ResourceFactory;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class LinkDialog extends Dialog implements IExported {
	
	private String downloadLink = null;

	/**
	 * Class Constructor
	 * 
	 */
	protected LinkDialog(Shell parentShell) {
		super(parentShell);
	}

	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		// Fixed title and a minimum size of 350 x 120.
		newShell.setText("Lumen Download Link");
		Point thisSize = new Point(350, 120);
		newShell.setMinimumSize(thisSize);
		Point parentPoint = newShell.getParent().getLocation();
		Point parentSize = newShell.getParent().getSize();

		// Centers on the parent; a parent at (100, 50) sized 800 x 600 places the dialog at x =
		// 100 + 400 - 175 = 325 and y = 50 + 300 - 60 = 290.
		int newLocationX = parentPoint.x + (parentSize.x / 2 - thisSize.x / 2);
		int newLocationY = parentPoint.y + (parentSize.y / 2 - thisSize.y / 2);
		newShell.setLocation(newLocationX, newLocationY);
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		GridLayout gridLayout = new GridLayout(1, false);
		gridLayout.horizontalSpacing = 10;
		gridLayout.verticalSpacing = 0;
		gridLayout.marginTop = 10;
		gridLayout.marginBottom = 0;
		gridLayout.marginLeft = 10;
		gridLayout.marginRight = 10;
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		composite.setLayout(gridLayout);
		StringBuffer linkMessage = new StringBuffer();
		// The Link widget renders the anchor, and its href becomes e.text in the selection event,
		// so the browser opens downloadLink itself.
		linkMessage.append("<a href=\"" + downloadLink + "\">");
		linkMessage.append("DOWNLOAD</a>");
		linkMessage.append("\n" + NLS_Constants.LABEL_INSTALL_INFO);
		Link link = new Link(composite, SWT.NONE);
		link.setText(linkMessage.toString());
		link.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				try {
					// Browser and URL errors are only printed; the dialog stays open.
					PlatformUI.getWorkbench().getBrowserSupport().getExternalBrowser().openURL(new URL(e.text));
				} catch (PartInitException e1) {
					e1.printStackTrace();
				} catch (MalformedURLException e1) {
					e1.printStackTrace();
				}
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		ResourceFactory.applyFontStyle(link, "BASE_TEXT_FONT");
		return composite;
	}

	/**
	 * Must be set before open() to appear in the anchor.
	 */
	public void setDownloadLink(String downloadLink) {
		this.downloadLink = downloadLink;
	}

}
