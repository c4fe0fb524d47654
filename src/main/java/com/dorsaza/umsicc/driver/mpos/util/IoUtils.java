/*
 * Reads a stream into a fixed buffer or into another stream, and closes a stream while swallowing
 * any error.
 */
package com.dorsaza.umsicc.driver.mpos.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 流的读写和关闭。
 */
public class IoUtils {

	/** Fills buffer completely; throws IOException when the stream ends first. */
	public static void readBytes(InputStream in, byte[] buffer) throws IOException {
		int pos = 0;
		while (pos < buffer.length) {
			// read may return fewer bytes than asked, so the loop continues until the buffer is
			// full; an empty buffer returns at once.
			int n = in.read(buffer, pos, buffer.length - pos);
			if (n < 0) {
				throw new IOException("stream ended after " + pos + " of " + buffer.length + " bytes");
			}
			pos += n;
		}
	}

	public static void readToStream(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int n;
		// Stops at the end of the stream; neither stream is flushed or closed here.
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
	}

	public static void closeStream(Closeable stream) {
		if (stream == null) {
			return;
		}
		try {
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
