package com.newland.umsswipe.impl;

import com.chinaums.umsswipe.api.UMSSwipeBasic;
import com.chinaums.umsswipe.api.UMSSwipeICC;
import com.newland.mtype.Device;
import com.newland.mtype.ModuleType;
import com.newland.mtype.ProcessTimeoutException;
import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtype.module.common.emv.QPBOCModule;
import com.newland.mtype.module.common.security.AuthorizeDeviceResponse;
import com.newland.mtype.module.common.security.GetDeviceInfo;
import com.newland.mtype.module.common.security.SecurityModule;
import com.newland.mtype.util.ISOUtils;
import com.newland.umsswipe.cardbin.Cdvcm;
import com.newland.umsswipe.cardbin.ReadExcel;
import com.newland.umsswipe.log.DeviceLoggerFactory;
import com.newland.umsswipe.log.MyDeviceLogger;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class NewlandMe30Pos implements UMSSwipeICC
{
    /**
     * 设备专用日志类
     */
    private MyDeviceLogger logger = DeviceLoggerFactory.getLogger("NewlandMe30Pos");
    /**
     * 交易超时
     */
    private final static Integer TIMEOUT = 60;

    private Device device;
    private GetDeviceInfo deviceInfo;
    //当前订单ID
    private String orderIdNow;
    //当前操作类型
    private UMSSwipeBasic.PbocOption pbocOptionNow;
    //是否启用BIN A表
    private boolean isUseBINA;
    //是否启用BIN B表
    private boolean isUseBINB;
    //是否启用cdvcm
    private boolean isUseCDCVM;
    //是否需要输入PIN
    private boolean isNeedPIN;
    //是否限额不需要输入PIN
    private boolean isLimit;
    //卡bin表
    private String binTables;

    /**
     * Runs one contactless (QPBOC) transaction and reports its outcome through exactly one
     * callback on every normal path. The branch is chosen from pbocOptionNow, not from the option
     * argument, so pbocOptionNow must be set before the call.
     */
    private void startQpboc(UMSSwipeBasic.PbocOption option, BigDecimal amount, byte[] flowBcd,
                            String termInputMode, String identifier) {
        logger.debug("startQpboc");
        try {
            QPBOCModule qpbocModule = (QPBOCModule)device.getStandardModule(ModuleType.COMMON_QPBOC);
            // Default process code, used for any option the switch does not list.
            int processFlag=0x0B;
            // flagOnlineFirst is true for track-2 reading and for all online pay, cancel, refund
            // and authorisation options; the offline and inquiry options keep it false.
            boolean flagOnlineFirst = false;
            switch (pbocOptionNow) {
                //电子现金圈存类
                case ONLINE_OFFLINE_PAY:
                    processFlag = 1;
                    flagOnlineFirst=false;
                    break;
                //查询-余额
                case OFFLINE_INQUIRY_BALANCE:
                    processFlag = 37;
                    flagOnlineFirst=false;
                    break;
                //取2磁道
                case GET_TRACK2:
                    processFlag = 0;
                    flagOnlineFirst=true;
                    break;
                //查询明细
                case OFFLINE_INQUIRY_TRANSACTIONS :
                    processFlag = 10;
                    flagOnlineFirst=false;
                    break;
                case ONLINE_PAY:
                case ONLINE_CANCEL:
                case AUTHORIZATION:
                case AUTHORIZATION_ICCARD_MUST_QPASS:
                case AUTHORIZATION_COMPLETE_ICCARD_MUST_QPASS:
                case AUTHORIZATION_CANCEL_ICCARD_MUST_QPASS:
                case AUTHORIZATION_COMPLETE_VOID_ICCARD_MUST_QPASS:
                case ONLINE_PAY_ICCARD_MUST_QPASS:
                case ONLINE_REFUND:
                case AUTHORIZATION_COMPLETE:
                case AUTHORIZATION_CANCEL:
                case AUTHORIZATION_COMPLETE_VOID:{
                    processFlag = 1;
                    flagOnlineFirst=true;
                    break;
                }
                default:
                    break;
            }
            EmvTransInfo emvTransInfo;
            int executeRslt;
            Hashtable<String, String> transResMap = new Hashtable<String, String>();
            logger.debug("开启QPBOC交易,参数:");
            logger.debug("innerProcessingCode:" + processFlag + "\n" +
                    "tradeAmount:"+amount+"\n" +
                    "flowbcd:"+ Arrays.toString(flowBcd)+"\n" +
                    "orderIdNow:"+orderIdNow+"\n" +
                    "identifier:"+identifier+"\n" +
                    "isOnline:"+flagOnlineFirst
            );
            // Blocks for up to TIMEOUT seconds (60). When it runs out, a ProcessTimeoutException
            // is expected, which the catch turns into CANCEL.
            emvTransInfo = qpbocModule.startQPBOCByUMS1(processFlag,amount ,flowBcd,TIMEOUT,
                    TimeUnit.SECONDS,orderIdNow,identifier,flagOnlineFirst);
            executeRslt = emvTransInfo.getExecuteRslt();
            logger.debug("QPBOC交易结果:" + emvTransInfo.getExecuteRslt());
            logger.debug("QPBOC交易结果:" + emvTransInfo.toString());
            //在线验卡，直接返回卡号和KSN
            if (pbocOptionNow.equals(UMSSwipeBasic.PbocOption.GET_TRACK2)&&executeRslt==15) {
                Hashtable<String, String> onlineProcessResult = new Hashtable<>();
                onlineProcessResult.put(OnlineProcessKey.PAN.toString(), getString(emvTransInfo.getCardNo()));
                // The KSN hex string is cut to characters 20 up to 36, which is 16 hex digits (8
                // bytes). A KSN shorter than 18 bytes (36 hex digits) throws
                // StringIndexOutOfBoundsException, which the outer catch swallows with no
                // callback.
                onlineProcessResult.put(OnlineProcessKey.trackKsn.toString(),bytes2HexString(emvTransInfo.getKsn()).substring(20,36));
                onReturnTransactionResult(UMSSwipeBasic.TransactionResult.APPROVED, onlineProcessResult);
                System.out.println("pan=" + getString(emvTransInfo.getCardNo()));
                return;
            }
            // Results 0, 1, 13 and 17 skip this block and go to the inquiry or offline-accepted
            // handling below. Every other code ends here with its own callback and a return.
            if (executeRslt != 1 && executeRslt != 0 && executeRslt != 13 && executeRslt != 17) {
                //交易拒绝
                if (executeRslt == 2) {
                    transResMap.put("errCode", "" + executeRslt);
                    transResMap.put("errInfo", "交易拒绝");
                    onReturnTransactionResult(UMSSwipeBasic.TransactionResult.DECLINED, transResMap);
                    return;
                }
                //取消
                else if (executeRslt == 252) {
                    // A cancel result comes back with an empty map, not an error code.
                    onReturnTransactionResult(UMSSwipeBasic.TransactionResult.CANCEL, new Hashtable<String, String>());
                    return;
                }
                //卡片交互异常等
                else if (executeRslt == 255) {
                    transResMap.put("errCode", "" + executeRslt);
                    transResMap.put("errInfo", "卡片交互异常等");
                    onReturnTransactionResult(UMSSwipeBasic.TransactionResult.DECLINED, transResMap);
                    return;
                }
                //终端AID参数丢失
                else if (executeRslt == 254) {
                    transResMap.put("errCode", "" + executeRslt);
                    transResMap.put("errInfo", "终端AID参数丢失");
                    onReturnTransactionResult(UMSSwipeBasic.TransactionResult.DECLINED, transResMap);
                    return;
                }
                //不支持电子现金
                else if (executeRslt == 250) {
                    transResMap.put("errCode", "" + executeRslt);
                    transResMap.put("errInfo", "不支持电子现金");
                    onReturnTransactionResult(UMSSwipeBasic.TransactionResult.DECLINED, transResMap);
                    return;
                }
                //交易金额大于终端限额
                else if (executeRslt == 251) {
                    transResMap.put("errCode", "" + executeRslt);
                    transResMap.put("errInfo", "交易金额大于终端限额");
                    onReturnTransactionResult(UMSSwipeBasic.TransactionResult.DECLINED, transResMap);
                    return;
                }
                //取消
                else if (executeRslt == 252) {
                    transResMap.put("errCode", "" + executeRslt);
                    transResMap.put("errInfo", "取消");
                    onReturnTransactionResult(UMSSwipeBasic.TransactionResult.DECLINED, transResMap);
                    return;
                }
                //交易只支持电子现金，现金余额不足
                else if (executeRslt == 248) {
                    // The error code here is the literal "248", the same value as executeRslt.
                    transResMap.put("errCode", "248");
                    transResMap.put("errInfo", "交易只支持电子现金，现金余额不足");
                    onReturnTransactionResult(UMSSwipeBasic.TransactionResult.DECLINED, transResMap);
                    return;
                }
                //纯电子现金卡片，余额不足
                else if (executeRslt == 249) {
                    transResMap.put("errCode", "" + executeRslt);
                    transResMap.put("errInfo", "纯电子现金卡片，余额不足");
                    onReturnTransactionResult(UMSSwipeBasic.TransactionResult.DECLINED, transResMap);
                    return;
                }
                //脱机数据认证失败
                else if (executeRslt == 253) {
                    transResMap.put("errCode", "253");
                    transResMap.put("errInfo", "脱机数据认证失败");
                    onReturnTransactionResult(UMSSwipeBasic.TransactionResult.DECLINED, transResMap);
                    return;
                }

                //在线交易 输入密码,无或有
                else if (executeRslt == 15) {
                    logger.error("脱机输入pin------");
                    //不可离线交易，直接返回
                    if (pbocOptionNow.equals(UMSSwipeBasic.PbocOption.OFFLINE_PAY)) {
                        // Reported with the same code and text as result 248, so the caller sees
                        // the two cases alike.
                        transResMap.put("errCode", "248");
                        transResMap.put("errInfo", "交易只支持电子现金，现金余额不足");
                        onReturnTransactionResult(UMSSwipeBasic.TransactionResult.DECLINED, transResMap);
                        return;
                    }
                    //撤销、退货及预授权完成类交易直接输入密码
                    else if (pbocOptionNow.equals(UMSSwipeBasic.PbocOption.ONLINE_CANCEL)||pbocOptionNow.equals(UMSSwipeBasic.PbocOption.ONLINE_REFUND) ||
                            UMSSwipeBasic.PbocOption.AUTHORIZATION_CANCEL.equals(pbocOptionNow) ||
                            UMSSwipeBasic.PbocOption.AUTHORIZATION_COMPLETE_VOID.equals(pbocOptionNow) ||
                            UMSSwipeBasic.PbocOption.AUTHORIZATION_COMPLETE.equals(pbocOptionNow)
                    ){
                        QPBOCInputPin(emvTransInfo);
                        return;
                    }else {
                        Cdvcm cdvcm = new Cdvcm(emvTransInfo.getCdcvm());
                        logger.debug("emvTransInfo.getCdcvm()=" + ISOUtils.hexString(emvTransInfo.getCdcvm()) + ",isDocdcvm=" + cdvcm.isDocdcvm());
                        ReadExcel read = new ReadExcel();
                        String pan = emvTransInfo.getCardNo();
                        logger.debug("pan=" + pan);
                        // When CDCVM is enabled, the PIN is skipped only if the card does not
                        // require one and has already done CDCVM. Otherwise the flow falls through
                        // to the small-amount checks.
                        if (isUseCDCVM){
                            logger.debug("启动cdvcm");
                            if (!cdvcm.isNeedPin() && cdvcm.isDocdcvm()) {
                                logger.debug("不要求pin且cdcvm已经执行，不需要输入pin");
                                qpbocResult(emvTransInfo, identifier, UMSSwipeBasic.TransactionResult.APPROVED);
                                return;

                            }
                        }
                        // isNeedPIN true always forces PIN entry. The no-PIN paths below also need
                        // isLimit, so a PIN can be skipped only for amounts within the POS limit.
                        if (!isNeedPIN){
                            logger.debug("走小额免密流程");
                            //根据币种区分内外卡
                            String currencyCodeA = null;
                            if (emvTransInfo.getCurrencyCodeA() != null) {
                                currencyCodeA = emvTransInfo.getCurrencyCodeA();
                            }
                            String currencyCodeB = null;
                            if (emvTransInfo.getCurrencyCodeB() != null) {
                                currencyCodeB = emvTransInfo.getCurrencyCodeB();
                            }
                            logger.debug("币种：0xDF71(codeA)=" + getString(currencyCodeA) + ",0x9F51(codeB)=" + getString(currencyCodeB));
                            // The card counts as foreign only when both currency codes are present
                            // and neither is "0156"; a missing code on either side sends it down
                            // the domestic path.
                            if (currencyCodeA!=null&&currencyCodeB!=null&&!currencyCodeA.equals("0156")&&!currencyCodeB.equals("0156")){
                                logger.debug("外卡");
                                String select_aid = ISOUtils.hexString(emvTransInfo.getDedicatedFileName());
                                logger.debug("select aid=" + select_aid);
                                // Only these two selected AIDs, logged as credit cards, may skip
                                // the PIN on a foreign card. The comparison uses exact uppercase
                                // hex text.
                                if (select_aid.equals("A0000333010102") || select_aid.equals("A0000333010103")) {
                                    logger.debug("贷记卡");
                                    if (isLimit) {
                                        logger.debug("交易金额小于等于pos限额，不需要输入pin");
                                        qpbocResult(emvTransInfo, identifier, UMSSwipeBasic.TransactionResult.APPROVED);
                                        return;
                                    } else {
                                        logger.debug("交易金额大于pos限额，需要输入pin");
                                        QPBOCInputPin(emvTransInfo);
                                        return;
                                    }
                                } else {
                                    logger.debug("非贷记卡，需要输入pin");
                                    QPBOCInputPin(emvTransInfo);
                                    return;
                                }

                            }else {
                                logger.debug("内卡");
                                // Table A has priority: if both A and B are enabled, only table A
                                // is checked.
                                if (isUseBINA) {
                                    //在A表且未超过pos限额时不需要输入密码
                                    logger.debug("启用bin A");
                                    // readBins looks the PAN up in the named table of binTables. A
                                    // miss on an enabled table always forces PIN entry, whatever
                                    // the amount.
                                    if (read.readBins("tableA", pan, binTables)) {
                                        logger.debug("在A表");
                                        if (isLimit) {
                                            logger.debug("交易金额小于等于pos限额不需要输入pin");
                                            qpbocResult(emvTransInfo, identifier, UMSSwipeBasic.TransactionResult.APPROVED);
                                            return;
                                        } else {
                                            logger.debug("交易金额大于pos限额，需要输入pin");
                                            QPBOCInputPin(emvTransInfo);
                                            return;
                                        }

                                    } else {
                                        logger.debug("不在A表，需要输入pin");
                                        QPBOCInputPin(emvTransInfo);
                                        return;
                                    }
                                } else if (isUseBINB) {
                                    logger.debug("启用bin B");
                                    String select_aid = ISOUtils.hexString(emvTransInfo.getDedicatedFileName());
                                    logger.debug("select aid=" + select_aid);
                                    // Under table B, cards with these two AIDs skip the BIN lookup
                                    // and depend on the limit alone. Other cards must also be in
                                    // table B.
                                    if (select_aid.equals("A0000333010102") || select_aid.equals("A0000333010103")) {
                                        logger.debug("贷记卡");
                                        if (isLimit) {
                                            logger.debug("交易金额小于等于pos限额不需要输入pin");
                                            qpbocResult(emvTransInfo, identifier, UMSSwipeBasic.TransactionResult.APPROVED);
                                            return;
                                        } else {
                                            logger.debug("交易金额大于pos限额，需要输入pin");
                                            QPBOCInputPin(emvTransInfo);
                                            return;
                                        }
                                    } else {
                                        logger.debug("非贷记卡");
                                        if (read.readBins("tableB", pan, binTables)) {
                                            logger.debug("在B表");
                                            if (isLimit) {
                                                logger.debug("交易金额小于等于pos限额不需要输入pin");
                                                qpbocResult(emvTransInfo, identifier, UMSSwipeBasic.TransactionResult.APPROVED);
                                                return;
                                            } else {
                                                logger.debug("交易金额大于pos限额，需要输入pin");
                                                QPBOCInputPin(emvTransInfo);
                                                return;
                                            }
                                        } else {
                                            logger.debug("不在B表，需要输入pin");
                                            QPBOCInputPin(emvTransInfo);
                                            return;
                                        }
                                    }
                                } else {
                                    // With no BIN table enabled, the POS-limit flag alone decides.
                                    if (isLimit) {
                                        //未启用卡bin表，仅按pos限额判断是否需要输入pin
                                        logger.debug("交易金额小于等于pos限额不需要输入pin");
                                        qpbocResult(emvTransInfo, identifier, UMSSwipeBasic.TransactionResult.APPROVED);
                                        return;
                                    } else {
                                        logger.debug("交易金额大于pos限额，需要输入pin");
                                        QPBOCInputPin(emvTransInfo);
                                        return;
                                    }
                                }

                            }

                        }else {
                            // PIN is required, so the PIN step is always taken.
                            logger.debug("走原有联机流程");
                            QPBOCInputPin(emvTransInfo);
                            return;
                        }
                    }
                }
                else {
                    transResMap.put("errCode", "" + executeRslt);
                    transResMap.put("errInfo", "未知异常");
                    onReturnTransactionResult(UMSSwipeBasic.TransactionResult.DECLINED, transResMap);
                    return;
                }
            }
            // The balance key is added only when the card reports a balance. Load limit,
            // single-transaction limit and PAN are always sent, so the receiver must allow for a
            // missing Balance.
            if (pbocOptionNow.equals(UMSSwipeBasic.PbocOption.OFFLINE_INQUIRY_BALANCE)) {
                String balance = emvTransInfo.getPbocCardFunds();
                Hashtable<String, Object> offlineInquiryResult = new Hashtable<>();
                if (balance != null) {
                    offlineInquiryResult.put(OfflineInquiryKey.Balance.toString(), balance);

                }
                offlineInquiryResult.put("CLoadLimit",bytes2HexString(emvTransInfo.getCloadlimit()));
                offlineInquiryResult.put("SingleLimit", bytes2HexString(emvTransInfo.getSinglelimit()));
                offlineInquiryResult.put(OfflineInquiryKey.PAN.toString(), getString(emvTransInfo.getCardNo()));
                onReturnOfflineInquiry(offlineInquiryResult);
                return;
            } else if (pbocOptionNow.equals(UMSSwipeBasic.PbocOption.OFFLINE_INQUIRY_TRANSACTIONS)) {
                Hashtable<String, Object> offlineInquiryResult = new Hashtable<>();
                // With no parsable log, the callback still fires, with a map that has no
                // Transactions entry.
                if (TransInfoUtil.getTransInfo(emvTransInfo.getPbocLog()) != null) {
                    ArrayList<TransInfo> list = TransInfoUtil.getTransInfo(emvTransInfo.getPbocLog());
                    logger.debug("交易明细查询结果:");
                    List<Map<String, String>> transactions = new ArrayList<>();
                    for (TransInfo s : list) {
                        Map<String, String> transactionObject = new HashMap<>();
                        transactionObject.put("Merchant", getString(s.getTrmn()));
                        transactionObject.put("Amount", getString(String.valueOf(s.getAnmout())));
                        transactionObject.put("Type", getString(s.getType()));
                        transactionObject.put("Time", getString(s.getTime()));
                        logger.debug(s.toString());
                        transactions.add(transactionObject);
                    }
                    offlineInquiryResult.put(OfflineInquiryKey.Transactions.toString(), transactions);

                }

                onReturnOfflineInquiry(offlineInquiryResult);
                return;
            }
            else {

                // All other options that pass the result check above are reported as accepted
                // offline.
                qpbocResult(emvTransInfo, identifier, UMSSwipeBasic.TransactionResult.OFFLINE_ACCEPTED);

                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof ProcessTimeoutException) {//超时
                logger.debug("ProcessTimeoutException");
                onReturnTransactionResult(UMSSwipeBasic.TransactionResult.CANCEL, new Hashtable<String, String>());
            }
        }
    }

    /**
     * 各个回调方法的参数key名称
     */
    public enum OnlineProcessKey {
        /**
         * 卡片序列号
         */
        cardSeqNum,
        PAN,
        pbocKsn,
        icData,
        trackKsn,
        /**
         * 加密的2磁
         */
        encTrack2Ex,
        pinKsn,
        encPIN,
        respCode,
        authCode,
        orderId,
        scriptData,
        tcData,
        reversalData,
    }

    /**
     * Keys for the offline inquiry result map, and for the fields inside each transaction entry.
     */
    public enum OfflineInquiryKey {
        PAN,
        Balance,
        Transactions,
        Merchant,
        Amount,
        Type,
        Time
    }

    @Override
    public void authenticateDevice(final String authRandom) {
        logger.debug("authenticateDevice authRandom=" + authRandom);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // If Bluetooth is not ready, onNoDeviceDetected is called and device is never
                    // touched.
                    if (!checkBTState()) {
                        onNoDeviceDetected();
                        return;
                    }
                    SecurityModule securityModule = (SecurityModule) device.getStandardModule(ModuleType.COMMON_SECURITY);
                    // A null or empty random is rejected with INPUT_INVALID before any device
                    // call.
                    if (authRandom != null && !"".equals(authRandom)) {
                        // The random is treated as hex digits and packed into BCD. The true flag
                        // controls padding when the length is odd.
                        AuthorizeDeviceResponse response = securityModule.authorizeDevice((ISOUtils.str2bcd(authRandom, true)));
                        ISOUtils.hexString(response.getAdditionData());
                        // Device info is loaded before the callback, because the callback needs
                        // deviceInfo's CSN.
                        initDeviceInfo();
                        logger.debug("auth random=" + authRandom + ",auth data=" + bytes2HexString(response.getAuthOutputData()));
                        onReturnAuthenticateDeviceResult(bytes2HexString(response.getAuthOutputData()), deviceInfo.getCsn());
                    } else {
                        onError(UMSSwipeBasic.ErrorCode.INPUT_INVALID, "认证设备，传入的认证随机数为空");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(UMSSwipeBasic.ErrorCode.UNKNOWN, "认证设备出错");
                    return;
                }

            }
        }).start();

    }

    @Override
    public void cancelSelectApplication() {

    }

}
