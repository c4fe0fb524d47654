package com.chinaums.umsicc.api.listener;

import com.chinaums.umsicc.api.param.FlowRecord;
import com.chinaums.umsicc.api.param.SettlementInfo;
import com.chinaums.umsicc.api.param.SignInfo;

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

    public void onIcCardIn();

    public void onRfCardOn();

    public void onReturnMagCardData(String track1, String track2, String track3);

    public void onReturnPIN(String pinBlock);

    public void onReturnMAC(byte[] mac);

    public void onReadBatchNo(String batchNo);

    public void onReadSerialNo(String serialNo);

    public void onPowerOnIcCardSucc(String atr);

    public void onPowerDownIcCardSucc();

    public void onPrintSucc();

    public void onGetPrinterStatu(PrinterStatus status);

    public void onClearFlowRecordSucc();

    public void onGetFlowRecord(FlowRecord flowRecord);

    public void onGetOfflineFlowRecord(FlowRecord flowRecord);

    public void onGetFailOfflineFlowRecord(FlowRecord flowRecord);

    public void onGetAllFailOfflineFlowRecord(List<FlowRecord> flowRecords);

    public void onGetIndustryId(String industryId);

    public void onGetPublicKeyCert(byte[] publicKeyCert);

    public void onGetScriptInfo(String scriptInfo);

    public void onGetSettlementInfo(SettlementInfo settlementInfo);

    public void onGetSignInfo(SignInfo signInfo);

    public interface RequestSpecialCardListener extends BaseListener {

        public void onIcCardIn();

        public void onReturnMagCardData(String track1, String track2, String track3);
    }

    public interface AddDataToM1CardListener extends BaseListener {

        public void onAddDataToM1CardSucc();
    }

    public interface ActiveM1CardListener extends BaseListener {
    }

    public interface AuthM1CardListener extends BaseListener {
    }

    public interface DecryptKeyByTDMKListener extends BaseListener {
    }

    public interface PrintDataNotFixDataListener extends BaseListener {
    }

    public interface ReadM1CardDataListener extends BaseListener {
    }

    public interface ReadPlainPinListener extends BaseListener {
    }

    public interface SubDataFromM1CardListener extends BaseListener {
    }

    public interface WriteM1CardDataListener extends BaseListener {
    }
}
