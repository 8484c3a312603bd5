/*
 * Stand-in for the maker's framework, which no registry serves: unpacks a zip file with java.util.zip.
 */
package org.zendarex.develop.framework.util.zip;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipToFile {

	private String outputPath = "";

	public void setOutputPath(String outputPath) {
		this.outputPath = outputPath;
	}

	/** Unpacks every entry under the output path, making its folders. */
	public void extractFile(String zipFile) throws IOException {
		try (ZipFile zip = new ZipFile(zipFile)) {
			Enumeration<? extends ZipEntry> entries = zip.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				File target = new File(outputPath, entry.getName());
				if (entry.isDirectory()) {
					Files.createDirectories(target.toPath());
					continue;
				}
				Files.createDirectories(target.getAbsoluteFile().getParentFile().toPath());
				try (InputStream in = zip.getInputStream(entry)) {
					Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
	}
}
