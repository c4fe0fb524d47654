/*
 * Stores offline transaction records in a device store file, each record being the values of a
 * fixed key list joined with '|'. saveOfflineData flattens a table into one record and appends it.
 * getOfflineData fetches the record matching a search key, and getOfflineDataCount walks every
 * record, keeping those whose first field is a 14-character id. comfirmOffline calls updateRecord
 * with an empty byte array on the record matching a search string. A store error with native code
 * "06" leads to initOfflineFile, which creates the file with a 14-byte search field at offset 0.
 * The single shared instance works on whichever device was passed to getInstance last.
 */
package com.newland.umsswipe.impl;

import android.util.Log;

import com.newland.mtype.Device;
import com.newland.mtype.DeviceInvokeException;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.store.StoreModule;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;

public class OffLineStorageManager {

	private static final String TAG = "OffLineStorageManager";
	private static final String OffLineFileName = "offlineFile";
	/**
	 * 14 is the length of the yyyyMMddHHmmss id from getTransactionId, so a record's leading id
	 * also serves as its search field.
	 */
	private static final int searchField1Len = 14;
	private static final int searchField1Offset = 0;
	private static final int OfflineFile_Len = 512;

	public static final String transactionId = "transactionId"; //交易流水号
	public static final String transactionTime = "transactionTime";
	public static final String cardBalance = "cardBalance"; //卡余额
	public static final String transactionAmount = "transactionAmount";
	public static final String cardExpiredDate = "cardExpiredDate";
	public static final String identifier = "identifier";


	private Device device;
	static OffLineStorageManager offLineStorageManager;
	private Object datastring;

	private OffLineStorageManager(){
		
	}
	private String[] createOffData(String indata){
		return indata.split("\\|");
	}

	private String getData(String data){
		if(data == null)
			return "";
		else
			return data;
		}

	/**
	 * Position i in a stored record maps to keys[i], so reordering or inserting entries misreads
	 * records already stored; transactionId comes first because the search field sits at offset 0.
	 */
	private String[] keys = new String[]{
			transactionId,
			transactionTime,
			transactionAmount,
			cardBalance,
			NewlandMe30Pos.OnlineProcessKey.cardSeqNum.toString(),
			NewlandMe30Pos.OnlineProcessKey.PAN.toString(),
			NewlandMe30Pos.OnlineProcessKey.icData.toString(),
			NewlandMe30Pos.OnlineProcessKey.pbocKsn.toString(),
			NewlandMe30Pos.OnlineProcessKey.orderId.toString(),
			cardExpiredDate,
			identifier
	};
	
	/**
	 * The device is replaced on every call, so all holders of the instance use the device from the
	 * latest call.
	 */
	public static OffLineStorageManager getInstance(Device device){
		if(offLineStorageManager == null)
			offLineStorageManager = new OffLineStorageManager();
		offLineStorageManager.device = device;
		return offLineStorageManager;
	}
	
	/**
	 * The id has one-second resolution, so two calls within the same second return equal ids.
	 */
	public static String getTransactionId(){
		String transactionId = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		Log.d(TAG, "脱机非接交易id="+transactionId);
		return transactionId;
	}
	
	/**
	 * 根据 检索关键字 查询脱机交易的数据.
	 */
	public Hashtable<String, String> getOfflineData(String searField1){
		Hashtable<String, String> hashtable = null;
		try {
			hashtable = new Hashtable<String, String>();
			StoreModule storeModule = device.getStandardModule(ModuleType.COMMON_STORE);
			// Reads by index 0 plus search bytes, whereas getOfflineDataCount reads by positions
			// 1..count with empty search bytes.
			byte[] record = storeModule.getRecord(OffLineFileName, 0,
					searField1.getBytes(), new byte[] {});
			String recordData = new String(record);
			Log.d(TAG, recordData);
			String[] datas = createOffData(recordData);
			// Fields beyond the key list are dropped, and keys with no field stay absent; split
			// also discards trailing empty fields, including the one after the final '|'.
			for (int i = 0; i < datas.length; i++) {
				if(i<keys.length){
					hashtable.put(keys[i], datas[i]);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// For code "06" the file is created and the empty table is returned; any other error
			// also returns an empty table.
			if (e instanceof DeviceInvokeException) {
				DeviceInvokeException dex = (DeviceInvokeException) e;
				if (dex.getNativeCode().equals("06")) {
					System.out.println(dex.getNativeCode());
					initOfflineFile();
				}
			}
		}
		return hashtable;
	}
	
	/**
	 * 获取脱机交易数据 
	 */
	public ArrayList<Hashtable<String, String>> getOfflineDataCount() {
		ArrayList<Hashtable<String, String>> offLineData = new ArrayList<Hashtable<String, String>>();
		try {
			StoreModule stormodule = (StoreModule) device .getStandardModule(ModuleType.COMMON_STORE);
			int recordCount = stormodule.getRecordCount(OffLineFileName);
			for (int i = 1; i <= recordCount; i++) {
				byte[] record =	stormodule.getRecord(OffLineFileName, i, new byte[] {}, new byte[] {});
				
				String recoredData = "";
				
				if(record != null){
					recoredData = new String(record);
				}

				String[] datas = createOffData(recoredData);
				/*
				 判断是否为有效记录：
				 首字段为交易流水号（14个字符的交易时间），
				 为 0 或长度不符时视为无效
				 */
				String transId = datas[0];

				// Blank slots are skipped this way: a null record becomes "", which splits to [""]
				// and fails the length check, as does a record whose first field is "0".
				if (transId == null || transId.equals("0") || transId.length() != searchField1Len) {
					continue;
				}
				Hashtable<String, String> hashtable = new Hashtable<String, String>();

				for (int j = 0; j < datas.length; j++) {
					if(j<keys.length){
						hashtable.put(keys[j], datas[j]);
					}
				}
				offLineData.add(hashtable);
			}
			Log.d(TAG, "脱机流水数量：" + offLineData.size());
		} catch (Exception e) {
			e.printStackTrace();
			if (e instanceof DeviceInvokeException) {
				DeviceInvokeException dex = (DeviceInvokeException) e;
				if (dex.getNativeCode().equals("06")) {
					System.out.println(dex.getNativeCode());
					initOfflineFile();
				}
			}
		}
		return offLineData;
	}
	
	public void initOfflineFile() {
		try {
			StoreModule storeModule = device.getStandardModule(ModuleType.COMMON_STORE);
			storeModule.initRecord(OffLineFileName, OfflineFile_Len, searchField1Offset, searchField1Len, 100, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 保存脱机数据 */
	public void saveOfflineData(Hashtable<String, String> hashtable) {
		// A key missing from the table appends the text null, and every value gets a trailing '|',
		// so a table with only transactionId T becomes T|null|…|null| with eleven fields.
		String outData = "";
		try {
			for(String key : keys){
				outData += hashtable.get(key)+"|";
			}
			Log.d(TAG, outData);
			StoreModule storeModule = device.getStandardModule(ModuleType.COMMON_STORE);
			// The count call works as a probe: if it fails for any reason, the file is initialised
			// before addRecord.
			try {
				Log.d(TAG, "脱机流水数量："+storeModule.getRecordCount("offlineFile"));
			} catch (Exception e) {
				e.printStackTrace();
				initOfflineFile();
			}
			storeModule.addRecord(OffLineFileName, outData.getBytes());
		} catch (Exception e) {
			e.printStackTrace();
			// On code "06" the add is retried once after init, outside this try, so a second
			// failure reaches the caller unwrapped; every other error is rethrown wrapped in a
			// RuntimeException.
			if (e instanceof DeviceInvokeException) {
				DeviceInvokeException dex = (DeviceInvokeException) e;
				if (dex.getNativeCode().equals("06")) {
					initOfflineFile();
					((StoreModule) device.getStandardModule(ModuleType.COMMON_STORE)).addRecord(OffLineFileName, outData.getBytes());
					return;
				}
			}
			throw new RuntimeException(e);
		}
	}
	/**
	 * Matches on the search field, so the argument should be the 14-character transaction id the
	 * record was saved with.
	 */
	public void comfirmOffline(String searchString){
		StoreModule storem = (StoreModule) device.getStandardModule(ModuleType.COMMON_STORE);
		storem.updateRecord(OffLineFileName, 0, searchString.getBytes(), new byte[]{}, "".getBytes());
	}
}
