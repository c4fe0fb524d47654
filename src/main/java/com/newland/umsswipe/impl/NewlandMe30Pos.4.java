package com.newland.umsswipe.impl;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.chinaums.umsswipe.api.UMSSwipeBasic;
import com.chinaums.umsswipe.api.UMSSwipeICC;
import com.chinaums.umsswipe.api.UMSSwipeICCDelegate;
import com.newland.me.quickpass.RfCardQuickPassModule;
import com.newland.mtype.Device;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.emv.InfoType;
import com.newland.mtype.module.common.manage.DeviceManager;
import com.newland.mtype.module.common.quickpass.QPCardType;
import com.newland.mtype.module.common.quickpass.QPKeyMode;
import com.newland.mtype.module.common.quickpass.QPResult;
import com.newland.mtype.module.common.security.GetDeviceInfo;
import com.newland.mtype.module.common.security.SecurityModule;
import com.newland.mtype.tlv.TLVPackage;
import com.newland.mtype.util.ISOUtils;
import com.newland.umsswipe.log.DeviceLoggerFactory;
import com.newland.umsswipe.log.MyDeviceLogger;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class NewlandMe30Pos implements UMSSwipeICC {
    private UMSSwipeICCDelegate umsSwipeBasicDelegate;
    private MyDeviceLogger logger = DeviceLoggerFactory.getLogger("NewlandMe30Pos");
    private Device device;
    private GetDeviceInfo deviceInfo;

    /**
     * Swipe Online Process Result KEY
     *
     */

    public enum OnlineProcessKey
    {
        cardSeqNum,                     // 芯片卡序号
        PAN,                            // 卡号 专有字段
        pbocKsn,                        // 交易KSN 必须返回
        icData,                         // IC卡数据域接口
        trackKsn,                       // 磁道KSN 必须返回
        encTrack2Ex,                    // 磁道2密文  必须返回
        pinKsn,                         // PINKSN
        encPIN,                         // PIN密文
        respCode,			            //平台返回码
        authCode,			            //授权码
        orderId,
        scriptData,
        tcData,
        reversalData
    }


    /**
     * check card result KEY
     *
     */

    public enum CheckCardResultKey
    {
        trackKsn("trackKsn"),
        maskedPAN("maskedPAN"),//可空
        cardholderName("cardholderName"),//可空
        expiryDate("expiryDate"),//可空
        serviceCode("serviceCode"),
        encTrack2Ex("encTrack2Ex"),
        deviceId("deviceId"),//可空
        encTrack2RSA("encTrack2RSA"),
        authData("authData");

        private String value;

        CheckCardResultKey(String value){
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * All delegate callbacks are posted through this Handler so they run on the thread that
     * created this object, usually the main looper. The handler itself ignores messages.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
        }
    };

    private void onBatteryLow(final UMSSwipeBasic.BatteryStatus batteryStatus) {
        logger.error("---------------------------->onBatteryLow,batteryStatus="+batteryStatus);
        UMSSwipeBasic.BatteryStatus newBatteryStatus=batteryStatus;
        if(newBatteryStatus==null){
            // Battery status is worked out here only when the caller passes null and the device is
            // not charging. Below 13 gives CRITICALLY_LOW, 13 and 14 give LOW, and 15 or more
            // leaves it null. A non-numeric level string makes Integer.valueOf throw.
            if(device.getBatteryEntity().getChargeState()==0){
                int cur_capacity = Integer.valueOf(device.getBatteryLevel());
                if (cur_capacity < 13){
                    newBatteryStatus=UMSSwipeBasic.BatteryStatus.CRITICALLY_LOW;
                     /*首先判断充电状态，如果充电状态为未充电的状态，才执行指定逻辑。
                     此时判断电量，如果电量小于 13%，直接返回BatteryStatus.CRITICALLY_LOW状态给商户。
                     电量大于13%，小于15%的区间内，上报BatteryStatus.LOW状态，电量大于15%上报null。*/
                }else if(cur_capacity<15){
                    newBatteryStatus=UMSSwipeBasic.BatteryStatus.LOW;
                }
            }
        }
        // A final copy is needed because the anonymous Runnable captures this value.
        final UMSSwipeBasic.BatteryStatus status=newBatteryStatus;
        mHandler.post(new Runnable() {
            public void run() {
                // The delegate is checked inside run(), so a delegate cleared after posting just
                // drops the callback.
                if(umsSwipeBasicDelegate!=null)
                    umsSwipeBasicDelegate.onBatteryLow(status);
            }

        });
    }

    private void onDeviceConnected() {
        logger.debug("---------------------->onDeviceConnected");
        mHandler.post(new Runnable() {
            public void run() {
                if(umsSwipeBasicDelegate!=null)
                    umsSwipeBasicDelegate.onDeviceConnected();
            }

        });
    }

    private void onDeviceDisconnected() {
        logger.debug("----------------------->onDeviceDisconnected");
        mHandler.post(new Runnable() {
            public void run() {
                if(umsSwipeBasicDelegate!=null)
                    umsSwipeBasicDelegate.onDeviceDisconnected();
            }

        });
    }

    private void onDisplayText(final String msg) {
        logger.debug("onDisplayText  msg="+msg);
        mHandler.post(new Runnable() {
            public void run() {
                if(umsSwipeBasicDelegate!=null)
                    umsSwipeBasicDelegate.onDisplayText(msg);
            }

        });
    }

    private void onError(final UMSSwipeBasic.ErrorCode code,final String msg) {
        logger.error("\u4ea4\u6613\u53d1\u751f\u9519\u8bef\uff0cErrorCode:"+code+",message:"+msg);
        mHandler.post(new Runnable() {
            public void run() {
                if(umsSwipeBasicDelegate!=null)
                    umsSwipeBasicDelegate.onError(code,msg);
            }

        });
    }

    private void onNoDeviceDetected() {
        logger.debug("----------------->onNoDeviceDetected");
        mHandler.post(new Runnable() {
            public void run() {
                if(umsSwipeBasicDelegate!=null)
                    umsSwipeBasicDelegate.onNoDeviceDetected();
            }

        });
    }

    private void onRequestOnlineProcess(final Hashtable<String, String> tlvData) {
        logger.debug("onRequestOnlineProcess:");
        mHandler.post(new Runnable() {
            public void run() {
                if(umsSwipeBasicDelegate!=null)
                    umsSwipeBasicDelegate.onRequestOnlineProcess(tlvData);
            }

        });
    }

    private void onReturnApduResult(final boolean isSuccess,final String DataOut,final int out_len) {
        mHandler.post(new Runnable() {
            public void run() {
                if(umsSwipeBasicDelegate!=null)
                    umsSwipeBasicDelegate.onReturnApduResult(isSuccess,DataOut,out_len);
            }

        });
    }

    private void onReturnAuthenticateDeviceResult(final String signData,final String deviceId) {
        logger.debug("onReturnAuthenticateDeviceResult  data="+signData+",deviceId="+deviceId);
        mHandler.post(new Runnable() {
            public void run() {
                if(umsSwipeBasicDelegate!=null)
                    umsSwipeBasicDelegate.onReturnAuthenticateDeviceResult(signData,deviceId);
            }

        });
    }

    private void onReturnCheckCardResult(final UMSSwipeBasic.CheckCardResult result,final Hashtable<String, String> decodeData) {
        logger.debug("onReturnCheckCardResult");
        logger.debug("CheckCardResult:"+result);
        mHandler.post(new Runnable() {
            public void run() {
                if(umsSwipeBasicDelegate!=null)
                    umsSwipeBasicDelegate.onReturnCheckCardResult(result,decodeData);
            }

        });
    }

    private void onReturnCheckDeviceResult(final boolean result) {
        mHandler.post(new Runnable() {
            public void run() {
                if(umsSwipeBasicDelegate!=null)
                    umsSwipeBasicDelegate.onReturnCheckDeviceResult(result);
            }

        });
    }

    private void onReturnDeviceInfo(final Hashtable<String, String> info) {
        mHandler.post(new Runnable() {
            public void run() {
                if(umsSwipeBasicDelegate!=null)
                    umsSwipeBasicDelegate.onReturnDeviceInfo(info);
            }

        });
    }

    private void onReturnGetOfflineTransactionInfoResult(final Hashtable<String, String> infoData) {
        mHandler.post(new Runnable() {
            public void run() {
                if(umsSwipeBasicDelegate!=null)
                    umsSwipeBasicDelegate.onReturnGetOfflineTransactionInfoResult(infoData);
            }

        });
    }

    private void onReturnGetOfflineTransactionsResult(final int offlineCount,final ArrayList<Hashtable<String, String>> offlineStoreInfoList) {
        mHandler.post(new Runnable() {
            public void run() {
                if(umsSwipeBasicDelegate!=null)
                    umsSwipeBasicDelegate.onReturnGetOfflineTransactionsResult(offlineCount,offlineStoreInfoList);
            }

        });
    }

    private void onReturnKsn(final Hashtable<String, String> ksnDeviceInfo) {
        logger.debug("onReturnKsn()");
        mHandler.post(new Runnable() {
            public void run() {
                if(umsSwipeBasicDelegate!=null)
                    umsSwipeBasicDelegate.onReturnKsn(ksnDeviceInfo);
            }

        });
    }

    private void onReturnOfflineInquiry(final Hashtable<String, Object> data) {
        mHandler.post(new Runnable() {
            public void run() {
                if(umsSwipeBasicDelegate!=null)
                    umsSwipeBasicDelegate.onReturnOfflineInquiry(data);
            }

        });
    }

    private void onReturnPAN(final String PAN) {
        logger.error("PAN:"+PAN);
        mHandler.post(new Runnable() {
            public void run() {
                if(umsSwipeBasicDelegate!=null)
                    umsSwipeBasicDelegate.onReturnPAN(PAN);
            }

        });
    }

    private void onReturnPINResult(final UMSSwipeBasic.PINResult result, final String pinKsn,final  String encPIN) {
        logger.debug("onReturnPINResult result="+result+",pinKsn="+pinKsn);
        mHandler.post(new Runnable() {
            public void run() {
                if(umsSwipeBasicDelegate!=null)
                    umsSwipeBasicDelegate.onReturnPINResult(result,pinKsn,encPIN);
            }

        });
    }

    private void onReturnPowerOffIccResult(final boolean result) {
        mHandler.post(new Runnable() {
            public void run() {
                if(umsSwipeBasicDelegate!=null)
                    umsSwipeBasicDelegate.onReturnPowerOffIccResult(result);
            }

        });
    }

    private void onReturnPowerOnIccResult(final boolean result,final String ATR,final String rsaModulus,final int ksnLen) {
        mHandler.post(new Runnable() {
            public void run() {
                if(umsSwipeBasicDelegate!=null)
                    umsSwipeBasicDelegate.onReturnPowerOnIccResult(result,ATR,rsaModulus,ksnLen);
            }

        });
    }

    private void onReturnPrintInfoResult(final UMSSwipeBasic.PrintInfoResult result) {
        mHandler.post(new Runnable() {
            public void run() {
                if(umsSwipeBasicDelegate!=null)
                    umsSwipeBasicDelegate.onReturnPrintInfoResult(result);
            }

        });
    }

    private void onReturnTransactionResult(final UMSSwipeBasic.TransactionResult transactionResult,
                                           final Hashtable<String, String> decodeData) {
        logger.debug("onReturnTransactionResult transactionResult="+transactionResult);
        logger.debug("TransactionResult:"+ transactionResult);
        mHandler.post(new Runnable() {
            public void run() {
                if(umsSwipeBasicDelegate!=null)
                    umsSwipeBasicDelegate.onReturnTransactionResult(transactionResult,decodeData);
            }

        });
    }

    private void onReturnUpdateAIDResult(final boolean result) {
        mHandler.post(new Runnable() {
            public void run() {
                if(umsSwipeBasicDelegate!=null)
                    umsSwipeBasicDelegate.onReturnUpdateAIDResult(result);
            }

        });
    }

    private void onReturnUpdateRIDResult(final boolean result) {
        logger.debug("onReturnUpdateRIDResult reslt="+result);
        mHandler.post(new Runnable() {
            public void run() {
                if(umsSwipeBasicDelegate!=null)
                    umsSwipeBasicDelegate.onReturnUpdateRIDResult(result);
            }

        });
    }
    private void onReturnUpgradeFirmwareProgress(final UMSSwipeBasic.UpgradeFirmwareInfo info,final String message){
        mHandler.post(new Runnable() {
            public void run() {
                if(umsSwipeBasicDelegate!=null)
                    umsSwipeBasicDelegate.onReturnUpgradeFirmwareProgress(info,message);
            }

        });
    }
    /**
     * If a reversal is pending, reports the stored reversal field (DF78), the order id (40707) and
     * the KSN as a TERMINATED transaction, and returns true. Before that it sends PENDING_PROCESS
     * with the device serial. Returns false when nothing is pending.
     */
    private boolean doReversel() {
        String reverselFlag = getStringParams(40706);
        String reverselCountString = getStringParams(40708);
        onDisplayText("冲正标志："+reverselFlag+" 冲正次数"+reverselCountString);
        // An unset counter reads back as an empty string and is treated as zero. Any other
        // non-numeric text would make Integer.valueOf throw.
        if("".equals(reverselCountString)){
            reverselCountString = "0";
        }
        int count = Integer.valueOf(reverselCountString);
        logger.debug("2254 reverselFlag:"+reverselFlag+"reverselCountString:"+reverselCountString+"count"+count);
        // A reversal is reported only when flag 40706 is exactly "1" and there are attempts left.
        // The flag itself is never cleared here; only noNeedReversel resets it.
        if("1".equals(reverselFlag) && count > 0){
            //有冲正
            count --;
            // The counter is lowered before the reversal data is read and reported. If a later
            // step throws, one attempt is still used up. needReversel starts the counter at 3, so
            // a pending reversal is reported at most three times.
            setStringParams(40708, String.valueOf(count));//冲正次数减一
            Hashtable<String, String> decodeData = new Hashtable<String, String>();
            initDeviceInfo();
            decodeData.put(CheckCardResultKey.deviceId.toString(),deviceInfo.getCsn());    //设备号
            onReturnCheckCardResult(UMSSwipeBasic.CheckCardResult.PENDING_PROCESS, decodeData);
            Hashtable<String, String> resp = new Hashtable<>();
            String orderId = getStringParams(40707);
            resp.put(OnlineProcessKey.orderId.toString(), orderId);//订单号
            byte[] reverselInfo = getLastTransactionInfo(InfoType.LastReverselInfo);
            TLVPackage pack = ISOUtils.newTlvPackage();
            pack.unpack(reverselInfo);
            byte[] reverselData = pack.getValue(0xdf78);//冲正域
            resp.put(OnlineProcessKey.reversalData.toString(), bytes2HexString(reverselData));
            byte[] pboc = pack.getValue(0xdf79);
            // Only the first 16 hex characters, which is 8 bytes, of tag DF79 are returned as
            // pbocKsn. substring throws if the value is shorter than 8 bytes.
            resp.put(OnlineProcessKey.pbocKsn.toString(), bytes2HexString(pboc).substring(0,16));
            onReturnTransactionResult(UMSSwipeBasic.TransactionResult.TERMINATED, resp);

            return true;
        }
        return false;
    }

    /**
     * Same flow as doReversel but without the PENDING_PROCESS callback that carries the device
     * number.
     */
    private boolean doReversel1() {//不弹出设备号
        String reverselFlag = getStringParams(40706);
        String reverselCountString = getStringParams(40708);
        onDisplayText("冲正标志："+reverselFlag+" 冲正次数"+reverselCountString);
        // An empty counter counts as 0, so no reversal is reported for it.
        if("".equals(reverselCountString)){
            reverselCountString = "0";
        }
        int count = Integer.valueOf(reverselCountString);
        logger.debug("2308 reverselFlag:"+reverselFlag+"    reverselCountString:"+reverselCountString+"       count:"+count);
        if("1".equals(reverselFlag) && count > 0){
            //有冲正
            count --;
            // Same rule as doReversel: the counter is spent first, so a failure while reading the
            // TLV still costs one of the three attempts.
            setStringParams(40708, String.valueOf(count));//冲正次数减一
            Hashtable<String, String> resp = new Hashtable<>();
            String orderId = getStringParams(40707);
            resp.put(OnlineProcessKey.orderId.toString(), orderId);//订单号
            TLVPackage pack;
            logger.debug("orderId:"+getStringParams(40707));
            byte[] reverselInfo = getLastTransactionInfo(InfoType.LastReverselInfo);
            pack = ISOUtils.newTlvPackage();
            pack.unpack(reverselInfo);
            byte[] reverselData = pack.getValue(0xdf78);//冲正域
            resp.put(OnlineProcessKey.reversalData.toString(), bytes2HexString(reverselData));
            logger.debug("reversalData:"+pack.getValue(0xdf78));
            byte[] pboc = pack.getValue(0xdf79);
            // Same 16-character cut as the other reversal path. A DF79 value shorter than 8 bytes
            // makes substring throw here.
            resp.put(OnlineProcessKey.pbocKsn.toString(), bytes2HexString(pboc).substring(0,16));
            logger.debug("pbocKsn:"+bytes2HexString(pboc).substring(0,16));
            onReturnTransactionResult(UMSSwipeBasic.TransactionResult.TERMINATED, resp);

            return true;
        }
        return false;
    }

    /**
     * 获取设备电量等级，99表示正在充电，其他表示设备当前电量等级
     */
    private String getBatteryLevel() {
        logger.debug("device.getBatteryEntity().getChargeState():"+device.getBatteryEntity().getChargeState());
        // Any non-zero charge state is reported as the fixed value "99" instead of a real level.
        if(device.getBatteryEntity().getChargeState() != 0){
            //定义为充电中
            return "99";
        }
        return device.getBatteryLevel();
    }

    private void getCardInfo(Hashtable<String, String> params) throws JSONException {
        String cardOption = params.get("cardOption");
        JSONObject jsonObject = new JSONObject(cardOption);
        String keyA = (String)jsonObject.get("keya");
        String areanum = (String)jsonObject.get("areanum");
        System.out.println("areanum = " + areanum);
        RfCardQuickPassModule quickPassModule = (RfCardQuickPassModule) device.getStandardModule(ModuleType.COMMON_RFCARD);
        QPResult result;
        //上电
        try{
            // The card is powered off first so any earlier session is dropped before the M1 card
            // is powered on. Every exit path below also powers off, keeping the reader from
            // staying powered.
            quickPassModule.powerOff(4*15);
            result = quickPassModule.powerOn(QPCardType.M1CARD, 4*15);
            Log.d("getCardInfo", "上电后");
            // A null result from powerOn means no card; it is reported as COMM_ERROR.
            if (result == null){
                quickPassModule.powerOff(4*15);
                onError(UMSSwipeBasic.ErrorCode.COMM_ERROR, "上电失败");
                return;
            }
        }catch(Exception e){
            quickPassModule.powerOff(4*15);
            onError(UMSSwipeBasic.ErrorCode.COMM_ERROR, "挥卡失败");
            return;
        }
        //校验数据格式是否有错误
        byte[] keya;
        int areanumInt;
        try{
            // keya must be a hex string and areanum a decimal number. They are parsed only after
            // power-on, which is why a failure here powers off again.
            keya = ISOUtils.hex2byte(keyA);
            areanumInt = Integer.parseInt(areanum, 10);
        }catch(Exception e){
            quickPassModule.powerOff(4*15);
            onError(UMSSwipeBasic.ErrorCode.INPUT_INVALID, "传入数据格式有误");
            e.printStackTrace();
            return;
        }
        //授权
        Log.d("getCardInfo", "授权前"+areanumInt);
        try {
            // Authenticates the block given by areanum with key A, using the serial number from
            // powerOn.
            quickPassModule.authenticateByExtendKey(QPKeyMode.KEYA_0X60, result.getCardSerialNo(), areanumInt, keya);
        }catch (Exception e){
            quickPassModule.powerOff(4*15);
            onError(UMSSwipeBasic.ErrorCode.COMM_ERROR, "授权失败");
            e.printStackTrace();
            return;
        }
        //读数据块
        byte[] resp ;
        try {
            resp = quickPassModule.readDataBlock(Integer.parseInt(areanum,10));
            Hashtable<String, String> decodeData = new Hashtable<String, String>();
            // The raw block read from the card is returned hex-encoded under the PAN key.
            decodeData.put(OnlineProcessKey.PAN.toString(), ISOUtils.hexString(resp,0,resp.length));
            quickPassModule.powerOff(4*15);
            Log.d("result卡号", ISOUtils.hexString(resp,0,resp.length));
            onReturnTransactionResult(UMSSwipeBasic.TransactionResult.APPROVED, decodeData);
        }catch (Exception e){
            quickPassModule.powerOff(4*15);
            onError(UMSSwipeBasic.ErrorCode.COMM_ERROR, "获取卡号失败");
        }
    }

    private void getDeviceDate(String deviceManager) {
        DeviceManager deviceManager1=device.getStandardModule(ModuleType.COMMON_DEVICEMANAGER);
        // The input must be exactly yyyyMMddHHmmss, for example 20240101120000. On a parse failure
        // the error is only printed and the device date is left unchanged.
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyyMMddHHmmss");
        try {
            deviceManager1.setDeviceDate(simpleDateFormat.parse(deviceManager));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the API card type to the SDK card type. Any type not listed, and null, gives null.
     */
    private com.newland.mtype.module.common.iccard.ICCardType getSDKICCardType(com.chinaums.umsswipe.api.UMSSwipeBasic.ICCardType ictp)  {

        com.newland.mtype.module.common.iccard.ICCardType result=null;
        if(ictp== UMSSwipeBasic.ICCardType.AT24CXX){
            result=com.newland.mtype.module.common.iccard.ICCardType.AT24CXX;
        }else if (ictp== UMSSwipeBasic.ICCardType.AT88SC102){
            result=com.newland.mtype.module.common.iccard.ICCardType.AT88SC102;
        }else if (ictp== UMSSwipeBasic.ICCardType.AT88SC1604){
            result=com.newland.mtype.module.common.iccard.ICCardType.AT88SC1604;
        }else if (ictp== UMSSwipeBasic.ICCardType.AT88SC1608){
            result=com.newland.mtype.module.common.iccard.ICCardType.AT88SC1608;
        }else if (ictp== UMSSwipeBasic.ICCardType.CPUCARD){
            result=com.newland.mtype.module.common.iccard.ICCardType.CPUCARD;
        }else if (ictp== UMSSwipeBasic.ICCardType.SLE44X2){
            result=com.newland.mtype.module.common.iccard.ICCardType.SLE44X2;
        }else if (ictp== UMSSwipeBasic.ICCardType.SLE44X8){
            result=com.newland.mtype.module.common.iccard.ICCardType.SLE44X8;
        }

        return result;
    }

    private String getString(String str) {
        if(str==null)
            str="";
        return str;
    }

    /**
     * Reads a device parameter as GBK text. A missing value gives an empty string, never null.
     */
    private String getStringParams(int tag) {
        byte[] byteParams = device.getDeviceParams(tag).getValue(tag);
        try {
            if (byteParams == null) {
                return "";
            } else {
                return new String(byteParams, "GBK");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    private byte[] getSubBytes(byte[] src,int start,int length) {
        // Returns null instead of throwing when src is null or too short. For example, a length of
        // 10 with start 4 and length 8 needs 12 bytes, so it gives null.
        if(src==null||src.length<start+length){
            return null;
        }
        byte[] sub=new byte[length];
        System.arraycopy(src,start,sub,0,length);
        return sub;
    }

    private byte[] hexString2Bytes(String hexString) {

        // Null input gives an empty array, not null.
        if(hexString==null){
            return new byte[0];
        }
        return ISOUtils.hex2byte(hexString);

    }

    private void initDeviceInfo(){
        SecurityModule securityModule=device.getStandardModule(ModuleType.COMMON_SECURITY);
        deviceInfo=securityModule.getDeviceInfo();
    }

    private boolean isSupport(int supportMode, Integer deviceSupportMode) {
        if(deviceSupportMode==null){
            throw new UnsupportedOperationException("hardware not support this method yet!");
        }

        // Bit test where supportMode 1 maps to bit 7 (0x80) and supportMode 8 to bit 0. For
        // example, deviceSupportMode 0x40 with supportMode 2 shifts right by 6 to get 1, so the
        // mode counts as supported. A null device value throws instead of returning false, so
        // callers must be ready for UnsupportedOperationException.
        return ((deviceSupportMode.intValue() >> (8-supportMode) & 1) == 1);
    }

    /**
     * Marks a reversal as pending with three report attempts. Exceptions are swallowed, so the
     * flag may not be stored and the caller is not told.
     */
    private void needReversel() {
        try {
            setStringParams(40706, "1");
            setStringParams(40708, "3");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the flag and the counter together so doReversel will not report again. Unlike
     * needReversel, exceptions here are passed to the caller.
     */
    private void noNeedReversel() {
        setStringParams(40706, "0");
        setStringParams(40708, "0");
    }
}
