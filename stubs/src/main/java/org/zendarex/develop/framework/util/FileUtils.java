/*
 * Stand-in for the maker's framework, which no registry serves: file helpers on java.nio.
 */
package org.zendarex.develop.framework.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FileUtils {

	public static byte[] readBytesFromFile(String fileName) throws IOException {
		return Files.readAllBytes(Paths.get(fileName));
	}

	public static void writeBytesToFile(String fileName, byte[] bytes) throws IOException {
		Files.write(Paths.get(fileName), bytes);
	}

	/** Deletes a file, or a folder with all it holds; nothing there is no error. */
	public static void deleteAll(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteAll(child);
			}
		}
		file.delete();
	}

	/** Makes the parent folders and an empty file. */
	public static void readyToFile(File file) throws IOException {
		File parent = file.getAbsoluteFile().getParentFile();
		if (parent != null) {
			Files.createDirectories(parent.toPath());
		}
		Files.write(file.toPath(), new byte[0]);
	}
}
