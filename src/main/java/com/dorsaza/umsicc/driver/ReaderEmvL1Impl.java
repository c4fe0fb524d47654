/*
 * Exposes the card-reader API by turning each call into one device command object and starting it.
 * Every command method runs the same steps. If CurrentActionHolder already holds an action, it
 * reports code 11 and stops. Otherwise it validates its arguments and reports code 1 on failure,
 * then builds an action from the communicator singleton and a listener, stores it in the holder
 * and calls sendCommand. Methods without a listener argument use the shared wrapped listener from
 * setEmvL1CmdListener, which must be set before them; per-call listeners are wrapped before any
 * check.
 */
package com.dorsaza.umsicc.driver;

import android.content.Context;
import android.util.Log;

import com.chinaums.umsicc.api.ReaderEmvL1;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.chinaums.umsicc.api.param.FlowRecord;
import com.chinaums.umsicc.api.param.M1CardAuthModel;
import com.chinaums.umsicc.api.param.SettlementInfo;
import com.chinaums.umsicc.api.param.SignInfo;
import com.chinaums.umsicc.api.param.TermParam;
import com.chinaums.umsicc.api.param.print.MPosPrintLine;
import com.chinaums.umsicc.api.param.print.pix.BaseFontPix;
import com.dorsaza.umsicc.driver.action.ComputeMacAction;
import com.dorsaza.umsicc.driver.action.DecryptKeyByTDMKAction;
import com.dorsaza.umsicc.driver.action.DisplayTextAction;
import com.dorsaza.umsicc.driver.action.GetTermInfoAction;
import com.dorsaza.umsicc.driver.action.GetTermVerificationDataAction;
import com.dorsaza.umsicc.driver.action.LoadMacKeyAction;
import com.dorsaza.umsicc.driver.action.LoadMasterControlKeyAction;
import com.dorsaza.umsicc.driver.action.LoadMasterKeyAction;
import com.dorsaza.umsicc.driver.action.LoadPinKeyAction;
import com.dorsaza.umsicc.driver.action.LoadTrackKeyAction;
import com.dorsaza.umsicc.driver.action.ReadBatchNoAction;
import com.dorsaza.umsicc.driver.action.ReadPlainPinAction;
import com.dorsaza.umsicc.driver.action.ReadSerialNoAction;
import com.dorsaza.umsicc.driver.action.RequestCardAction;
import com.dorsaza.umsicc.driver.action.RequestPinAction;
import com.dorsaza.umsicc.driver.action.RequestSpecialCardAction;
import com.dorsaza.umsicc.driver.action.UpdateBatchNoAction;
import com.dorsaza.umsicc.driver.action.UpdateSerialNoAction;
import com.dorsaza.umsicc.driver.action.flowrecord.ClearAllFailOfflineFlowRecordAction;
import com.dorsaza.umsicc.driver.action.flowrecord.ClearFlowRecordAction;
import com.dorsaza.umsicc.driver.action.flowrecord.ClearOfflineFlowRecordAction;
import com.dorsaza.umsicc.driver.action.flowrecord.GetAllFailOfflineFlowRecordAction;
import com.dorsaza.umsicc.driver.action.flowrecord.GetFailOfflineFlowRecordAction;
import com.dorsaza.umsicc.driver.action.flowrecord.GetFailOfflineFlowRecordNumAction;
import com.dorsaza.umsicc.driver.action.flowrecord.GetFlowRecordAction;
import com.dorsaza.umsicc.driver.action.flowrecord.GetFlowRecordNumAction;
import com.dorsaza.umsicc.driver.action.flowrecord.GetOfflineFlowRecordAction;
import com.dorsaza.umsicc.driver.action.flowrecord.GetOfflineFlowRecordNumAction;
import com.dorsaza.umsicc.driver.action.flowrecord.SaveFailOfflineFlowRecordAction;
import com.dorsaza.umsicc.driver.action.flowrecord.SaveFlowRecordAction;
import com.dorsaza.umsicc.driver.action.flowrecord.SaveOfflineFlowRecordAction;
import com.dorsaza.umsicc.driver.action.flowrecord.UpdateFlowRecordAction;
import com.dorsaza.umsicc.driver.action.icpower.PowerDownIcCardAction;
import com.dorsaza.umsicc.driver.action.icpower.PowerOnIcCardAction;
import com.dorsaza.umsicc.driver.action.industryid.ClearIndustryIdAction;
import com.dorsaza.umsicc.driver.action.industryid.GetIndustryIdAction;
import com.dorsaza.umsicc.driver.action.industryid.SaveIndustryIdAction;
import com.dorsaza.umsicc.driver.action.m1.ActiveM1CardAction;
import com.dorsaza.umsicc.driver.action.m1.AddDataToM1CardAction;
import com.dorsaza.umsicc.driver.action.m1.AuthM1CardAction;
import com.dorsaza.umsicc.driver.action.m1.ReadM1CardDataAction;
import com.dorsaza.umsicc.driver.action.m1.SubDataFromM1CardAction;
import com.dorsaza.umsicc.driver.action.m1.WriteM1CardDataAction;
import com.dorsaza.umsicc.driver.action.print.GetPrinterStatuAction;
import com.dorsaza.umsicc.driver.action.print.PrintDataAction;
import com.dorsaza.umsicc.driver.action.print.PrintDataNotFixDataAction;
import com.dorsaza.umsicc.driver.action.print.ResetPrinterAction;
import com.dorsaza.umsicc.driver.action.print.SetPrintFormatAction;
import com.dorsaza.umsicc.driver.action.publickeycert.ClearPublicKeyCertAction;
import com.dorsaza.umsicc.driver.action.publickeycert.GetPublicKeyCertAction;
import com.dorsaza.umsicc.driver.action.publickeycert.SavePublicKeyCertAction;
import com.dorsaza.umsicc.driver.action.scriptinfo.ClearScriptInfoAction;
import com.dorsaza.umsicc.driver.action.scriptinfo.GetScriptInfoAction;
import com.dorsaza.umsicc.driver.action.scriptinfo.SaveScriptInfoAction;
import com.dorsaza.umsicc.driver.action.settlement.ClearSettlementInfoAction;
import com.dorsaza.umsicc.driver.action.settlement.GetSettlementInfoAction;
import com.dorsaza.umsicc.driver.action.settlement.SaveSettlementInfoAction;
import com.dorsaza.umsicc.driver.action.signinfo.ClearSignInfoAction;
import com.dorsaza.umsicc.driver.action.signinfo.GetSignInfoAction;
import com.dorsaza.umsicc.driver.action.signinfo.GetSignInfoNumAction;
import com.dorsaza.umsicc.driver.action.signinfo.SaveSignInfoDataAction;
import com.dorsaza.umsicc.driver.action.signinfo.UpdateSignInfoAction;
import com.dorsaza.umsicc.driver.action.termparam.GetTermParamAction;
import com.dorsaza.umsicc.driver.action.termparam.SetTermParamAction;
import com.dorsaza.umsicc.driver.action.voidinfo.ClearVoidInfoAction;
import com.dorsaza.umsicc.driver.action.voidinfo.GetVoidInfoAction;
import com.dorsaza.umsicc.driver.action.voidinfo.SaveVoidInfoAction;
import com.dorsaza.umsicc.driver.listenerwrapper.ActiveM1CardListenerWrapper;
import com.dorsaza.umsicc.driver.listenerwrapper.AddDataToM1CardListenerWrapper;
import com.dorsaza.umsicc.driver.listenerwrapper.AuthM1CardListenerWrapper;
import com.dorsaza.umsicc.driver.listenerwrapper.DecryptKeyByTDMKListenerWrapper;
import com.dorsaza.umsicc.driver.listenerwrapper.EmvL1CmdListenerWrapper;
import com.dorsaza.umsicc.driver.listenerwrapper.PrintDataNotFixDataListenerWrapper;
import com.dorsaza.umsicc.driver.listenerwrapper.ReadM1CardDataListenerWrapper;
import com.dorsaza.umsicc.driver.listenerwrapper.ReadPlainPinListenerWrapper;
import com.dorsaza.umsicc.driver.listenerwrapper.RequestSpecialCardListenerWrapper;
import com.dorsaza.umsicc.driver.listenerwrapper.SubDataFromM1CardListenerWrapper;
import com.dorsaza.umsicc.driver.listenerwrapper.WriteM1CardDataListenerWrapper;
import com.dorsaza.umsicc.driver.mpos.util.ByteUtils;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * ReaderEmvL1 接口实现：每个接口生成对应指令并发送，同一时间只允许一条指令在执行。
 */
public class ReaderEmvL1Impl implements ReaderEmvL1 {
	
	/**
	 * Log tag for the debug and error lines this class writes, such as the rejected key type and
	 * the GBK encoding failure.
	 */
	private static final String TAG = "LandiReaderEmvL1";
	
	/**
	 * The one instance getInstance hands out; nothing in this class resets it once it is created.
	 */
	private static ReaderEmvL1Impl instance;
	
	/**
	 * Context captured at first creation; each command method passes it to
	 * LandiCommunicator.getInstance to reach the device link.
	 */
	private Context context;
	/**
	 * Shared wrapped listener for every command that takes no listener argument. It stays null
	 * until setEmvL1CmdListener runs, and those methods call onError on it directly, so that
	 * setter has to be called first.
	 */
	private EmvL1CmdListener listener;
	
	/**
	 * Private so that instances come only through getInstance.
	 */
	private ReaderEmvL1Impl(Context context) {
		this.context = context;
	}
	
	/**
	 * Creates the instance lazily under the class lock, so two threads calling at once cannot each
	 * build one. Only the first caller's Context is stored; later calls get the same object and
	 * their Context argument is ignored.
	 */
	public static synchronized ReaderEmvL1Impl getInstance(Context context) {
		if (instance != null) {
			return instance;
		}
		return instance = new ReaderEmvL1Impl(context);
	}
	
	/**
	 * Shared body of printData, kept separate so the fixed-data flag can be passed to
	 * PrintDataAction. The checks run in order: busy, then at least one page and a non-empty list,
	 * then the page ceiling. Example: printPages 0 or an empty list gives code 1, and a count one
	 * above MPosPrintLine.MAX_PAGE gives code 1 with the limit appended to the message.
	 */
	private void startPrint(boolean isFixedData, int printPages, List printData) {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			// A non-null holder means an earlier command is still registered, so this request is
			// refused with code 11 instead of being queued, and nothing is sent to the device.
			listener.onError(11, "设备通信中...");
			return;
		}
		
		if (printPages < 1 || null == printData || printData.size() < 1) {
			listener.onError(1, "接口参数错误");
			return;
		}
		// Page counts from 1 to MAX_PAGE inclusive are accepted; the message carries the limit so
		// the caller can see the ceiling.
		if (printPages > MPosPrintLine.MAX_PAGE) {
			listener.onError(1, "超过当前最大支持份数" + MPosPrintLine.MAX_PAGE);
			return;
		}
		// The action must be stored before sendCommand runs, so that any call made while it is in
		// progress sees the holder occupied and is refused.
		CurrentActionHolder.setCurrentAction(new PrintDataAction(LandiCommunicator.getInstance(context), listener,
				isFixedData, printPages, printData));
		// Reads the action back from the holder, which is the object just stored, and starts the
		// device exchange.
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Starts M1 card activation. The caller's listener is replaced by its wrapper on the first
	 * line, so both the busy error and the later result reach the caller through that wrapper and
	 * not through the shared listener.
	 */
	@Override
	public void activeM1Card(EmvL1CmdListener.ActiveM1CardListener listener) {
		listener = new ActiveM1CardListenerWrapper(listener);
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		CurrentActionHolder.setCurrentAction(new ActiveM1CardAction(LandiCommunicator.getInstance(context), listener));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Adds a value to an M1 card block. The block index must be non-negative and data non-null
	 * with at most 16 bytes; an empty array passes. Example: 17 bytes gives code 1, while exactly
	 * 16 bytes is sent.
	 */
	@Override
	public void addDataToM1Card(int blockIndex, byte[] data, EmvL1CmdListener.AddDataToM1CardListener listener) {
		listener = new AddDataToM1CardListenerWrapper(listener);
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		if (blockIndex < 0 || null == data || data.length > 16) {
			listener.onError(1, "接口参数错误");
			return;
		}
		CurrentActionHolder.setCurrentAction(new AddDataToM1CardAction(LandiCommunicator.getInstance(context), listener,
				blockIndex, data));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Authenticates an M1 card sector. Only a null model is refused here; the fields inside
	 * M1CardAuthModel go to AuthM1CardAction without being checked in this method.
	 */
	@Override
	public void authM1Card(M1CardAuthModel m1CardAuthParam, EmvL1CmdListener.AuthM1CardListener listener) {
		listener = new AuthM1CardListenerWrapper(listener);
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		if (null == m1CardAuthParam) {
			listener.onError(1, "接口参数错误");
			return;
		}
		CurrentActionHolder.setCurrentAction(new AuthM1CardAction(LandiCommunicator.getInstance(context), listener,
				m1CardAuthParam));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Clears every failed offline flow record of the given type through the shared listener; a
	 * negative type such as -1 gives code 1, while 0 and above are sent.
	 */
	@Override
	public void clearAllFailOfflineFlowRecord(int type) {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		if (type < 0) {
			listener.onError(1, "接口参数错误");
			return;
		}
		CurrentActionHolder.setCurrentAction(new ClearAllFailOfflineFlowRecordAction(
				LandiCommunicator.getInstance(context), listener, type));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Clears flow records of one type. Type must be zero or more, and the result comes back
	 * through the shared listener.
	 */
	@Override
	public void clearFlowRecord(int type) {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		if (type < 0) {
			listener.onError(1, "接口参数错误");
			return;
		}
		CurrentActionHolder.setCurrentAction(new ClearFlowRecordAction(LandiCommunicator.getInstance(context), listener, type));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Has no argument check, so any industryIdType, negative ones included, goes to
	 * ClearIndustryIdAction unchanged; only the busy test can stop it.
	 */
	@Override
	public void clearIndustryId(int industryIdType) {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		CurrentActionHolder.setCurrentAction(new ClearIndustryIdAction(LandiCommunicator.getInstance(context), listener,
				industryIdType));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Clears offline flow records of one type; the type must be non-negative, as for the other
	 * flow record commands.
	 */
	@Override
	public void clearOfflineFlowRecord(int type) {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		if (type < 0) {
			listener.onError(1, "接口参数错误");
			return;
		}
		CurrentActionHolder.setCurrentAction(new ClearOfflineFlowRecordAction(LandiCommunicator.getInstance(context),
				listener, type));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Clears stored public key certificates of one type; a negative type gives code 1 before any
	 * action is built.
	 */
	@Override
	public void clearPublicKeyCert(int type) {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		if (type < 0) {
			listener.onError(1, "接口参数错误");
			return;
		}
		CurrentActionHolder.setCurrentAction(new ClearPublicKeyCertAction(LandiCommunicator.getInstance(context),
				listener, type));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Clears script information at an index; the index must be zero or more.
	 */
	@Override
	public void clearScriptInfo(int index) {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		if (index < 0) {
			listener.onError(1, "接口参数错误");
			return;
		}
		CurrentActionHolder.setCurrentAction(new ClearScriptInfoAction(LandiCommunicator.getInstance(context), listener,
				index));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Has no range check: the index goes to ClearSettlementInfoAction as given, even when it is
	 * negative.
	 */
	@Override
	public void clearSettlementInfo(int index) {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		CurrentActionHolder.setCurrentAction(new ClearSettlementInfoAction(LandiCommunicator.getInstance(context),
				listener, index));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Clears signature information at an index; negative indexes give code 1.
	 */
	@Override
	public void clearSignInfo(int index) {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		if (index < 0) {
			listener.onError(1, "接口参数错误");
			return;
		}
		CurrentActionHolder.setCurrentAction(new ClearSignInfoAction(LandiCommunicator.getInstance(context), listener,
				index));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Clears void information at an index; negative indexes give code 1 and the shared listener
	 * reports the outcome.
	 */
	@Override
	public void clearVoidInfo(int index) {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		if (index < 0) {
			listener.onError(1, "接口参数错误");
			return;
		}
		CurrentActionHolder.setCurrentAction(new ClearVoidInfoAction(
				LandiCommunicator.getInstance(context), listener, index));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Computes a MAC with the key at keyIndex. The key index must be non-negative and data
	 * non-null; an empty array passes this check. The algorithm enum is then turned into the
	 * numeric code the action sends.
	 */
	@Override
	public void computeMAC(int keyIndex, byte[] data, ReaderEmvL1.MacAlgType macAlgType) {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		if (null == data || keyIndex < 0) {
			listener.onError(1, "接口参数错误");
			return;
		}
		int macAlgTypeInt;
		// ECB becomes 1 and CBC becomes 2; any other constant is refused with code 1. A null
		// macAlgType makes this switch throw a NullPointerException before any callback.
		switch (macAlgType) {
			case ECB:
				macAlgTypeInt = 1;
				break;
			case CBC:
				macAlgTypeInt = 2;
				break;
			default:
				listener.onError(1, "接口参数错误");
				return;
		}
		CurrentActionHolder.setCurrentAction(new ComputeMacAction(LandiCommunicator.getInstance(context), listener,
				keyIndex, data, macAlgTypeInt));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Decrypts a key with the given factor. The caller's listener is wrapped first; a null factor
	 * then gives code 1 through that wrapper.
	 */
	@Override
	public void decryptKeyByTDMK(byte[] zmkFactor, EmvL1CmdListener.DecryptKeyByTDMKListener listener) {
		listener = new DecryptKeyByTDMKListenerWrapper(listener);
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		if (null == zmkFactor || zmkFactor.length < 0) {
			listener.onError(1, "接口参数错误");
			return;
		}
		CurrentActionHolder.setCurrentAction(new DecryptKeyByTDMKAction(LandiCommunicator.getInstance(context),
				listener, zmkFactor));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Shows text on the terminal. Coordinates, text, the enable flag and the timeout go to
	 * DisplayTextAction without checks, so a null text reaches the action as it is.
	 */
	@Override
	public void displayText(int x, int y, String text, boolean enable, int timeout) {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		CurrentActionHolder.setCurrentAction(new DisplayTextAction(LandiCommunicator.getInstance(context), listener,
				x, y, text, enable, timeout));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Fetches every failed offline flow record of one type; the type must be non-negative.
	 */
	@Override
	public void getAllFailOfflineFlowRecord(int type) {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		if (type < 0) {
			listener.onError(1, "接口参数错误");
			return;
		}
		CurrentActionHolder.setCurrentAction(new GetAllFailOfflineFlowRecordAction(
				LandiCommunicator.getInstance(context), listener, type));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Fetches a failed offline record by position. Here the index must be at least 1, while
	 * getFlowRecord and getOfflineFlowRecord accept 0. Example: index 0 gives code 1 and index 1
	 * is sent.
	 */
	@Override
	public void getFailOfflineFlowRecord(int type, int index) {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		if (index < 1 || type < 0) {
			listener.onError(1, "接口参数错误");
			return;
		}
		CurrentActionHolder.setCurrentAction(new GetFailOfflineFlowRecordAction(
				LandiCommunicator.getInstance(context), listener, type, index));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Fetches a failed offline record by its number instead of its position, using the same action
	 * class with a String argument.
	 */
	@Override
	public void getFailOfflineFlowRecord(int type, String flowRecordNo) {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		// Logs the number before validation, so rejected values, null included, also appear in the
		// debug log.
		Log.d(TAG, "flowRecordNo: " + flowRecordNo);
		// The number must be exactly six characters that ByteUtils.isNumString accepts. Example:
		// "000123" passes, while "12345" (too short) and "12a456" (a letter) give code 1. The type
		// must be non-negative.
		if (type < 0 || flowRecordNo == null || flowRecordNo.length() != 6
				|| !ByteUtils.isNumString(flowRecordNo)) {
			listener.onError(1, "接口参数错误");
			return;
		}
		CurrentActionHolder.setCurrentAction(new GetFailOfflineFlowRecordAction(
				LandiCommunicator.getInstance(context), listener, type, flowRecordNo));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Asks for the count of failed offline flow records of one type; negative types give code 1.
	 */
	@Override
	public void getFailOfflineFlowRecordNum(int type) {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		if (type < 0) {
			listener.onError(1, "接口参数错误");
			return;
		}
		CurrentActionHolder.setCurrentAction(new GetFailOfflineFlowRecordNumAction(
				LandiCommunicator.getInstance(context), listener, type));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Fetches a flow record by position; both type and index must be zero or more, so index 0 is
	 * accepted.
	 */
	@Override
	public void getFlowRecord(int type, int index) {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		if (type < 0 || index < 0) {
			listener.onError(1, "接口参数错误");
			return;
		}
		CurrentActionHolder.setCurrentAction(new GetFlowRecordAction(LandiCommunicator.getInstance(context), listener,
				type, index));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Fetches a flow record by its six-digit number. The null check comes before length() in this
	 * condition, so a null number gives code 1 instead of throwing.
	 */
	@Override
	public void getFlowRecord(int type, String flowRecordNo) {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		if (flowRecordNo == null || flowRecordNo.length() != 6 || type < 0
				|| !ByteUtils.isNumString(flowRecordNo)) {
			listener.onError(1, "接口参数错误");
			return;
		}
		CurrentActionHolder.setCurrentAction(new GetFlowRecordAction(LandiCommunicator.getInstance(context), listener,
				type, flowRecordNo));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Asks how many flow records of one type are stored; the count arrives through the shared
	 * listener.
	 */
	@Override
	public void getFlowRecordNum(int type) {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		if (type < 0) {
			listener.onError(1, "接口参数错误");
			return;
		}
		CurrentActionHolder.setCurrentAction(new GetFlowRecordNumAction(LandiCommunicator.getInstance(context),
				listener, type));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Reads the industry ID. Like clearIndustryId, it does no range check on industryIdType.
	 */
	@Override
	public void getIndustryId(int industryIdType) {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		CurrentActionHolder.setCurrentAction(new GetIndustryIdAction(LandiCommunicator.getInstance(context), listener,
				industryIdType));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Fetches an offline flow record by position; type and index must be non-negative.
	 */
	@Override
	public void getOfflineFlowRecord(int type, int index) {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		if (type < 0 || index < 0) {
			listener.onError(1, "接口参数错误");
			return;
		}
		CurrentActionHolder.setCurrentAction(new GetOfflineFlowRecordAction(LandiCommunicator.getInstance(context),
				listener, type, index));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Fetches an offline flow record by number. The number follows the same six-digit rule as
	 * getFlowRecord, e.g. "000042" passes and "42" fails.
	 */
	@Override
	public void getOfflineFlowRecord(int type, String flowRecordNo) {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		if (flowRecordNo == null || flowRecordNo.length() != 6 || type < 0
				|| !ByteUtils.isNumString(flowRecordNo)) {
			listener.onError(1, "接口参数错误");
			return;
		}
		CurrentActionHolder.setCurrentAction(new GetOfflineFlowRecordAction(LandiCommunicator.getInstance(context),
				listener, type, flowRecordNo));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Asks for the number of offline flow records of one type; negative types are refused.
	 */
	@Override
	public void getOfflineFlowRecordNum(int type) {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		if (type < 0) {
			listener.onError(1, "接口参数错误");
			return;
		}
		CurrentActionHolder.setCurrentAction(new GetOfflineFlowRecordNumAction(
				LandiCommunicator.getInstance(context), listener, type));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Queries printer status. It takes no arguments, so only the busy test can refuse it.
	 */
	@Override
	public void getPrinterStatu() {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		CurrentActionHolder.setCurrentAction(new GetPrinterStatuAction(LandiCommunicator.getInstance(context),
				listener));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Reads a public key certificate at an index; the index must be zero or more.
	 */
	@Override
	public void getPublicKeyCert(int index) {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		if (index < 0) {
			listener.onError(1, "接口参数错误");
			return;
		}
		CurrentActionHolder.setCurrentAction(new GetPublicKeyCertAction(LandiCommunicator.getInstance(context),
				listener, index));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	@Override
	public void getReaderIcCardSlotStatu() {
	}
	
	/**
	 * Reads script information at an index; negative indexes give code 1.
	 */
	@Override
	public void getScriptInfo(int index) {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		if (index < 0) {
			listener.onError(1, "接口参数错误");
			return;
		}
		CurrentActionHolder.setCurrentAction(new GetScriptInfoAction(LandiCommunicator.getInstance(context),
				listener, index));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Reads settlement information. There is no index check here, unlike getScriptInfo or
	 * getVoidInfo.
	 */
	@Override
	public void getSettlementInfo(int index) {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		CurrentActionHolder.setCurrentAction(new GetSettlementInfoAction(LandiCommunicator.getInstance(context),
				listener, index));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Looks up signature information by numeric record number. Both index and number must be
	 * non-negative, so 0 is accepted for each.
	 */
	@Override
	public void getSignInfo(int index, int signInfoFlowRecordNo) {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		if (index < 0 || signInfoFlowRecordNo < 0) {
			listener.onError(1, "接口参数错误");
			return;
		}
		CurrentActionHolder.setCurrentAction(new GetSignInfoAction(LandiCommunicator.getInstance(context), listener,
				index, signInfoFlowRecordNo));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * String form of the signature lookup. The record number must be six digits, e.g. "000007";
	 * null, "7" or "00000A" give code 1.
	 */
	@Override
	public void getSignInfo(int index, String signInfoFlowRecordNo) {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		if (index < 0 || signInfoFlowRecordNo == null || signInfoFlowRecordNo.length() != 6
				|| !ByteUtils.isNumString(signInfoFlowRecordNo)) {
			listener.onError(1, "接口参数错误");
			return;
		}
		CurrentActionHolder.setCurrentAction(new GetSignInfoAction(LandiCommunicator.getInstance(context), listener,
				index, signInfoFlowRecordNo));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Asks how many signature records are stored at an index; the index must be non-negative.
	 */
	@Override
	public void getSignInfoNum(int index) {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		if (index < 0) {
			listener.onError(1, "接口参数错误");
			return;
		}
		CurrentActionHolder.setCurrentAction(new GetSignInfoNumAction(LandiCommunicator.getInstance(context), listener,
				index));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Requests terminal information. It has no arguments, so only the busy test applies.
	 */
	@Override
	public void getTermInfo() {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		CurrentActionHolder.setCurrentAction(new GetTermInfoAction(LandiCommunicator.getInstance(context),
				listener));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Reads a terminal parameter at an index; negative indexes give code 1.
	 */
	@Override
	public void getTermParam(int index) {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		if (index < 0) {
			listener.onError(1, "接口参数错误");
			return;
		}
		CurrentActionHolder.setCurrentAction(new GetTermParamAction(LandiCommunicator.getInstance(context), listener,
				index));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Requests terminal verification data of one type. A negative type gives code 1, but with an
	 * index-specific message instead of the generic one.
	 */
	@Override
	public void getTermVerificationData(int termVerificationDataType) {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		if (termVerificationDataType < 0) {
			listener.onError(1, "参数错误，索引不正确");
			return;
		}
		CurrentActionHolder.setCurrentAction(new GetTermVerificationDataAction(LandiCommunicator.getInstance(context),
				listener, termVerificationDataType));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Reads void information at an index; negative indexes are refused.
	 */
	@Override
	public void getVoidInfo(int index) {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		if (index < 0) {
			listener.onError(1, "接口参数错误");
			return;
		}
		CurrentActionHolder.setCurrentAction(new GetVoidInfoAction(LandiCommunicator.getInstance(context), listener,
				index));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Loads a key of the chosen kind. Type and index must be non-negative and key must pass
	 * ByteUtils.isHexString. The check value is optional: null skips its test, otherwise it must
	 * be hex and exactly 8 characters. Example: "1A2B3C4D" passes, while "1A2B3C" or "1A2B3C4G"
	 * give code 1.
	 */
	@Override
	public void loadWorkKey(int type, int index, String key, String checkValue, ReaderEmvL1.KeyType keyType) {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		if (type < 0 || index < 0 || !ByteUtils.isHexString(key)) {
			listener.onError(1, "接口参数错误");
			return;
		}
		if (checkValue != null && (!ByteUtils.isHexString(checkValue) || checkValue.length() != 8)) {
			listener.onError(1, "接口参数错误");
			return;
		}
		
		Log.d(TAG, "keyType is " + keyType);
		
		// Built in a local first, so the holder is set only after a key type has matched; the
		// default branch returns with the holder still empty.
		BaseInstructionAction action;
		// Each of the five handled kinds gets its own action class with the same type, index, key
		// and checkValue arguments. Any other constant gives code 1 and an error log; a null
		// keyType is logged as null and then makes this switch throw.
		switch (keyType) {
			case MASTER:
				action = new LoadMasterKeyAction(LandiCommunicator.getInstance(context), listener, type, index, key,
						checkValue);
				break;
			case TRACK:
				action = new LoadTrackKeyAction(LandiCommunicator.getInstance(context), listener, type, index, key,
						checkValue);
				break;
			case PIN:
				action = new LoadPinKeyAction(LandiCommunicator.getInstance(context), listener, type, index, key,
						checkValue);
				break;
			case MAC:
				action = new LoadMacKeyAction(LandiCommunicator.getInstance(context), listener, type, index, key,
						checkValue);
				break;
			case MASTER_CONTROL:
				action = new LoadMasterControlKeyAction(LandiCommunicator.getInstance(context), listener, type, index,
						key, checkValue);
				break;
			default:
				listener.onError(1, "接口参数错误");
				Log.e(TAG, "keyType error! keyType is " + keyType);
				return;
		}
		CurrentActionHolder.setCurrentAction(action);
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Powers down the IC card; there is nothing to validate beyond the busy test.
	 */
	@Override
	public void powerDownIcCard() {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		CurrentActionHolder.setCurrentAction(new PowerDownIcCardAction(LandiCommunicator.getInstance(context),
				listener));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Powers on the IC card; like power-down, only the busy test can refuse it.
	 */
	@Override
	public void powerOnIcCard() {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		CurrentActionHolder.setCurrentAction(new PowerOnIcCardAction(LandiCommunicator.getInstance(context),
				listener));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Fixed-layout print: delegates to startPrint with isFixedData true, using the shared
	 * listener.
	 */
	@Override
	public void printData(int printPages, List printData) {
		startPrint(true, printPages, printData);
	}
	
	/**
	 * Runs the same page and list checks as startPrint, but reports through the caller's wrapped
	 * listener and builds PrintDataNotFixDataAction, which takes no fixed-data flag. Example:
	 * printPages 2 with a one-element list is sent, if 2 is within MPosPrintLine.MAX_PAGE.
	 */
	@Override
	public void printDataNotFixData(int printPages, List printData,
			EmvL1CmdListener.PrintDataNotFixDataListener listener) {
		listener = new PrintDataNotFixDataListenerWrapper(listener);
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		if (printPages < 1 || null == printData || printData.size() < 1) {
			listener.onError(1, "接口参数错误");
			return;
		}
		if (printPages > MPosPrintLine.MAX_PAGE) {
			listener.onError(1, "超过当前最大支持份数" + MPosPrintLine.MAX_PAGE);
			return;
		}
		CurrentActionHolder.setCurrentAction(new PrintDataNotFixDataAction(LandiCommunicator.getInstance(context),
				listener, printPages, printData));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Reads the batch number at an index; negative indexes give code 1.
	 */
	@Override
	public void readBatchNo(int index) {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		if (index < 0) {
			listener.onError(1, "接口参数错误");
			return;
		}
		CurrentActionHolder.setCurrentAction(new ReadBatchNoAction(LandiCommunicator.getInstance(context),
				listener, index));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Reads an M1 card block. The caller's listener is wrapped first, and the block index must be
	 * non-negative.
	 */
	@Override
	public void readDataFormM1Card(int blockIndex, EmvL1CmdListener.ReadM1CardDataListener listener) {
		listener = new ReadM1CardDataListenerWrapper(listener);
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		if (blockIndex < 0) {
			listener.onError(1, "接口参数错误");
			return;
		}
		CurrentActionHolder.setCurrentAction(new ReadM1CardDataAction(LandiCommunicator.getInstance(context),
				listener, blockIndex));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Asks the terminal for a plain PIN, showing a title. The title is measured in GBK bytes, and
	 * more than 20 bytes gives a message-too-long error. Example: ten Chinese characters use 20
	 * bytes and pass, eleven use 22 and fail, and twenty ASCII characters pass.
	 */
	@Override
	public void readPlainPin(String title, EmvL1CmdListener.ReadPlainPinListener listener) {
		listener = new ReadPlainPinListenerWrapper(listener);
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		// Starts empty so that, if GBK encoding is unavailable, the error is logged and the action
		// is still built with a zero-length title.
		byte[] data = new byte[0];
		try {
			data = title.getBytes("GBK");
		} catch (UnsupportedEncodingException e) {
			Log.e(TAG, "text is not GBK encoded", e);
		}
		if (data.length > 20) {
			listener.onError(1, "显示信息太长");
			return;
		}
		CurrentActionHolder.setCurrentAction(new ReadPlainPinAction(LandiCommunicator.getInstance(context), listener,
				data));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Reads the serial number at an index; the index must be zero or more.
	 */
	@Override
	public void readSerialNo(int index) {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		if (index < 0) {
			listener.onError(1, "接口参数错误");
			return;
		}
		CurrentActionHolder.setCurrentAction(new ReadSerialNoAction(LandiCommunicator.getInstance(context),
				listener, index));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Asks the terminal to read a card. cardRequestMode and delay must be non-negative, and the
	 * APDU flag and card type go straight to RequestCardAction.
	 */
	@Override
	public void requestCard(int delay, String oBailAccount, int oTimeout, int cardRequestMode, boolean cardSendApdu,
			ReaderEmvL1.RequestCardType requestCardType) {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		if (cardRequestMode < 0 || delay < 0) {
			listener.onError(1, "接口参数错误");
			return;
		}
		// A zero or negative timeout is replaced with 60000 before the action is built. Example:
		// oTimeout 0 or -5 becomes 60000, while 30000 is kept.
		if (oTimeout <= 0) {
			oTimeout = 60000;
		}
		CurrentActionHolder.setCurrentAction(new RequestCardAction(LandiCommunicator.getInstance(context), listener,
				oTimeout, cardRequestMode, delay, cardSendApdu, requestCardType));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	@Override
	public void requestMagCardSwipe(int index, String expectedMAINPAN, int timeout, int inputPINType, boolean autoRead) {
	}
	
	/**
	 * Requests PIN entry with the PIN key at the given index; a negative index gives code 1.
	 */
	@Override
	public void requestPIN(int pinKeyIndex) {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		if (pinKeyIndex < 0) {
			listener.onError(1, "接口参数错误");
			return;
		}
		CurrentActionHolder.setCurrentAction(new RequestPinAction(LandiCommunicator.getInstance(context), listener,
				pinKeyIndex));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Like requestCard, but it reports through the caller's wrapped listener and builds
	 * RequestSpecialCardAction, which takes no APDU flag. The same non-negative checks and the
	 * 60000 timeout default apply.
	 */
	@Override
	public void requestSpecialCard(int delay, String oBailAccount, int oTimeout, int cardRequestMode,
			ReaderEmvL1.RequestCardType requestCardType, EmvL1CmdListener.RequestSpecialCardListener listener) {
		listener = new RequestSpecialCardListenerWrapper(listener);
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		if (cardRequestMode < 0 || delay < 0) {
			listener.onError(1, "接口参数错误");
			return;
		}
		if (oTimeout <= 0) {
			oTimeout = 60000;
		}
		CurrentActionHolder.setCurrentAction(new RequestSpecialCardAction(LandiCommunicator.getInstance(context),
				listener, oTimeout, cardRequestMode, delay, requestCardType));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Resets the printer; there is nothing to check beyond the busy test.
	 */
	@Override
	public void resetPrinter() {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		CurrentActionHolder.setCurrentAction(new ResetPrinterAction(LandiCommunicator.getInstance(context), listener));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	@Override
	public void resetTerminal() {
	}
	
	/**
	 * Saves a failed offline record. FlowRecordHelper.toBytes runs only after the busy and
	 * argument checks pass, and the action receives the bytes, not the FlowRecord object.
	 */
	@Override
	public void saveFailOfflineFlowRecordData(int type, FlowRecord FlowRecord) {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		if (type < 0 || null == FlowRecord) {
			listener.onError(1, "接口参数错误");
			return;
		}
		byte[] data = FlowRecordHelper.toBytes(FlowRecord);
		CurrentActionHolder.setCurrentAction(new SaveFailOfflineFlowRecordAction(
				LandiCommunicator.getInstance(context), listener, type, data));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Saves a flow record. Type must be non-negative and the record non-null; it is serialized by
	 * FlowRecordHelper.toBytes before the action is built.
	 */
	@Override
	public void saveFlowRecordData(int type, FlowRecord FlowRecord) {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		if (type < 0 || null == FlowRecord) {
			listener.onError(1, "接口参数错误");
			return;
		}
		byte[] data = FlowRecordHelper.toBytes(FlowRecord);
		CurrentActionHolder.setCurrentAction(new SaveFlowRecordAction(LandiCommunicator.getInstance(context),
				listener, type, data));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Stores an industry ID. A null ID gives code 1 with its own message, and the type is not
	 * range-checked.
	 */
	@Override
	public void saveIndustryId(int industryIdType, String industryId) {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		if (null == industryId) {
			listener.onError(1, "参数错误，行业ID为空");
			return;
		}
		CurrentActionHolder.setCurrentAction(new SaveIndustryIdAction(LandiCommunicator.getInstance(context),
				listener, industryIdType, industryId));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Saves an offline flow record, serialized the same way as saveFlowRecordData.
	 */
	@Override
	public void saveOfflineFlowRecordData(int type, FlowRecord FlowRecord) {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		if (type < 0 || null == FlowRecord) {
			listener.onError(1, "接口参数错误");
			return;
		}
		byte[] data = FlowRecordHelper.toBytes(FlowRecord);
		CurrentActionHolder.setCurrentAction(new SaveOfflineFlowRecordAction(LandiCommunicator.getInstance(context),
				listener, type, data));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Stores a public key certificate. The type is checked before the data, so a negative type
	 * with null data reports the generic parameter error and not the empty-certificate message.
	 */
	@Override
	public void savePublicKeyCert(int type, byte[] data) {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		if (type < 0) {
			listener.onError(1, "接口参数错误");
			return;
		}
		if (null == data) {
			listener.onError(1, "参数错误，公钥证书为空");
			return;
		}
		CurrentActionHolder.setCurrentAction(new SavePublicKeyCertAction(LandiCommunicator.getInstance(context),
				listener, type, data));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Saves script information as a string; the type must be non-negative and the data non-null.
	 */
	@Override
	public void saveScriptInfo(int type, String data) {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		if (type < 0 || null == data) {
			listener.onError(1, "接口参数错误");
			return;
		}
		CurrentActionHolder.setCurrentAction(new SaveScriptInfoAction(LandiCommunicator.getInstance(context), listener,
				type, data));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Has no argument checks: a null settlementInfo or negative type is passed to
	 * SaveSettlementInfoAction as given.
	 */
	@Override
	public void saveSettlementInfo(int type, SettlementInfo settlementInfo) {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		CurrentActionHolder.setCurrentAction(new SaveSettlementInfoAction(LandiCommunicator.getInstance(context),
				listener, type, settlementInfo));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Saves signature data. SignInfoHelper.serializeSignInfo turns the SignInfo into bytes after
	 * the type and null checks pass.
	 */
	@Override
	public void saveSignInfoData(int type, SignInfo signInfo) {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		if (type < 0 || null == signInfo) {
			listener.onError(1, "接口参数错误");
			return;
		}
		byte[] data = SignInfoHelper.serializeSignInfo(signInfo);
		CurrentActionHolder.setCurrentAction(new SaveSignInfoDataAction(LandiCommunicator.getInstance(context),
				listener, type, data));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Saves void information as a string; a negative type or null text gives code 1.
	 */
	@Override
	public void saveVoidInfo(int type, String voidInfo) {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		if (type < 0 || null == voidInfo) {
			listener.onError(1, "接口参数错误");
			return;
		}
		CurrentActionHolder.setCurrentAction(new SaveVoidInfoAction(LandiCommunicator.getInstance(context), listener,
				type, voidInfo));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	@Override
	public void sendApduCmd(String apduStr) {
	}
	
	/**
	 * Wraps and stores the shared listener. Each call replaces the previous wrapper, while actions
	 * already built keep the wrapper reference they were given.
	 */
	@Override
	public void setEmvL1CmdListener(EmvL1CmdListener emvL1CmdListener) {
		this.listener = new EmvL1CmdListenerWrapper(emvL1CmdListener);
	}
	
	/**
	 * Sets the print font format; the format object is passed on without checks, null included.
	 */
	@Override
	public void setPrintFormat(BaseFontPix printFormat) {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		CurrentActionHolder.setCurrentAction(new SetPrintFormatAction(LandiCommunicator.getInstance(context),
				listener, printFormat));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Writes a terminal parameter at an index; the index must be non-negative and the parameter
	 * object non-null.
	 */
	@Override
	public void setTermParam(int index, TermParam termParam) {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		if (index < 0 || null == termParam) {
			listener.onError(1, "接口参数错误");
			return;
		}
		CurrentActionHolder.setCurrentAction(new SetTermParamAction(LandiCommunicator.getInstance(context), listener,
				index, termParam));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Subtracts a value from an M1 card block under the same rules as addDataToM1Card: the block
	 * index must be non-negative and data non-null with at most 16 bytes.
	 */
	@Override
	public void subDataFromM1Card(int blockIndex, byte[] data, EmvL1CmdListener.SubDataFromM1CardListener listener) {
		listener = new SubDataFromM1CardListenerWrapper(listener);
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		if (blockIndex < 0 || data == null || data.length > 16) {
			listener.onError(1, "接口参数错误");
			return;
		}
		CurrentActionHolder.setCurrentAction(new SubDataFromM1CardAction(LandiCommunicator.getInstance(context),
				listener, blockIndex, data));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Updates the batch number. It must be exactly six digits, e.g. "000001" passes and "1" or
	 * "00000x" give code 1.
	 */
	@Override
	public void updateBatchNo(int index, String batchNo) {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		if (index < 0 || batchNo == null || batchNo.length() != 6 || !ByteUtils.isNumString(batchNo)) {
			listener.onError(1, "接口参数错误");
			return;
		}
		CurrentActionHolder.setCurrentAction(new UpdateBatchNoAction(LandiCommunicator.getInstance(context), listener,
				index, batchNo));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Updates a flow record. It checks and serializes the record as saveFlowRecordData does, then
	 * sends it through UpdateFlowRecordAction.
	 */
	@Override
	public void updateFLowRecord(int type, FlowRecord flowRecord) {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		if (type < 0 || null == flowRecord) {
			listener.onError(1, "接口参数错误");
			return;
		}
		byte[] data = FlowRecordHelper.toBytes(flowRecord);
		CurrentActionHolder.setCurrentAction(new UpdateFlowRecordAction(LandiCommunicator.getInstance(context),
				listener, type, data));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Updates the serial number under the same six-digit rule as updateBatchNo, with a
	 * non-negative index.
	 */
	@Override
	public void updateSerialNo(int index, String serialNo) {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		if (index < 0 || serialNo == null || serialNo.length() != 6 || !ByteUtils.isNumString(serialNo)) {
			listener.onError(1, "接口参数错误");
			return;
		}
		CurrentActionHolder.setCurrentAction(new UpdateSerialNoAction(LandiCommunicator.getInstance(context), listener,
				index, serialNo));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Updates signature information, serialized through SignInfoHelper like saveSignInfoData.
	 */
	@Override
	public void updateSignInfo(int type, SignInfo signInfo) {
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		if (type < 0 || null == signInfo) {
			listener.onError(1, "接口参数错误");
			return;
		}
		byte[] data = SignInfoHelper.serializeSignInfo(signInfo);
		CurrentActionHolder.setCurrentAction(new UpdateSignInfoAction(LandiCommunicator.getInstance(context), listener,
				type, data));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
	/**
	 * Writes up to 16 bytes to an M1 card block through the caller's wrapped listener. A null
	 * array, a negative block or 17 bytes or more give code 1.
	 */
	@Override
	public void writeDataToM1Card(int blockIndex, byte[] data, EmvL1CmdListener.WriteM1CardDataListener listener) {
		listener = new WriteM1CardDataListenerWrapper(listener);
		//重复请求，直接返回
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}
		if (blockIndex < 0 || null == data || data.length > 16) {
			listener.onError(1, "接口参数错误");
			return;
		}
		CurrentActionHolder.setCurrentAction(new WriteM1CardDataAction(LandiCommunicator.getInstance(context),
				listener, blockIndex, data));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
	
}
