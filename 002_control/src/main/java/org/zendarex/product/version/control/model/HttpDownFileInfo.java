/*
 * Adds a local file path to the inherited URL and remote file pair; all are set only at
 * construction.
 */
package org.zendarex.product.version.control.model;

public class HttpDownFileInfo extends HttpFileInfo {

	private String localFile = null;
	
	public HttpDownFileInfo(String httpURL, String remoteFile, String localFile) {
		super(httpURL, remoteFile);
		this.localFile = localFile;
	}

	public String getLocalFile() {
		return this.localFile;
	}
	
}
