/*
 * Runs on the caller's thread: downloadFile admits one download at a time, sendPackage reads the
 * file and walks a UNS sub-file table, and sendFile handshakes and streams fragments. Reply chunks
 * reach the replies queue through the constructor's HandlerThread, and exchange gathers them until
 * one frame parses. One END_FRAME follows all files.
 */
package com.dorsaza.tms_for_noack;

import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.dorsaza.bluetooth.comm.api.Crc16Calculator;
import com.dorsaza.bluetooth.comm.api.DownloadCallback;
import com.dorsaza.bluetooth.comm.api.EDownloadFlag;
import com.dorsaza.download.FileDownloader;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Downloads a file to the device over a connected Bluetooth socket with the same handshake as
 * FileDownloader ('P' + type, then 0x06 + CRC + size), but the 1024-byte fragments are written
 * without waiting for any acknowledgement. Each message goes in one data frame of the link
 * (FrameUtil, old protocol); the link's read thread hands the device's reply bytes to handler
 * (what 2, arg1 length, obj data).
 * Returns 0, -1 unsupported file, -2 handshake error, -3 file path error, -4 file error,
 * -5 transmit error, -7 already downloading, -9 UNS package header or CRC error.
 */
public class LandiDownloader {
	private static final String TAG = "LandiDownloader";
	/**
	 * Fragments are numbered and progress is counted in 4096-byte frames, four 1024-byte fragments
	 * each.
	 */
	private static final int FRAME_SIZE = 4096;
	private static final int FRAGMENT_SIZE = 1024;
	/**
	 * Milliseconds for a whole reply, counted once per exchange call, not per received chunk.
	 */
	private static final int REPLY_TIMEOUT = 10000;
	/** type names looked for in the first 16 bytes, and the handshake letter of each */
	private static final String[] TYPE_NAMES = {"CTRL", "USER", "PAR", "FONT", "USCFG", "DBCFG", "PMPT", "BTFW", "GM"};
	private static final byte[] TYPE_LETTERS = {'C', 'U', 'P', 'D', 'G', 'H', 'O', 'Q', 'I'};
	private static final byte[] END_FRAME = {0x60, 0x55, 0x55, 0x55, 0x55};

	private final BluetoothSocket socket;
	private final String filePath;
	/**
	 * Filled by the handler thread, drained by exchange on the download thread.
	 */
	private final LinkedBlockingQueue<byte[]> replies = new LinkedBlockingQueue<byte[]>();
	private HandlerThread handlerThread;
	private boolean downloading = false;
	public Handler handler;
	DownloadCallback pendingCallback;

	public LandiDownloader(BluetoothSocket socket, String filePath) {
		this.socket = socket;
		this.filePath = filePath;
		FrameUtil.initialize(FRAGMENT_SIZE, (short) 0, (short) 0, (byte) 0);
		handlerThread = new HandlerThread("LandiDownloader");
		handlerThread.start();
		handler = new Handler(handlerThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 2 && msg.obj != null) {
					byte[] data = new byte[msg.arg1];
					// Copies just arg1 bytes, so the queued reply has its own array of the valid
					// length.
					System.arraycopy((byte[]) msg.obj, 0, data, 0, msg.arg1);
					replies.offer(data);
				}
			}
		};
	}

	public int download(String path, DownloadCallback callback) {
		return downloadFile(path, callback, null);
	}

	/**
	 * Only the sub-files of the UNS package that match the hardware config are sent.
	 */
	public int downloadWithConfig(String path, DownloadCallback callback, String config) {
		return downloadFile(path, callback, config);
	}

	public void downloadEnd() {
		if (handlerThread != null) {
			handlerThread.quit();
			handlerThread = null;
		}
		handler = null;
		downloading = false;
	}

	private synchronized int downloadFile(String path, DownloadCallback callback, String config) {
		if (downloading) {
			return -7;
		}
		downloading = true;
		pendingCallback = callback;
		int ret = sendPackage(path == null ? filePath : path, config);
		downloading = false;
		if (ret != 0) {
			// Errors go to a new DownloadErrorThread, while success is reported directly on the
			// calling thread.
			new DownloadErrorThread(this, ret).start();
		} else if (callback != null) {
			callback.onDownloadResult(EDownloadFlag.D_SUCCESS);
		}
		return ret;
	}

	private int sendPackage(String path, String config) {
		byte[] data;
		try {
			FileInputStream in = new FileInputStream(path);
			// available() sets the size; a short read leaves len below it and gives -4.
			data = new byte[in.available()];
			int len = in.read(data);
			in.close();
			if (len != data.length) {
				return -4;
			}
		} catch (FileNotFoundException e) {
			TmsLog.error(TAG, "file not found: " + path);
			return -3;
		} catch (IOException e) {
			TmsLog.error(TAG, "read file failed: " + e.getMessage());
			return -4;
		}
		// The type header is read from the first 16 bytes, so anything shorter is unsupported.
		if (data.length < 16) {
			return -1;
		}
		if (config != null) {
			data = FileDownloader.filterSubFiles(data, config);
			if (data.length == 1) {
				return -1;
			}
		}
		int ret;
		if (typeString(data, 0).contains("LANDI-UNS")) {
			// the package CRC covers byte 18 to the end, little-endian at 16..17, as FileDownloader checks it
			short crc = new Crc16Calculator().CRC16(Arrays.copyOfRange(data, Math.min(18, data.length), data.length));
			// Checked after computing the CRC: a package under 128 bytes has no room for its table
			// and gives -9.
			if (data.length < 128 || data[16] != (byte) crc || data[17] != (byte) (crc >> 8)) {
				return -9;
			}
			// the 32-byte sub-file table starts at 128: offset and length, little-endian
			int count = (data[18] & 0xff) | (data[19] & 0xff) << 8;
			for (int i = 0; i < count; i++) {
				// Entries are 32 bytes apart: with count 2 they start at 128 and 160, and only
				// their first 8 bytes are read.
				int entry = 128 + i * 32;
				if (entry + 8 > data.length) {
					return -1;
				}
				int offset = readInt(data, entry);
				int length = readInt(data, entry + 4);
				// Summed as long so a large offset plus length cannot wrap past the bound; at
				// least 16 bytes are needed for the type header.
				if (offset < 0 || length < 16 || (long) offset + length > data.length) {
					return -1;
				}
				byte[] sub = new byte[length];
				System.arraycopy(data, offset, sub, 0, length);
				ret = sendFile(sub);
				if (ret != 0) {
					return ret;
				}
			}
		} else {
			ret = sendFile(data);
			if (ret != 0) {
				return ret;
			}
		}
		// Sent once after all files, including each UNS sub-file; a failed write gives -5.
		return send(END_FRAME) ? 0 : -5;
	}

	private int sendFile(byte[] data) {
		String type = typeString(data, 0);
		byte letter = 'N';
		// First matching name wins, and with no match the letter stays 'N'.
		for (int i = 0; i < TYPE_NAMES.length; i++) {
			if (type.contains(TYPE_NAMES[i])) {
				letter = TYPE_LETTERS[i];
				break;
			}
		}
		replies.clear();
		byte[] reply = exchange(new byte[]{'P', letter});
		// 0x50 is the same byte as the 'P' sent; any other start, no reply or a timeout gives -2.
		if (reply == null || reply.length < 1 || reply[0] != 0x50) {
			return -2;
		}
		// CRC and size go big-endian here, unlike the little-endian UNS header: size 5000 is sent
		// as 00 00 13 88.
		short crc = new Crc16Calculator().CRC16(data);
		int size = data.length;
		reply = exchange(new byte[]{0x06, (byte) (crc >> 8), (byte) crc,
				(byte) (size >> 24), (byte) (size >> 16), (byte) (size >> 8), (byte) size});
		if (reply == null || reply.length < 1 || reply[0] != 0x06) {
			return -2;
		}
		// Example: size 5000 gives 2 frames; fragments start at 0, 1024, 2048, 3072 (all frame 0)
		// and 4096 (frame 1, 904 bytes).
		int frames = (size + FRAME_SIZE - 1) / FRAME_SIZE;
		for (int pos = 0; pos < size; pos += FRAGMENT_SIZE) {
			int len = Math.min(FRAGMENT_SIZE, size - pos);
			int frame = pos / FRAME_SIZE;
			// A fragment ends its frame when short, at a 4096 boundary or at the end; above, those
			// at 3072 and 4096.
			boolean last = len < FRAGMENT_SIZE || (pos + len) % FRAME_SIZE == 0 || pos + len == size;
			// Header: frame number high and low byte, the last flag, and byte 3 left 0, then the
			// data.
			byte[] fragment = new byte[len + 4];
			fragment[0] = (byte) (frame >> 8);
			fragment[1] = (byte) frame;
			fragment[2] = (byte) (last ? 1 : 0);
			System.arraycopy(data, pos, fragment, 4, len);
			if (!send(fragment)) {
				return -5;
			}
			if (last && pendingCallback != null) {
				pendingCallback.onDownloadProgress(frame + 1, frames);
			}
		}
		return 0;
	}

	private byte[] exchange(byte[] command) {
		if (!send(command)) {
			return null;
		}
		ByteArrayOutputStream pending = new ByteArrayOutputStream();
		long end = System.currentTimeMillis() + REPLY_TIMEOUT;
		while (true) {
			byte[] b = pending.toByteArray();
			int start = 0;
			// Skips bytes up to the first 0x02, where a frame is taken to begin.
			while (start < b.length && b[start] != 0x02) {
				start++;
			}
			if (b.length - start >= 8) {
				// Big-endian length at start+4 and start+5; a frame spans that length plus 8
				// bytes, so len 3 needs 11 bytes from start.
				int len = ((b[start + 4] & 0xff) << 8) | (b[start + 5] & 0xff);
				if (b.length - start >= len + 8) {
					List frame = new ArrayList();
					for (int i = start; i < start + len + 8; i++) {
						frame.add(b[i]);
					}
					ReplyState reply = new ReplyState();
					if (FrameUtil.parseFrame(frame, reply) != FrameUtil.RESULT_OK || reply.getItems() == null) {
						return null;
					}
					byte[] data = new byte[reply.getItems().size()];
					for (int i = 0; i < data.length; i++) {
						data[i] = (Byte) reply.getItems().get(i);
					}
					return data;
				}
			}
			byte[] chunk;
			try {
				// After the deadline the wait is 1 ms, so the loop ends with null unless a chunk
				// is already queued.
				chunk = replies.poll(Math.max(1, end - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
			} catch (InterruptedException e) {
				return null;
			}
			if (chunk == null) {
				return null;
			}
			pending.write(chunk, 0, chunk.length);
		}
	}

	/** One message in one data frame of the link. */
	private boolean send(byte[] message) {
		List items = new ArrayList();
		for (byte b : message) {
			items.add(b);
		}
		// packFrame may return several frames; they are written in order and the first failed
		// write stops the send.
		for (Object frame : FrameUtil.packFrame(new ReplyState((byte) 68, items))) {
			if (!write(((TmsPacket) frame).toBytes())) {
				return false;
			}
		}
		return true;
	}

	private boolean write(byte[] bytes) {
		try {
			OutputStream out = socket.getOutputStream();
			out.write(bytes);
			out.flush();
			return true;
		} catch (IOException e) {
			TmsLog.error(TAG, "write failed: " + e.getMessage());
			return false;
		}
	}

	private static String typeString(byte[] data, int offset) {
		try {
			return new String(data, offset, 16, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}

	private static int readInt(byte[] data, int pos) {
		// Little-endian: bytes 0x10 0x00 0x00 0x00 read as 16.
		return (data[pos] & 0xff) | (data[pos + 1] & 0xff) << 8 | (data[pos + 2] & 0xff) << 16
				| (data[pos + 3] & 0xff) << 24;
	}
}
