/*
 * The host product's part: starts the update plug-in as the product does when it updates itself.
 * Arguments: update URL, product group, product version, product name, customer name, install path,
 * version file name, temporary path, trial flag (true or false).
 */
package org.zendarex.product.example;

import org.eclipse.swt.widgets.Display;
import org.zendarex.product.version.control.AutoUpdate;
import org.zendarex.product.version.control.model.VersionInfo;

public class UpdateHost {

	public static void main(String[] args) {
		if (args.length < 9) {
			System.err.println("arguments: updateURL productGroup productVersion productName customerName"
					+ " installPath versionFile temporaryPath trial");
			System.exit(2);
		}
		Display display = new Display();
		try {
			AutoUpdate update = new AutoUpdate();
			update.setUpdateURL(args[0]);
			update.setProductGroup(args[1]);
			update.setProductVersion(args[2]);
			update.setProductName(args[3]);
			update.setCustomerName(args[4]);
			update.setInstallPath(args[5]);
			update.setVersionFile(args[6]);
			update.setTemporaryPath(args[7]);
			update.setTrial(Boolean.parseBoolean(args[8]));
			VersionInfo remote = update.execute();
			System.out.println(remote == null ? "No version information came back." : "Remote version: " + remote);
		} finally {
			display.dispose();
		}
	}
}
