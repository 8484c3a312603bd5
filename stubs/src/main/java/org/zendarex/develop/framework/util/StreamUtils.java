/*
 * Stand-in for the maker's framework, which no registry serves: stream helpers.
 */
package org.zendarex.develop.framework.util;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {

	/** Blocks until exactly length bytes are read; throws EOFException when the stream ends first. */
	public static byte[] read(InputStream in, int length) throws IOException {
		byte[] bytes = in.readNBytes(length);
		if (bytes.length < length) {
			throw new EOFException("Stream ended after " + bytes.length + " of " + length + " bytes");
		}
		return bytes;
	}
}
