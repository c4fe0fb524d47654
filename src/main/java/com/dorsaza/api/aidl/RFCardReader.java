package com.dorsaza.api.aidl;

import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface RFCardReader extends IInterface {

	/**
     * 激活卡片，返回数据写入intent
     */
	boolean activate(String userMsg, Intent intent);

	/**
     * 开启寻卡
     */
	boolean startSearch(Intent intent);

	/**
	 * 获取emvl2的Handler
	 */
    IBinder getEMVL2Handler() throws RemoteException ;
    
    
	boolean startExchangeAPDU(int requestCode, byte[] data) throws RemoteException ;
	
	void abort();
	
	int getLastError() throws RemoteException ;
	
	/**
	 * 打开指示灯
	 */
	boolean turnOnLed(int ledIndex) throws RemoteException ;
	
	/**
	 * 关闭指示灯
	 */
	boolean turnOffLed(int ledIndex) throws RemoteException ;
    
	/**
	 * 获取版本
	 */
	String getVersion() throws RemoteException;
}
