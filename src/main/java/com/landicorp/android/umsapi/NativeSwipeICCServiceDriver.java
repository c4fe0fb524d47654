/*
 * Bridges the UMSSwipeICC API to a device service reached through a DeviceConnector. Most API
 * calls build a task object from this driver and the shared connection and start it with
 * startDefault. checkCard and operateGasCard first reset the per-transaction fields and clear
 * pending timeouts, then fill a fresh requestIntent or argument set before starting their task.
 * sendApdu decodes a framed gas-card request into a Hashtable that operateGasCard unpacks for
 * ApduTask. Callers must set the delegate before other calls, and call startBluetooth before card
 * work. Results come back through the notify methods, which copy Intent extras into Hashtables for
 * the delegate.
 */
package com.landicorp.android.umsapi;

import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.RemoteException;
import android.util.Log;

import com.chinaums.umsswipe.api.UMSSwipeBasic;
import com.chinaums.umsswipe.api.UMSSwipeBasicDelegate;
import com.chinaums.umsswipe.api.UMSSwipeICC;
import com.chinaums.umsswipe.api.UMSSwipeICCDelegate;
import com.landicorp.android.umsapi.device.CardSlot;
import com.landicorp.android.umsapi.device.DeviceConnector;
import com.landicorp.android.umsapi.device.TaskScheduler;
import com.landicorp.iccard.protocol.CardMessage;
import com.landicorp.iccard.gas.protocol.GasCardRequest;
import com.landicorp.iccard.gas.protocol.ParamResult;
import com.landicorp.iccard.gas.protocol.ReplyStatus;
import com.landicorp.iccard.protocol.ResultCode;
import com.dorsaza.api.aidl.DeviceService;
import com.dorsaza.api.aidl.EMVL2Handler;
import com.dorsaza.api.aidl.ICCardReader;
import com.dorsaza.api.aidl.M1CardHandler;
import com.dorsaza.api.aidl.RFCardReader;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Every task receives this driver along with serviceConnection, so the package-private fields
 * below can be reached by those tasks as well as by the methods here.
 */
public class NativeSwipeICCServiceDriver implements UMSSwipeICC {

    /**
     * Holds one of the codes listed in the block comment below. checkCard sets it from the
     * PbocOption, and both checkCard and operateGasCard reset it to 0. notifyOnlineRequest
     * confirms the transaction automatically when it is 9.
     */
    int transactionType = 0;
    /**
     * The constructor stops this queue. startBluetooth switches it to sync mode. stopBluetooth and
     * removeCallbacks take pending work off it.
     */
    TaskScheduler taskQueue = new TaskScheduler();
    private static final String logTag = "[NativeSwipeICCServiceDriver]";
    private static final boolean debugEnabled = true;
    /**
     * Set only by setUMSSwipeDelegate. sendApdu casts this same object to Context, so the delegate
     * must also be a Context or those casts throw ClassCastException.
     */
    UMSSwipeICCDelegate delegate;
    /**
     * Replaced with a new Intent by startBluetooth, checkCard and operateGasCard, so extras from
     * an earlier request never carry over.
     */
    Intent requestIntent;
    Intent abortIntent;
    String pendingKsn;
    byte[] pendingData;
    int commandCode;
    /**
     * Created and connected in the constructor and passed to every task, so a single service
     * connection serves the whole driver.
     */
    DeviceConnector serviceConnection;
    /**
     * confirmTransaction and resetUMSSwipe skip their remote call while this field is null.
     * isAIDRIDExist uses a local variable of the same name instead of this field.
     */
    EMVL2Handler emvHandler;
    M1CardHandler m1CardHandler;
    /**
     * Passed with each DeviceService.login call in loginService.
     */
    private Binder serviceBinder = new Binder();
    /**
     * Slot name that isAIDRIDExist passes with CardSlot.CARD_INSERT to obtain the EMV handler.
     */
    private static final String userCardSlotName = "USERCARD";
    String orderId;
    String trackData;
    String icData;
    String trackRandom;
    /**
     * checkCard sets these three flags back to true. operateGasCard resets only cardCheckFirst and
     * emvRetry.
     */
    boolean cardCheckFirst = true;
    boolean emvRetry = true;
    boolean readyFlag = true;
    ICCardReader iccCardReader;
    RFCardReader rfCardReader;

    CardSlot cardSlot;

    /**
     * Each timeout runnable is created once here. removeCallbacks can only take them off taskQueue
     * by passing these same instances, so they must never be reassigned.
     */
    Runnable icTimeoutTask = new RfPollStarter(this);
    Runnable magTimeoutTask = new AbortMagTask(this);
    Runnable rfTimeoutTask = new AbortRfTask(this);

    String lastCardData = "";
    /*
     * transactionType==1：余额查询
     * transactionType==3：圈存交易
     * transactionType==7：联机交易
     * transactionType==9：联机查询
     * transactionType==10：预授权
     * transactionType==11：撤销类交易（9C=20）
     * transactionType==12：预授权完成等（9C=00）
     * transactionType==14：交易记录查询
     * */

    String lastResult = "0";
    int retryCount = 0;
    /**
     * checkCard sets these three flags from the PbocOption. operateGasCard always sets pinRequired
     * and onlineFlag to true and pbocOnlineEnabled to false.
     */
    boolean pinRequired;
    boolean pbocOnlineEnabled;
    boolean onlineFlag;

    @Override
    public void upgradeFirmware(byte[] upgradeData) {
    }

    @Override
    public void getDeviceInfo() {
        new DeviceInfoTask(this, serviceConnection).startDefault();
    }

    @Override
    public void powerOnIcc(UMSSwipeBasic.ICCardType ccType) {
        new PowerOnCommand(this, serviceConnection, ccType).startDefault();
    }

    @Override
    public void powerOffIcc() {
        new PowerOffCommand(this, serviceConnection).startDefault();
    }

    @Override
    public void sendApdu(String apduIn, int lengthIn) {
        // The parse needs a Context, taken from the delegate. On a parse failure, the reply
        // carries only the failure code, and its length argument is half the string length. For
        // example, a 24-character reply reports 12, which is the byte count when res is hex text.
        CardMessage cardMessage = CardMessage.parse(apduIn, lengthIn, (Context) delegate);
        if (cardMessage.result != ResultCode.SUCCESS) {
            String res = CardMessage.build(cardMessage.result, null, (Context) delegate);
            delegate.onReturnApduResult(false, res, res.length() / 2);
            return;
        }
        // operateGasCard reads only operateType and the keys for that operation type, not
        // userCardType.
        Hashtable<String, Object> ht = new Hashtable<String, Object>();
        ht.put("userCardType", "gas");

        // only commands with header byte 0xE1 are handled
        if (cardMessage.typeField[0] != (byte) -31) {
            // Any other header returns without a delegate callback.
            return;
        }
        // Search needs no payload, so it is handled before the payload length check below.
        if (cardMessage.typeField[1] == (byte) 1) {
            ht.put("operateType", "search");
            operateGasCard(ht);
            return;
        }
        // Every later command needs at least four data bytes. Byte 0 is the card type and bytes
        // from index 4 on are the gas request. A null or shorter payload gets a NONE/PARA_ERROR
        // reply inside a SUCCESS frame, and false is reported.
        if (cardMessage.data == null || cardMessage.data.length < 4) {
            byte[] data = GasCardRequest.buildReply(ReplyStatus.NONE, null, 0, ParamResult.PARA_ERROR);
            String res = CardMessage.build(ResultCode.SUCCESS, data, (Context) delegate);
            delegate.onReturnApduResult(false, res, res.length() / 2);
            return;
        }
        // Power-on and power-off forward only the card type. The payload after byte 4 is not
        // passed on.
        if (cardMessage.typeField[1] == 3) {
            ht.put("operateType", "powerOn");
            byte[] data = new byte[cardMessage.data.length - 4];
            byte cardType = cardMessage.data[0];
            ht.put("cardType", cardType);
            operateGasCard(ht);
            return;
        }
        if (cardMessage.typeField[1] == 4) {
            ht.put("operateType", "powerOff");
            byte[] data = new byte[cardMessage.data.length - 4];
            byte cardType = cardMessage.data[0];
            ht.put("cardType", cardType);
            operateGasCard(ht);
            return;
        }
        ReplyStatus status;
        ParamResult result;
        // Type byte 5 carries the full gas request. Only card types 0 to 2 and 6 are accepted.
        // Because bytes are signed, values from 0x80 upward are negative and fail the range test.
        if (cardMessage.typeField[1] == 5) {
            byte[] data = new byte[cardMessage.data.length - 4];
            byte cardType = cardMessage.data[0];
            if (cardType == (byte) 6 || (cardType >= 0 && cardType <= 2)) {
                // Strips the four-byte prefix. For example, 10 data bytes give a 6-byte request
                // for GasCardRequest.parse.
                System.arraycopy(cardMessage.data, 4, data, 0, cardMessage.data.length - 4);
                GasCardRequest gasRequest = GasCardRequest.parse(data);
                // When the parse fails, its status is echoed back with ParamResult.SUCCESS through
                // the shared reply code at the end of this branch.
                if (gasRequest.status == ReplyStatus.SUCCESS) {
                    ht.put("operateType", gasRequest.operateType);
                    ht.put("cardType", cardType);
                    if (gasRequest.operateType.equals("auth")) {
                        // The declared length must equal the actual payload size. For example, a
                        // declared 6 with 8 payload bytes gets an LC_ERROR reply and the card is
                        // not touched.
                        int lengthKey = GasCardRequest.toInt(gasRequest.lengthBytes);
                        if (lengthKey != gasRequest.data.length) {
                            status = ReplyStatus.LC_ERROR;
                            result = ParamResult.SUCCESS;
                            byte[] gasReplyData = GasCardRequest.buildReply(status, null, 0, result);
                            String res = CardMessage.build(ResultCode.SUCCESS, gasReplyData, (Context) delegate);
                            delegate.onReturnApduResult(false, res, res.length() / 2);
                            return;
                        }
                        byte[] key = new byte[lengthKey];
                        System.arraycopy(gasRequest.data, 0, key, 0, lengthKey);
                        ht.put("key", key);
                        if (cardType >= 0 && cardType <= 2) {
                            // Packs the sector into the high nibble and the block into the low
                            // nibble. Sector 3 with block 2 gives 0x30 + 0x02 = 50. Only the
                            // sector's low four bits survive, so sector 17 packs the same as
                            // sector 1.
                            int s = ((gasRequest.sector << 4) & 0xf0) + (gasRequest.block & 0x0f);
                            ht.put("start", s);
                        } else if (cardType == (byte) 6) {
                            // Card type 6 keeps sector and block as separate integers instead of a
                            // packed start address.
                            ht.put("sector", GasCardRequest.toInt(gasRequest.sector));
                            ht.put("block", GasCardRequest.toInt(gasRequest.block));
                        } else {
                            operateGasCard(ht);
                            return;
                        }
                        operateGasCard(ht);
                        return;
                    }
                    // Read needs only the length. Write applies the same length check as auth and
                    // then copies exactly that many bytes.
                    if (gasRequest.operateType.equals("read")) {
                        ht.put("readLen", GasCardRequest.toInt(gasRequest.readLength));
                    } else if (gasRequest.operateType.equals("write")) {
                        int lengthKey = GasCardRequest.toInt(gasRequest.lengthBytes);
                        if (lengthKey != gasRequest.data.length) {
                            status = ReplyStatus.LC_ERROR;
                            result = ParamResult.SUCCESS;
                            byte[] gasReplyData = GasCardRequest.buildReply(status, null, 0, result);
                            String res = CardMessage.build(ResultCode.SUCCESS, gasReplyData, (Context) delegate);
                            delegate.onReturnApduResult(false, res, res.length() / 2);
                            return;
                        }
                        byte[] wdata = new byte[lengthKey];
                        System.arraycopy(gasRequest.data, 0, wdata, 0, lengthKey);
                        ht.put("writeData", wdata);
                    } else {
                        // An unrecognised operation type is forwarded with only operateType and
                        // cardType set, so operateGasCard passes zero and null values for
                        // everything else.
                        operateGasCard(ht);
                        return;
                    }

                    // Read and write address the card the same way auth does: a packed start for
                    // types 0 to 2, and sector and block for type 6.
                    if (cardType >= 0 && cardType <= 2) {
                        int s = ((gasRequest.sector << 4) & 0xf0) + (gasRequest.block & 0x0f);
                        ht.put("start", s);
                    } else if (cardType == (byte) 6) {
                        ht.put("sector", GasCardRequest.toInt(gasRequest.sector));
                        ht.put("block", GasCardRequest.toInt(gasRequest.block));
                    } else {
                        operateGasCard(ht);
                        return;
                    }
                    operateGasCard(ht);
                    return;
                } else {
                    status = gasRequest.status;
                    result = ParamResult.SUCCESS;
                }
            } else {
                status = ReplyStatus.NONE;
                result = ParamResult.PARA_ERROR;
            }
            // Reached for a rejected card type or a failed request parse. Both cases send their
            // status and result inside a SUCCESS frame and report false.
            byte[] gasReplyData = GasCardRequest.buildReply(status, null, 0, result);
            String res = CardMessage.build(ResultCode.SUCCESS, gasReplyData, (Context) delegate);
            delegate.onReturnApduResult(false, res, res.length() / 2);
            return;
        } else {
            // Any other command byte gets the same NONE/PARA_ERROR reply as a short payload.
            byte[] data = GasCardRequest.buildReply(ReplyStatus.NONE, null, 0, ParamResult.PARA_ERROR);
            String res = CardMessage.build(ResultCode.SUCCESS, data, (Context) delegate);
            delegate.onReturnApduResult(false, res, res.length() / 2);
            return;
        }
    }

    /**
     * Resets the same per-transaction state as checkCard and clears pending timeouts before
     * unpacking ht. Each operation type requires its keys to be present: a missing sector, block,
     * start or readLen fails when it is unboxed. Values an operation does not use stay 0 or null
     * when they reach ApduTask.
     */
    public void operateGasCard(Hashtable ht) {
        emvRetry = true;
        cardCheckFirst = true;
        lastResult = "0";
        transactionType = 0;
        removeCallbacks();

        requestIntent = new Intent();
        requestIntent.putExtra("useInnerActivity", true);

        // Gas-card operations always use these fixed flags, whatever the previous transaction set.
        pbocOnlineEnabled = false;
        pinRequired = true;
        onlineFlag = true;
        // read buffer for "read", data to write for "write"
        byte[] cardData = null;
        int dataLen = 0;
        byte[] key = null;
        int sector = 0;
        int block = 0;
        byte cardType = 0;
        int start = 0;
        String operateType = (String) ht.get("operateType");

        // Search reads nothing beyond operateType, so cardType stays 0 for it.
        if (!operateType.equals("search")) {
            cardType = (Byte) ht.get("cardType");
            // Card type 6 is addressed by sector and block. Every other type is addressed by the
            // packed start value.
            if (cardType == (byte) 6) {
                if (operateType.equals("auth")) {

                    sector = (Integer) ht.get("sector");

                    block = (Integer) ht.get("block");

                    key = (byte[]) ht.get("key");
                } else if (operateType.equals("read")) {
                    sector = (Integer) ht.get("sector");

                    block = (Integer) ht.get("block");
                    dataLen = (Integer) ht.get("readLen");
                    // Read allocates a zero-filled buffer of readLen bytes, and dataLen tells
                    // ApduTask how much to read.
                    cardData = new byte[dataLen];
                } else if (operateType.equals("write")) {
                    sector = (Integer) ht.get("sector");

                    block = (Integer) ht.get("block");
                    cardData = (byte[]) ht.get("writeData");
                    dataLen = cardData.length;
                }
            } else {
                if (operateType.equals("auth")) {
                    start = (Integer) ht.get("start");
                    key = (byte[]) ht.get("key");
                } else if (operateType.equals("read")) {
                    start = (Integer) ht.get("start");
                    dataLen = (Integer) ht.get("readLen");
                    cardData = new byte[dataLen];

                } else if (operateType.equals("write")) {
                    start = (Integer) ht.get("start");
                    cardData = (byte[]) ht.get("writeData");
                    dataLen = cardData.length;

                }
            }
        }
        new ApduTask(this, serviceConnection, operateType, cardType, sector, key, block, cardData, start, dataLen).startDefault();
    }

    public void operateIndustryCard(Hashtable ht) {
        // Always reports ErrorCode.UNKNOWN and starts no task.
        delegate.onError(UMSSwipeBasic.ErrorCode.UNKNOWN, "此接口暂不使用");
    }

    @Override
    public void updateAID(UMSSwipeBasic.Operation operation, String apduFixedPart) {
        new AidUpdateCommand(this, serviceConnection, operation, apduFixedPart).startDefault();
    }

    public void updateAID(UMSSwipeBasic.Operation operation, List parts) {
    }

    @Override
    public void updateRID(UMSSwipeBasic.Operation operation, String publicKeyData) {
        new RidUpdateCommand(this, serviceConnection, operation, publicKeyData).startDefault();
    }

    public void updateRID(UMSSwipeBasic.Operation operation, List pubkeyDatas) {
    }

    @Override
    public void printInfo(int moveX, String printContent) {
        // PrintCommand takes the content before the offset, the reverse of this method's parameter
        // order.
        new PrintCommand(this, serviceConnection, printContent, moveX).startDefault();

    }

    @Override
    public void getKsn() {
        new KsnTask(this, serviceConnection).startDefault();
    }

    @Override
    public void confirmAllOfflineTransactions() {
    }

    @Override
    public void cancelSelectApplication() {


    }

    @Override
    public void selectApplication(int index) {

    }

    /**
     * Ignores the address and password. The queue switches to sync mode and the connection is made
     * before LoginTask is queued.
     */
    @Override
    public void startBluetooth(String address, String password) {
        requestIntent = new Intent();
        taskQueue.switchToSync();
        serviceConnection.connect();
        new LoginTask(this, serviceConnection).startDefault();
    }

    @Override
    public void stopBluetooth() {
        // Clears the three timeout runnables and queued messages before starting LogoutTask with
        // start(10) instead of startDefault.
        removeCallbacks();
        taskQueue.removeMessages((Object) null);
        new LogoutTask(this, serviceConnection).start(10);
    }

    @Override
    public void checkDevice() {
        // Always reports true without asking the device, and isDevicePresent below also always
        // returns true.
        delegate.onReturnCheckDeviceResult(true);
    }

    @Override
    public boolean isDevicePresent() {
        return true;
    }


    @Override
    public void requestPIN() {
        new OnlinePinTask(this, serviceConnection).startDefault();
    }

    @Override
    public void startAudio() {
    }

    @Override
    public void stopAudio() {
    }

    private Context context;

    /**
     * 原生服务api
     *
     * @param context
     */

    public NativeSwipeICCServiceDriver(Context context) {

        // Field initializers, including the listeners list declared further down, run before this
        // body, so the list exists when the listeners are added.
        taskQueue.stop();
        this.context = context;
        // Binds to the device service by this action string through NativeServiceConnection, and
        // connects at once.
        Intent intent = new Intent("com.umsapi.native_device_service");

        serviceConnection = new NativeServiceConnection(this, context, intent);
        serviceConnection.connect();

        deviceListener = new SwipeEventListener(this, context);
        loginListener = new LoginStateListener(this, context);
        loginCallback = new RfCardListener(this, context);
        emvListener = new IcCardListener(this, context);
        keyListener = new PinListener(this, context);
        cardListener = new PrintResultListener(this, context);

        // The order of this list is the order in which loginService starts the listeners and
        // logoutService stops them.
        listeners.add(loginCallback);
        listeners.add(emvListener);
        listeners.add(loginListener);
        listeners.add(deviceListener);
        listeners.add(keyListener);
        listeners.add(cardListener);
    }


    private List listeners = new ArrayList();
    private com.dorsaza.api.listener.TransactionListener deviceListener;
    private LoginStateListener loginListener;
    private com.dorsaza.api.listener.RFListener loginCallback;
    private com.dorsaza.api.listener.IcReaderListener emvListener;
    private com.dorsaza.api.listener.PinPadListener keyListener;
    private com.dorsaza.api.listener.PrinterListener cardListener;

    @Override
    public void getOfflineTransactions(boolean flag) {
    }

    @Override
    public void confirmOfflineTransaction(String transactionID) {
    }

    @Override
    public void getOfflineTransactionInfo(String transactionID) {
    }

    @Override
    public void setUMSSwipeDelegate(
            UMSSwipeBasicDelegate swipeBasicDelegate) {
        // A delegate that is not a UMSSwipeICCDelegate throws ClassCastException here. This must
        // be called before any method that reports to the delegate.
        delegate = (UMSSwipeICCDelegate) swipeBasicDelegate;
    }

    @Override
    public void authenticateDevice(String handshakeResult) {
        new AuthenticateDeviceTask(this, serviceConnection, handshakeResult).startDefault();
    }

    /**
     * Static, so one flag is shared by every driver instance. notifyOnlineRequest clears it before
     * confirming, so one set flag triggers one confirmation.
     */
    static boolean pendingConfirm = false;

    @Override
    public String getApiVersion() {
        return "LANDI_W280P_UMSSWIPE_LIB_V1.0.0_SERV";
    }

    /**
     * Asks the insert-slot EMV handler directly on the calling thread. A RemoteException is
     * printed and treated as false.
     */
    public boolean isAIDRIDExist() {
        EMVL2Handler emvHandler;
        emvHandler = serviceConnection.getEmvHandler(CardSlot.CARD_INSERT, userCardSlotName);
        try {
            return emvHandler.isAIDRIDExist();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Shared handler for service failures. It reports COMM_ERROR to the delegate.
     */
    public void onRemoteException() {
        delegate.onError(UMSSwipeBasic.ErrorCode.COMM_ERROR, "设备服务异常，请稍后重试...");
    }

    /**
     * 登陆服务
     *
     * @param deviceService
     */
    final void loginService(DeviceService deviceService) {
        // After a successful login, loginId is read back from the same Intent passed in. Each
        // listener is started with it before onDeviceConnected fires. If login fails, no listener
        // starts and COMM_ERROR is reported.
        Intent intent = new Intent().putExtra("apiMode", "phone");
        boolean isLogin = deviceService.login(intent, serviceBinder);
        if (isLogin) {
            String loginId = intent.getStringExtra("loginId");
            for (com.dorsaza.api.listener.ReaderListener listener : (List<com.dorsaza.api.listener.ReaderListener>) listeners)
                listener.startListening(loginId);
            delegate.onDeviceConnected();

        } else {
            delegate.onError(UMSSwipeBasic.ErrorCode.COMM_ERROR, "无法使用设备服务");
        }
    }

    /**
     * 登出服务
     *
     * @param deviceService
     */
    final void logoutService(DeviceService deviceService) {
        // Listeners stop before logout, so none are still listening when the service session ends.
        for (com.dorsaza.api.listener.ReaderListener listener : (List<com.dorsaza.api.listener.ReaderListener>) listeners)
            listener.stopListening();
        deviceService.logout();
    }

    /**
     * Each of the three abort helpers starts the task whose name lists the two readers other than
     * the one in the helper's own name.
     */
    final void abortCardReaderisIC() {
        new AbortMagRfReadersTask(this, this.serviceConnection).startDefault();
    }

    final void abortCardReaderisMag() {
        new AbortRfIccReadersTask(this, this.serviceConnection).startDefault();
    }

    final void abortCardReaderisRF() {
        new AbortMagIccReadersTask(this, this.serviceConnection).startDefault();
    }

    /**
     * Removes only the three timeout runnables. Other queued work stays on taskQueue.
     */
    final void removeCallbacks() {
        taskQueue.removeRunnable(icTimeoutTask);
        taskQueue.removeRunnable(magTimeoutTask);
        taskQueue.removeRunnable(rfTimeoutTask);

    }


    /**
     * amount is parsed before any state changes, so a missing or non-numeric amount throws
     * NumberFormatException and leaves the previous transaction's fields untouched. The local
     * orderId and trackRandom are then copied into the fields.
     */
    public void checkCard(UMSSwipeBasic.PbocOption pbocOption, UMSSwipeBasic.TransactionType type,
            Hashtable<String, String> transactionData) {
        String orderId = transactionData.get("orderId");
        String trackRandom = transactionData.get("trackRandom");
        String handshakeResult = transactionData.get("authRandom");
        int amount = Integer.parseInt(transactionData.get("amount"));
        String terminalTime = transactionData.get("terminalTime");
        String identifier = transactionData.get("identifier");
        readyFlag = true;
        emvRetry = true;
        cardCheckFirst = true;
        lastResult = "0";
        transactionType = 0;
        removeCallbacks();

        this.orderId = orderId;
        this.trackRandom = trackRandom;
        requestIntent = new Intent();
        requestIntent.putExtra("orderId", orderId);
        requestIntent.putExtra("trackRandom", trackRandom);

        requestIntent.putExtra("terminalTime", terminalTime);
        requestIntent.putExtra("amount", amount);
        requestIntent.putExtra("identifier", identifier);

        requestIntent.putExtra("useInnerActivity", true);


        // With no option, only the flags are set. transType, isSupportEC and isSupportPBOCFirst
        // are then never added to the Intent.
        if (pbocOption == null) {
            pbocOnlineEnabled = true;
            pinRequired = false;
            onlineFlag = false;
        } else {
            // Each option sets the flags, a transactionType code and a 9C extra. For example,
            // ONLINE_INQUIRY gives type 9 and 9C "31", and type 9 later makes notifyOnlineRequest
            // confirm by itself.
            switch (pbocOption) {
                case ONLINE_PAY://联机交易
                    pbocOnlineEnabled = true;
                    pinRequired = true;
                    onlineFlag = true;
                    transactionType=7;
                    requestIntent.putExtra("9C","00");
                    break;
                case ONLINE_INQUIRY://联机查询
                    pbocOnlineEnabled = true;
                    pinRequired = true;
                    onlineFlag = true;
                    transactionType=9;
                    requestIntent.putExtra("9C","31");
                    break;
                case ONLINE_CREDIT_FOR_LOAD://圈存
                    pbocOnlineEnabled = false;
                    pinRequired = false;
                    onlineFlag = true;
                    transactionType = 3;
                    requestIntent.putExtra("9C", "60");
                    break;
                case OFFLINE_INQUIRY_BALANCE://余额查询
                    pbocOnlineEnabled = false;
                    pinRequired = true;
                    onlineFlag = true;
                    requestIntent.putExtra("9C","31");
                    requestIntent.putExtra("isSupportQ",true);
                    transactionType=1;
                    break;
                case OFFLINE_INQUIRY_TRANSACTIONS:
                    pbocOnlineEnabled = false;
                    pinRequired = true;
                    onlineFlag = true;
                    requestIntent.putExtra("9C","31");
                    requestIntent.putExtra("isSupportQ",true);
                    transactionType=14;
                    break;
                case ONLINE_CANCEL:
                    pbocOnlineEnabled = false;
                    pinRequired = true;
                    onlineFlag = true;
                    requestIntent.putExtra("9C","20");
                    transactionType=11;
                    break;
                // GET_TRACK2 shares type 12 and 9C "00" with the authorization-completion cases
                // but sets pinRequired to false.
                case GET_TRACK2://获取2磁道
                    pbocOnlineEnabled = true;
                    pinRequired = false;
                    onlineFlag = true;
                    requestIntent.putExtra("9C","00");
                    transactionType=12;
                    break;
                case AUTHORIZATION://预授权
                    pbocOnlineEnabled = true;
                    pinRequired = true;
                    onlineFlag = true;
                    transactionType=10;
                    requestIntent.putExtra("9C","03");
                    break;
                case AUTHORIZATION_COMPLETE://预授权完成
                case AUTHORIZATION_CANCEL://预授权撤销
                case AUTHORIZATION_SETTLEMENT://授权结算
                    pbocOnlineEnabled = true;
                    pinRequired = true;
                    onlineFlag = true;
                    requestIntent.putExtra("9C","00");
                    transactionType=12;
                    break;
                case AUTHORIZATION_COMPLETE_VOID:
                    pbocOnlineEnabled = true;
                    pinRequired = true;
                    onlineFlag = true;
                    requestIntent.putExtra("9C","20");
                    transactionType=11;
                    break;
                case OFFLINE_PAY:
                case ONLINE_OFFLINE_PAY:
                    // the flags keep their previous values
                    transactionType = 0;
                    break;
                // Any other option clears the code and turns PIN and online off.
                default:
                    pbocOnlineEnabled = true;
                    pinRequired = false;
                    onlineFlag = false;
                    transactionType = 0;
                    break;
            }
            // Balance query (1) and record query (14) turn on isSupportEC. Every other code,
            // including 0, turns it off.
            requestIntent.putExtra("transType", transactionType);
            if (transactionType == 1 || transactionType == 14) {//扩展EC余额查询
                requestIntent.putExtra("isSupportEC", true);
            } else {
                requestIntent.putExtra("isSupportEC", false);
            }
            requestIntent.putExtra("isSupportPBOCFirst", true);
        }

        // The authRandom entry is passed to StartSearchTask as the handshake result.
        new StartSearchTask(this, serviceConnection, handshakeResult, orderId, trackRandom).startDefault();
    }


    @Override
    public void sendOnlineProcessResult(Hashtable returnValue) {
        new FinishOnlineCommand(this,
                serviceConnection, returnValue).startDefault();
    }

    /**
     * Hashtable rejects null values, so the orderId, pbocKsn and tcData extras must be present or
     * put throws NullPointerException. Only mark and cardBalance are guarded.
     */
    final void notifyAAC(Intent data) {
        Hashtable<String, String> result = new Hashtable<String, String>();
        result.put("orderId", data.getStringExtra("orderId"));

        result.put("pbocKsn", data.getStringExtra("pbocKsn"));
        result.put("tcData", data.getStringExtra("tcData"));
        if (data.hasExtra("mark")) {
            result.put("mark", data.getStringExtra("mark"));
        }
        if (data.hasExtra("cardBalance")) {
            result.put("cardBalance", data.getStringExtra("cardBalance"));
        }
        delegate.onReturnTransactionResult(UMSSwipeBasic.TransactionResult.DECLINED, result);

    }

    @Override
    public void confirmTransaction() {
        // With no handler, nothing is sent. A RemoteException is printed and reported as
        // COMM_ERROR.
        if (emvHandler != null) {
            try {
                emvHandler.confirmTransaction();
            } catch (RemoteException e) {
                e.printStackTrace();
                onRemoteException();
            }
        }
    }

    @Override
    public void resetUMSSwipe() {
        if (emvHandler != null) {
            try {
                emvHandler.confirmTransaction();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

    }

    final void notifyLastEMVData(Intent data) {
        Hashtable<String, String> result = new Hashtable<String, String>();
        // PENDING_PROCESS is always reported first, with an empty table. A missing result extra
        // reads as -1 and, like any unlisted code, produces no further callback.
        delegate.onReturnCheckCardResult(UMSSwipeBasic.CheckCardResult.PENDING_PROCESS, result);
        int lastCardCmd = data.getIntExtra("result", -1);
        switch (lastCardCmd) {
            case 0:
            case 64260:
                notifyOfflineSuccess(data);
                break;

            // Codes 1, 2 and 64257 all go to the reversal path, which tells them apart by this
            // value.
            case 1:
            case 2:
            case 64257:
                notifyReversalRequest(data, lastCardCmd);
                break;
            case 64258:
                notifyAAC(data);
                break;
        }
    }


    private void notifyOfflineSuccess(Intent data) {
    }

    /**
     * Like notifyAAC, the unguarded extras must be present, because Hashtable.put throws on null.
     * The card PAN is returned under maskedPAN here but under PAN in notifyReversalRequest.
     */
    final void notifyOnlineRequest(Intent data) {
        Hashtable<String, String> result = new Hashtable<String, String>();
        Log.d("option","ONARQC");
        result.put("cardSeqNum", data.getStringExtra("cardSeqNum"));
        Log.d("option",data.hasExtra("cardSeqNum")+"  cardSeqNum");
        result.put("pbocKsn", data.getStringExtra("pbocKsn"));
        Log.d("option",data.getStringExtra("pbocKsn")+"  pbocKsn");
        result.put("maskedPAN", data.getStringExtra("PAN"));
        Log.d("option",data.hasExtra("PAN")+"  PAN");
        result.put("pbocKsn", data.getStringExtra("pbocKsn"));
        Log.d("option",data.getStringExtra("pbocKsn")+"  pbocKsn");
        result.put("icData", data.getStringExtra("icData"));
        Log.d("option",data.hasExtra("icData")+"  icData");
        result.put("trackKsn", data.getStringExtra("trackKsn"));
        Log.d("option",data.getStringExtra("trackKsn")+"  trackKsn");
        result.put("encTrack2Ex",data.getStringExtra("encTrack2Ex"));
        Log.d("option",data.hasExtra("encTrack2Ex")+"  encTrack2Ex");
        Log.d("option",data.hasExtra("encPIN")+"  encPIN");
        // pinKsn is copied only together with encPIN, so both must be present when encPIN is.
        if (data.hasExtra("encPIN")) {
            result.put("pinKsn", data.getStringExtra("pinKsn"));
            result.put("encPIN", data.getStringExtra("encPIN"));
        }
        if (data.hasExtra("mark")) {
            result.put("mark", data.getStringExtra("mark"));
        }
        if (data.hasExtra("cardBalance")) {
            result.put("cardBalance", data.getStringExtra("cardBalance"));
        }

        delegate.onRequestOnlineProcess(result);

        // Confirmation runs after the delegate has received the online request. An online inquiry
        // (type 9), or a set pendingConfirm, confirms without waiting for the caller.
        if (transactionType == 9||pendingConfirm) {
            pendingConfirm = false;
            confirmTransaction();
        }
    }

    /**
     * The unguarded extras must be present, because Hashtable rejects null values. Code 1 reports
     * DECLINED, and codes 2 and 64257 report TERMINATED.
     */
    private void notifyReversalRequest(Intent data, int ret) {

        Hashtable<String, String> result = new Hashtable<String, String>();
        result.put("cardSeqNum", data.getStringExtra("cardSeqNum"));
        result.put("pbocKsn", data.getStringExtra("pbocKsn"));
        result.put("PAN", data.getStringExtra("PAN"));
        result.put("pbocKsn", data.getStringExtra("pbocKsn"));
        result.put("icData", data.getStringExtra("icData"));
        result.put("trackKsn", data.getStringExtra("trackKsn"));
        result.put("encTrack2Ex",data.getStringExtra("encTrack2Ex"));
        if (data.hasExtra("orderId")) {
            result.put("orderId", data.getStringExtra("orderId"));
        }
        if (data.hasExtra("mark")) {
            result.put("mark", data.getStringExtra("mark"));
        }
        if (data.hasExtra("cardBalance")) {
            result.put("cardBalance", data.getStringExtra("cardBalance"));
        }
        if (data.hasExtra("encPIN")) {
            result.put("pinKsn", data.getStringExtra("pinKsn"));
            result.put("encPIN", data.getStringExtra("encPIN"));
        }
        if (data.hasExtra("reversalData")) {
            result.put("reversalData", data.getStringExtra("reversalData"));
        }
        if(ret == 1){
            delegate.onReturnTransactionResult(UMSSwipeBasic.TransactionResult.DECLINED, result);
        }else {
            delegate.onReturnTransactionResult(UMSSwipeBasic.TransactionResult.TERMINATED, result);
        }
    }

}
