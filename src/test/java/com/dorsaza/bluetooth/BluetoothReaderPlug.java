/*
 * Test helper that sets up the Bluetooth side for reader tests: plugIn grants permissions, turns
 * the shadow adapter on, bonds the device at MAC, wires a BluetoothReaderStandIn to the RFCOMM
 * socket's streams and starts a clock thread. unplug stops both, and await polls the main looper.
 * plugIn has to run before the code under test opens the socket, and unplug after it.
 */
package com.dorsaza.bluetooth;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Looper;

import com.dorsaza.bluetooth.reader.BluetoothReaderStandIn;

import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The host's part for the Bluetooth links: Bluetooth on, the reader paired and in range (the
 * stand-in on the RFCOMM socket the phone opens), and a clock that runs with real time so the
 * links' timed waits end as on a phone.
 */
public final class BluetoothReaderPlug {
	/**
	 * The only address plugIn pairs; code under test must connect to this one.
	 */
	public static final String MAC = "00:11:22:33:44:55";
	/**
	 * The well-known Serial Port Profile UUID.
	 */
	private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

	private static BluetoothReaderStandIn reader;
	/**
	 * volatile so the clock thread sees unplug's false and ends its loop.
	 */
	private static volatile boolean clockRunning;

	public static BluetoothReaderStandIn plugIn(BluetoothReaderStandIn.Link link,
			BluetoothReaderStandIn.Responder responder) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		BluetoothDevice device = adapter.getRemoteDevice(MAC);
		shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
		BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
		ShadowBluetoothSocket shadowSocket = shadowOf(socket);
		reader = new BluetoothReaderStandIn(shadowSocket.getOutputStreamSink(), shadowSocket.getInputStreamFeeder(),
				link, responder);
		reader.start();
		clockRunning = true;
		Thread clock = new Thread("clock") {
			@Override
			public void run() {
				while (clockRunning) {
					// Robolectric's clock moves 10 ms per 10 ms of real sleep, so timed waits in
					// the links expire at about real speed.
					ShadowSystemClock.advanceBy(10, TimeUnit.MILLISECONDS);
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		};
		// Daemon so a missing unplug does not keep the JVM alive.
		clock.setDaemon(true);
		clock.start();
		return reader;
	}

	public static void unplug() {
		clockRunning = false;
		// The null check lets unplug run when plugIn was never called or unplug already ran.
		if (reader != null) {
			reader.stop();
			reader = null;
		}
	}

	/** Runs the main looper until the condition holds, at most timeoutMs. */
	public static boolean await(Callable<Boolean> condition, long timeoutMs) throws Exception {
		// With a timeout of zero or less the loop never runs and false is returned without
		// checking the condition.
		long end = System.currentTimeMillis() + timeoutMs;
		while (System.currentTimeMillis() < end) {
			// Idling first lets posted callbacks run before each check.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return true;
			}
			Thread.sleep(20);
		}
		return false;
	}

	private BluetoothReaderPlug() {
	}
}
