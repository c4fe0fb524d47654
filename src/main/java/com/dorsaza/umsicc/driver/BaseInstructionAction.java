/*
 * Base for device instruction actions: a subclass builds a Command, sends it over the channel, and
 * later receives the device's response or streamed data. The constructor classifies the listener
 * once into a ListenerType. handleResponse and dispatchData use that tag to cast the listener and
 * call the matching overridable hook, each of which does nothing by default. A status word of
 * 0x9000 clears the shared CurrentActionHolder slot, runs processData and then the result hook;
 * any other status goes through handleErrorWithData to the listener's onError, which also clears
 * the slot.
 */
package com.dorsaza.umsicc.driver;

import android.util.Log;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.CommunicationListener;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.chinaums.umsicc.api.listener.PbocParamSetListener;
import com.chinaums.umsicc.api.listener.PbocTradeListener;
import com.dorsaza.umsicc.driver.error.ErrorMessages;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.DeviceResponse;
import com.dorsaza.umsicc.driver.mpos.util.ByteUtils;

public abstract class BaseInstructionAction {
	public String tag = "InstructionAction";

	/**
	 * Transport used by sendCommand; this class only calls its sendInstruction method.
	 */
	public LandiCommunicator channel;

	public BaseListener listener;

	/**
	 * Stays None when the listener is null or matches none of the tested types; in that case both
	 * dispatchers fall to their default branch and report error code 0.
	 */
	protected ListenerType listenerType = ListenerType.None;

	public BaseInstructionAction(LandiCommunicator channel, BaseListener listener) {
		this.channel = channel;
		this.listener = listener;

		if (this.listener == null) {
			return;
		}

		// Tests run in this order and the first match wins, so a listener that implements several
		// of these interfaces is classed by the earliest one. A nested listener type reaches its
		// own branch only if it fails every test above it.
		if (listener instanceof CommunicationListener) {
			listenerType = ListenerType.CommunicationListenerType;
		} else if (listener instanceof EmvL1CmdListener){
			listenerType = ListenerType.EmvL1CmdListenerType;
		} else if (listener instanceof PbocParamSetListener){
			listenerType = ListenerType.PbocParamSetListenerType;
		} else if (listener instanceof PbocTradeListener){
			listenerType = ListenerType.PbocTradeListenerType;
		} else if (listener instanceof EmvL1CmdListener.PrintDataNotFixDataListener){
			listenerType = ListenerType.PrintDataNotFixDataListenerType;
		} else if (listener instanceof EmvL1CmdListener.RequestSpecialCardListener){
			listenerType = ListenerType.RequestSpecialCardListenerType;
		} else if (listener instanceof EmvL1CmdListener.DecryptKeyByTDMKListener){
			listenerType = ListenerType.DecryptKeyByTDMKListenerType;
		} else if (listener instanceof EmvL1CmdListener.ActiveM1CardListener){
			listenerType = ListenerType.ActiveM1CardListenerType;
		} else if (listener instanceof EmvL1CmdListener.AuthM1CardListener){
			listenerType = ListenerType.AuthM1CardListenerType;
		} else if (listener instanceof EmvL1CmdListener.ReadM1CardDataListener){
			listenerType = ListenerType.ReadM1CardDataListenerType;
		} else if (listener instanceof EmvL1CmdListener.WriteM1CardDataListener){
			listenerType = ListenerType.WriteM1CardDataListenerType;
		} else if (listener instanceof EmvL1CmdListener.AddDataToM1CardListener){
			listenerType = ListenerType.AddDataToM1CardListenerType;
		} else if (listener instanceof EmvL1CmdListener.SubDataFromM1CardListener){
			listenerType = ListenerType.SubDataFromM1CardListenerType;
		} else if (listener instanceof EmvL1CmdListener.ReadPlainPinListener){
			listenerType = ListenerType.ReadPlainPinListenerType;
		}

		log("mType is " + listenerType);
	}

	/**
	 * createCommand is called fresh on each send; this method does not register the action in
	 * CurrentActionHolder.
	 */
	public void sendCommand() {
		Command command = createCommand();
		channel.sendInstruction(command);
	}

	/**
	 * A nonzero code with a known message is reported as is; code 0, or a code for which
	 * ErrorMessages has no message, becomes error 0 with the generic unknown-error text.
	 */
	protected void handleErrorCode(int retCode) {
		log("Return error code : " + retCode);

		if (retCode != 0) {
			String errorMessage = ErrorMessages.getMessage(retCode);

			if(errorMessage != null){
				notifyError(retCode, errorMessage);
				return;
			}
		}

		notifyError(0, "未知错误");
	}

	public void notifyError(int errorCode, String errorMessage) {

		// The slot is cleared before the listener is checked, so it is emptied even when there is
		// no one to notify.
		CurrentActionHolder.setCurrentAction(null);

		if (listener == null) {
			return;
		}

		listener.onError(errorCode, errorMessage);
	}

	/**
	 * Hook for subclasses that need the response body on failure; the default ignores the data and
	 * maps the status word alone.
	 */
	protected void handleErrorWithData(int sw12, byte[] data) {
		handleErrorCode(sw12);
	}

	public void handleResponse(DeviceResponse response) {
		// sw1 and sw2 are combined into one status word and compared with 0x9000 as the success
		// value.
		int sw12 = ByteUtils.toInt(response.getSw1(), response.getSw2());

		if (sw12 == 0x9000) {

			// Cleared before processData, so the action is no longer current even if parsing
			// fails.
			CurrentActionHolder.setCurrentAction(null);

			// Any exception from processData is reported as error 0 with a data-error message, and
			// the success hook is skipped.
			try {
				processData(response.getData());
			} catch (Exception e) {
				Log.v(tag, "终端返回的数据错误", e);
				notifyError(0, "终端返回的数据错误");
				return;
			}

			// The hook runs only after processData returns normally, so any state a subclass fills
			// from the data is already set.
			switch (listenerType) {
				case CommunicationListenerType:
					handleCommunication((CommunicationListener)listener);
					break;
				case EmvL1CmdListenerType:
					handleEmvL1Cmd((EmvL1CmdListener) listener);
					break;
				case PbocParamSetListenerType:
					handlePbocParamSet((PbocParamSetListener)listener);
					break;
				case PbocTradeListenerType:
					handlePbocTrade((PbocTradeListener)listener);
					break;
				case PrintDataNotFixDataListenerType:
					handlePrintDataNotFixData((EmvL1CmdListener.PrintDataNotFixDataListener)listener);
					break;
				case RequestSpecialCardListenerType:
					handleRequestSpecialCard((EmvL1CmdListener.RequestSpecialCardListener)listener);
					break;
				case DecryptKeyByTDMKListenerType:
					handleDecryptKeyByTDMK((EmvL1CmdListener.DecryptKeyByTDMKListener)listener);
					break;
				case ActiveM1CardListenerType:
					handleActiveM1Card((EmvL1CmdListener.ActiveM1CardListener)listener);
					break;
				case AuthM1CardListenerType:
					handleAuthM1Card((EmvL1CmdListener.AuthM1CardListener)listener);
					break;
				case ReadM1CardDataListenerType:
					handleReadM1CardData((EmvL1CmdListener.ReadM1CardDataListener)listener);
					break;
				case WriteM1CardDataListenerType:
					handleWriteM1CardData((EmvL1CmdListener.WriteM1CardDataListener)listener);
					break;
				case AddDataToM1CardListenerType:
					handleAddDataToM1Card((EmvL1CmdListener.AddDataToM1CardListener)listener);
					break;
				case SubDataFromM1CardListenerType:
					handleSubDataFromM1Card((EmvL1CmdListener.SubDataFromM1CardListener)listener);
					break;
				case ReadPlainPinListenerType:
					handleReadPlainPin((EmvL1CmdListener.ReadPlainPinListener)listener);
					break;
				// Reached for ListenerType.None; reports the generic unknown error.
				default:
					handleErrorCode(0);
					break;
			}
			return;
		}

		// For any status other than 0x9000, clearing the slot is left to notifyError on the error
		// path.
		handleErrorWithData(sw12, response.getData());
	}

	/**
	 * Parses the data of a successful response; throwing makes handleResponse report an error
	 * instead of calling the hook.
	 */
	protected abstract void processData(byte[] data);

	/**
	 * Builds the instruction that sendCommand sends.
	 */
	protected abstract Command createCommand();

	protected void log(String message) {
		Log.d(tag, message);
	}

	/**
	 * Unlike handleResponse, this checks no status word and does not touch CurrentActionHolder; it
	 * only forwards raw data to the hook for the listener type.
	 */
	public void dispatchData(byte[] data){
		switch (listenerType){
			case CommunicationListenerType:
				handleCommunicationData(data, (CommunicationListener)listener);
				break;
			case EmvL1CmdListenerType:
				handleEmvL1CmdData(data, (EmvL1CmdListener) listener);
				break;
			case PbocParamSetListenerType:
				handlePbocParamSetData(data, (PbocParamSetListener)listener);
				break;
			case PbocTradeListenerType:
				handlePbocTradeData(data, (PbocTradeListener)listener);
				break;
			case PrintDataNotFixDataListenerType:
				handlePrintDataNotFixDataData(data, (EmvL1CmdListener.PrintDataNotFixDataListener)listener);
				break;
			case RequestSpecialCardListenerType:
				handleRequestSpecialCardData(data, (EmvL1CmdListener.RequestSpecialCardListener)listener);
				break;
			case DecryptKeyByTDMKListenerType:
				handleDecryptKeyByTDMKData(data, (EmvL1CmdListener.DecryptKeyByTDMKListener)listener);
				break;
			case ActiveM1CardListenerType:
				handleActiveM1CardData(data, (EmvL1CmdListener.ActiveM1CardListener)listener);
				break;
			case AuthM1CardListenerType:
				handleAuthM1CardData(data, (EmvL1CmdListener.AuthM1CardListener)listener);
				break;
			case ReadM1CardDataListenerType:
				handleReadM1CardDataData(data, (EmvL1CmdListener.ReadM1CardDataListener)listener);
				break;
			case WriteM1CardDataListenerType:
				handleWriteM1CardDataData(data, (EmvL1CmdListener.WriteM1CardDataListener)listener);
				break;
			case AddDataToM1CardListenerType:
				handleAddDataToM1CardData(data, (EmvL1CmdListener.AddDataToM1CardListener)listener);
				break;
			case SubDataFromM1CardListenerType:
				handleSubDataFromM1CardData(data, (EmvL1CmdListener.SubDataFromM1CardListener)listener);
				break;
			case ReadPlainPinListenerType:
				handleReadPlainPinData(data, (EmvL1CmdListener.ReadPlainPinListener)listener);
				break;
			// With no recognised listener, this reports error 0 through notifyError, which also
			// clears the current action.
			default:
				handleErrorCode(0);
				break;
		}
	}

	/**
	 * Result hooks called by handleResponse; each default is empty, so a subclass overrides only
	 * the one for its listener type.
	 */
	protected void handleCommunication(CommunicationListener listener){}
	protected void handleEmvL1Cmd(EmvL1CmdListener listener){}
	protected void handlePbocParamSet(PbocParamSetListener listener){}
	protected void handlePbocTrade(PbocTradeListener listener){}

	protected void handlePrintDataNotFixData(EmvL1CmdListener.PrintDataNotFixDataListener listener){}
	protected void handleRequestSpecialCard(EmvL1CmdListener.RequestSpecialCardListener listener){}
	protected void handleDecryptKeyByTDMK(EmvL1CmdListener.DecryptKeyByTDMKListener listener){}
	protected void handleActiveM1Card(EmvL1CmdListener.ActiveM1CardListener listener){}
	protected void handleAuthM1Card(EmvL1CmdListener.AuthM1CardListener listener){}
	protected void handleReadM1CardData(EmvL1CmdListener.ReadM1CardDataListener listener){}
	protected void handleWriteM1CardData(EmvL1CmdListener.WriteM1CardDataListener listener){}
	protected void handleAddDataToM1Card(EmvL1CmdListener.AddDataToM1CardListener listener){}
	protected void handleSubDataFromM1Card(EmvL1CmdListener.SubDataFromM1CardListener listener){}
	protected void handleReadPlainPin(EmvL1CmdListener.ReadPlainPinListener listener){}

	/**
	 * Data hooks called by dispatchData, also empty by default.
	 */
	protected void handleCommunicationData(byte[] data, CommunicationListener listener){}
	protected void handleEmvL1CmdData(byte[] data, EmvL1CmdListener listener){}
	protected void handlePbocParamSetData(byte[] data, PbocParamSetListener listener){}
	protected void handlePbocTradeData(byte[] data, PbocTradeListener listener){}

	protected void handlePrintDataNotFixDataData(byte[] data, EmvL1CmdListener.PrintDataNotFixDataListener listener){}
	protected void handleRequestSpecialCardData(byte[] data, EmvL1CmdListener.RequestSpecialCardListener listener){}
	protected void handleDecryptKeyByTDMKData(byte[] data, EmvL1CmdListener.DecryptKeyByTDMKListener listener){}
	protected void handleActiveM1CardData(byte[] data, EmvL1CmdListener.ActiveM1CardListener listener){}
	protected void handleAuthM1CardData(byte[] data, EmvL1CmdListener.AuthM1CardListener listener){}
	protected void handleReadM1CardDataData(byte[] data, EmvL1CmdListener.ReadM1CardDataListener listener){}
	protected void handleWriteM1CardDataData(byte[] data, EmvL1CmdListener.WriteM1CardDataListener listener){}
	protected void handleAddDataToM1CardData(byte[] data, EmvL1CmdListener.AddDataToM1CardListener listener){}
	protected void handleSubDataFromM1CardData(byte[] data, EmvL1CmdListener.SubDataFromM1CardListener listener){}
	protected void handleReadPlainPinData(byte[] data, EmvL1CmdListener.ReadPlainPinListener listener){}
}
