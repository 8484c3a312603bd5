/*
 * Checks whether a newer release exists on an update server and, with the user's agreement,
 * installs it. The public execute() finds or creates a parent shell and opens a modal progress
 * dialog. It then hands off to the private execute(ProgressDialog), which reads the local version
 * file and fetches the remote version info. If the remote version is newer, it opens a browser
 * (trial), shows a download link (exe file), or downloads the archive and unpacks it into the
 * install folder. The setters must be called before execute(). The progress and currentShell
 * fields are shared with the ProgressEventListener callbacks, which receive download events
 * because this object is passed to downloadFile.
 */
package org.zendarex.product.version.control;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;

import org.zendarex.base.interfaces.IExported;
import org.zendarex.develop.framework.events.ProgressEvent;
import org.zendarex.develop.framework.events.ProgressEventListener;
import org.zendarex.develop.framework.util.DateTimeUtil;
import org.zendarex.develop.framework.util.FileUtils;
import org.zendarex.develop.framework.util.zip.ZipToFile;
import org.zendarex.develop.plugin.dialog.MessageDialog;
import org.zendarex.develop.plugin.dialog.ProgressDialog;
import org.zendarex.product.version.control.model.HttpDownFileInfo;
import org.zendarex.product.version.control.model.VersionInfo;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

@SuppressWarnings("restriction")
public class AutoUpdate implements ProgressEventListener, IExported {

	/**
	 * Passed with the XML name to getRemoteVersion; here it is also appended to the remote
	 * directory path, but only to build the error message when the remote lookup fails.
	 */
	public static final String	REMOTE_VERSION_FILE			= "version.txt";							//$NON-NLS-1$

	public static final String	REMOTE_VERSION_FILE_XML	= "version.xml";							//$NON-NLS-1$

	/**
	 * Base server address; every remote path built in execute is appended to it by plain
	 * concatenation.
	 */
	private String							updateURL								= "";

	/**
	 * productGroup, productVersion, productName (spaces removed), customerName and isTrial form
	 * the remote directory; for example "g", "1", "My App", "c" with trial on give
	 * "/g/1/MyApp/c/TRIAL/".
	 */
	private String							productGroup						= "";

	private String							productVersion					= "";

	private String							productName							= "";

	private String							customerName						= "";

	/**
	 * Joined to versionFile by plain concatenation and also used as the unzip target, so any path
	 * separator must already be part of one of the two strings.
	 */
	private String							installPath							= "";

	private String							versionFile							= "";

	/**
	 * Download folder, concatenated directly with the remote file name to form the local archive
	 * path.
	 */
	private String							temporaryPath						= "";

	private boolean							isTrial									= false;

	/**
	 * Set by the private execute and read by progress(), canceled() and installProcess(); each use
	 * is null-checked.
	 */
	private ProgressDialog			progress								= null;

	/**
	 * Parent for every dialog opened during a run; it is disposed and cleared in execute() only
	 * when execute() created it.
	 */
	private Shell								currentShell						= null;

	/**
	 * Class Constructor
	 * 
	 */
	public AutoUpdate() {
	}

	/**
	 * Runs one update check with its own modal progress dialog and returns the remote version
	 * info, or null when the server could not be read.
	 */
	public VersionInfo execute() {
		boolean isCreateShell = false;
		try {
			Shell[] shells = Display.getDefault().getShells();
			// Prefers the active shell, then the first open shell; null only when no shell exists
			// at all.
			currentShell = (Display.getDefault().getActiveShell() == null ? (shells.length > 0 ? shells[0] : null) : Display.getDefault()
					.getActiveShell());
			if (currentShell == null) {
				// Fallback shell when none exists; isCreateShell makes the outer finally dispose
				// it again.
				currentShell = new Shell(Display.getCurrent());
				isCreateShell = true;
			}
			// This local dialog shadows the field; the field is set only when execute(progress)
			// assigns it.
			ProgressDialog progress = new ProgressDialog(currentShell, SWT.APPLICATION_MODAL | SWT.TITLE, SWT.HORIZONTAL);
			progress.setProgressMinimum(0);
			progress.setProgressMaximum(100);
			progress.setTitle(productName + " " + NLS_Constants.LABEL_Update);
			try {
				// The inner finally closes the dialog even when the update throws, before any
				// temporary shell is disposed.
				progress.open();
				return execute(progress);
			} finally {
				progress.close();
			}
		} finally {
			if (isCreateShell) {
				currentShell.dispose();
				currentShell = null;
			}
		}
	}

	private VersionInfo execute(ProgressDialog progressDialog) {
		final VersionManagement versionManager = new VersionManagement();
		VersionInfo remoteVersionInfo = null;
		progress = progressDialog;
		if (progress != null) {
			// The manager is paused while the confirmation is open and resumed in finally whatever
			// the answer; only a confirmed answer cancels.
			progress.setCancelListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					try {
						versionManager.setPaused(true);
						if (MessageDialog.openConfirm(currentShell, productName + " " + NLS_Constants.LABEL_Update,
								NLS_Constants.AutoUpdate_0)) {
							versionManager.cancel();
						}
					} finally {
						versionManager.setPaused(false);
					}
				}
			});
		}
		VersionInfo localVersionInfo = null;
		if (progress != null) {
			progress.setMessageString(NLS_Constants.AutoUpdate_1 + " " + customerName + " : " + installPath);
			progress.setProgressSelection(30);
		}
		try {
			// A missing or unreadable local version file leaves localVersionInfo null, which
			// counts below as older than any remote version.
			localVersionInfo = VersionManagement.getLocalVersion(installPath + versionFile);
		} catch (Exception e1) {
			if (progress != null) {
				progress.setProgressSelection(60);
				progress.setMessageString(NLS_Constants.AutoUpdate_2 + "(local)[" + versionFile + "]"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				progress.setProgressSelection(90);
			}
			localVersionInfo = null;
		}
		if (progress != null) {
			progress.setProgressSelection(100);
		}
		//get Remote Version File at server
		String remoteFileURI = "/" + productGroup + "/" + productVersion + "/" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				+ productName.replace(" ", "") + "/" + customerName + (isTrial ? "/TRIAL/" : "/"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		if (progress != null) {
			progress.setMessageString(NLS_Constants.AutoUpdate_3 + " " + customerName + " : " + updateURL); //$NON-NLS-1$
			progress.setProgressSelection(10);
		}
		// Used only in the remote error message below.
		String versionFileURI = remoteFileURI + REMOTE_VERSION_FILE;
		try {
			// On failure the error is shown in the progress dialog, remoteVersionInfo stays null,
			// and the method returns null without offering any update.
			remoteVersionInfo = versionManager.getRemoteVersion(updateURL, remoteFileURI, REMOTE_VERSION_FILE, REMOTE_VERSION_FILE_XML);
		} catch (Exception e1) {
			if (progress != null) {
				progress.setProgressSelection(60);
				progress.setMessageString(NLS_Constants.AutoUpdate_2 + "(remote)[" + updateURL + versionFileURI + "]"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				progress.setProgressSelection(90);
			}
			e1.printStackTrace();
			remoteVersionInfo = null;
		}
		if (progress != null) {
			progress.setProgressSelection(100);
		}
		if (remoteVersionInfo != null) {
			// An update is offered only when there is no local version or the local version
			// compares lower than the remote one.
			if (localVersionInfo == null || localVersionInfo.getVersion().compareTo(remoteVersionInfo.getVersion()) < 0) {
				//insert latest version information
				String detailInfo = "\n\tLocal version : " + (localVersionInfo == null ? "unknown" : localVersionInfo.getVersion()) //$NON-NLS-1$ //$NON-NLS-2$
						+ "\n\n\tLatest version: " + remoteVersionInfo.getVersion(); //$NON-NLS-1$
				// Server-supplied text gets a trailing newline when non-empty; isMessage tells the
				// dialogs whether such text exists.
				String message = (remoteVersionInfo.getMessage().length() > 0 ? remoteVersionInfo.getMessage() + "\n" : ""); //$NON-NLS-1$ //$NON-NLS-2$
				boolean isMessage = message.length() > 0;
				// Trial installs are never downloaded here: the user confirms and an external
				// browser is opened at the server message, or at a fixed address when there is no
				// message.
				if (isTrial) {
					boolean isTrialDownload = MessageDialog.openConfirm(currentShell, productName + " TRIAL " //$NON-NLS-1$
							+ NLS_Constants.LABEL_Update,
							NLS_Constants.LABEL_TRIAL_UPDATE_INFO + "\n" +	NLS_Constants.LABEL_INSTALL_INFO + "\n" + NLS_Constants.LABEL_DOWNLOAD_CONFIRM, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
							detailInfo);
					if(!isMessage) {
						message = "http://downloads.example/lumen"; //$NON-NLS-1$
					}
					if(isTrialDownload) {
						MessageDialog.openInformation(currentShell, productName + " TRIAL " //$NON-NLS-1$
									+ NLS_Constants.LABEL_Update,
									NLS_Constants.LABEL_EXIT_GOTO_DOWNLOAD);
						try {
							PlatformUI.getWorkbench().getBrowserSupport().getExternalBrowser().openURL(new URL(message) );
						} catch (PartInitException e) {
							e.printStackTrace();
						} catch (MalformedURLException e) {
							e.printStackTrace();
						}						
					}
				} else {
					boolean isProcess = false;
					// An essential update gives no choice: the user is only informed and
					// processing continues.
					if (remoteVersionInfo.isEssential()) {
						isProcess = true;
						MessageDialog.openInformation(currentShell, productName + " " //$NON-NLS-1$
								+ NLS_Constants.LABEL_Update,
								NLS_Constants.AutoUpdate_14,
								message + detailInfo, isMessage);
					} else {
						// An optional update needs confirmation; the restart note is inserted only
						// when the remote info asks for a restart.
						isProcess = MessageDialog.openConfirm(currentShell, productName + " " //$NON-NLS-1$
								+ NLS_Constants.LABEL_Update,
								NLS_Constants.AutoUpdate_4 + (remoteVersionInfo.isRestart() ? " " + NLS_Constants.AutoUpdate_5 + " "
										: " ") + NLS_Constants.AutoUpdate_6, message + detailInfo, isMessage); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					}
					if (isProcess) {
						// Non-executable updates are downloaded and unpacked in place; executable
						// ones are only offered as a link for manual download.
						if (!remoteVersionInfo.isExeFile()) {
							try {
								if (progress != null) {
									progress.setMessageString(NLS_Constants.AutoUpdate_7 + " " + customerName + " : " + updateURL); //$NON-NLS-1$
									progress.setProgressSelection(0);
								}
								// Spaces are escaped only in the request path, so "/g/1/MyApp/c/My
								// Update.zip" is requested as ".../My%20Update.zip" but saved
								// locally as "My Update.zip".
								remoteFileURI += remoteVersionInfo.getRemoteFile();
								HttpDownFileInfo httpDownInfo = new HttpDownFileInfo(updateURL, remoteFileURI.replace(" ", "%20"), temporaryPath
										+ remoteVersionInfo.getRemoteFile());
								// Passing this routes download events to progress() and
								// canceled().
								if (versionManager.downloadFile(httpDownInfo, this)) {
									remoteVersionInfo.setLocalFile(temporaryPath + remoteVersionInfo.getRemoteFile());
									//download completed
									installProcess(versionManager, remoteVersionInfo);
								} else {
									// A failed or refused download clears the local file reference
									// and deletes any partial file.
									remoteVersionInfo.setLocalFile(null);
									FileUtils.deleteAll(new File(temporaryPath + remoteVersionInfo.getRemoteFile()));
								}
							} catch (Exception e1) {
								e1.printStackTrace();
								MessageDialog.openError(currentShell, productName + " Update Error", //$NON-NLS-1$
										NLS_Constants.AutoUpdate_8 + "\n" + NLS_Constants.AutoUpdate_9, e1); //$NON-NLS-1$ //$NON-NLS-2$
							}
						} else {
							// remoteFileURI has not been extended in this branch, so the file name
							// is appended exactly once after the directory path.
							StringBuffer link = new StringBuffer();
							link.append(updateURL);
							link.append(remoteFileURI);
							link.append(remoteVersionInfo.getRemoteFile());
							LinkDialog dialog = new LinkDialog(currentShell);
							dialog.setDownloadLink(link.toString());
							dialog.open();
						}
					}
				}
			}
		}
		// Returned whether or not anything was installed; localFile is set only after a successful
		// download.
		return remoteVersionInfo;
	}

	@Override
	public void progress(ProgressEvent event) {
		// Percent is progress / total * 100; for 250 of 1000 bytes after 5000 elapsed units this
		// gives "25" and an estimated remaining 5000 / 25 * 75 = 15000 units.
		DecimalFormat decFormat = new DecimalFormat("###.##"); //$NON-NLS-1$
		double progressValue = (double) event.getProgress() / event.getTotal() * 100;
		String valueString = decFormat.format(progressValue);
		long remainderTime = (long) (event.getElapsed() / progressValue * (100 - progressValue));
		String remainderString = DateTimeUtil.getElapseString(remainderTime, 3);
		// The dialog is updated only when the total size is known, i.e. greater than zero.
		if (progress != null && event.getTotal() > 0) {
			progress.setMessageString(NLS_Constants.LABEL_Downloading + " (" + valueString + "%)    " + NLS_Constants.LABEL_TimeLeft + " " + remainderString); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			progress.setProgressSelection((int) progressValue);
		}
	}

	@Override
	public void completed(ProgressEvent event) {
	}

	/**
	 * A canceled download of an HttpDownFileInfo deletes its partial local file and tells the
	 * user; other event data is ignored.
	 */
	@Override
	public void canceled(ProgressEvent event) {
		Object data = event.getData();
		if (data != null && (data instanceof HttpDownFileInfo)) {
			File deleteFile = new File(((HttpDownFileInfo) data).getLocalFile());
			deleteFile.delete();
			MessageDialog.openInformation(currentShell, productName + " " + NLS_Constants.LABEL_Update, NLS_Constants.AutoUpdate_13); //$NON-NLS-1$
		}
	}

	/**
	 * Unpacks the downloaded archive into installPath, records the new version locally and deletes
	 * the archive; an IOException at any step shows an error dialog.
	 */
	private void installProcess(VersionManagement versionManager, VersionInfo latestVersionInfo) {
		try {
			if (progress != null) {
				progress.setProgressSelection(0);
				progress.setMessageString(NLS_Constants.LABEL_Updating_latest_files);
			}
			ZipToFile zipToFile = new ZipToFile();
			zipToFile.setOutputPath(installPath);
			if (progress != null) {
				progress.setProgressSelection(20);
			}
			zipToFile.extractFile(latestVersionInfo.getLocalFile());
			if (progress != null) {
				progress.setProgressSelection(80);
				progress.setMessageString(NLS_Constants.AutoUpdate_10 + "(local)"); //$NON-NLS-1$
			}
			// Written only after extraction succeeds, so a failed extraction leaves the old
			// version recorded and the update is offered again on the next run.
			versionManager.writeLocalVersionFile(installPath + versionFile, latestVersionInfo);
			if (progress != null) {
				progress.setProgressSelection(90);
				progress.setMessageString(NLS_Constants.LABEL_Delete_download_files);
			}
			File deleteFile = new File(latestVersionInfo.getLocalFile());
			deleteFile.delete();
			if (progress != null) {
				progress.setProgressSelection(100);
			}
		} catch (IOException e) {
			MessageDialog.openError(currentShell, "Error", //$NON-NLS-1$
					NLS_Constants.AutoUpdate_11 + "\n" + NLS_Constants.AutoUpdate_12, e); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Set Method For updateURL
	 * 
	 * @param updateURL
	 *          the updateURL to set
	 */
	public void setUpdateURL(String updateURL) {
		this.updateURL = updateURL;
	}

	/**
	 * Set Method For productGroup
	 * 
	 * @param productGroup
	 *          the productGroup to set
	 */
	public void setProductGroup(String productGroup) {
		this.productGroup = productGroup;
	}

	/**
	 * Set Method For productVersion
	 * 
	 * @param productVersion
	 *          the productVersion to set
	 */
	public void setProductVersion(String productVersion) {
		this.productVersion = productVersion;
	}

	/**
	 * Set Method For productName
	 * 
	 * @param productName
	 *          the productName to set
	 */
	public void setProductName(String productName) {
		this.productName = productName;
	}

	/**
	 * Set Method For customerName
	 * 
	 * @param customerName
	 *          the customerName to set
	 */
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	/**
	 * Set Method For installPath
	 * 
	 * @param installPath
	 *          the installPath to set
	 */
	public void setInstallPath(String installPath) {
		this.installPath = installPath;
	}

	/**
	 * Set Method For temporaryPath
	 * 
	 * @param temporaryPath
	 *          the temporaryPath to set
	 */
	public void setTemporaryPath(String temporaryPath) {
		this.temporaryPath = temporaryPath;
	}

	/**
	 * File name that is appended directly to installPath for reading and writing the local
	 * version.
	 */
	public void setVersionFile(String versionFile) {
		this.versionFile = versionFile;
	}

	/**
	 * @return Returns the isTrial.
	 */
	public boolean isTrial() {
		return isTrial;
	}

	/**
	 * @param isTrial
	 *          The isTrial to set.
	 */
	public void setTrial(boolean isTrial) {
		this.isTrial = isTrial;
	}
}
