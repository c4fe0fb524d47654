/*
 * Looks up each BluetoothDevice operation by name on the given class and calls it on the given
 * device. The result is cast to the expected type, and every reflection failure is passed up to
 * the caller.
 */
package com.dorsaza.bluetooth.comm.api;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.UUID;

/**
 * Pairing and socket calls on a BluetoothDevice, made through reflection so that methods hidden
 * on some Android versions are reached as well.
 */
public class ClsUtils {

	/**
	 * btClass must declare a public createBond, as BluetoothDevice.class does. If not, getMethod
	 * throws NoSuchMethodException.
	 */
	public static boolean createBond(Class btClass, BluetoothDevice btDevice) throws Exception {
		Method createBondMethod = btClass.getMethod("createBond");
		// The Boolean result is unboxed. An exception thrown inside the target reaches the caller
		// wrapped in InvocationTargetException.
		return (Boolean) createBondMethod.invoke(btDevice);
	}

	public static boolean removeBond(Class btClass, BluetoothDevice btDevice) throws Exception {
		Method removeBondMethod = btClass.getMethod("removeBond");
		return (Boolean) removeBondMethod.invoke(btDevice);
	}

	public static boolean setPin(Class btClass, BluetoothDevice btDevice, String str) throws Exception {
		Method setPinMethod = btClass.getMethod("setPin", byte[].class);
		// The PIN is sent as the string's bytes in the platform default charset.
		return (Boolean) setPinMethod.invoke(btDevice, str.getBytes());
	}

	public static boolean setPasskey(Class btClass, BluetoothDevice btDevice, String str) throws Exception {
		Method setPasskeyMethod = btClass.getMethod("setPasskey", int.class);
		// The passkey string must parse as a decimal int, for example "123456". If not,
		// NumberFormatException is thrown before invoke.
		return (Boolean) setPasskeyMethod.invoke(btDevice, Integer.parseInt(str));
	}

	public static boolean setPairingConfirmation(Class btClass, BluetoothDevice btDevice, boolean isConfirm)
			throws Exception {
		Method setConfirmMethod = btClass.getMethod("setPairingConfirmation", boolean.class);
		return (Boolean) setConfirmMethod.invoke(btDevice, isConfirm);
	}

	public static boolean setRemoteOutOfBandData(Class btClass, BluetoothDevice btDevice, String str)
			throws Exception {
		Method setOobMethod = btClass.getMethod("setRemoteOutOfBandData");
		return (Boolean) setOobMethod.invoke(btDevice);
	}

	public static BluetoothSocket createInsecureRfcommSocket(Class btClass, BluetoothDevice btDevice, int channel)
			throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
		// The channel is an RFCOMM channel number, passed on unchanged. The platform returns an
		// insecure RFCOMM socket that is not yet connected, and the caller must connect it.
		Method createMethod = btClass.getMethod("createInsecureRfcommSocket", int.class);
		return (BluetoothSocket) createMethod.invoke(btDevice, channel);
	}

	public static BluetoothSocket createInsecureRfcommSocketToServiceRecord(Class btClass, BluetoothDevice btDevice,
			UUID uuid) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
		// The platform uses an SDP lookup of the UUID to choose the channel. The returned socket
		// still has to be connected.
		Method createMethod = btClass.getMethod("createInsecureRfcommSocketToServiceRecord", UUID.class);
		return (BluetoothSocket) createMethod.invoke(btDevice, uuid);
	}
}
