package com.chinaums.umsswipe.api;

import java.util.Hashtable;

/**
 * Device API shared by every card reader driver; most calls are asynchronous and report back
 * through the delegate set with setUMSSwipeDelegate.
 */
public interface UMSSwipeBasic {

    /**
     * Passed to the delegate's onBatteryLow; CRITICALLY_LOW is the more severe of the two levels.
     */
    public enum BatteryStatus {
        LOW,						//Normal battery low
        CRITICALLY_LOW				//(Aims to be one more point lower than LOW)
    }

    /**
     * Reported in order through onReturnUpgradeFirmwareProgress while upgradeFirmware runs;
     * FINISHED and FAILED end the sequence.
     */
    public enum UpgradeFirmwareInfo {
        STARTING,       //starting firmware upgrade
        VERIFIED,       //firmware data is verified
        LOADING,        //loading firmware to device
        FINISHED,       //firmware upgrade is complete
        FAILED          //firmware upgrade is failed
    }

    /**
     * Reported through onReturnPrintInfoResult after printInfo; FAIL means the outcome is unknown,
     * not that nothing printed.
     */
    public enum PrintInfoResult {
        OK,             // 打印成功
        NOT_SUPPORTED,  // 设备不支持打印功能
        NO_PAPER,       // 设备缺纸
        FAIL,           // 打印情况未知
    }

    /**
     * Passed to onReturnCheckCardResult after checkCard; only ICC and QPASS lead into the chip
     * flow of UMSSwipeICC.
     */
    public enum CheckCardResult {
        NONE,                   //default value without card action
        ICC,                    //EMV card
        QPASS,                  //QPASS card
        NOT_ICC,                //non-EMV card
        BAD_SWIPE,              //bad card swipe
        MCR,                    //magnetic stripe card
        MAG_HEAD_FAIL,          //bad data from magnetic head
        NO_RESPONSE,            //Device didn't response
        OLD_DEVICE,             //Can't support this feature
        /**
         * The device holds an earlier transaction that must be finished online before a new card
         * can be read.
         */
        PENDING_PROCESS,        //A pending transaction pending,please go online to process
    }

    /**
     * Paired with the PIN string and error text in onReturnPINResult; the PIN string is only
     * meaningful for ENTERED.
     */
    public enum PINResult {
        ENTERED,                //user has entered PIN successfully
        BYPASS,                 //user chose to bypass PIN
        CANCEL,                 //user cancelled PIN entry
        UNSUPPORTED             //no password keyboard
    }
    /** Transaction type of the current transaction */
    public enum TransactionType {
        GOODS,                  //goods transaction
        SERVICES,               //service transaction
        CASHBACK,               //cash back transaction
        INQUIRY,                //enquiry transaction
        TRANSFER,               //transfer
        PAYMENT                 //payment
    }

    /**
     * Final outcome of a chip transaction, passed to onReturnTransactionResult together with its
     * data table.
     */
    public enum TransactionResult {
        APPROVED,               //transaction is approved by issuer
        TERMINATED,             //transaction terminated
        DECLINED,               //transaction declined
        CANCEL,                 //transaction cancelled by customer
        DEVICE_ERROR,           //device malfunction. may replace device before continuing
        OFFLINE_ACCEPTED,        //transaction accepted offline
    }

    /**
     * Reported through onError together with a message; CMD_NOT_AVAILABLE means a call came in the
     * wrong state, such as a second request before the first ended.
     */
    public enum ErrorCode {
        UNKNOWN,                //unknow error
        CMD_NOT_AVAILABLE,      //Sending command in wrong state (such as client is not in transaction, or multiple TransactionRequest is made without previous TransactionRequest ends)
        TIMEOUT,                //timeout when device is waiting for response
        DEVICE_BUSY,            //device is busy
        DEVICE_RESET,           //return value of resetUMSSwipe()
        INPUT_OUT_OF_RANGE,     //App input out of range
        INPUT_INVALID_FORMAT,   //app input wrong format. E.g. No transaction time or transaction date
        INPUT_ZERO_VALUES,      //app input value is null
        INPUT_INVALID,          //App input invalid. No amount or amount string too long
        CASHBACK_NOT_SUPPORTED, //Reserved,not used
        CRC_ERROR,              //CRC validation failed
        COMM_ERROR              //communication error
    }

    /**
     * REMOVE_ALL clears the whole table, so the data string passed with it is not the key of a
     * single entry.
     */
    public enum Operation {
        REMOVE_ALL,
        ADD,
        REMOVE
    }

    /**
     * Chooses the card flow checkCard starts; the ICCARD_MUST_QPASS variants accept a chip card
     * only as QPASS.
     */
    public enum PbocOption {
        MSC_PAY,                    //Magnetic stripe card QPBOC payment
        ONLINE_PAY,                 //Online payment
        ONLINE_INQUIRY,             //Online inquiry
        ONLINE_CREDIT_FOR_LOAD,     //Online credit for load of magnetic stripe card
        OFFLINE_INQUIRY_BALANCE,    //Offline inquiry of balance of magnetic stripe card
        OFFLINE_INQUIRY_TRANSACTIONS, //Offline inquiry of recent transactions records of magnetic stripe card
        ONLINE_CANCEL,              //Cancel the last payment or credit for load
        GET_TRACK2,                 //Get track2 info
        AUTHORIZATION,              //Authentication
        AUTHORIZATION_COMPLETE,     //Authentication confirmation
        AUTHORIZATION_CANCEL,       //Cancel authentication
        AUTHORIZATION_SETTLEMENT,   //Authorization Settlement
        AUTHORIZATION_COMPLETE_VOID,
        OFFLINE_PAY,
        ONLINE_OFFLINE_PAY,
        ONLINE_PAY_ICCARD_MUST_QPASS,
        AUTHORIZATION_ICCARD_MUST_QPASS,
        ONLINE_REFUND,
        GET_CARD_INFO,              //get card Info
        AUTHORIZATION_COMPLETE_ICCARD_MUST_QPASS,
        AUTHORIZATION_CANCEL_ICCARD_MUST_QPASS,
        AUTHORIZATION_COMPLETE_VOID_ICCARD_MUST_QPASS,
    };


    //ICC Card's enum
    public enum ICCardType {
        CPUCARD,            //cpu card
        AT24CXX,            //at24cxx card
        SLE44X2,            //sle44x2 card
        SLE44X8,            //sle44x8 card
        AT88SC102,          //at88sc102 card
        AT88SC1604,         //at88sc1604 card
        AT88SC1608,         //at88sc1608 card
        M1CARD,             //m1 card
    };

    public enum ConnectionMode {
        BLUETOOTH,          //bluetooth connection
        USB_CABLE           //USB cable connection
    };

    /**
     * Must be set before starting a connection or a transaction, because every result arrives only
     * through this delegate.
     */
    public void setUMSSwipeDelegate(UMSSwipeBasicDelegate clazz);

    /** To reinitialize UMSSwipe */
    public void resetUMSSwipe();
    /** To upgrade UMSSwipe's firmware with the given firmware image */
    public void upgradeFirmware(byte[] fileContent);
    /** To start UMSSwipe in BLUETOOTH mode */
    public void startBluetooth(String name, String pairingKey);


    /**
     * Counterpart of startBluetooth; call it before switching to audio.
     */
    public void stopBluetooth();

    public void startAudio();


    public void stopAudio();
    /** To start an EMV or non EMV transaction */
    public void checkCard(PbocOption option, TransactionType type, Hashtable<String, String> transactionData);

    public void checkDevice();

    public void getDeviceInfo();

    public void getKsn();
    /** Request UMSSwipe for PIN */
    public void requestPIN();

    /** To authenticate UMSSwipe. Results in onReturnAuthenticateDeviceResult() */
    public void authenticateDevice(String urlStr);

    /** Whether a UMSSwipe device is present */
    public boolean isDevicePresent();

    /**
     * Returns the version string of this API; a driver may return null.
     */
    public String getApiVersion();

    /**
     * This method is used to print something on device.
     *
     * @param type:        printing format type
     * @param printingMsg: message to print
     * @brief This method is used to print something on device.
     */

    public void printInfo(int type, String printingMsg);


}
