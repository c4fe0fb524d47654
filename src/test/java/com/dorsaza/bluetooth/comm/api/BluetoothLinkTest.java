/*
 * Checks the links CommunicationManagerBase builds for a Bluetooth reader against
 * BluetoothReaderStandIn, which each test plugs in with the link kind and responder it needs. An
 * exchange opens the device, sends a command and waits on a queue of callback events for the
 * answer, which is kept in a list. Search tests feed ACTION_FOUND and discovery broadcasts and
 * count the devices reported. The last two tests call NoAckCtrlHandler and FrameUtil directly to
 * check the link lock and multi-part LRC handling, restoring the shared state they change.
 */
package com.dorsaza.bluetooth.comm.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Message;

import com.dorsaza.bluetooth.BluetoothReaderPlug;
import com.dorsaza.bluetooth.reader.BluetoothReaderStandIn;
import com.dorsaza.robert.comm.api.CommunicationCallBack;
import com.dorsaza.robert.comm.api.CommunicationManagerBase;
import com.dorsaza.robert.comm.api.CommunicationManagerBase.DeviceCommunicationChannel;
import com.dorsaza.robert.comm.api.DeviceInfo;
import com.dorsaza.robert.comm.api.DeviceSearchListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.locks.ReentrantLock;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The channels CommunicationManagerBase hands out for a Bluetooth reader, each carrying a command
 * to the stand-in reader and its answer back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BluetoothLinkTest {

	/**
	 * The link is held so tearDown can close whichever one the test opened; it stays null when the
	 * test opened none.
	 */
	private CommunicationManagerBase link;
	/**
	 * Callbacks may come from the link's own threads, so events is a thread-safe queue that the
	 * await callables read.
	 */
	private final BlockingQueue<String> events = new LinkedBlockingQueue<String>();
	private final List<byte[]> answers = new ArrayList<byte[]>();

	private final CommunicationCallBack callback = new CommunicationCallBack() {
		public void onSendOK() {
			events.add("sendOK");
		}

		// The answer is added before the event, so a test that has seen "receive" finds the data
		// in answers.
		public synchronized void onReceive(byte[] data) {
			answers.add(data);
			events.add("receive");
		}

		// Progress chunks are ignored; only the full answer is recorded.
		public void onProgress(byte[] data) {
		}

		public void onTimeout() {
			events.add("timeout");
		}

		public void onError(int code, String msg) {
			// The code is made part of the event so that an error shows in the events printed by a
			// failed assertion.
			events.add("error " + code);
		}
	};

	/** The stand-in reader's command handling here: the command's first byte, then SW 9000. */
	private static final BluetoothReaderStandIn.Responder READER = new BluetoothReaderStandIn.Responder() {
		// Echoing the first byte before status 90 00 lets exchange check the answer belongs to its
		// command: 1B 05 gives 1B 90 00.
		public byte[] answer(byte[] command) {
			return new byte[] { command[0], (byte) 0x90, 0x00 };
		}
	};

	@After
	public void tearDown() {
		// The link is closed first, and only when one was made, before the reader is unplugged for
		// the next test.
		if (link != null) {
			link.closeResource();
		}
		BluetoothReaderPlug.unplug();
	}

	/**
	 * events is only ever added to, so once this returns true it stays true while
	 * BluetoothReaderPlug.await polls it.
	 */
	private Callable<Boolean> happened(final String event) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return events.contains(event);
			}
		};
	}

	/**
	 * Boxes the bytes into the List<Byte> form that exchangeData, unpackFrame and CommFrame take.
	 */
	private static List<Byte> command(byte... b) {
		List<Byte> list = new ArrayList<Byte>();
		for (byte x : b) {
			list.add(x);
		}
		return list;
	}

	/** A protocol 1 frame of type 80: number, payload, its own LRC XOR spoil, then ETB or ETX. */
	private static List<Byte> part(int number, int spoil, int end, byte... data) {
		// After STX 0x02 come type 80, a zero byte, the part number, a zero byte and the payload
		// length, and the LRC covers every byte after STX. For part(1, 0, 0x17, 0xAA), the header
		// gives 80^0^1^0^1 = 0x50, and 0x50^0xAA = 0xFA is sent. A spoil of 0xFF inverts every bit
		// of the LRC.
		List<Byte> frame = command((byte) 0x02, (byte) 80, (byte) 0, (byte) number, (byte) 0, (byte) data.length);
		byte lrc = 0;
		for (int i = 1; i < frame.size(); i++) {
			lrc ^= frame.get(i);
		}
		for (byte b : data) {
			frame.add(b);
			lrc ^= b;
		}
		frame.add((byte) (lrc ^ spoil));
		// The end byte is not covered by the LRC.
		frame.add((byte) end);
		return frame;
	}

	private void exchange(DeviceCommunicationChannel channel) throws Exception {
		link = CommunicationManagerBase.getInstance(channel, RuntimeEnvironment.getApplication());
		// Both calls must return 0. The answer arrives later through the callback, so the test
		// waits up to 20 s for "receive".
		assertEquals(0, link.openDevice(BluetoothReaderPlug.MAC, callback));
		assertEquals(0, link.exchangeData(command((byte) 0x1B, (byte) 0x05), 5000, callback));
		assertTrue(events.toString(), BluetoothReaderPlug.await(happened("receive"), 20000));
		assertArrayEquals(new byte[] { 0x1B, (byte) 0x90, 0x00 }, answers.get(0));
	}

	@Test
	public void theAcknowledgedLinkReportsTheAckAndTheAnswer() throws Exception {
		BluetoothReaderPlug.plugIn(BluetoothReaderStandIn.Link.ACKNOWLEDGED, READER);
		exchange(DeviceCommunicationChannel.BLUETOOTH);
		// The link reports the ACK and the answer from two threads of their own, in either order.
		assertTrue(events.toString(), BluetoothReaderPlug.await(happened("sendOK"), 20000));
	}

	@Test
	public void theAcknowledgedLinkTimesOutWhenTheReaderDoesNotAnswer() throws Exception {
		// A null answer leaves the reader silent after the command.
		BluetoothReaderPlug.plugIn(BluetoothReaderStandIn.Link.ACKNOWLEDGED, new BluetoothReaderStandIn.Responder() {
			public byte[] answer(byte[] command) {
				return null;
			}
		});
		link = CommunicationManagerBase.getInstance(DeviceCommunicationChannel.BLUETOOTH,
				RuntimeEnvironment.getApplication());
		assertEquals(0, link.openDevice(BluetoothReaderPlug.MAC, callback));
		// The 2000 ms timeout must end in onTimeout with nothing received.
		assertEquals(0, link.exchangeData(command((byte) 0x1B), 2000, callback));
		assertTrue(events.toString(), BluetoothReaderPlug.await(happened("timeout"), 20000));
		assertTrue(answers.isEmpty());
	}

	@Test
	public void theNoAckLinkCarriesTheAnswer() throws Exception {
		BluetoothReaderPlug.plugIn(BluetoothReaderStandIn.Link.NO_ACK, READER);
		// This is set before exchange builds the no-ACK link; the raw link test below makes the
		// same call on BluetoothRawManager.
		BluetoothCommManager.setTestBluetoothParameter(true, (short) 2);
		exchange(DeviceCommunicationChannel.BLUETOOTH_WITH_PROTOCOL_NO_ACK);
	}

	@Test
	public void theRawLinkCarriesTheAnswer() throws Exception {
		BluetoothReaderPlug.plugIn(BluetoothReaderStandIn.Link.RAW, READER);
		BluetoothRawManager.setTestBluetoothParameter(true, (short) 2);
		exchange(DeviceCommunicationChannel.BLUETOOTH_RAW);
	}

	@Test
	public void aSearchReportsTheReaderFoundAndItsEnd() throws Exception {
		BluetoothReaderPlug.plugIn(BluetoothReaderStandIn.Link.ACKNOWLEDGED, READER);
		final List<DeviceInfo> found = new ArrayList<DeviceInfo>();
		DeviceSearchListener listener = new DeviceSearchListener() {
			public void discoverOneDevice(DeviceInfo info) {
				found.add(info);
			}

			public void discoverComplete() {
				events.add("complete");
			}
		};
		Application app = RuntimeEnvironment.getApplication();
		assertEquals(0, CommunicationManagerBase.searchDevices(listener, false, true, 10000, app));

		BluetoothDevice reader = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(BluetoothReaderPlug.MAC);
		// The same reader is found twice but must be reported once, as a BLUETOOTH channel device.
		app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, reader));
		app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, reader));
		app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
		assertTrue(BluetoothReaderPlug.await(happened("complete"), 20000));

		assertEquals(1, found.size());
		assertEquals(BluetoothReaderPlug.MAC, found.get(0).getIdentifier());
		assertEquals(DeviceCommunicationChannel.BLUETOOTH, found.get(0).getDevChannel());
	}

	@Test
	public void aNoAckSearchReportsEachOfTwoReadersWithoutAName() throws Exception {
		BluetoothReaderPlug.plugIn(BluetoothReaderStandIn.Link.NO_ACK, READER);
		final List<String> found = new ArrayList<String>();
		DeviceSearchListener listener = new DeviceSearchListener() {
			public void discoverOneDevice(DeviceInfo info) {
				found.add(info.getIdentifier());
			}

			public void discoverComplete() {
				events.add("complete");
			}
		};
		Application app = RuntimeEnvironment.getApplication();
		link = CommunicationManagerBase.getInstance(DeviceCommunicationChannel.BLUETOOTH_WITH_PROTOCOL_NO_ACK, app);
		assertEquals(0, ((BluetoothCommManager) link).startDiscovery(listener, 10000, app));

		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		BluetoothDevice first = adapter.getRemoteDevice("00:11:22:33:44:01");
		BluetoothDevice second = adapter.getRemoteDevice("00:11:22:33:44:02");
		// The second ACTION_FOUND for the first device must not add it again, so two distinct
		// addresses give two reports; neither device is given a name.
		app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED));
		app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, first));
		app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, second));
		app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, first));
		app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
		assertTrue(BluetoothReaderPlug.await(happened("complete"), 20000));

		assertEquals(2, found.size());
		assertTrue(found.contains("00:11:22:33:44:01"));
		assertTrue(found.contains("00:11:22:33:44:02"));
	}

	@Test
	public void aMessageFrameDuringANoAckDownloadLeavesTheLinkLockFree() {
		BluetoothCommManager manager = BluetoothCommManager.getInstance(RuntimeEnvironment.getApplication());
		// BluetoothCommManager.getInstance returns a shared manager, so downloadFlag and the
		// connection are reset in finally for later tests.
		manager.setState(4);
		manager.downloadFlag = true;
		Message received = Message.obtain();
		received.obj = new CommFrame((byte) 77, command((byte) 0x1B));
		try {
			new NoAckCtrlHandler(new NoAckCtrlThread(manager)).handleMessage(received);
			// After the handler returns, mainLock2 must not be held.
			assertFalse(((ReentrantLock) manager.mainLock2).isLocked());
		} finally {
			manager.downloadFlag = false;
			manager.resetConnection();
		}
	}

	@Test
	public void aMultiPartMessageFailingItsLrcLeavesNoPartForTheNext() {
		// FrameUtil keeps the protocol version and send frame number as shared state, so both are
		// saved here and restored in finally.
		byte version = FrameUtil.getProtocolVersion();
		int sent = FrameUtil.getSendFrameNumber();
		FrameUtil.setProtocolVersion((byte) 1);
		try {
			CommFrame frame = new CommFrame();
			// Part 1 ends with ETB 0x17, so its 0xAA is held and FRAME_COMPLETE is returned. Part
			// 2's spoiled LRC gives ERR_LRC. Part 3 ends with ETX 0x03 and completes a message
			// holding only 0xCC, so the failed part dropped part 1 as well.
			assertEquals(FrameUtil.RESULT_FRAME_COMPLETE, FrameUtil.unpackFrame(part(1, 0, 0x17, (byte) 0xAA), frame));
			assertEquals(FrameUtil.ERR_LRC, FrameUtil.unpackFrame(part(2, 0xFF, 0x03, (byte) 0xBB), frame));
			assertEquals(FrameUtil.RESULT_OK, FrameUtil.unpackFrame(part(3, 0, 0x03, (byte) 0xCC), frame));
			assertEquals(command((byte) 0xCC), frame.getItems());
		} finally {
			FrameUtil.setProtocolVersion(version);
			FrameUtil.setSendFrameNumber((short) sent);
		}
	}
}
