/*
 * Holds an HTTP URL and a remote file path given at construction; getFileURI returns that remote
 * file unchanged.
 */
package org.zendarex.product.version.control.model;

public class HttpFileInfo {
	
	private String httpURL = null;
	private String remoteFile = null;
	
	public HttpFileInfo(String httpURL, String remoteFile) {
		this.httpURL = httpURL;
		this.remoteFile = remoteFile;
	}

	public String getHttpURL() {
		return httpURL;
	}

	public String getFileURI() {
		return remoteFile;
	}
}
