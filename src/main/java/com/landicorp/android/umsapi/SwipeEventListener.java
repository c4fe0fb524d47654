/*
 * Turns transaction events from the device service into callbacks on the driver's delegate. Each
 * override builds a string table from the event's extras and reports a check-card result,
 * transaction result, application list or error; some also record card data in the driver, such as
 * the device id and a static confirm flag, for later steps. Result codes that do not end in a card
 * decline abort the EMV process before the error is reported.
 */
package com.landicorp.android.umsapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.chinaums.umsswipe.api.UMSSwipeBasic;
import com.landicorp.android.umsapi.device.CardSlot;
import com.dorsaza.api.listener.TransactionListener;

import java.util.ArrayList;
import java.util.Hashtable;

class SwipeEventListener extends TransactionListener {

	SwipeEventListener(final NativeSwipeICCServiceDriver d, final Context context) {
		super(context);
		driver = d;
	}
	
	/**
	 * Driver whose delegate receives every callback and whose fields hold state shared with the
	 * commands.
	 */
	final NativeSwipeICCServiceDriver driver;
	
	
	@Override 
	protected void onTerminated() { 
		driver.delegate.onReturnTransactionResult(UMSSwipeBasic.TransactionResult.TERMINATED, new Hashtable());
	}
	
	@Override 
	protected void onResultCode(final int code, final Intent data) {
		// Only 0xFF06, 0xFB, 0xFB02 and 1 get their own handling; every other code goes to the
		// abort branch.
		if (code == 0xFF06)
			driver.delegate.onReturnCheckCardResult(UMSSwipeBasic.CheckCardResult.NOT_ICC, new Hashtable());
		else if (code == 0xFB) driver.delegate.onError(UMSSwipeBasic.ErrorCode.UNKNOWN, "卡已拔出");
		else if (code == 0xFB02 || code == 1) {
			// declined by the card (qPBOC or contact EMV)
			driver.notifyAAC(data);
		}
		else { 
			// The abort failure is only printed, so the delegate still receives the error callback
			// after it.
			try {
				driver.emvHandler.abortProcess();	
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			driver.delegate.onError(UMSSwipeBasic.ErrorCode.UNKNOWN, "读卡错误");
		}
	}
	
	/**
	 * Maps a result code to a readable description, with separate groups for behaviour analysis,
	 * qPBOC results, script and online results, and transaction failures.
	 */
	String describeResultCode(final int code) {
		switch (code) {
		case 0:
			return "行为分析结果，交易批准(脱机)";
		case 1:
			return "行为分析结果，交易拒绝";
		case 2:
			return "行为分析结果，请求联机";
			
		case 0xFB01:
			return "qPBOC交易结果，请求联机";
		case 0xFB02:
			return "qPBOC交易结果，交易拒绝";
		case 0xFB03:
			return "qPBOC交易结果，交易失败";
		case 0xFB04:
			return "qPBOC交易结果，交易批准";
		case 0xFB05:
			return "qPBOC交易结果，转接触卡";
		case 0xFB06:
			return "qPBOC交易结果，无应用(可转UP Card)";
		case 0xFB07:
			return "qPBOC交易结果，该卡非TYPE B/PRO卡";
		
		case 0xFD01:
			return "脚本未执行";
		case 0xFD02:
			return "脚本执行失败";
		case 0xFD03:
			return "联机失败，脱机成功";
		case 0xFD04:
			return "联机失败，未下送脚本";
		case 0xFD05:
			return "联机失败，脚本超过1个";
			
		case 0xFF01:
			return "FALLBACK";
		case 0xFF02:
			return "交易失败，其它错误";
		case 0xFF03:
			return "交易失败，脱机数据认证异常";
		case 0xFF04:
			return "交易失败，应用被锁";
		case 0xFF05:
			return "交易失败，非电子现金卡(该交易被设置为仅支持电子现金)";
		case 0xFF06:
			return "交易失败，该交易不支持电子现金卡";
		case 0xFF07:
			return "交易失败，如果是纯电子现金卡交易，消费金额必须在限额以内";
		case 0xFF08:
			return "交易失败，参数设置错误(9F7A参数)";
		case 0xFF09:
			return "交易失败，主帐号与二磁道不符";
		case 0xFF0A:
			return "交易失败，持卡人认证失败";
		case 0xFF0B:
			return "交易失败，纯电子现金卡被拒绝交易";
		case 0xFF0C:
			return "交易失败，余额不足";
		case 0xFF0D:
			return "交易失败，交易金额超过非接限额检查";
		case 0xFF0E:
			return "交易失败，卡BIN检查失败";
		case 0xFF0F:
			return "交易失败，卡被锁";
		case 0xFF10:
			return "交易失败，多卡冲突";
		case 0xFF11:
			return "确认卡号、应用列表选择时用户取消";
			
		default:
			// Unknown codes fall back to uppercase hex padded to at least two digits, for example
			// 0x1234 gives 1234 and 5 gives 05.
			return String.format("%02X", code);
		}
	}
	
	@Override 
	protected void onApproved(final Intent extras) {
		final Hashtable<String, String> data = new Hashtable<String, String>();
		// The remaining keys are put directly, so a missing orderId, pbocKsn or tcData makes
		// Hashtable throw on the null value.
		data.put("orderId", extras.getStringExtra("orderId"));
		data.put("pbocKsn", extras.getStringExtra("pbocKsn"));
		data.put("tcData", extras.getStringExtra("tcData"));
		// mark and cardBalance are added only when present, because Hashtable rejects null values.
		if (extras.hasExtra("mark")) {
			data.put("mark", extras.getStringExtra("mark"));
		}
		if (extras.hasExtra("cardBalance")) {
			data.put("cardBalance", extras.getStringExtra("cardBalance"));
		}
		driver.delegate.onReturnTransactionResult(UMSSwipeBasic.TransactionResult.APPROVED, data);
	}
	
	@Override 
	protected void onOnlineRequest(final Intent request) { 
		driver.notifyOnlineRequest(request);
	}
	
	@Override 
	protected void onCardRead(final Bundle extras)
	{
		final Hashtable<String, String> data = new Hashtable<String, String>();
		data.put("trackKsn", extras.getString("trackKsn"));
		data.put("PAN", extras.getString("PAN"));
		data.put("expiryDate", extras.getString("expiryDate"));
		data.put("serviceCode", extras.getString("serviceCode"));
		data.put("encTrack2Ex", extras.getString("encTrack2Ex"));
		// The device id is kept in the driver so later steps can reuse it along with the pending
		// KSN sent below as authData.
		driver.lastCardData = extras.getString("deviceId");
		data.put("deviceId", driver.lastCardData);
		data.put("authData", driver.pendingKsn);
		String mark = extras.getString("mark");
		String cardbalance = extras.getString("cardBalance");
		// Absent mark or cardBalance become empty strings, since Hashtable refuses null.
		data.put("mark", mark == null ? "" : mark);
		data.put("cardBalance", cardbalance == null ? "" : cardbalance);
		// Any slot other than the inserted-card slot sets the shared static confirm flag, which
		// stays set across driver instances.
		if(driver.cardSlot != CardSlot.CARD_INSERT)
			NativeSwipeICCServiceDriver.pendingConfirm = true;
		Log.d("option", driver.lastCardData+"--deviceId----lastAuthData---"+driver.pendingKsn);
		// The inserted-card slot reports ICC and every other slot reports QPASS, both with the
		// same data table.
		driver.delegate.onReturnCheckCardResult(
				driver.cardSlot == CardSlot.CARD_INSERT ? UMSSwipeBasic.CheckCardResult.ICC : UMSSwipeBasic.CheckCardResult.QPASS,
				data);
		driver.delegate.onReturnPAN(extras.getString("PAN"));
		// For transaction type 12 the card data is also reported straight away as an APPROVED
		// transaction result.
		if(driver.transactionType == 12){
			Log.d("option", "appPbocTransType:"+driver.transactionType +"send onReturnTransactionResult");
			driver.delegate.onReturnTransactionResult(UMSSwipeBasic.TransactionResult.APPROVED,  data);
		}
	}
	
	@Override 
	protected void onCancelled() {
		// Cancellation reports CANCEL with an empty table, just as termination reports TERMINATED
		// with one.
		driver.delegate.onReturnTransactionResult(UMSSwipeBasic.TransactionResult.CANCEL, new Hashtable());
	}
	
	@Override
	protected void onApplicationList(final ArrayList applications, final boolean reselect) {
		// The reselect flag is not passed on; the delegate receives only the application list.
		driver.delegate.onRequestSelectApplication(applications);
	}

	@Override
	protected void onOfflineInquiry(final Hashtable inquiryData) {
		driver.delegate.onReturnOfflineInquiry(inquiryData);
	}
	
	@Override
	protected void onDeviceEvent(final boolean connected, final int eventCode) {	
	}
}
