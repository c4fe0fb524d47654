/*
 * Registered through ReaderEmvL1.setEmvL1CmdListener, it answers each listener-less request. Gets
 * report onGetX, saves and clears report onSaveXSucc and onClearXSucc, and counts arrive as ints.
 * Any failure arrives on the inherited onError. The nested interfaces extend BaseListener directly
 * and are passed into single calls, so they never receive these shared callbacks.
 */
package com.chinaums.umsicc.api.listener;

import com.chinaums.umsicc.api.param.FlowRecord;
import com.chinaums.umsicc.api.param.SettlementInfo;
import com.chinaums.umsicc.api.param.SignInfo;
import com.chinaums.umsicc.api.param.TermParam;

import java.util.List;

/**
 * Answers the ReaderEmvL1 calls that take no listener of their own. The nested listeners answer
 * the calls that take one; they are not EmvL1CmdListeners.
 */
public interface EmvL1CmdListener extends BaseListener {

    /** Printer state read by getPrinterStatu. */
    public enum PrinterStatus {
        NORMAL,
        LACK_PAPER,
        BUSY,
        NOT_RESPONSE,
        OTHER
    }

    /**
     * onIcCardIn and onRfCardOn signal a chip inserted or a contactless card presented after
     * requestCard. No card data comes with either.
     */
    public void onIcCardIn();

    public void onRfCardOn();

    /**
     * Carries all three tracks of a swipe as separate strings.
     */
    public void onReturnMagCardData(String track1, String track2, String track3);

    /**
     * Answers requestPIN with the PIN block as a string.
     */
    public void onReturnPIN(String pinBlock);

    /**
     * Answers computeMAC with the raw MAC bytes.
     */
    public void onReturnMAC(byte[] mac);

    public void onReadBatchNo(String batchNo);

    public void onReadSerialNo(String serialNo);

    /**
     * Carries the ATR of the powered card as a string.
     */
    public void onPowerOnIcCardSucc(String atr);

    public void onPowerDownIcCardSucc();

    public void onPrintSucc();

    public void onGetPrinterStatu(PrinterStatus status);

    public void onClearFlowRecordSucc();

    /**
     * Single records come back as FlowRecord objects. The failed offline kind also has a bulk
     * form, onGetAllFailOfflineFlowRecord, which delivers a List.
     */
    public void onGetFlowRecord(FlowRecord flowRecord);

    public void onGetOfflineFlowRecord(FlowRecord flowRecord);

    public void onGetFailOfflineFlowRecord(FlowRecord flowRecord);

    public void onGetAllFailOfflineFlowRecord(List<FlowRecord> flowRecords);

    public void onGetIndustryId(String industryId);

    public void onGetPublicKeyCert(byte[] publicKeyCert);

    public void onGetScriptInfo(String scriptInfo);

    public void onGetSettlementInfo(SettlementInfo settlementInfo);

    public void onGetSignInfo(SignInfo signInfo);

    public void onClearOfflineFlowRecordSucc();

    public void onClearAllFailOfflineFlowRecordSucc();

    public void onSaveFlowRecordSucc();

    public void onSaveOfflineFlowRecordSucc();

    public void onSaveFailOfflineFlowRecordSucc();

    public void onUpdateFlowRecordSucc();

    /**
     * Record counts answering getFlowRecordNum and its offline and failed offline forms.
     */
    public void onGetFlowRecordNum(int count);

    public void onGetOfflineFlowRecordNum(int count);

    public void onGetFailOfflineFlowRecordNum(int count);

    public void onSaveIndustryIdSucc();

    public void onClearIndustryIdSucc();

    public void onSavePublicKeyCertSucc();

    public void onClearPublicKeyCertSucc();

    public void onSaveScriptInfoSucc();

    public void onClearScriptInfoSucc();

    public void onSaveSettlementInfoSucc();

    public void onClearSettlementInfoSucc();

    public void onSaveSignInfoSucc();

    public void onUpdateSignInfoSucc();

    /**
     * Count of sign records, answering getSignInfoNum.
     */
    public void onGetSignInfoNum(int count);

    public void onClearSignInfoSucc();

    public void onGetVoidInfo(String voidInfo);

    public void onSaveVoidInfoSucc();

    public void onClearVoidInfoSucc();

    /**
     * Terminal info and verification data arrive as strings; terminal parameters arrive as a
     * TermParam.
     */
    public void onGetTermInfo(String termInfo);

    public void onGetTermParam(TermParam termParam);

    public void onSetTermParamSucc();

    public void onGetTermVerificationData(String verificationData);

    public void onUpdateBatchNoSucc();

    public void onUpdateSerialNoSucc();

    public void onDisplayTextSucc();

    public void onLoadWorkKeySucc();

    public void onResetPrinterSucc();

    public void onSetPrintFormatSucc();

    /**
     * Answers requestSpecialCard, reporting only a chip insertion or swipe tracks.
     */
    public interface RequestSpecialCardListener extends BaseListener {

        public void onIcCardIn();

        public void onReturnMagCardData(String track1, String track2, String track3);
    }

    public interface AddDataToM1CardListener extends BaseListener {

        public void onAddDataToM1CardSucc();
    }

    public interface ActiveM1CardListener extends BaseListener {

        public void onActiveM1CardSucc();
    }

    public interface AuthM1CardListener extends BaseListener {

        public void onAuthM1CardSucc();
    }

    /**
     * Receives the key bytes decrypted from the zmkFactor passed to decryptKeyByTDMK.
     */
    public interface DecryptKeyByTDMKListener extends BaseListener {

        public void onDecryptKeyByTDMK(byte[] key);
    }

    public interface PrintDataNotFixDataListener extends BaseListener {

        public void onPrintDataNotFixDataSucc();
    }

    /**
     * Receives the bytes of the block whose index was given to readDataFormM1Card.
     */
    public interface ReadM1CardDataListener extends BaseListener {

        public void onReadM1CardData(byte[] blockData);
    }

    /**
     * Receives the PIN from readPlainPin as a plain string, not a PIN block.
     */
    public interface ReadPlainPinListener extends BaseListener {

        public void onReadPlainPin(String pin);
    }

    public interface SubDataFromM1CardListener extends BaseListener {

        public void onSubDataFromM1CardSucc();
    }

    public interface WriteM1CardDataListener extends BaseListener {

        public void onWriteM1CardDataSucc();
    }
}
