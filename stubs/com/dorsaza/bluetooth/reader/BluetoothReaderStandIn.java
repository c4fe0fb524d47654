/*
 * Stand-in for the Bluetooth card reader at the far end of the RFCOMM link (a device that can't
 * be had here). It speaks the reader's side of the link frame protocol over a pair of streams:
 *   frame = STX(0x02) type numberHi numberLo lengthHi lengthLo data... LRC ETX(0x03),
 *   LRC = XOR of type, the number and length bytes and the data.
 * Types: 68 data, 65 ACK, 78 NAK, 80 link parameters, 67 cancel, 83 shutdown.
 * With the acknowledged protocol (channel BLUETOOTH) every frame from the phone is answered by an
 * ACK numbered one above it, and the reader's own data frames wait for the phone's ACK (resent
 * after a NAK or 1 s without ACK, three times at most). Without it (BLUETOOTH_WITH_PROTOCOL_NO_ACK)
 * a data frame is answered by a data frame only. The payload of each data frame goes to the
 * reader's command handler (the Responder); its answer goes back in a data frame. On the raw
 * link (BLUETOOTH_RAW) there are no frames: the bytes of each write are the command and the
 * answer is written back as it is.
 */
package com.dorsaza.bluetooth.reader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BluetoothReaderStandIn implements Runnable {

	/** The reader's command handling: one command payload in, its answer out (null: none). */
	public interface Responder {
		byte[] answer(byte[] command);
	}

	/** How the phone's side of the link talks. */
	public enum Link {
		ACKNOWLEDGED, NO_ACK, RAW
	}

	private static final byte STX = 0x02;
	private static final byte ETX = 0x03;
	private static final byte DATA = 68;
	private static final byte ACK = 65;
	private static final byte NAK = 78;
	private static final byte PARAMETER = 80;
	private static final byte CANCEL = 67;
	private static final byte SHUTDOWN = 83;
	private static final long ACK_WAIT_MS = 1000;

	private final InputStream fromPhone;
	private final OutputStream toPhone;
	private final Link link;
	private final boolean acknowledged;
	private final Responder responder;
	private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
	private volatile boolean running = true;
	private Thread thread;
	private int frameNumber = 0;
	private byte[] unacknowledged;
	private long sentAt;
	private int resends;

	public BluetoothReaderStandIn(InputStream fromPhone, OutputStream toPhone, Link link, Responder responder) {
		this.fromPhone = fromPhone;
		this.toPhone = toPhone;
		this.link = link;
		this.acknowledged = link == Link.ACKNOWLEDGED;
		this.responder = responder;
	}

	public void start() {
		thread = new Thread(this, "BluetoothReaderStandIn");
		thread.setDaemon(true);
		thread.start();
	}

	public void stop() {
		running = false;
		if (thread != null) {
			thread.interrupt();
		}
	}

	@Override
	public void run() {
		try {
			while (running) {
				int available = fromPhone.available();
				if (available > 0) {
					byte[] buf = new byte[available];
					int n = fromPhone.read(buf);
					if (link == Link.RAW) {
						answerRaw(buf, n);
						continue;
					}
					pending.write(buf, 0, n);
					byte[] frame;
					while ((frame = nextFrame()) != null) {
						handle(frame);
					}
				} else {
					resendIfDue();
					Thread.sleep(5);
				}
			}
		} catch (IOException e) {
			running = false;
		} catch (InterruptedException e) {
			running = false;
		}
	}

	private void answerRaw(byte[] buf, int n) throws IOException {
		byte[] command = new byte[n];
		System.arraycopy(buf, 0, command, 0, n);
		byte[] answer = responder.answer(command);
		if (answer != null) {
			toPhone.write(answer);
			toPhone.flush();
		}
	}

	/** Cuts one whole frame off the received bytes; bytes before an STX are dropped. */
	private byte[] nextFrame() {
		byte[] b = pending.toByteArray();
		int start = 0;
		while (start < b.length && b[start] != STX) {
			start++;
		}
		if (b.length - start < 8) {
			keep(b, start);
			return null;
		}
		int length = ((b[start + 4] & 0xff) << 8) | (b[start + 5] & 0xff);
		int end = start + 8 + length;
		if (b.length < end) {
			keep(b, start);
			return null;
		}
		byte[] frame = new byte[end - start];
		System.arraycopy(b, start, frame, 0, frame.length);
		keep(b, end);
		return frame;
	}

	private void keep(byte[] b, int from) {
		pending.reset();
		pending.write(b, from, b.length - from);
	}

	private void handle(byte[] frame) throws IOException {
		byte type = frame[1];
		int number = ((frame[2] & 0xff) << 8) | (frame[3] & 0xff);
		int length = ((frame[4] & 0xff) << 8) | (frame[5] & 0xff);
		byte[] data = new byte[length];
		System.arraycopy(frame, 6, data, 0, length);
		if (frame[frame.length - 1] != ETX || frame[frame.length - 2] != lrc(type, number, data)) {
			if (acknowledged) {
				send(NAK, number + 1, null);
			}
			return;
		}
		switch (type) {
		case DATA:
			if (acknowledged) {
				send(ACK, number + 1, null);
			}
			byte[] answer = responder.answer(data);
			if (answer != null) {
				sendData(answer);
			}
			break;
		case PARAMETER:
			if (acknowledged) {
				send(ACK, number + 1, null);
			}
			break;
		case ACK:
			if (unacknowledged != null && number == frameNumberOf(unacknowledged) + 1) {
				unacknowledged = null;
			}
			break;
		case NAK:
			if (unacknowledged != null) {
				resend();
			}
			break;
		case CANCEL:
			unacknowledged = null;
			send(CANCEL, number + 1, null);
			break;
		case SHUTDOWN:
			unacknowledged = null;
			send(SHUTDOWN, number + 1, null);
			break;
		default:
			break;
		}
	}

	private void sendData(byte[] answer) throws IOException {
		byte[] frame = pack(DATA, frameNumber, answer);
		frameNumber = (frameNumber + 8) & 0xffff;
		toPhone.write(frame);
		toPhone.flush();
		if (acknowledged) {
			unacknowledged = frame;
			sentAt = System.currentTimeMillis();
			resends = 0;
		}
	}

	private void resendIfDue() throws IOException {
		if (unacknowledged != null && System.currentTimeMillis() - sentAt > ACK_WAIT_MS) {
			resend();
		}
	}

	private void resend() throws IOException {
		if (resends >= 3) {
			unacknowledged = null;
			return;
		}
		resends++;
		sentAt = System.currentTimeMillis();
		toPhone.write(unacknowledged);
		toPhone.flush();
	}

	private void send(byte type, int number, byte[] data) throws IOException {
		toPhone.write(pack(type, number & 0xffff, data));
		toPhone.flush();
	}

	private static int frameNumberOf(byte[] frame) {
		return ((frame[2] & 0xff) << 8) | (frame[3] & 0xff);
	}

	static byte lrc(byte type, int number, byte[] data) {
		int length = data == null ? 0 : data.length;
		byte lrc = (byte) (type ^ (number >> 8) ^ number ^ (length >> 8) ^ length);
		for (int i = 0; i < length; i++) {
			lrc ^= data[i];
		}
		return lrc;
	}

	static byte[] pack(byte type, int number, byte[] data) {
		int length = data == null ? 0 : data.length;
		byte[] frame = new byte[8 + length];
		frame[0] = STX;
		frame[1] = type;
		frame[2] = (byte) (number >> 8);
		frame[3] = (byte) number;
		frame[4] = (byte) (length >> 8);
		frame[5] = (byte) length;
		if (length > 0) {
			System.arraycopy(data, 0, frame, 6, length);
		}
		frame[6 + length] = lrc(type, number, data);
		frame[7 + length] = ETX;
		return frame;
	}
}
