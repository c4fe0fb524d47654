/*
 * Every method returns void, and results arrive later on a listener. Most map onto
 * EmvL1CmdListener callbacks, such as readBatchNo to onReadBatchNo. The M1 card, TDMK, plain PIN,
 * special card and unfixed printing calls instead take a nested listener and answer on it. Records
 * kept on the reader come in kinds: flow, offline and failed offline records, plus sign,
 * settlement, void and script data. Each kind has its own save, get and clear calls.
 */
package com.chinaums.umsicc.api;

import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.chinaums.umsicc.api.param.FlowRecord;
import com.chinaums.umsicc.api.param.M1CardAuthModel;
import com.chinaums.umsicc.api.param.SettlementInfo;
import com.chinaums.umsicc.api.param.SignInfo;
import com.chinaums.umsicc.api.param.TermParam;
import com.chinaums.umsicc.api.param.print.pix.BaseFontPix;

import java.util.List;

/**
 * EMV L1 commands of the reader: cards, PIN, keys, MAC, the records kept on the reader and the
 * printer. Calls without a listener of their own answer through the EmvL1CmdListener set with
 * setEmvL1CmdListener.
 */
public interface ReaderEmvL1 {

    /**
     * Chooses which card interfaces requestCard and requestSpecialCard accept. The combined values
     * allow a swipe or a chip, and the last also allows contactless.
     */
    public enum RequestCardType {
        IC_CARD,
        RF_CARD,
        MAGNETIC_CARD,
        MAGNETIC_IC_CARD,
        MAGNETIC_IC_RF_CARD
    }

    /**
     * Mode for computeMAC, whose result arrives through onReturnMAC.
     */
    public enum MacAlgType {
        ECB,
        CBC
    }

    /**
     * Names the kind of key loadWorkKey loads; success arrives as onLoadWorkKeySucc.
     */
    public enum KeyType {
        MASTER,
        TRACK,
        PIN,
        MAC,
        MASTER_CONTROL
    }

    /**
     * The M1 calls answer on the listener passed to each call, which has its own success method
     * plus onError.
     */
    public void activeM1Card(EmvL1CmdListener.ActiveM1CardListener listener);

    public void addDataToM1Card(int blockIndex, byte[] data, EmvL1CmdListener.AddDataToM1CardListener listener);

    public void authM1Card(M1CardAuthModel m1CardAuthParam, EmvL1CmdListener.AuthM1CardListener listener);

    public void clearAllFailOfflineFlowRecord(int type);

    public void clearFlowRecord(int type);

    public void clearIndustryId(int industryIdType);

    public void clearOfflineFlowRecord(int type);

    public void clearPublicKeyCert(int type);

    public void clearScriptInfo(int index);

    public void clearSettlementInfo(int index);

    public void clearSignInfo(int index);

    public void clearVoidInfo(int index);

    /**
     * keyIndex picks a stored MAC key; the MAC comes back as bytes through onReturnMAC.
     */
    public void computeMAC(int keyIndex, byte[] data, MacAlgType macAlgType);

    public void decryptKeyByTDMK(byte[] zmkFactor, EmvL1CmdListener.DecryptKeyByTDMKListener listener);

    public void displayText(int x, int y, String text, boolean enable, int timeout);

    public void getAllFailOfflineFlowRecord(int type);

    /**
     * Like getFlowRecord and getOfflineFlowRecord, the overloads fetch one record by position or
     * by its record number string. Both forms report through the same callback.
     */
    public void getFailOfflineFlowRecord(int type, int index);

    public void getFailOfflineFlowRecord(int type, String flowRecordNo);

    public void getFailOfflineFlowRecordNum(int type);

    public void getFlowRecord(int type, int index);

    public void getFlowRecord(int type, String flowRecordNo);

    public void getFlowRecordNum(int type);

    public void getIndustryId(int industryIdType);

    public void getOfflineFlowRecord(int type, int index);

    public void getOfflineFlowRecord(int type, String flowRecordNo);

    public void getOfflineFlowRecordNum(int type);

    /**
     * The state comes back as a PrinterStatus value through onGetPrinterStatu.
     */
    public void getPrinterStatu();

    public void getPublicKeyCert(int index);

    public void getReaderIcCardSlotStatu();

    public void getScriptInfo(int index);

    public void getSettlementInfo(int index);

    public void getSignInfo(int index, int signInfoFlowRecordNo);

    public void getSignInfo(int index, String signInfoFlowRecordNo);

    public void getSignInfoNum(int index);

    public void getTermInfo();

    public void getTermParam(int index);

    public void getTermVerificationData(int termVerificationDataType);

    public void getVoidInfo(int index);

    public void loadWorkKey(int type, int index, String key, String checkValue, KeyType keyType);

    public void powerDownIcCard();

    /**
     * On success, onPowerOnIcCardSucc carries the card's ATR as a string.
     */
    public void powerOnIcCard();

    /**
     * Reports onPrintSucc. The List is raw, so element types are not checked when compiling.
     */
    public void printData(int printPages, List printData);

    public void printDataNotFixData(int printPages, List printData, EmvL1CmdListener.PrintDataNotFixDataListener listener);

    public void readBatchNo(int index);

    public void readDataFormM1Card(int blockIndex, EmvL1CmdListener.ReadM1CardDataListener listener);

    public void readPlainPin(String title, EmvL1CmdListener.ReadPlainPinListener listener);

    public void readSerialNo(int index);

    /**
     * Depending on the card presented, the answer is onIcCardIn, onRfCardOn, or
     * onReturnMagCardData with three tracks.
     */
    public void requestCard(int delay, String oBailAccount, int oTimeout, int cardRequestMode, boolean cardSendApdu, RequestCardType requestCardType);

    public void requestMagCardSwipe(int index, String expectedMAINPAN, int timeout, int inputPINType, boolean autoRead);

    /**
     * Answered by onReturnPIN with a PIN block string; pinKeyIndex selects the key slot.
     */
    public void requestPIN(int pinKeyIndex);

    public void requestSpecialCard(int delay, String oBailAccount, int oTimeout, int cardRequestMode, RequestCardType requestCardType, EmvL1CmdListener.RequestSpecialCardListener listener);

    public void resetPrinter();

    public void resetTerminal();

    public void saveFailOfflineFlowRecordData(int type, FlowRecord flowRecord);

    public void saveFlowRecordData(int type, FlowRecord flowRecord);

    public void saveIndustryId(int industryIdType, String industryId);

    public void saveOfflineFlowRecordData(int type, FlowRecord flowRecord);

    public void savePublicKeyCert(int type, byte[] data);

    public void saveScriptInfo(int type, String data);

    public void saveSettlementInfo(int type, SettlementInfo settlementInfo);

    public void saveSignInfoData(int type, SignInfo signInfo);

    public void saveVoidInfo(int type, String voidInfo);

    public void sendApduCmd(String apduStr);

    /**
     * This listener receives the answers of every call here that takes no listener argument.
     */
    public void setEmvL1CmdListener(EmvL1CmdListener emvL1CmdListener);

    public void setPrintFormat(BaseFontPix printFormat);

    public void setTermParam(int index, TermParam termParam);

    public void subDataFromM1Card(int blockIndex, byte[] data, EmvL1CmdListener.SubDataFromM1CardListener listener);

    /**
     * Batch and serial numbers travel as strings and are read back through onReadBatchNo and
     * onReadSerialNo.
     */
    public void updateBatchNo(int index, String batchNo);

    public void updateFLowRecord(int type, FlowRecord flowRecord);

    public void updateSerialNo(int index, String serialNo);

    public void updateSignInfo(int type, SignInfo signInfo);

    public void writeDataToM1Card(int blockIndex, byte[] data, EmvL1CmdListener.WriteM1CardDataListener listener);
}
