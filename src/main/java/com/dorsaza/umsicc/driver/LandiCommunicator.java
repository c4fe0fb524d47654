/*
 * Process-wide singleton that implements the Communication API over either an audio-jack or a
 * Bluetooth channel. An open picks a channel manager under the lock, starts one worker
 * HandlerThread with its CommunicationHandler if none exists, and posts an open message. Sends and
 * closes are also posted, so device I/O runs on that worker thread. The package-visible fields are
 * shared state that CommunicationHandler and ResponseCallback read and clear. Error paths call the
 * listener without a null check, so setCommunicationListener is expected to run before any open or
 * close.
 */
package com.dorsaza.umsicc.driver;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.chinaums.umsicc.api.Communication;
import com.chinaums.umsicc.api.listener.CommunicationListener;
import com.dorsaza.robert.comm.api.CommunicationManagerBase;
import com.dorsaza.robert.comm.api.CommunicationManagerBase.DeviceCommunicationChannel;
import com.dorsaza.umsicc.driver.listenerwrapper.CommunicationListenerWrapper;
import com.dorsaza.umsicc.driver.mpos.Command;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LandiCommunicator implements Communication{

	private static LandiCommunicator instance;
    private Context context;
	private final static String TAG = "LandiCommunication";
	CommunicationManagerBase commManager;
	CommunicationHandler commHandler;
	HandlerThread handlerThread;
	/**
	 * Guards commManager, commHandler and handlerThread during open and close;
	 * CommunicationHandler locks on it too.
	 */
	Object lock = new Object();
	CommunicationListener listener;

    private LandiCommunicator(Context context) {
    	this.context = context;
    }

    /**
     * Only the first call's context is kept; later contexts are ignored.
     */
    public synchronized static LandiCommunicator getInstance(Context context){
    	if(instance != null){
    		return instance;
    	}
    	instance = new LandiCommunicator(context);
    	return instance;
    }

    /**
     * While an action is current, errors go to it so it can end its own flow; otherwise they go to
     * the wrapped listener.
     */
    void reportError(int errorCode, String msg){
    	if(CurrentActionHolder.getCurrentAction() != null){
    		CurrentActionHolder.getCurrentAction().notifyError(errorCode, msg);
    	}else{
    		listener.onError(errorCode, msg);
    	}
    }

    /**
     * Accepts exactly six two-digit hex groups, in either case, joined by colons; matches()
     * requires the whole string to fit, so extra characters fail.
     */
    private boolean isValidMacAddress(String macAddress){
    	Pattern regex = Pattern.compile("[0-9a-fA-F]{2}:[0-9a-fA-F]{2}:[0-9a-fA-F]{2}:[0-9a-fA-F]{2}:[0-9a-fA-F]{2}:[0-9a-fA-F]{2}");
    	Matcher matcher = regex.matcher(macAddress);
    	return matcher.matches();
    }

    final void logDebug(String msg){
		Log.d(TAG, msg);
	}

    public void sendInstruction(Command instruction){
    	sendInstruction(instruction, 60000);
    }

    /**
     * Fails with code 12 when no worker handler exists, which is the case before any open or after
     * a close. The timeout travels in arg1 to the worker.
     */
    public void sendInstruction(Command instruction, int timeout){
    	if(commHandler == null){
    		Log.e(TAG, "sendInstruction：mCommHandler==null");
    		reportError(12, "设备未连接");
    		return;
    	}
    	Message msg = commHandler.obtainMessage();
    	msg.what = CommunicationHandler.MSG_SEND;
    	msg.obj = instruction;
    	msg.arg1 = timeout;
    	msg.sendToTarget();
    }

	@Override
	public void closeAudioDevice() {
		// With no worker running, close is reported as successful at once.
		if(commHandler == null){
			listener.onCloseAudioDeviceSucc();
    		return;
    	}
		commHandler.sendEmptyMessage(CommunicationHandler.MSG_CLOSE);
	}

	@Override
	public void disconnectBlueDevice() {
		if(commHandler == null){
			listener.onDisconnectBlueDeviceSucc();
    		return;
    	}
		commHandler.sendEmptyMessage(CommunicationHandler.MSG_CLOSE);
	}

	@Override
	public void openAudioDevice() {
		Log.d(TAG, "startAudio");
		synchronized(lock){
			// The manager is replaced on every open, but an existing thread and handler are
			// reused, so the thread keeps the name of the first channel opened.
			commManager = CommunicationManagerBase.getInstance(DeviceCommunicationChannel.AUDIOJACK, this.context);
			if(commManager == null){
				listener.onError(13, "音频连接失败");
				return;
			}
			if(handlerThread == null){
				handlerThread = new HandlerThread("LandiCommunicationAudio");
		        handlerThread.start();
		        commHandler = new CommunicationHandler(this, handlerThread.getLooper());
			}
			Message msg = Message.obtain();
			msg.what = CommunicationHandler.MSG_OPEN;
			// The audio jack is opened with no parameter.
			msg.obj = null;
			commHandler.sendMessage(msg);
		}
	}

	@Override
	public void openBlueDevice(String macAddress) {
		Log.d(TAG, "openBlueDevice address " + macAddress);
		// An invalid address gives code 1 before any state changes.
		if(!isValidMacAddress(macAddress)){
			listener.onError(1, "蓝牙地址参数错误");
			return;
		}
		synchronized(lock){
			commManager = CommunicationManagerBase.getInstance(DeviceCommunicationChannel.BLUETOOTH, this.context);
			if(commManager == null){
				listener.onError(13, "蓝牙连接失败");
				return;
			}
			if(handlerThread == null){
				handlerThread = new HandlerThread("LandiCommunicationBlue");
		        handlerThread.start();
		        commHandler = new CommunicationHandler(this, handlerThread.getLooper());
			}
			Message msg = Message.obtain();
			msg.what = CommunicationHandler.MSG_OPEN;
			msg.obj = macAddress;
			commHandler.sendMessage(msg);
		}
	}

	@Override
	public void setCommunicationListener(CommunicationListener listener) {
		// The caller's listener is kept wrapped; every callback in this package goes through the
		// wrapper.
		this.listener = new CommunicationListenerWrapper(listener);
	}

}
