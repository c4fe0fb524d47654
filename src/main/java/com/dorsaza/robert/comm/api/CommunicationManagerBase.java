/*
 * Common entry point for the device channels. Static factories map a channel enum to the matching
 * manager, and a static search reports a plugged headset and hands Bluetooth discovery to
 * BluetoothManager. Abstract methods define the open, exchange, close, calibrate and download
 * operations each channel implements. The one concrete instance method sends a byte buffer to a
 * Bluetooth printer over an RFCOMM socket, with retries. Search state lives in static fields
 * shared by all channels, and the two search methods synchronize on the class so they don't
 * interleave.
 */
package com.dorsaza.robert.comm.api;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

import com.dorsaza.bluetooth.comm.api.BluetoothCommManager;
import com.dorsaza.bluetooth.comm.api.BluetoothManager;
import com.dorsaza.bluetooth.comm.api.BluetoothRawManager;
import com.dorsaza.bluetooth.comm.api.DownloadCallback;
import com.dorsaza.robert.comm.adapter.CommParameter;
import com.dorsaza.robert.comm.control.ICommDebug;
import com.dorsaza.robert.comm.control.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public abstract class CommunicationManagerBase {
	private static final String TAG = "CommunicationManagerBase";
	private static final String LIB_VERSION = "V2.3.13.0402";
	
	public enum DeviceCommunicationChannel {
		AUDIOJACK, BLUETOOTH, BLUETOOTH_WITH_PROTOCOL_NO_ACK, BLUETOOTH_RAW
	}
	
	public enum CommunicationMode {
		MODE_MASTERSLAVE, MODE_DUPLEX
	}
	
	private static DeviceSearchListener searchListener;
	private static Context appContext = null;
	
	/**
	 * Uses each manager's no-context accessor, unlike the overload below; a null channel matches
	 * no branch and returns null.
	 */
	public static CommunicationManagerBase getInstance(DeviceCommunicationChannel dcc) {
		if (dcc == DeviceCommunicationChannel.AUDIOJACK) {
			return AudioJackManager.getInstance();
		} else if (dcc == DeviceCommunicationChannel.BLUETOOTH) {
			return BluetoothManager.getInstance();
		}else if(dcc == DeviceCommunicationChannel.BLUETOOTH_WITH_PROTOCOL_NO_ACK) {
			return BluetoothCommManager.getExistingInstance();
		}else if(dcc == DeviceCommunicationChannel.BLUETOOTH_RAW) {
			return BluetoothRawManager.peekInstance();
		}else{
			return null;
		}
	}
	/**
	 * Logs the library version on every call, then gets or creates the channel's manager with the
	 * given context.
	 */
	public static CommunicationManagerBase getInstance(DeviceCommunicationChannel dcc,Context ctx) {
		Log.i(TAG, "acme android SDK version="+ LIB_VERSION);
		if (dcc == DeviceCommunicationChannel.AUDIOJACK) {
			return AudioJackManager.getInstance(ctx);
		} else if (dcc == DeviceCommunicationChannel.BLUETOOTH) {
			return BluetoothManager.getInstance(ctx);
		}else if(dcc == DeviceCommunicationChannel.BLUETOOTH_WITH_PROTOCOL_NO_ACK) {
			return BluetoothCommManager.getInstance(ctx);
		}else if(dcc == DeviceCommunicationChannel.BLUETOOTH_RAW) {
			return BluetoothRawManager.getInstance(ctx);
		}else{
			return null;
		}
	}
	
	public static String getLibVersion() {
		return LIB_VERSION;
	}
	
	public static ICommDebug getLogCtrl(){
		return Logger.shareInstance();
	}	
	public abstract int getCommunicationMode();
	public abstract DeviceCommunicationChannel getDeviceCommunicationChannel();
	
	//--search-device-------------
	/**
	 * @Description 查找所有的设备,包括音频口，和需要配对的设备
	 */
	public static synchronized  int searchDevices(DeviceSearchListener dsl,boolean searchAudio,boolean searchBluetooth,long timeout, Context ctx) {
		Log.w(TAG, "searchDevices...");
	
		// Returns -4 before touching any state when either argument is missing, so an earlier
		// search's listener and context stay in place.
		if (ctx == null || dsl == null) {
			Log.e(TAG, "searchDevices--ctx==null||dsl==null");
			return -4;
		} else {
			// Stored statically; the audio branch below reports to this listener.
			appContext = ctx;
			searchListener = dsl;
		
			if (searchAudio) {
				Log.e(TAG, "search audioDevices...");
				AudioManager am = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
				Log.e(TAG, "isWiredHeadsetOn:" + am.isWiredHeadsetOn());
				// A wired headset counts as one audio-jack device with no name or identifier,
				// reported at once and before any Bluetooth result.
				if (am.isWiredHeadsetOn()) {
					DeviceInfo info = new DeviceInfo();
					info.setDevChannel(DeviceCommunicationChannel.AUDIOJACK);
					info.setName(null);
					info.setIdentifier(null);
					searchListener.discoverOneDevice(info);
				}
			}
		
			if (searchBluetooth) {
				Log.e(TAG, "search bluetoothDevices...");
				BluetoothManager bm = BluetoothManager.getInstance(ctx);
				// When Bluetooth is searched, discoverComplete is not called here; a nonzero start
				// result is passed back to the caller unchanged.
				int ret = bm.startDiscovery(dsl,timeout, ctx);
				
				if (ret != 0) {
					return ret;
				}
			}else{
				//discover complete
				searchListener.discoverComplete();
			}
		}
		return 0;
	}
	
	public static synchronized void stopSearchDevices(){
		// Fetched without a context, so it finds only a manager made earlier; if none exists, the
		// method just logs and returns.
		BluetoothManager bm=BluetoothManager.getInstance();
		
		if(bm==null){
			Log.e(TAG, "stopSearchDevices--bm==null,you not start search before stopSearch");
			return;
		}else{
			bm.stopDiscovery();
		}
	}

	// ---打开设备
	public  abstract int openDevice(String identifier);
	/**
	 * @param cp
	 *            通信参数
	 * @return SdkResult
	 */
	public  abstract int openDevice(String identifier, CommParameter cp,CommunicationCallBack ccb, CommunicationMode cm);
	public  abstract int openDevice(String identifier, CommunicationCallBack ccb, CommunicationMode cm);
	public  abstract int openDevice(String pin, CommParameter cp);
	public  abstract int openDevice(String identifier, CommunicationCallBack ccb);
	public  abstract int openDeviceWithSetpin(String identifier,String pincode, CommunicationCallBack ccb);
	public  abstract int openDeviceWithSetpin(String identifier,String pincode, CommunicationCallBack ccb, CommunicationMode cm);
	
	public  abstract int exchangeData(List<Byte> dataList, long timeout);
	public  abstract int exchangeData(List<Byte> dataList, long timeout, CommunicationCallBack callback);
	
	/**
	 * Sends buff plus a trailing line feed (byte 10) to macAddress over an RFCOMM socket, enabling
	 * the adapter first if needed. Returns -1 for an invalid address or after three failed
	 * attempts, -2 if the adapter can't be enabled, and 0 on success. Example: a 5-byte buff
	 * becomes a 6-byte write ending in 10.
	 */
	public int printer(String macAddress, byte[] buff) {
		if (!BluetoothAdapter.checkBluetoothAddress(macAddress)) {
			Log.e(TAG, "bluetooth device is not legal," + macAddress);
			return -1;
		}
		if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
			if(!BluetoothAdapter.getDefaultAdapter().enable())
				return -2;
		}
		BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(macAddress);
		// Counts IOExceptions; each failure waits 2 s and retries, so the third failure returns -1
		// after about 6 s of waiting plus connect time.
		int failCount=0;
		while(true){
		try {
			// Discovery is canceled before every attempt because an ongoing scan slows RFCOMM
			// connects.
			BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
			BluetoothSocket socket = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
			socket.connect();
			// append a line feed after the data
			byte[] Lbuff = new byte[buff.length + 1];
			System.arraycopy(buff, 0, Lbuff, 0, buff.length);
			Lbuff[buff.length] = 10;
			socket.getOutputStream().write(Lbuff);
			socket.getOutputStream().flush();
			try {
				// Waits 2 s after flushing before closing, giving the printer time to take the
				// data; an interrupt is only logged and the close still follows.
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			socket.close();
			return 0;
		} catch (IOException e) {
		
			Log.e(TAG, "Error"+e.toString()+"\n"+"REPEAT");
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			failCount++;
			if(failCount>=3){
				
				return -1;
			}
		}
		}
	}
	 
	public abstract ArrayList getBondedDevices();
	 
	public  abstract boolean isConnected();
	public  abstract void closeDevice();
	public  abstract void closeResource();
	public  abstract void breakOpenProcess();
	public  abstract int cancelExchange();
	
	public  abstract boolean calibrateCommParameter(String analogDeviceId, CalibrateParamCallback aicb);
	public  abstract void stopCalibrate();
	
	public  abstract  void  newDownload(String filePath, DownloadCallback downcb);
	public  abstract  void  downLoad(String csv, final DownloadCallback downloadCallback,String filePath);
	public  abstract  void  downLoad(String filePath, DownloadCallback downcb);
	public  abstract  void  cancelDownload();
}
