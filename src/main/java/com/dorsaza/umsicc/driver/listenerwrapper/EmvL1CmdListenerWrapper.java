/*
 * Stands between the card-reader driver and an app's EmvL1CmdListener. Every callback, whether a
 * card event, a PIN, MAC or track result, a stored-record query or a success notice, is checked
 * against a null listener on the calling thread and then queued on the main looper. Because all
 * posts go through one Handler, the listener gets callbacks in the order the driver made them.
 * Arguments are captured as they are, so arrays, lists and objects arrive as the same references,
 * and the driver's call returns before the listener runs.
 */
package com.dorsaza.umsicc.driver.listenerwrapper;

import android.os.Handler;
import android.os.Looper;

import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.chinaums.umsicc.api.param.FlowRecord;
import com.chinaums.umsicc.api.param.SettlementInfo;
import com.chinaums.umsicc.api.param.SignInfo;
import com.chinaums.umsicc.api.param.TermParam;
import java.util.List;

/**
 * Hands every callback of the wrapped listener to the main thread; a null listener gets nothing.
 */
public class EmvL1CmdListenerWrapper implements EmvL1CmdListener {

	/**
	 * Fixed at construction; every method reads it twice, once for the null check and once inside
	 * the posted runnable.
	 */
	private final EmvL1CmdListener listener;
	/**
	 * There is one handler per wrapper, tied to the main looper, and its queue sets the delivery
	 * order across all the callbacks below.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * The listener cannot be swapped later, since the field is final.
	 */
	public EmvL1CmdListenerWrapper(EmvL1CmdListener listener) {
		this.listener = listener;
	}

	/**
	 * A card-inserted event carries no data; only its place in the queue matters, ahead of any
	 * result posted after it.
	 */
	@Override
	public void onIcCardIn() {
		if (listener == null) {
			return;
		}
		// Posting instead of calling directly means the listener runs after this method returns,
		// never inside the driver's call stack.
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onIcCardIn();
			}
		});
	}

	/**
	 * There are no arguments to capture; if this and onIcCardIn both fire, the listener sees them
	 * in the order they fired.
	 */
	@Override
	public void onRfCardOn() {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onRfCardOn();
			}
		});
	}

	/**
	 * The three track strings go through unchecked, so whatever the driver passes, null included,
	 * reaches the listener.
	 */
	@Override
	public void onReturnMagCardData(final String track1, final String track2, final String track3) {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnMagCardData(track1, track2, track3);
			}
		});
	}

	/**
	 * The PIN block string is forwarded as given, with no format check or conversion here.
	 */
	@Override
	public void onReturnPIN(final String pinBlock) {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnPIN(pinBlock);
			}
		});
	}

	/**
	 * The MAC array is the driver's own reference; if the driver reuses that buffer before the
	 * post runs, the listener sees the newer bytes.
	 */
	@Override
	public void onReturnMAC(final byte[] mac) {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnMAC(mac);
			}
		});
	}

	/**
	 * The batch number string passes through unchanged and unparsed.
	 */
	@Override
	public void onReadBatchNo(final String batchNo) {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReadBatchNo(batchNo);
			}
		});
	}

	/**
	 * The serial number string is forwarded as given; an empty string is delivered, not dropped.
	 */
	@Override
	public void onReadSerialNo(final String serialNo) {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReadSerialNo(serialNo);
			}
		});
	}

	/**
	 * The ATR string from power-on is forwarded without inspection.
	 */
	@Override
	public void onPowerOnIcCardSucc(final String atr) {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onPowerOnIcCardSucc(atr);
			}
		});
	}

	/**
	 * A power-down notice posted after a power-on notice is delivered after it, since both share
	 * the handler queue.
	 */
	@Override
	public void onPowerDownIcCardSucc() {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onPowerDownIcCardSucc();
			}
		});
	}

	/**
	 * Print success carries no data; the listener learns of it only when the main thread reaches
	 * this post.
	 */
	@Override
	public void onPrintSucc() {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onPrintSucc();
			}
		});
	}

	/**
	 * The status object reference is captured, so the listener reads its fields when the post
	 * runs, not when the driver called.
	 */
	@Override
	public void onGetPrinterStatu(final PrinterStatus status) {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onGetPrinterStatu(status);
			}
		});
	}

	/**
	 * This success notice has no payload and is dropped when no listener was given.
	 */
	@Override
	public void onClearFlowRecordSucc() {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onClearFlowRecordSucc();
			}
		});
	}

	/**
	 * The flow record object is captured by reference and handed over unchanged.
	 */
	@Override
	public void onGetFlowRecord(final FlowRecord flowRecord) {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onGetFlowRecord(flowRecord);
			}
		});
	}

	/**
	 * This is the same relay for an offline flow record, and the object is not copied.
	 */
	@Override
	public void onGetOfflineFlowRecord(final FlowRecord flowRecord) {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onGetOfflineFlowRecord(flowRecord);
			}
		});
	}

	/**
	 * This is the same relay for a failed offline record, passed by reference.
	 */
	@Override
	public void onGetFailOfflineFlowRecord(final FlowRecord flowRecord) {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onGetFailOfflineFlowRecord(flowRecord);
			}
		});
	}

	/**
	 * The list itself is captured, not copied, so items added or removed before the post runs are
	 * seen by the listener.
	 */
	@Override
	public void onGetAllFailOfflineFlowRecord(final List<FlowRecord> flowRecords) {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onGetAllFailOfflineFlowRecord(flowRecords);
			}
		});
	}

	/**
	 * The industry id string is forwarded as given.
	 */
	@Override
	public void onGetIndustryId(final String industryId) {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onGetIndustryId(industryId);
			}
		});
	}

	/**
	 * The certificate bytes reach the listener as the same array the driver passed.
	 */
	@Override
	public void onGetPublicKeyCert(final byte[] publicKeyCert) {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onGetPublicKeyCert(publicKeyCert);
			}
		});
	}

	/**
	 * The script info string is forwarded without parsing.
	 */
	@Override
	public void onGetScriptInfo(final String scriptInfo) {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onGetScriptInfo(scriptInfo);
			}
		});
	}

	/**
	 * The settlement object is captured by reference, so later changes to it before the post runs
	 * are visible.
	 */
	@Override
	public void onGetSettlementInfo(final SettlementInfo settlementInfo) {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onGetSettlementInfo(settlementInfo);
			}
		});
	}

	/**
	 * The sign info object is captured by reference, like the settlement info.
	 */
	@Override
	public void onGetSignInfo(final SignInfo signInfo) {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onGetSignInfo(signInfo);
			}
		});
	}

	/**
	 * The clear and save notices from here on carry nothing; each only keeps its place in the
	 * main-thread queue.
	 */
	@Override
	public void onClearOfflineFlowRecordSucc() {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onClearOfflineFlowRecordSucc();
			}
		});
	}

	@Override
	public void onClearAllFailOfflineFlowRecordSucc() {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onClearAllFailOfflineFlowRecordSucc();
			}
		});
	}

	@Override
	public void onSaveFlowRecordSucc() {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onSaveFlowRecordSucc();
			}
		});
	}

	@Override
	public void onSaveOfflineFlowRecordSucc() {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onSaveOfflineFlowRecordSucc();
			}
		});
	}

	@Override
	public void onSaveFailOfflineFlowRecordSucc() {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onSaveFailOfflineFlowRecordSucc();
			}
		});
	}

	/**
	 * An update notice is ordered like the others, after anything the driver reported before it.
	 */
	@Override
	public void onUpdateFlowRecordSucc() {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onUpdateFlowRecordSucc();
			}
		});
	}

	/**
	 * The count is an int copied into the runnable at call time, so later driver changes cannot
	 * alter it; zero is delivered like any other value.
	 */
	@Override
	public void onGetFlowRecordNum(final int count) {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onGetFlowRecordNum(count);
			}
		});
	}

	/**
	 * The offline record count is captured by value, like onGetFlowRecordNum.
	 */
	@Override
	public void onGetOfflineFlowRecordNum(final int count) {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onGetOfflineFlowRecordNum(count);
			}
		});
	}

	/**
	 * The failed offline record count is captured by value in the same way.
	 */
	@Override
	public void onGetFailOfflineFlowRecordNum(final int count) {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onGetFailOfflineFlowRecordNum(count);
			}
		});
	}

	@Override
	public void onSaveIndustryIdSucc() {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onSaveIndustryIdSucc();
			}
		});
	}

	@Override
	public void onClearIndustryIdSucc() {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onClearIndustryIdSucc();
			}
		});
	}

	@Override
	public void onSavePublicKeyCertSucc() {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onSavePublicKeyCertSucc();
			}
		});
	}

	@Override
	public void onClearPublicKeyCertSucc() {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onClearPublicKeyCertSucc();
			}
		});
	}

	@Override
	public void onSaveScriptInfoSucc() {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onSaveScriptInfoSucc();
			}
		});
	}

	@Override
	public void onClearScriptInfoSucc() {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onClearScriptInfoSucc();
			}
		});
	}

	@Override
	public void onSaveSettlementInfoSucc() {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onSaveSettlementInfoSucc();
			}
		});
	}

	@Override
	public void onClearSettlementInfoSucc() {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onClearSettlementInfoSucc();
			}
		});
	}

	@Override
	public void onSaveSignInfoSucc() {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onSaveSignInfoSucc();
			}
		});
	}

	@Override
	public void onUpdateSignInfoSucc() {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onUpdateSignInfoSucc();
			}
		});
	}

	/**
	 * The sign info count is copied at call time and delivered unchanged, negative or zero
	 * included.
	 */
	@Override
	public void onGetSignInfoNum(final int count) {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onGetSignInfoNum(count);
			}
		});
	}

	@Override
	public void onClearSignInfoSucc() {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onClearSignInfoSucc();
			}
		});
	}

	/**
	 * The void info string is forwarded as given.
	 */
	@Override
	public void onGetVoidInfo(final String voidInfo) {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onGetVoidInfo(voidInfo);
			}
		});
	}

	@Override
	public void onSaveVoidInfoSucc() {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onSaveVoidInfoSucc();
			}
		});
	}

	@Override
	public void onClearVoidInfoSucc() {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onClearVoidInfoSucc();
			}
		});
	}

	/**
	 * The terminal info string is forwarded without parsing.
	 */
	@Override
	public void onGetTermInfo(final String termInfo) {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onGetTermInfo(termInfo);
			}
		});
	}

	/**
	 * The term param object is captured by reference; the listener sees its state at the time the
	 * post runs.
	 */
	@Override
	public void onGetTermParam(final TermParam termParam) {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onGetTermParam(termParam);
			}
		});
	}

	@Override
	public void onSetTermParamSucc() {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onSetTermParamSucc();
			}
		});
	}

	/**
	 * The verification data string passes through unchanged.
	 */
	@Override
	public void onGetTermVerificationData(final String verificationData) {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onGetTermVerificationData(verificationData);
			}
		});
	}

	@Override
	public void onUpdateBatchNoSucc() {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onUpdateBatchNoSucc();
			}
		});
	}

	@Override
	public void onUpdateSerialNoSucc() {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onUpdateSerialNoSucc();
			}
		});
	}

	@Override
	public void onDisplayTextSucc() {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onDisplayTextSucc();
			}
		});
	}

	@Override
	public void onLoadWorkKeySucc() {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onLoadWorkKeySucc();
			}
		});
	}

	@Override
	public void onResetPrinterSucc() {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onResetPrinterSucc();
			}
		});
	}

	@Override
	public void onSetPrintFormatSucc() {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onSetPrintFormatSucc();
			}
		});
	}

	/**
	 * Errors travel the same queue as results, so an error posted after a result is seen after it;
	 * the code and message are passed as given.
	 */
	@Override
	public void onError(final int errorCode, final String errorMessage) {
		if (listener == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onError(errorCode, errorMessage);
			}
		});
	}
}
