/*
 * Describes one update entry: its version, remote file, restart, clean and essential flags, and a
 * message. It is filled either from a slash-separated string or from XML attributes. Both paths
 * end by checking whether the remote file is an executable. toString writes the six fields in the
 * order the string constructor reads them. The local file is never parsed and is set separately.
 */
package org.zendarex.product.version.control.model;

import org.zendarex.base.interfaces.IExported;
import org.zendarex.develop.framework.util.Utils;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * 版本信息类
 */
public class VersionInfo implements IExported {
	
	public static final String ENV_NEEDED_RESTART = "NEEDED_RESTART";
	public static final String ENV_NEEDED_CLEAN = "NEEDED_CLEAN";
	
	private String version = "";
	private String remoteFile = "";
	private boolean restart = false;
	private boolean clean = false;
	private boolean essential = false;
	private String message = "";
	private String localFile = "";
	private boolean isExe = false;
	
	/**
	 * ctor
	 */
	public VersionInfo() {}
	
	/**
	 * ctor, parses "version/remoteFile/restart/clean/essential/message"
	 */
	public VersionInfo(String versionString) {
		versionString = versionString.trim();
		// A slash inside the file name or message would shift or cut the later fields; e.g.
		// "1.2/up.exe/true" gives version 1.2, file up.exe, restart true, the rest default.
		String[] parsed = versionString.split("/");
		if (parsed.length >= 1) this.version = parsed[0];
		if (parsed.length >= 2) this.remoteFile = parsed[1];
		if (parsed.length >= 3) {
			try {
				// Any text other than "true" (case ignored) yields false.
				this.restart = Boolean.parseBoolean(parsed[2]);
			} catch (Exception e) {}
		}
		if (parsed.length >= 4) {
			try {
				this.clean = Boolean.parseBoolean(parsed[3]);
			} catch (Exception e) {}
		}
		if (parsed.length >= 5) {
			try {
				this.essential = Boolean.parseBoolean(parsed[4]);
			} catch (Exception e) {}
		}
		
		if (parsed.length >= 6) this.message = parsed[5];
		
		checkUpdateFileName();
	}
	
	public void loadFromXML(NamedNodeMap attributes) {
		int n = attributes.getLength();
		
		for (int i = 0; i < n; i++) {
			Node att = attributes.item(i);
			
			// Unknown attribute names are ignored, and a repeated name keeps its last value.
			if (att.getNodeName().equals("version")) this.version = att.getNodeValue();
			else if (att.getNodeName().equals("fileName")) this.remoteFile = att.getNodeValue();
			else if (att.getNodeName().equals("clean")) this.clean = Boolean.parseBoolean(att.getNodeValue());
			else if (att.getNodeName().equals("restart")) this.restart = Boolean.parseBoolean(att.getNodeValue());
			else if (att.getNodeName().equals("essential")) this.essential = Boolean.parseBoolean(att.getNodeValue());
			else if (att.getNodeName().equals("message")) this.message = att.getNodeValue();
		}
		
		this.checkUpdateFileName();
	}
	
	// marks the update as an executable when the remote file has an ".exe" extension
	private void checkUpdateFileName() {
		if (this.remoteFile != null) {
			String[] names = Utils.getSplitFileName(this.remoteFile);
			if (names[1].equals(".exe")) {
				// Nothing resets the flag, so it stays true even if a later loadFromXML call
				// changes the remote file.
				this.isExe = true;
			}
		}
	}
	
	/** get version string */
	public String getVersion() {
		return version;
	}

	/** get remote file */
	public String getRemoteFile() {
		return remoteFile;
	}
	
	public String getLocalFile() {
		return localFile;
	}

	public void setLocalFile(String localFile) {
		this.localFile = localFile;
	}

	/** update process is needed to restart */
	public boolean isRestart() {
		return restart;
	}

	public boolean isClean() {
		return clean;
	}
	
	public boolean isEssential() {
		return this.essential;
	}
	
	public String getMessage() {
		// Replaces a null message with an empty string so callers never get null.
		if (this.message == null) this.message = "";
		return this.message;
	}
	
	public boolean isExeFile() {
		return this.isExe;
	}

	@Override
	public String toString() {
		// Version 1.0 with file a.zip gives "1.0/a.zip/false/false/false/", which the string
		// constructor reads back with an empty message.
		return new StringBuilder()
		.append(this.version).append("/")
		.append(this.remoteFile).append("/")
		.append(this.restart).append("/")
		.append(this.clean).append("/")
		.append(this.essential).append("/")
		.append(this.message).toString();
	}
	
}
