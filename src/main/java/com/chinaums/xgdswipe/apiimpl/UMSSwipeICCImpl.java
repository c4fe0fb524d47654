/*
 * Adapts a card-terminal SDK interface onto a remote device service. The constructor binds that
 * service. startBluetooth logs in and fetches the reader, EMV and printer handles, and the other
 * methods then drive card search, EMV processing, PIN entry, key loading, APDU exchange and HTML
 * receipt printing through those handles. Most results reach the caller only through the static
 * delegate, usually posted to the main looper. The card-search callbacks start the EMV kernel, and
 * emvCallback fills the shared resultMap with encrypted track, IC and PIN data before asking the
 * delegate for online processing; sendOnlineProcessResult returns the host reply to the kernel.
 * Callers must set the delegate and complete startBluetooth before checkCard, because
 * isDeviceReady gates most entry points on the delegate and XGDApp.loginCode.
 */
package com.chinaums.xgdswipe.apiimpl;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.chinaums.umsswipe.api.UMSSwipeBasic;
import com.chinaums.umsswipe.api.UMSSwipeBasic.BatteryStatus;
import com.chinaums.umsswipe.api.UMSSwipeBasic.CheckCardResult;
import com.chinaums.umsswipe.api.UMSSwipeBasic.ErrorCode;
import com.chinaums.umsswipe.api.UMSSwipeBasic.ICCardType;
import com.chinaums.umsswipe.api.UMSSwipeBasic.Operation;
import com.chinaums.umsswipe.api.UMSSwipeBasic.PINResult;
import com.chinaums.umsswipe.api.UMSSwipeBasic.PbocOption;
import com.chinaums.umsswipe.api.UMSSwipeBasic.PrintInfoResult;
import com.chinaums.umsswipe.api.UMSSwipeBasic.TransactionResult;
import com.chinaums.umsswipe.api.UMSSwipeBasic.TransactionType;
import com.chinaums.umsswipe.api.UMSSwipeBasicDelegate;
import com.chinaums.umsswipe.api.UMSSwipeICC4U;
import com.chinaums.umsswipe.api.UMSSwipeICCDelegate;
import com.chinaums.xgdswipe.printapi.OnBitmapListener;
import com.chinaums.xgdswipe.printapi.PrinterAPI;
import com.chinaums.xgdswipe.util.XGDApp;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import unnamed.ShowCardDialog;
import unnamed.ErrorCodes;
import unnamed.CashBoxDriver;
import unnamed.CashBoxListener;
import unnamed.DialState;
import unnamed.OnPinPadInputListener;
import unnamed.PrinterModule;
import unnamed.OnPrintListener;
import unnamed.Printer2;
import unnamed.IccCardReader;
import unnamed.OnSearchIccCardListener;
import unnamed.Track2Data;
import unnamed.OnSearchMagCardListener;
import unnamed.CardModule;
import unnamed.DeviceServiceEngine;
import unnamed.DebugLog;
import unnamed.ByteUtils;
import unnamed.CardBinUtils;
import unnamed.CardDataParser;
import unnamed.OrderXmlStore;
import unnamed.PosPrintUtils;
import unnamed.TransParamKeys;
import unnamed.SwipeUtils;
import unnamed.EmvListener;
import unnamed.CapkParser;
import unnamed.ApduCommand;
import unnamed.CallbackBinder;
import unnamed.WebPrinter;

public class UMSSwipeICCImpl implements UMSSwipeICC4U {
   /**
    * Single shared instance created lazily by getInstance; the constructor is private, so every
    * caller works on the same resultMap, handles and callbacks.
    */
   private static UMSSwipeICCImpl instance = null;
   /**
    * Target for every callback posted by this class. It is static and only replaced by a non-null
    * value in setUMSSwipeDelegate, so a later instance would still report to the last delegate
    * set.
    */
   private static UMSSwipeICCDelegate delegate = null;
   CashBoxListener cashBoxCallback;
   EmvListener emvCallback;
   private PrinterAPI printerApi;
   /**
    * Contact reader handle; startBluetooth and powerOnIcc fetch it as service handle index 1, and
    * it is searched with icSearchCallback or powerOnCallback.
    */
   private IccCardReader iccCardReader;
   /**
    * Contactless reader handle, fetched as service handle index 7 in startBluetooth and searched
    * with rfSearchCallback.
    */
   private IccCardReader rfCardReader;
   /**
    * Callback binding for the contact reader, used for power on, power off and APDU exchange;
    * powerOnIcc and powerOffIcc re-create it when needed.
    */
   private CallbackBinder cpuCardHandler;
   private CallbackBinder rfCpuCardHandler;
   /**
    * Card module obtained at login; the EMV flow, TLV reads in collectIcData, buildEmvInfo and the
    * no-PIN checks, and AID/CAPK updates all go through it, so those paths need startBluetooth to
    * have succeeded first.
    */
   private CardModule emvHandler;
   /**
    * Remote service proxy. It is null until onServiceConnected runs after the asynchronous bind in
    * the constructor, and it is cleared again on disconnect, so calls made before binding
    * completes dereference null.
    */
   private DeviceServiceEngine deviceService;
   /**
    * Persisted order data. onFinish saves resultMap here for ONLINE_CREDIT_FOR_LOAD, and while the
    * file exists startCheckCard replays it instead of starting a new search.
    */
   private OrderXmlStore tempStore;
   /**
    * Pin-pad type taken from the checkCard params (0 when absent); it is passed both to the module
    * init and to the EMV parameter bundles.
    */
   private int pinPadType;
   /**
    * Module obtained from getPrinterModule that this class uses for pin-pad init, PIN entry, KSN
    * handling and every encryptData/decryptData call; startCheckCard and requestPIN re-fetch it.
    */
   private PrinterModule pinPad;
   private UMSSwipeBasic.ICCardType iccCardType;
   private boolean cardReadEnabled;
   /**
    * Mutable copy of the rendered receipt page; the print thread recycles it in its finally block
    * once the append call returns.
    */
   Bitmap printBitmap;
   private Context context;
   private OnPrintListener printCallback;
   /**
    * Receipt pages split from the HTML input. printedCount is the index of the next page to
    * render, and printTotal is the page count the caller asked for.
    */
   private List<String> printList;
   private int printTotal;
   private int printedCount;
   private Printer2 printer;
   /**
    * Counts consecutive login attempts that returned 1; startBluetooth resets it on success and
    * after the eleventh failure.
    */
   private int loginFailCount;
   /**
    * Scratch bundle overwritten by getStatus, getKsn or getInfoByKey, depending on which method
    * last ran.
    */
   private Bundle deviceInfo;
   /**
    * "true" only after a login that returned 0; getDeviceInfo reports this string as both the AID
    * and the RID loaded flags. It is static, so it keeps the last login outcome.
    */
   private static String loginResult = "";
   private final String logTag;
   private ServiceConnection serviceConnection;
   /**
    * Result handler for powerOnIcc. A successful search powers the card on through cpuCardHandler
    * and reports the ATR to the delegate.
    */
   OnSearchIccCardListener powerOnCallback;
   /**
    * Hidden WebView that the printer API renders pages in; it is set to null whenever a print job
    * ends.
    */
   private WebView printWebView;
   /**
    * Render width handed to both WebPrinter and createPrintWebView.
    */
   private int printWidth;
   private int printHeight;
   /**
    * Receives each rendered page and sends it to the printer on a worker thread.
    */
   private OnBitmapListener bitmapListener;
   /**
    * Hex of the ASCII bytes of the last 12 orderId characters (24 hex digits); it prefixes the
    * plaintext of the mobile data and of the encrypted track 2.
    */
   String orderIdHex;
   /**
    * Caller-supplied random value; startCheckCard requires exactly 12 characters.
    */
   String trackRandom;
   String orderId;
   String extraParam;
   private String cardMode;
   /**
    * Terminal time; startCheckCard requires 14 characters, and the EMV bundles split it into the
    * first 8 (date) and the next 6 (time).
    */
   String transTime;
   UMSSwipeBasic.PbocOption pbocOption;
   UMSSwipeBasic.TransactionType transactionType;
   /**
    * True unless the params give "false" (case ignored) for the need-PIN key; onFinish and
    * checkNoPinPath consult it before deciding to skip the PIN.
    */
   boolean needPin;
   /**
    * Set to true in the constructor; onFinish takes the no-PIN branch only while it is true.
    */
   private boolean forceOnline;
   String merchantName;
   String merchantId;
   String terminalId;
   String trackKsn;
   String pbocKsn;
   String pinKsn;
   /**
    * Amount in hundredths. Displays divide it by 100 (1234 shows as 12.34), and EMV bundles
    * zero-pad it to 12 digits.
    */
   int amount;
   /**
    * Result table shared by all callbacks of one transaction. checkCard and confirmTransaction
    * clear it, and the track, IC, PIN and KSN entries accumulate in it until it is posted to the
    * delegate.
    */
   Hashtable<String, String> resultMap;
   /**
    * No-PIN settings read from the checkCard params: the CDCVM switch, whether card-BIN tables A
    * or B apply, and the amount ceiling for skipping the PIN.
    */
   private boolean useCdcvm;
   private boolean checkTableA;
   private boolean checkTableB;
   private int amountLimit;
   String deviceId;
   /**
    * Last 12 characters of deviceId; it forms the tail of the mobile-data plaintext.
    */
   String deviceIdTail;
   /**
    * Encrypted orderIdHex + trackRandom + deviceIdTail under pinKsn. Every encrypted PIN block
    * sent out is prefixed with it.
    */
   String encMobileData;
   private boolean isCreditCard;
   /**
    * Static counter of pending-data replays in startCheckCard; confirmTransaction and the fourth
    * replay attempt reset it to 1.
    */
   private static int retryCount = 1;
   /**
    * Set when this class itself asks for a PIN after onFinish. It makes pinCallback finish the
    * transaction (online request or termination) instead of returning a plain PIN result, and is
    * cleared on the first pin-pad answer.
    */
   boolean pinRequested;
   OnPinPadInputListener pinCallback;
   OnSearchMagCardListener magStripeCallback;
   OnSearchIccCardListener rfSearchCallback;
   OnSearchIccCardListener icSearchCallback;

   /**
    * Sets the field defaults, creates every service callback stub, then binds the device service
    * and creates the web printer and the temp store. The bind completes later on the main looper,
    * so deviceService is still null when the constructor returns.
    */
   private UMSSwipeICCImpl(Context acontext) {
      this.logTag = "UMSSwipeICCImpl";
      this.deviceInfo = null;
      this.printWidth = 384;
      this.printHeight = 0;
      this.pinPadType = 0;
      this.pinPad = null;
      this.loginFailCount = 0;
      this.forceOnline = true;
      this.cardReadEnabled = true;
      this.isCreditCard = true;
      this.serviceConnection = new ServiceConnection() {
         @Override
         public void onServiceConnected(ComponentName className, IBinder service) {
            DebugLog.error("UMSSwipeICCImpl", "service:" + service);
            // Converts the binder to the service interface and hands it to XGDApp as well, so
            // other code using the app singleton reaches the same service.
            UMSSwipeICCImpl.this.deviceService = DeviceServiceEngine.Stub.asInterface(service);
            DebugLog.error("UMSSwipeICCImpl", "deviceServiceEngine:" + UMSSwipeICCImpl.this.deviceService);
            XGDApp.getInstance().setHandler(UMSSwipeICCImpl.this.deviceService);
         }

         @Override
         public void onServiceDisconnected(ComponentName className) {
            // Clearing the proxy makes later calls that use it throw NullPointerException; most
            // callers catch that and report through reportError.
            UMSSwipeICCImpl.this.deviceService = null;
         }
      };
      this.powerOnCallback = new OnSearchIccCardListener.Stub() {
         @Override
         public void onSearchResult(int retCode, Bundle bundle) {
            DebugLog.debug("UMSSwipeICCImpl", "上电IC卡寻卡返回结果retCode --> " + retCode);

            try {
               if (retCode == 0) {
                  // The ATR buffer is fixed at 128 bytes and converted to hex as a whole. The atr
                  // string is therefore always 256 hex characters, including unused trailing zero
                  // bytes, and that is the length reported.
                  byte[] atrBuffer = new byte[128];

                  try {
                     // The power-on runs on the binder thread that delivered the search result;
                     // only the delegate call is moved to the main looper.
                     if (!UMSSwipeICCImpl.this.cpuCardHandler.powerOn(atrBuffer)) {
                        DebugLog.debug("UMSSwipeICCImpl", "上电失败");
                        (new Handler(Looper.getMainLooper())).post(new Runnable() {
                           @Override
                           public void run() {
                              UMSSwipeICCImpl.delegate.onReturnPowerOnIccResult(false, "", "", 0);
                           }
                        });
                     } else {
                        final String atr = ByteUtils.bytesToHex(atrBuffer);
                        DebugLog.debug("UMSSwipeICCImpl", "上电成功，返回的数据atr=" + atr);
                        (new Handler(Looper.getMainLooper())).post(new Runnable() {
                           @Override
                           public void run() {
                              // On success the delegate gets the fixed first argument, the full
                              // ATR hex and its character count (256).
                              UMSSwipeICCImpl.delegate.onReturnPowerOnIccResult(true, "FFFFFFFF", atr, atr.length());
                           }
                        });
                     }
                  } catch (RemoteException | NullPointerException e) {
                     UMSSwipeICCImpl.this.reportError(e);
                  }
               } else {
                  (new Handler(Looper.getMainLooper())).post(new Runnable() {
                     @Override
                     public void run() {
                        UMSSwipeICCImpl.delegate.onReturnPowerOnIccResult(false, "", "", 0);
                     }
                  });
               }
            } catch (Exception e) {
               UMSSwipeICCImpl.this.reportError(e);
            }

         }
      };
      this.orderId = "";
      this.orderIdHex = "";
      this.trackRandom = "";
      this.extraParam = "";
      this.transTime = "";
      this.merchantName = "012345678912345";
      this.merchantId = "123456789123456";
      this.terminalId = "12345678";
      this.trackKsn = "";
      this.pbocKsn = "";
      this.pinKsn = "";
      this.deviceId = "";
      this.deviceIdTail = "";
      this.encMobileData = "";
      this.pinRequested = false;
      this.needPin = true;
      this.amount = 0;
      this.resultMap = new Hashtable<>();
      // Contactless hit. It cancels the magnetic search and stops the contact search so only this
      // card drives the EMV flow, reports QPASS, then starts the kernel with channel type 1.
      this.rfSearchCallback = new OnSearchIccCardListener.Stub() {
         @Override
         public void onSearchResult(int retCode, Bundle bundle) {
            try {
               DebugLog.debug("UMSSwipeICCImpl", "RF卡返回结果retCode:" + retCode);
               UMSSwipeICCImpl.this.deviceService.getReaderModule().cancelSearch();
               UMSSwipeICCImpl.this.iccCardReader.stopSearch();
               if (retCode == 0) {
                  DebugLog.debug("UMSSwipeICCImpl", "RF卡寻卡返回的卡类型为：" + bundle.getString("CardType", ""));
                  // QPASS is reported before the kernel starts, so the delegate learns the card
                  // type even if the EMV call later fails.
                  SwipeUtils.postCheckCardResult(UMSSwipeICCImpl.delegate, CheckCardResult.QPASS, UMSSwipeICCImpl.this.resultMap);
                  Bundle pri = new Bundle();
                  pri.putInt("channelType", 1);
                  pri.putInt("procType", 2);
                  pri.putString("posSer", UMSSwipeICCImpl.this.deviceId);
                  // The amount goes in as 12 zero-padded digits: 1234 becomes "000000001234". The
                  // cashback amount is always twelve zeros.
                  pri.putString("transAmt", String.format("%012d", new Object[]{Integer.valueOf(UMSSwipeICCImpl.this.amount)}));
                  DebugLog.debug("UMSSwipeICCImpl", "金额为：" + String.format("%012d", new Object[]{Integer.valueOf(UMSSwipeICCImpl.this.amount)}));
                  pri.putString("cashbackAmt", "000000000000");
                  // substring(0,8) and substring(8,14) rely on startCheckCard having checked that
                  // transTime has exactly 14 characters.
                  pri.putString("transDate", UMSSwipeICCImpl.this.transTime.substring(0, 8));
                  pri.putString("transTime", UMSSwipeICCImpl.this.transTime.substring(8, 14));
                  pri.putString("merName", UMSSwipeICCImpl.this.merchantName);
                  pri.putString("merId", UMSSwipeICCImpl.this.merchantId);
                  pri.putString("termId", UMSSwipeICCImpl.this.terminalId);
                  pri.putByte("9C", SwipeUtils.getPbocCode(UMSSwipeICCImpl.this.pbocOption));
                  // Balance inquiry turns on electronic cash and turns off forced online; every
                  // other option forces online processing.
                  if (UMSSwipeICCImpl.this.pbocOption == PbocOption.OFFLINE_INQUIRY_BALANCE) {
                     pri.putBoolean("isSupportEC", true);
                     pri.putBoolean("isQpbocForceLine", false);
                  } else {
                     pri.putBoolean("isSupportEC", false);
                     pri.putBoolean("isQpbocForceLine", true);
                  }

                  pri.putInt("MKeyIdx", 1);
                  pri.putString("orderNo", UMSSwipeICCImpl.this.orderId);
                  pri.putString("randVal", "");
                  pri.putInt("pinPadType", UMSSwipeICCImpl.this.pinPadType);
                  DebugLog.debug("UMSSwipeICCImpl", "rf密码键盘类型：" + String.valueOf(UMSSwipeICCImpl.this.pinPadType));

                  try {
                     int emvResult;
                     // Balance inquiry reads the electronic-cash balance (argument 1 here, 0 in
                     // the contact callback) instead of running the full EMV flow; either way
                     // onFinish delivers the result.
                     if (UMSSwipeICCImpl.this.pbocOption == PbocOption.OFFLINE_INQUIRY_BALANCE) {
                        emvResult = UMSSwipeICCImpl.this.emvHandler.readEcBalance(UMSSwipeICCImpl.this.emvCallback, 1);
                        DebugLog.debug("UMSSwipeICCImpl", "EMV流程返回的状态为：" + emvResult);
                     } else {
                        emvResult = UMSSwipeICCImpl.this.emvHandler.startEmv(pri, UMSSwipeICCImpl.this.emvCallback);
                        DebugLog.debug("UMSSwipeICCImpl", "EMV流程返回的状态为：" + emvResult);
                     }
                  } catch (DeadObjectException e) {
                     DebugLog.debug("UMSSwipeICCImpl", e.getMessage());
                  }
               } else if (retCode == -3) {
                  DebugLog.debug("UMSSwipeICCImpl", "----RF卡寻卡超时");
               } else {
                  SwipeUtils.postCheckCardResult(UMSSwipeICCImpl.delegate, CheckCardResult.NONE, UMSSwipeICCImpl.this.resultMap);
               }
            } catch (Exception e) {
               UMSSwipeICCImpl.this.reportError(e);
            }

         }
      };
      // Contact hit. It cancels the magnetic search and stops the contactless search, reports ICC,
      // then builds the channel-0 EMV bundle and starts the kernel.
      this.icSearchCallback = new OnSearchIccCardListener.Stub() {
         @Override
         public void onSearchResult(int retCode, Bundle bundle) {
            DebugLog.debug("UMSSwipeICCImpl", "IC卡寻卡返回结果retCode --> " + retCode);

            try {
               UMSSwipeICCImpl.this.deviceService.getReaderModule().cancelSearch();
               UMSSwipeICCImpl.this.rfCardReader.stopSearch();
               if (retCode == 0) {
                  DebugLog.debug("UMSSwipeICCImpl", "IC卡寻卡返回的卡类型为：" + bundle.getString("CardType", ""));
                  SwipeUtils.postCheckCardResult(UMSSwipeICCImpl.delegate, CheckCardResult.ICC, UMSSwipeICCImpl.this.resultMap);
                  Bundle emvParams = new Bundle();
                  emvParams.putInt("channelType", 0);
                  emvParams.putInt("MKeyIdx", 1);
                  emvParams.putInt("pinPadType", UMSSwipeICCImpl.this.pinPadType);
                  emvParams.putString("posSer", UMSSwipeICCImpl.this.deviceId);
                  DebugLog.debug("UMSSwipeICCImpl", "emvIC 密码键盘类型：" + String.valueOf(UMSSwipeICCImpl.this.pinPadType));
                  // GET_TRACK2 uses process type 1 and a zero amount because only card data is
                  // needed; other options use process type 0 with the real amount.
                  if (UMSSwipeICCImpl.this.pbocOption == PbocOption.GET_TRACK2) {
                     DebugLog.debug("UMSSwipeICCImpl", "PbocOption.GET_TRACK2,走简化流程");
                     emvParams.putInt("procType", 1);
                     emvParams.putByte("9C", SwipeUtils.getPbocCode(UMSSwipeICCImpl.this.pbocOption));
                     emvParams.putString("transAmt", "000000000000");
                     DebugLog.debug("UMSSwipeICCImpl", "金额为：000000000000");
                  } else {
                     emvParams.putByte("9C", SwipeUtils.getPbocCode(UMSSwipeICCImpl.this.pbocOption));
                     emvParams.putInt("procType", 0);
                     emvParams.putString("transAmt", String.format("%012d", new Object[]{Integer.valueOf(UMSSwipeICCImpl.this.amount)}));
                     DebugLog.debug("UMSSwipeICCImpl", "金额为：" + String.format("%012d", new Object[]{Integer.valueOf(UMSSwipeICCImpl.this.amount)}));
                  }

                  emvParams.putString("cashbackAmt", "000000000000");
                  emvParams.putString("transDate", UMSSwipeICCImpl.this.transTime.substring(0, 8));
                  emvParams.putString("transTime", UMSSwipeICCImpl.this.transTime.substring(8, 14));
                  emvParams.putString("merName", UMSSwipeICCImpl.this.merchantName);
                  emvParams.putString("merId", UMSSwipeICCImpl.this.merchantId);
                  emvParams.putString("termId", UMSSwipeICCImpl.this.terminalId);
                  if (UMSSwipeICCImpl.this.pbocOption == PbocOption.OFFLINE_INQUIRY_BALANCE) {
                     emvParams.putBoolean("isSupportEC", true);
                     emvParams.putBoolean("isQpbocForceLine", false);
                  } else {
                     emvParams.putBoolean("isSupportEC", false);
                     emvParams.putBoolean("isQpbocForceLine", true);
                  }

                  emvParams.putString("orderNo", UMSSwipeICCImpl.this.orderId);
                  emvParams.putString("randVal", "");

                  // Starts at -1 so the log shows -1 when the service dies before the kernel
                  // returns a status.
                  int emvResult = -1;
                  try {
                     if (UMSSwipeICCImpl.this.pbocOption == PbocOption.OFFLINE_INQUIRY_BALANCE) {
                        emvResult = UMSSwipeICCImpl.this.emvHandler.readEcBalance(UMSSwipeICCImpl.this.emvCallback, 0);
                     } else {
                        emvResult = UMSSwipeICCImpl.this.emvHandler.startEmv(emvParams, UMSSwipeICCImpl.this.emvCallback);
                     }
                  } catch (DeadObjectException e) {
                     DebugLog.debug("UMSSwipeICCImpl", e.getMessage());
                  }

                  DebugLog.debug("UMSSwipeICCImpl", "EMV流程返回的状态为：" + emvResult);
               } else if (retCode == -3) {
                  SwipeUtils.postCheckCardResult(UMSSwipeICCImpl.delegate, CheckCardResult.NO_RESPONSE, UMSSwipeICCImpl.this.resultMap);
               } else if (retCode == -10199) {
                  SwipeUtils.postCheckCardResult(UMSSwipeICCImpl.delegate, CheckCardResult.NOT_ICC, UMSSwipeICCImpl.this.resultMap);
               } else {
                  SwipeUtils.postCheckCardResult(UMSSwipeICCImpl.delegate, CheckCardResult.NOT_ICC, UMSSwipeICCImpl.this.resultMap);
               }
            } catch (Exception e) {
               UMSSwipeICCImpl.this.reportError(e);
            }

         }
      };
      // Passes the raw cash-box event code to the delegate unchanged.
      this.cashBoxCallback = new CashBoxListener.Stub() {
         @Override
         public void onCashBoxEvent(int event) {
            DebugLog.debug("UMSSwipeICCImpl", "钱箱返回码：" + event);
            SwipeUtils.postOpenCashBoxResult(UMSSwipeICCImpl.delegate, event);
         }
      };
      // Kernel callbacks for one EMV transaction. They are invoked on binder threads, so every
      // delegate call inside is posted to the main looper, and they share state with the search
      // callbacks through resultMap, pbocOption and amount.
      this.emvCallback = new EmvListener.Stub() {
         @Override
         public void onSelApp(List<String> apps, boolean hasOnlinePin) {
            try {
               DebugLog.debug("UMSSwipeICCImpl", "EMV流程----> onSelApp");
               final ArrayList appList = new ArrayList<>();
               for (String s : apps) {
                  DebugLog.debug("UMSSwipeICCImpl", "返回的应用列表：" + s);
                  appList.add(s);
               }

               if(appList.size() > 1) {
                  (new Handler(Looper.getMainLooper())).post(new Runnable() {
                     @Override
                     public void run() {
                        UMSSwipeICCImpl.delegate.onDisplayText("请选择应用");
                        UMSSwipeICCImpl.delegate.onRequestSelectApplication(appList);
                     }
                  });
               }
            } catch (Exception e) {
               UMSSwipeICCImpl.this.reportError(e);
            }

         }

         @Override
         public void onConfirmCardNo(final String cardNo) throws RemoteException {
            try {
               DebugLog.debug("UMSSwipeICCImpl", "EMV流程----> onConfirmCardNo---" + cardNo);
               if(UMSSwipeICCImpl.this.pbocOption != PbocOption.ONLINE_PAY && UMSSwipeICCImpl.this.pbocOption != PbocOption.GET_TRACK2 && UMSSwipeICCImpl.this.pbocOption != PbocOption.AUTHORIZATION_ICCARD_MUST_QPASS && UMSSwipeICCImpl.this.pbocOption != PbocOption.ONLINE_PAY_ICCARD_MUST_QPASS && UMSSwipeICCImpl.this.pbocOption != PbocOption.ONLINE_CANCEL && UMSSwipeICCImpl.this.pbocOption != PbocOption.AUTHORIZATION && UMSSwipeICCImpl.this.pbocOption != PbocOption.ONLINE_REFUND && UMSSwipeICCImpl.this.pbocOption != PbocOption.AUTHORIZATION_COMPLETE_VOID && UMSSwipeICCImpl.this.pbocOption != PbocOption.AUTHORIZATION_COMPLETE && UMSSwipeICCImpl.this.pbocOption != PbocOption.AUTHORIZATION_CANCEL && UMSSwipeICCImpl.this.pbocOption != PbocOption.AUTHORIZATION_COMPLETE_VOID_ICCARD_MUST_QPASS && UMSSwipeICCImpl.this.pbocOption != PbocOption.AUTHORIZATION_COMPLETE_ICCARD_MUST_QPASS && UMSSwipeICCImpl.this.pbocOption != PbocOption.AUTHORIZATION_CANCEL_ICCARD_MUST_QPASS) {
                  UMSSwipeICCImpl.this.deviceService.getCardModule().confirmCardNo(true);
               } else if(UMSSwipeICCImpl.this.pbocOption == PbocOption.GET_TRACK2) {
                  UMSSwipeICCImpl.this.deviceService.getCardModule().confirmCardNo(false);
               } else {
                  (new Handler(Looper.getMainLooper())).post(new Runnable() {
                     @Override
                     public void run() {
                        UMSSwipeICCImpl.delegate.onReturnPAN(cardNo);
                        ShowCardDialog.Builder builder;

                        try {
                           builder = new ShowCardDialog.Builder(UMSSwipeICCImpl.delegate.getDriverContext());
                        } catch (Exception e) {
                           e.printStackTrace();
                           builder = null;
                           UMSSwipeICCImpl.this.reportError(e);
                           return;
                        }

                        // Converts hundredths to a display amount: 1234 becomes 12.34 through
                        // "%.2f".
                        double tmpAmount = (double)UMSSwipeICCImpl.this.amount * 1.0D / 100.0D;
                        DebugLog.debug("UMSSwipeICCImpl", "tmpAmount = " + tmpAmount);
                        builder.setCardInfo(String.format("%.2f", new Object[]{Double.valueOf(tmpAmount)}), cardNo);
                        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                           @Override
                           public void onClick(DialogInterface dialog, int which) {
                              dialog.dismiss();

                              try {
                                 UMSSwipeICCImpl.this.deviceService.getCardModule().confirmCardNo(true);
                              } catch (RemoteException e) {
                                 UMSSwipeICCImpl.this.reportError(e);
                              }

                           }
                        });
                        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                           @Override
                           public void onClick(DialogInterface dialog, int which) {
                              dialog.dismiss();

                              try {
                                 UMSSwipeICCImpl.this.deviceService.getCardModule().confirmCardNo(false);
                              } catch (RemoteException e) {
                                 UMSSwipeICCImpl.this.reportError(e);
                              }

                           }
                        });
                        if(builder != null) {
                           try {
                              builder.create().show();
                           } catch (RuntimeException e) {
                              UMSSwipeICCImpl.this.reportError(e);
                           }
                        }

                     }
                  });
               }
            } catch (Exception e) {
               // If anything throws before an answer is given, the card number is confirmed so the
               // kernel still receives a reply, and the error is then reported.
               UMSSwipeICCImpl.this.deviceService.getCardModule().confirmCardNo(true);
               UMSSwipeICCImpl.this.reportError(e);
            }

         }

         @Override
         public void onCardHolderInputPin(boolean isOnlinePin, int pinTryCount) {
            try {
               DebugLog.debug("UMSSwipeICCImpl", "EMV流程----> onCardHolderInputPin");
               DebugLog.debug("UMSSwipeICCImpl", "isOnlinePin = " + isOnlinePin + "  剩余次数：" + pinTryCount);
               UMSSwipeICCImpl.this.deviceService.getPrinterModule().setPinLength(new int[]{0, 4, 5, 6, 7, 8, 9, 10, 11, 12});
               (new Handler(Looper.getMainLooper())).post(new Runnable() {
                  @Override
                  public void run() {
                     UMSSwipeICCImpl.delegate.onDisplayText("请输入密码");
                  }
               });
            } catch (NullPointerException e) {
               // A missing module here is only logged, without an error callback to the delegate.
               DebugLog.debug("UMSSwipeICCImpl", "设置密码长度错误");
            } catch (Exception e) {
               UMSSwipeICCImpl.this.reportError(e);
            }

         }

         @Override
         public void onPinPress(byte ch) {
            DebugLog.debug("UMSSwipeICCImpl", "EMV流程----> onPinPress");
            DebugLog.debug("UMSSwipeICCImpl", "输入的密码keyCode=" + ch);
         }

         @Override
         public void onCertVerify(String publicKeyA, String publicKeyB) throws RemoteException {
            DebugLog.debug("UMSSwipeICCImpl", "EMV流程----> onCertVerify");
            UMSSwipeICCImpl.this.emvHandler.setCertVerifyResult(true);
         }

         @Override
         public void onOnlineProc(Bundle bundle) {
            DebugLog.debug("UMSSwipeICCImpl", "EMV流程----> onOnlineProc");

            try {
               if(bundle != null) {
                  String cardSeqNum = ByteUtils.bytesToHex(bundle.getByteArray("cardSN"));
                  DebugLog.debug("UMSSwipeICCImpl", "卡片序列号cardSeqNum=" + cardSeqNum);
                  UMSSwipeICCImpl.this.resultMap.put("cardSeqNum", cardSeqNum);
                  UMSSwipeICCImpl.this.resultMap.put("pbocKsn", UMSSwipeICCImpl.this.pbocKsn);
                  UMSSwipeICCImpl.this.resultMap.put("pinKsn", UMSSwipeICCImpl.this.pinKsn);
                  String pinData = ByteUtils.bytesToHex(bundle.getByteArray("pin"));
                  DebugLog.debug("UMSSwipeICCImpl", "EMV流程返回的pin=" + pinData);
                  // An empty PIN or sixteen zero hex digits means no PIN was entered, so no
                  // encrypted block is built; otherwise the block is the mobile-data prefix
                  // followed by the PIN hex.
                  if("".equals(pinData) || "0000000000000000".equals(pinData)) {
                     UMSSwipeICCImpl.this.resultMap.put("encPin", "");
                  } else {
                     UMSSwipeICCImpl.this.resultMap.put("encPIN", UMSSwipeICCImpl.this.encMobileData + pinData);
                  }

                  // Must run before the post, because the delegate reads icData, PAN and
                  // encTrack2Ex from the same map.
                  UMSSwipeICCImpl.this.collectIcData();
                  (new Handler(Looper.getMainLooper())).post(new Runnable() {
                     @Override
                     public void run() {
                        UMSSwipeICCImpl.delegate.onRequestOnlineProcess(UMSSwipeICCImpl.this.resultMap);
                     }
                  });
               } else {
                  (new Handler(Looper.getMainLooper())).post(new Runnable() {
                     @Override
                     public void run() {
                        UMSSwipeICCImpl.delegate.onRequestOnlineProcess(null);
                     }
                  });
               }
            } catch (Exception e) {
               UMSSwipeICCImpl.this.reportError(e);
            }

         }

         @Override
         public void onFinish(int code, Bundle arg1) {
            try {
               DebugLog.debug("UMSSwipeICCImpl", "EMV流程----> onFinish");
               DebugLog.debug("UMSSwipeICCImpl", "onFinis结果：retCode=" + code);
               UMSSwipeICCImpl.this.resultMap.put("errCode", "" + code);
               if(UMSSwipeICCImpl.this.pbocOption == PbocOption.OFFLINE_INQUIRY_BALANCE) {
                  // Balance path: the PAN comes from tag 5A with its trailing pad nibble removed,
                  // so "1234567890123456789f" becomes 19 digits. The balance text is parsed as a
                  // double, so a value that trims to "000000001000" is reported as "1000.0".
                  byte[] ecBalance = arg1.getByteArray("ecBalance");
                  DebugLog.debug("UMSSwipeICCImpl", "返回的余额：" + ByteUtils.trimToString(ecBalance));
                  byte[] tag5A = UMSSwipeICCImpl.this.emvHandler.getTlv(ByteUtils.hexToBytes("5A"), 0);
                  DebugLog.debug("UMSSwipeICCImpl", "tag5A=" + ByteUtils.bytesToHex(tag5A));
                  String pan5A = ByteUtils.bytesToHex(tag5A);
                  if(pan5A.endsWith("f")) {
                     pan5A = pan5A.substring(0, pan5A.length() - 1);
                  }

                  double tmp = Double.parseDouble(ByteUtils.trimToString(ecBalance));
                  final Hashtable balanceMap = new Hashtable<>();
                  balanceMap.put("Balance", "" + tmp);
                  balanceMap.put("PAN", pan5A);
                  (new Handler(Looper.getMainLooper())).post(new Runnable() {
                     @Override
                     public void run() {
                        UMSSwipeICCImpl.delegate.onReturnOfflineInquiry(balanceMap);
                     }
                  });
                  return;
               }

               if(UMSSwipeICCImpl.this.pbocOption == PbocOption.GET_TRACK2) {
                  DebugLog.debug("UMSSwipeICCImpl", "PbocOption.GET_TRACK2调用inputDecodeData");
                  UMSSwipeICCImpl.this.collectIcData();
                  // For GET_TRACK2, -8000 and -1 become error code 252 with a TERMINATED result.
                  // Any other code goes to handleFinishCode in "getPan" mode, where codes it does
                  // not list count as APPROVED.
                  if(code != -8000 && code != -1) {
                     this.handleFinishCode(code, "getPan");
                  } else {
                     UMSSwipeICCImpl.this.resultMap.put("errCode", "252");
                     UMSSwipeICCImpl.this.resultMap.put("errInfo", "获取卡号失败");
                     (new Handler(Looper.getMainLooper())).post(new Runnable() {
                        @Override
                        public void run() {
                           UMSSwipeICCImpl.delegate.onReturnTransactionResult(TransactionResult.TERMINATED, UMSSwipeICCImpl.this.resultMap);
                        }
                     });
                  }

                  return;
               }

               if(arg1 != null) {
                  byte[] scriptResult = arg1.getByteArray("scriptResult");
                  if(scriptResult != null && scriptResult.length > 0) {
                     DebugLog.debug("UMSSwipeICCImpl", "返回的脚本结果：" + ByteUtils.bytesToHex(scriptResult));
                     // Script results are wrapped as a DF31 TLV with a one-byte length and
                     // encrypted under pbocKsn; five script bytes give "DF3105" followed by ten
                     // hex digits before encryption.
                     String scriptTlv = "DF31" + ByteUtils.bytesToHex(new byte[]{(byte) scriptResult.length}) + ByteUtils.bytesToHex(scriptResult);
                     DebugLog.debug("UMSSwipeICCImpl", "返回的脚本结果：" + scriptTlv);
                     UMSSwipeICCImpl.this.resultMap.put("scriptData", UMSSwipeICCImpl.this.pinPad.encryptData(DialState.DONE, UMSSwipeICCImpl.this.pbocKsn, scriptTlv));
                  }
               }

               // The application cryptogram is sent as a 9F26 TLV with uppercase value, encrypted
               // under pbocKsn and stored as tcData.
               byte[] tag9F26 = UMSSwipeICCImpl.this.emvHandler.getTlv(ByteUtils.hexToBytes("9F26"), 0);
               if(tag9F26 != null && tag9F26.length > 0) {
                  String s = "9F26" + ByteUtils.bytesToHex(new byte[]{(byte) tag9F26.length}) + ByteUtils.bytesToHex(tag9F26).toUpperCase();
                  DebugLog.debug("UMSSwipeICCImpl", "交易TC数据为：" + s);
                  String encData = UMSSwipeICCImpl.this.pinPad.encryptData(DialState.DONE, UMSSwipeICCImpl.this.pbocKsn, s);
                  UMSSwipeICCImpl.this.resultMap.put("tcData", encData);
               }

               if(code == 0) {
                  UMSSwipeICCImpl.this.resultMap.put("errInfo", "交易成功");
                  (new Handler(Looper.getMainLooper())).post(new Runnable() {
                     @Override
                     public void run() {
                        UMSSwipeICCImpl.delegate.onReturnTransactionResult(TransactionResult.APPROVED, UMSSwipeICCImpl.this.resultMap);
                     }
                  });
               } else if(code == -8003) {
                  byte[] tag5F34 = UMSSwipeICCImpl.this.emvHandler.getTlv(ByteUtils.hexToBytes("5F34"), 0);
                  if(tag5F34 == null || tag5F34.length == 0) {
                     tag5F34 = UMSSwipeICCImpl.this.emvHandler.getTlv(ByteUtils.hexToBytes("5F34"), 1);
                  }

                  UMSSwipeICCImpl.this.resultMap.put("cardSeqNum", ByteUtils.bytesToHex(tag5F34));
                  DebugLog.debug("UMSSwipeICCImpl", "cardSeqNum = " + ByteUtils.bytesToHex(tag5F34));
                  DebugLog.debug("UMSSwipeICCImpl", "Emv_Qpboc_Online调用inputDecodeData");
                  UMSSwipeICCImpl.this.collectIcData();
                  // PIN is asked for unless the option is ONLINE_PAY or
                  // ONLINE_PAY_ICCARD_MUST_QPASS, needPin is false and forceOnline is true. For
                  // example, ONLINE_REFUND always goes to requestPIN, while ONLINE_PAY without
                  // needPin goes to checkNoPinPath.
                  if((UMSSwipeICCImpl.this.pbocOption != PbocOption.ONLINE_PAY && UMSSwipeICCImpl.this.pbocOption != PbocOption.ONLINE_PAY_ICCARD_MUST_QPASS) || UMSSwipeICCImpl.this.needPin || !UMSSwipeICCImpl.this.forceOnline) {
                     DebugLog.debug("UMSSwipeICCImpl", "onfinish走到needPIN：" + UMSSwipeICCImpl.this.needPin);
                     UMSSwipeICCImpl.this.pinRequested = true;
                     UMSSwipeICCImpl.this.requestPIN();
                  } else {
                     UMSSwipeICCImpl.this.checkNoPinPath();
                  }
               } else if(code == -1) {
                  UMSSwipeICCImpl.this.resultMap.put("errInfo", "交易失败");
                  // On failure and timeout the encrypted IC data is kept as reversalData before
                  // the terminated result is posted.
                  UMSSwipeICCImpl.this.saveReversalData();
                  SwipeUtils.postTransactionResult(UMSSwipeICCImpl.delegate, TransactionResult.TERMINATED, UMSSwipeICCImpl.this.resultMap);
               } else if(code == -3) {
                  UMSSwipeICCImpl.this.resultMap.put("errInfo", "交易超时");
                  UMSSwipeICCImpl.this.saveReversalData();
                  SwipeUtils.postTransactionResult(UMSSwipeICCImpl.delegate, TransactionResult.TERMINATED, UMSSwipeICCImpl.this.resultMap);
               } else if(code == -8020) {
                  // Cancellation posts a fresh map with only errInfo and returns, so the
                  // temp-store save below is skipped.
                  Hashtable<String, String> cancelMap = new Hashtable<>();
                  cancelMap.put("errInfo", "交易已取消");
                  SwipeUtils.postTransactionResult(UMSSwipeICCImpl.delegate, TransactionResult.CANCEL, cancelMap);
                  return;
               } else if (code == -8021) {
                  UMSSwipeICCImpl.this.resultMap.put("errInfo", "交易拒绝");
                  UMSSwipeICCImpl.this.saveReversalData();
                  SwipeUtils.postTransactionResult(UMSSwipeICCImpl.delegate, TransactionResult.DECLINED, UMSSwipeICCImpl.this.resultMap);
               } else {
                  this.handleFinishCode(code, "onlinepay");
               }

               // Reached by every branch above that does not return. Saving here is what makes
               // startCheckCard replay the order as pending until confirmTransaction deletes the
               // file.
               if(UMSSwipeICCImpl.this.pbocOption == PbocOption.ONLINE_CREDIT_FOR_LOAD) {
                  DebugLog.debug("UMSSwipeICCImpl", "临时数据写入结果：" + UMSSwipeICCImpl.this.tempStore.saveOrderData(UMSSwipeICCImpl.this.resultMap));
               }
            } catch (Exception e) {
               UMSSwipeICCImpl.this.reportError(e);
            }
         }

         // Maps the listed kernel codes to a TERMINATED result with a fixed message. An unlisted
         // code in "onlinepay" mode becomes a generic error; in any other mode it is treated as
         // success. For example, GET_TRACK2 finishing with 0 ends up APPROVED with errCode
         // "success".
         public void handleFinishCode(int code, String paraForFinish) {
            if(code == -8008) {
               this.postTerminated("" + code, "交易中卡片被移开");
            } else if(code == -8012) {
               this.postTerminated("" + code, "无共同应用");
            } else if(code == -8009) {
               this.postTerminated("" + code, "读卡失败");
            } else if(code == -8010) {
               this.postTerminated("" + code, "卡片已锁");
            } else if(code == -8011) {
               this.postTerminated("" + code, "参数错误");
            } else if(code == -8013) {
               this.postTerminated("" + code, "应用已锁");
            } else if(code == -8015) {
               this.postTerminated("" + code, "数据认证失败");
            } else if(code == -8016) {
               this.postTerminated("" + code, "应用尚未生效");
            } else if(code == -8018) {
               this.postTerminated("" + code, "持卡人验证失败");
            } else if(code == -8022) {
               this.postTerminated("" + code, "发卡行认证失败");
            } else if(code == -8025) {
               this.postTerminated("" + code, "电子现金脱机拒绝");
            } else if(code == -8019) {
               this.postTerminated("" + code, "交易应联机");
            } else if(code == -8017) {
               this.postTerminated("" + code, "应用已失效");
            } else if(code == -8023) {
               this.postTerminated("" + code, "发卡行脚本执行失败");
            } else if(code == -8024) {
               this.postTerminated("" + code, "应用不接受，可重新选择");
            } else if(paraForFinish.equals("onlinepay")) {
               UMSSwipeICCImpl.this.resultMap.put("errInfo", "交易其他错误");
               SwipeUtils.postTransactionErrorResult(UMSSwipeICCImpl.delegate, TransactionResult.TERMINATED, "" + code, "其他异常错误");
            } else {
               UMSSwipeICCImpl.this.resultMap.put("errCode", "success");
               (new Handler(Looper.getMainLooper())).post(new Runnable() {
                  @Override
                  public void run() {
                     UMSSwipeICCImpl.delegate.onReturnTransactionResult(TransactionResult.APPROVED, UMSSwipeICCImpl.this.resultMap);
                  }
               });
            }

         }

         // Posts an error result through SwipeUtils with the code as text; resultMap is not
         // included.
         public void postTerminated(String errCode, String errInfo) {
            SwipeUtils.postTransactionErrorResult(UMSSwipeICCImpl.delegate, TransactionResult.TERMINATED, errCode, errInfo);
         }

         @Override
         public void onSetAIDParameter(String aid) {
            DebugLog.debug("UMSSwipeICCImpl", "EMV流程----> onSetAIDParameter");
         }

         @Override
         public void onSetCAPubkey(String rid, int index, int algorithm) {
            DebugLog.debug("UMSSwipeICCImpl", "EMV流程----> onSetCAPubkey");
         }

         @Override
         public void onTRiskManage(String pan, String panSn) throws RemoteException {
            DebugLog.debug("UMSSwipeICCImpl", "EMV流程----> onTRiskManage");
            UMSSwipeICCImpl.this.emvHandler.setTRiskManageResult("0" + String.format("%012d", new Object[]{Integer.valueOf(UMSSwipeICCImpl.this.amount)}));
         }
      };
      this.magStripeCallback = new OnSearchMagCardListener.Stub() {
         // Magnetic hit. It stops both chip searches, parses track 2, encrypts it with trackKsn
         // and reports MCR, either directly or after the holder confirms the PAN.
         @Override
         public void onSearchResult(int retCode, Track2Data trackData) {
            try {
               DebugLog.debug("UMSSwipeICCImpl", "磁条卡寻卡返回结果retCode:" + retCode);
               UMSSwipeICCImpl.this.rfCardReader.stopSearch();
               UMSSwipeICCImpl.this.iccCardReader.stopSearch();
               if (retCode == 0) {
                  DebugLog.debug("UMSSwipeICCImpl", "磁条卡返回结果");

                  try {
                     String track2 = trackData.getCode().trim();
                     DebugLog.debug("UMSSwipeICCImpl", "二磁道数据长度为：" + track2.length());
                     // Track 2 uses '=' or 'D' as separator. For "1234567890123456D9999101..." the
                     // PAN is 1234567890123456, the next four characters "9999" are the expiry and
                     // the following three "101" are the service code.
                     String exp = "=";
                     if (track2.contains("D")) {
                        exp = "D";
                     }

                     // With no separator indexOf returns -1 and substring throws
                     // StringIndexOutOfBoundsException, which the catch below turns into
                     // BAD_SWIPE; a track too short for expiry and service code ends the same way.
                     String pan = track2.substring(0, track2.indexOf(exp));
                     String expiryDate = track2.substring(track2.indexOf(exp) + 1, track2.indexOf(exp) + 5);
                     String serviceCode = track2.substring(track2.indexOf(exp) + 5, track2.indexOf(exp) + 8);
                     DebugLog.debug("UMSSwipeICCImpl", "serviceCode=" + serviceCode);
                     UMSSwipeICCImpl.this.resultMap.put("PAN", pan);
                     UMSSwipeICCImpl.this.resultMap.put("maskedPAN", pan);
                     UMSSwipeICCImpl.this.resultMap.put("expiryDate", expiryDate);
                     UMSSwipeICCImpl.this.resultMap.put("serviceCode", serviceCode);
                     // The plaintext is orderIdHex + trackRandom + the full deviceId + the ASCII
                     // hex of the track, and is encrypted under trackKsn. The IC path in
                     // collectIcData builds the same layout.
                     String trackHexStr = ByteUtils.bytesToHex(ByteUtils.asciiBytes(track2));
                     DebugLog.debug("UMSSwipeICCImpl", "转换为ASCII 16进制磁道数据长度：" + trackHexStr.length());
                     String encTrack2 = UMSSwipeICCImpl.this.orderIdHex + UMSSwipeICCImpl.this.trackRandom + UMSSwipeICCImpl.this.deviceId + trackHexStr;
                     DebugLog.debug("UMSSwipeICCImpl", "拼接后的磁道数据长度：" + encTrack2.length());
                     encTrack2 = UMSSwipeICCImpl.this.pinPad.encryptData(DialState.DONE, UMSSwipeICCImpl.this.trackKsn, encTrack2);
                     UMSSwipeICCImpl.this.resultMap.put("encTrack2Ex", encTrack2);
                     DebugLog.debug("UMSSwipeICCImpl", "加密后的磁道数据为：" + encTrack2);
                     UMSSwipeICCImpl.this.resultMap.put("cardholderName", "");
                     UMSSwipeICCImpl.this.resultMap.put("encTrack2RSA", "");
                     // Options outside the listed online and authorization set report MCR at once;
                     // the listed ones first show the amount and PAN in a dialog, which posts MCR
                     // on yes and NONE on no.
                     if (UMSSwipeICCImpl.this.pbocOption != PbocOption.AUTHORIZATION && UMSSwipeICCImpl.this.pbocOption != PbocOption.AUTHORIZATION_ICCARD_MUST_QPASS && UMSSwipeICCImpl.this.pbocOption != PbocOption.ONLINE_PAY_ICCARD_MUST_QPASS && UMSSwipeICCImpl.this.pbocOption != PbocOption.ONLINE_PAY && UMSSwipeICCImpl.this.pbocOption != PbocOption.ONLINE_CANCEL && UMSSwipeICCImpl.this.pbocOption != PbocOption.ONLINE_CREDIT_FOR_LOAD && UMSSwipeICCImpl.this.pbocOption != PbocOption.MSC_PAY && UMSSwipeICCImpl.this.pbocOption != PbocOption.ONLINE_REFUND && UMSSwipeICCImpl.this.pbocOption != PbocOption.AUTHORIZATION_COMPLETE_VOID && UMSSwipeICCImpl.this.pbocOption != PbocOption.AUTHORIZATION_COMPLETE && UMSSwipeICCImpl.this.pbocOption != PbocOption.AUTHORIZATION_CANCEL && UMSSwipeICCImpl.this.pbocOption != PbocOption.AUTHORIZATION_COMPLETE_VOID_ICCARD_MUST_QPASS && UMSSwipeICCImpl.this.pbocOption != PbocOption.AUTHORIZATION_COMPLETE_ICCARD_MUST_QPASS && UMSSwipeICCImpl.this.pbocOption != PbocOption.AUTHORIZATION_CANCEL_ICCARD_MUST_QPASS) {
                        SwipeUtils.postCheckCardResult(UMSSwipeICCImpl.delegate, CheckCardResult.MCR, UMSSwipeICCImpl.this.resultMap);
                     } else {
                        UMSSwipeICCImpl.this.showPanConfirm(pan);
                     }
                  } catch (RemoteException | NullPointerException | StringIndexOutOfBoundsException e) {
                     SwipeUtils.postCheckCardResult(UMSSwipeICCImpl.delegate, CheckCardResult.BAD_SWIPE, UMSSwipeICCImpl.this.resultMap);
                     DebugLog.debug("UMSSwipeICCImpl", e.toString(), e);
                  }
               } else if (retCode == -5999) {
                  DebugLog.error("UMSSwipeICCImpl", "返回的结果：其他错误");
                  SwipeUtils.postCheckCardResult(UMSSwipeICCImpl.delegate, CheckCardResult.BAD_SWIPE, UMSSwipeICCImpl.this.resultMap);
               } else if (retCode == -3) {
                  DebugLog.error("UMSSwipeICCImpl", "----磁条卡寻卡超时");
               } else if (retCode == -5001) {
                  DebugLog.error("UMSSwipeICCImpl", "----磁条卡无刷卡");
               } else {
                  SwipeUtils.postCheckCardResult(UMSSwipeICCImpl.delegate, CheckCardResult.NONE, UMSSwipeICCImpl.this.resultMap);
               }
            } catch (Exception e) {
               UMSSwipeICCImpl.this.reportError(e);
            }

         }
      };
      this.pinCallback = new OnPinPadInputListener.Stub() {
         // Pin-pad result handler. With pinRequested set it ends the transaction itself (online
         // request, cancel or terminate); otherwise it returns a PIN result for a PIN the delegate
         // requested. The flag is cleared before posting so only the first answer uses the
         // transaction path.
         @Override
         public void onDataInput(int retCode, byte[] data) {
            try {
               DebugLog.debug("UMSSwipeICCImpl", "retCode = " + retCode);
               if (data != null && data.length > 0) {
                  DebugLog.debug("UMSSwipeICCImpl", "输入的PIN密文 = " + ByteUtils.bytesToHex(data));
               }

               if (retCode != 0) {
                  switch(retCode) {
                     // -7006 becomes a cancelled transaction (errCode -8020) when this class asked
                     // for the PIN, otherwise PINResult.CANCEL.
                     case -7006:
                        if (UMSSwipeICCImpl.this.pinRequested) {
                           UMSSwipeICCImpl.this.pinRequested = false;
                           (new Handler(Looper.getMainLooper())).post(new Runnable() {
                              @Override
                              public void run() {
                                 Hashtable<String, String> resultMap = new Hashtable<>();
                                 resultMap.put("errCode", "-8020");
                                 resultMap.put("errInfo", "交易被取消");
                                 UMSSwipeICCImpl.delegate.onReturnTransactionResult(TransactionResult.CANCEL, resultMap);
                              }
                           });
                           break;
                        }
                        (new Handler(Looper.getMainLooper())).post(new Runnable() {
                           @Override
                           public void run() {
                              UMSSwipeICCImpl.delegate.onReturnPINResult(PINResult.CANCEL, "", "");
                           }
                        });
                        break;
                     // -7005 is treated as no PIN: online processing continues with an empty
                     // encPIN, or the delegate gets BYPASS. Both posts are delayed 200 ms.
                     case -7005:
                        if (UMSSwipeICCImpl.this.pinRequested) {
                           UMSSwipeICCImpl.this.pinRequested = false;
                           UMSSwipeICCImpl.this.resultMap.put("encPIN", "");
                           (new Handler(Looper.getMainLooper())).postDelayed(new Runnable() {
                              @Override
                              public void run() {
                                 DebugLog.debug("UMSSwipeICCImpl", "QPBOC强制联机" + String.valueOf(UMSSwipeICCImpl.delegate));
                                 UMSSwipeICCImpl.delegate.onRequestOnlineProcess(UMSSwipeICCImpl.this.resultMap);
                              }
                           }, 200L);
                           break;
                        }
                        (new Handler(Looper.getMainLooper())).postDelayed(new Runnable() {
                           @Override
                           public void run() {
                              UMSSwipeICCImpl.delegate.onReturnPINResult(PINResult.BYPASS, "", "");
                           }
                        }, 200L);
                        break;
                     // Any other non-zero code terminates the transaction with errCode -3 when
                     // this class asked for the PIN, otherwise it returns PINResult.CANCEL.
                     default:
                        if (UMSSwipeICCImpl.this.pinRequested) {
                           UMSSwipeICCImpl.this.pinRequested = false;
                           (new Handler(Looper.getMainLooper())).post(new Runnable() {
                              @Override
                              public void run() {
                                 Hashtable<String, String> resultMap = new Hashtable<>();
                                 resultMap.put("errCode", "-3");
                                 resultMap.put("errInfo", "输入密码超时");
                                 UMSSwipeICCImpl.delegate.onReturnTransactionResult(TransactionResult.TERMINATED, resultMap);
                              }
                           });
                           break;
                        }
                        (new Handler(Looper.getMainLooper())).post(new Runnable() {
                           @Override
                           public void run() {
                              UMSSwipeICCImpl.delegate.onReturnPINResult(PINResult.CANCEL, "", "");
                           }
                        });
                        break;
                  }
               } else if (data != null && data.length > 0) {
                  final String encPin = ByteUtils.bytesToHex(data);
                  DebugLog.debug("UMSSwipeICCImpl", "加密后的pin数据为：" + encPin);
                  if (UMSSwipeICCImpl.this.pinRequested) {
                     DebugLog.debug("UMSSwipeICCImpl", "QPBOC强制联机PIN密文：" + UMSSwipeICCImpl.this.encMobileData + encPin);
                     UMSSwipeICCImpl.this.pinRequested = false;
                     if ("0000000000000000".equals(encPin)) {
                        UMSSwipeICCImpl.this.resultMap.put("encPIN", "");
                     } else {
                        UMSSwipeICCImpl.this.resultMap.put("encPIN", UMSSwipeICCImpl.this.encMobileData + encPin);
                     }

                     (new Handler(Looper.getMainLooper())).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                           UMSSwipeICCImpl.delegate.onRequestOnlineProcess(UMSSwipeICCImpl.this.resultMap);
                        }
                     }, 200L);
                  } else if ("0000000000000000".equals(encPin)) {
                     (new Handler(Looper.getMainLooper())).post(new Runnable() {
                        @Override
                        public void run() {
                           UMSSwipeICCImpl.delegate.onReturnPINResult(PINResult.BYPASS, "", "");
                        }
                     });
                  } else {
                     (new Handler(Looper.getMainLooper())).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                           UMSSwipeICCImpl.delegate.onReturnPINResult(PINResult.ENTERED, UMSSwipeICCImpl.this.pinKsn, UMSSwipeICCImpl.this.encMobileData + encPin);
                        }
                     }, 200L);
                  }
               } else {
                  (new Handler(Looper.getMainLooper())).post(new Runnable() {
                     @Override
                     public void run() {
                        UMSSwipeICCImpl.delegate.onReturnPINResult(PINResult.BYPASS, "", "");
                     }
                  });
               }
            } catch (Exception e) {
               UMSSwipeICCImpl.this.reportError(e);
            }

         }

         @Override
         public void onKeyPressed(byte key) {
            DebugLog.debug("UMSSwipeICCImpl", "输入(HEX) = {}:" + key);
         }
      };
      this.bitmapListener = new OnBitmapListener() {
         // A null page fails the job. Otherwise the page is copied to a mutable ARGB_8888 bitmap
         // and sent to the printer off the main thread, and printCallback is attached only when
         // the append returns 0, so the next page is driven from there.
         @Override
         public void onReceivePrintBitmap(Bitmap bitmap) {
            if (bitmap == null) {
               SwipeUtils.postPrintInfoResult(UMSSwipeICCImpl.delegate, PrintInfoResult.FAIL);
            } else {
               UMSSwipeICCImpl.this.printBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
               (new Thread() {
                  @Override
                  public void run() {
                     try {
                        int appendResult = UMSSwipeICCImpl.this.printer.printBitmap(UMSSwipeICCImpl.this.printBitmap);
                        DebugLog.debug("UMSSwipeICCImpl", "appendStrResult = " + appendResult);
                        if (appendResult == 0) {
                           UMSSwipeICCImpl.this.printer.setPrintListener(UMSSwipeICCImpl.this.printCallback);
                        } else {
                           SwipeUtils.postPrintInfoResult(UMSSwipeICCImpl.delegate, PrintInfoResult.FAIL);
                        }
                     } catch (Exception e) {
                        DebugLog.debug("UMSSwipeICCImpl", "PrintThread");
                        UMSSwipeICCImpl.this.reportError(e);
                     } finally {
                        // Recycled whether the append succeeded or threw, so the copy is not
                        // reused for the next page.
                        UMSSwipeICCImpl.this.printBitmap.recycle();
                     }

                  }
               }).start();
            }

         }
      };
      this.printCallback = new OnPrintListener.Stub() {
         @Override
         public IInterface queryLocalInterface(String descriptor) {
            return super.queryLocalInterface(descriptor);
         }

         @Override
         public void onPrintResult(int result) {
            try {
               DebugLog.debug("UMSSwipeICCImpl", "打印结果 retCode = {}:" + result);
               if (UMSSwipeICCImpl.delegate != null) {
                  if (result == 0) {
                     ++UMSSwipeICCImpl.this.printedCount;
                     DebugLog.debug("UMSSwipeICCImpl", "nowPrintCount = " + UMSSwipeICCImpl.this.printedCount + "printList size = " + UMSSwipeICCImpl.this.printList.size());
                     if (UMSSwipeICCImpl.this.printedCount < UMSSwipeICCImpl.this.printTotal || UMSSwipeICCImpl.this.printedCount < UMSSwipeICCImpl.this.printList.size()) {
                        if (UMSSwipeICCImpl.this.printList.size() == 1) {
                           if (UMSSwipeICCImpl.this.bitmapListener != null && UMSSwipeICCImpl.this.printList != null && !TextUtils.isEmpty(UMSSwipeICCImpl.this.printList.get(0))) {
                              (new Handler(Looper.getMainLooper())).post(new Runnable() {
                                 @Override
                                 public void run() {
                                    UMSSwipeICCImpl.this.printerApi.getBitmap(UMSSwipeICCImpl.this.printList.get(0), UMSSwipeICCImpl.this.bitmapListener);
                                 }
                              });
                           } else {
                              UMSSwipeICCImpl.this.printWebView = null;
                              SwipeUtils.postPrintInfoResult(UMSSwipeICCImpl.delegate, PrintInfoResult.FAIL);
                           }
                        } else if (UMSSwipeICCImpl.this.bitmapListener != null && UMSSwipeICCImpl.this.printList != null && !TextUtils.isEmpty(UMSSwipeICCImpl.this.printList.get(UMSSwipeICCImpl.this.printedCount))) {
                           (new Handler(Looper.getMainLooper())).post(new Runnable() {
                              @Override
                              public void run() {
                                 UMSSwipeICCImpl.this.printerApi.getBitmap(UMSSwipeICCImpl.this.printList.get(UMSSwipeICCImpl.this.printedCount), UMSSwipeICCImpl.this.bitmapListener);
                              }
                           });
                        } else {
                           UMSSwipeICCImpl.this.printWebView = null;
                           SwipeUtils.postPrintInfoResult(UMSSwipeICCImpl.delegate, PrintInfoResult.FAIL);
                        }
                     } else {
                        UMSSwipeICCImpl.this.printWebView = null;
                        SwipeUtils.postPrintInfoResult(UMSSwipeICCImpl.delegate, PrintInfoResult.OK);
                     }
                  } else if (result == -1005) {
                     SwipeUtils.postPrintInfoResult(UMSSwipeICCImpl.delegate, PrintInfoResult.NO_PAPER);
                  } else {
                     UMSSwipeICCImpl.this.printWebView = null;
                     SwipeUtils.postPrintInfoResult(UMSSwipeICCImpl.delegate, PrintInfoResult.FAIL);
                  }
               }
            } catch (Exception e) {
               UMSSwipeICCImpl.this.reportError(e);
            }

         }
      };
      // -2 equals FrameLayout.LayoutParams.WRAP_CONTENT, so the printer and createPrintWebView get
      // width 384 with a content-sized height.
      this.printHeight = -2;
      this.context = acontext;
      if (this.deviceService == null) {
         Intent newIntent = new Intent();
         newIntent.setAction("com.dorsaza.upos.uservice");
         newIntent.setPackage("com.dorsaza.upos.uapi");
         // Flag 1 is Context.BIND_AUTO_CREATE. The service is addressed only by action and
         // package, and the connection result arrives later in serviceConnection.
         acontext.bindService(newIntent, this.serviceConnection, 1);
      }

      this.printerApi = WebPrinter.getInstance(this.printWidth, this.printHeight);
      this.tempStore = new OrderXmlStore(acontext);
   }

   @Override
   public void updateAID(Operation op, List<String> aidList) {
      if(this.isDeviceReady()) {
         try {
            if(this.emvHandler == null) {
               DebugLog.error("UMSSwipeICCImpl", "emvHandler为null");
               SwipeUtils.postAidUpdateResult(delegate, false);
            } else if(op == Operation.ADD) {
               try {
                  if(this.emvHandler.addAid(CardDataParser.parseCards(aidList)) == 0) {
                     SwipeUtils.postAidUpdateResult(delegate, true);
                  } else {
                     SwipeUtils.postAidUpdateResult(delegate, false);
                  }
               } catch (RemoteException e) {
                  SwipeUtils.postAidUpdateResult(delegate, false);
                  DebugLog.debug("UMSSwipeICCImpl", e.toString(), e);
               }
            } else if(op == Operation.REMOVE) {
               SwipeUtils.postAidUpdateResult(delegate, true);
            } else if(op == Operation.REMOVE_ALL) {
               SwipeUtils.postAidUpdateResult(delegate, true);
            }
         } catch (Exception e) {
            this.reportError(e);
         }

      }
   }

   @Override
   public void updateRID(Operation op, List<String> ridList) {
      if(this.isDeviceReady()) {
         try {
            if(this.emvHandler == null) {
               DebugLog.error("UMSSwipeICCImpl", "emvHandler为null");
               SwipeUtils.postRidUpdateResult(delegate, false);
            } else if(op == Operation.ADD) {
               try {
                  if(this.emvHandler.addCapk(CapkParser.parseCapks(ridList)) == 0) {
                     SwipeUtils.postRidUpdateResult(delegate, true);
                  } else {
                     SwipeUtils.postRidUpdateResult(delegate, false);
                  }
               } catch (RemoteException e) {
                  this.reportError(e);
               }
            } else if(op == Operation.REMOVE) {
               SwipeUtils.postRidUpdateResult(delegate, true);
            } else if(op == Operation.REMOVE_ALL) {
               SwipeUtils.postRidUpdateResult(delegate, true);
            }
         } catch (Exception e) {
            this.reportError(e);
         }

      }
   }

   @Override
   public void openCashBox(String cashBoxId) {
      if(this.isDeviceReady()) {
         CashBoxDriver cashboxdriver = null;

         try {
            cashboxdriver = this.deviceService.getNetworkModule();
         } catch (RemoteException e) {
            e.printStackTrace();
         }

         DebugLog.debug("UMSSwipeICCImpl", "cashboxdriver = " + cashboxdriver);
         if(cashboxdriver == null) {
            DebugLog.error("UMSSwipeICCImpl", "cashboxdriver null");
            SwipeUtils.postOpenCashBoxResult(delegate, ErrorCodes.DEVICE_NOT_FOUND);
         } else {
            try {
               cashboxdriver.open(this.cashBoxCallback);
            } catch (RemoteException e) {
               this.reportError(e);
               SwipeUtils.postOpenCashBoxResult(delegate, ErrorCodes.REMOTE_CALL_FAILED);
            }

         }
      }
   }

   @Override
   public void updateAID(Operation op, String aid) {
      if(this.isDeviceReady()) {
         try {
            if(this.emvHandler == null) {
               DebugLog.error("UMSSwipeICCImpl", "emvHandler为null");
               SwipeUtils.postAidUpdateResult(delegate, false);
            } else if(op == Operation.ADD) {
               List<String> aidList = new ArrayList<>();
               aidList.add(aid);

               try {
                  if(this.emvHandler.addAid(CardDataParser.parseCards(aidList)) == 0) {
                     SwipeUtils.postAidUpdateResult(delegate, true);
                  } else {
                     SwipeUtils.postAidUpdateResult(delegate, false);
                  }
               } catch (RemoteException e) {
                  this.reportError(e);
               }
            } else if(op == Operation.REMOVE) {
               SwipeUtils.postAidUpdateResult(delegate, true);
            } else if(op == Operation.REMOVE_ALL) {
               SwipeUtils.postAidUpdateResult(delegate, true);
            }
         } catch (Exception e) {
            this.reportError(e);
         }

      }
   }

   @Override
   public void updateRID(Operation op, String rid) {
      if(this.isDeviceReady()) {
         try {
            if(this.emvHandler == null) {
               DebugLog.error("UMSSwipeICCImpl", "emvHandler为null");
               SwipeUtils.postRidUpdateResult(delegate, false);
            } else if(op == Operation.ADD) {
               List<String> ridList = new ArrayList<>();
               ridList.add(rid);

               try {
                  if(this.emvHandler.addCapk(CapkParser.parseCapks(ridList)) == 0) {
                     SwipeUtils.postRidUpdateResult(delegate, true);
                  } else {
                     SwipeUtils.postRidUpdateResult(delegate, false);
                  }
               } catch (RemoteException e) {
                  this.reportError(e);
               }
            } else if(op == Operation.REMOVE) {
               SwipeUtils.postRidUpdateResult(delegate, true);
            } else if(op == Operation.REMOVE_ALL) {
               SwipeUtils.postRidUpdateResult(delegate, true);
            }
         } catch (Exception e) {
            this.reportError(e);
         }

      }
   }

   @Override
   public void sendOnlineProcessResult(Hashtable<String, String> resultTable) {
      try {
         if(resultTable != null) {
            try {
               String ksn = resultTable.get("pbocKsn");
               String icData = resultTable.get("icData");
               String authCode = resultTable.get("authCode");
               String rejCode = resultTable.get("respCode");
               DebugLog.debug("UMSSwipeICCImpl", "pbocKsn = " + ksn + "\nicData=" + icData + "\nauthCode=" + authCode + "\nrespCode=" + rejCode);
               String issueBank = this.pinPad.decryptData(DialState.DONE, ksn, icData);
               String issueBankUnpadded = SwipeUtils.unpadHexString(issueBank);
               DebugLog.debug("UMSSwipeICCImpl", "联机交易返回的解密后的55域数据：" + issueBank);
               DebugLog.debug("UMSSwipeICCImpl", "联机交易返回的解密后的55域数据 unpadding：" + issueBankUnpadded);
               if(authCode == null || "".equals(authCode)) {
                  authCode = "8900";
               }

               Bundle arg = new Bundle();
               arg.putString("rejCode", rejCode);
               arg.putString("authCode", authCode);
               arg.putByteArray("recvField55", ByteUtils.hexToBytes(issueBankUnpadded));
               this.emvHandler.inputOnlineResult(0, arg);
            } catch (RemoteException e) {
               DebugLog.debug("UMSSwipeICCImpl", e.toString(), e);
            }
         } else {
            DebugLog.debug("UMSSwipeICCImpl", "返回的onLine结果为null");
            (new Handler(Looper.getMainLooper())).post(new Runnable() {
               @Override
               public void run() {
                  UMSSwipeICCImpl.delegate.onReturnTransactionResult(TransactionResult.DECLINED, UMSSwipeICCImpl.this.resultMap);
               }
            });
         }
      } catch (Exception e) {
         this.reportError(e);
      }

   }

   @Override
   public void powerOnIcc(ICCardType cardType) {
      if(this.isDeviceReady()) {
         try {
            this.iccCardType = cardType;
            DebugLog.debug("UMSSwipeICCImpl", "上电卡类型 ：" + cardType);
            this.iccCardReader = this.deviceService.getHandleByIndex(1);
            this.cpuCardHandler = this.deviceService.bindCallback(this.iccCardReader);
            DebugLog.debug("UMSSwipeICCImpl", "上电Icc serchCard 返回结果为：" + this.iccCardReader.searchCard(this.powerOnCallback, 200, new String[]{cardType.toString()}));
         } catch (Exception e) {
            this.reportError(e);
         }

      }
   }

   @Override
   public void powerOffIcc() {
      if(this.isDeviceReady()) {
         try {
            if(this.cpuCardHandler == null) {
               this.cpuCardHandler = this.deviceService.bindCallback(this.iccCardReader);
            }

            this.cpuCardHandler.powerOff();
            (new Handler(Looper.getMainLooper())).post(new Runnable() {
               @Override
               public void run() {
                  UMSSwipeICCImpl.delegate.onReturnPowerOffIccResult(true);
               }
            });
         } catch (Exception e) {
            this.reportError(e);
         }

      }
   }

   @Override
   public void sendApdu(String hexApduCommand, int apduCommandLength) {
      if(this.isDeviceReady()) {
         try {
            if(apduCommandLength < 8 || apduCommandLength % 2 != 0) {
               return;
            }

            final ApduCommand apdu = new ApduCommand();
            byte[] apduByte = ByteUtils.hexToBytes(hexApduCommand);
            int byteLen = apduByte.length;
            apdu.setCla(apduByte[0]);
            apdu.setIns(apduByte[1]);
            apdu.setP1(apduByte[2]);
            apdu.setP2(apduByte[3]);
            byte[] dataByte;
            if(byteLen == 5) {
               apdu.setLe((int)apduByte[4]);
            } else if(byteLen > 5) {
               dataByte = new byte[256];
               apdu.setLc(apduByte[4] & 0xFF);
               if(byteLen == (apduByte[4] & 0xFF) + 5) {
                  System.arraycopy(apduByte, 5, dataByte, 0, apduByte[4] & 0xFF);
                  apdu.setDataIn(dataByte);
               } else if(byteLen == (apduByte[4] & 0xFF) + 6) {
                  System.arraycopy(apduByte, 5, dataByte, 0, apduByte[4] & 0xFF);
                  apdu.setDataIn(dataByte);
                  apdu.setLe((int)apduByte[(apduByte[4] & 0xFF) + 5]);
               }
            }

            apdu.setSw1((byte)0);
            apdu.setSw2((byte)0);
            apdu.setDataOutLen(256);
            dataByte = new byte[256];
            apdu.setDataOut(dataByte);
            int ret = this.cpuCardHandler.exchangeApdu(apdu);
            DebugLog.debug("UMSSwipeICCImpl", "发送APDU指令的结果为：" + ret);
            // On success the response is the output data plus SW1 and SW2, so 8 data bytes give a
            // 10-byte result reported as 20 hex characters with length 10.
            if(ret == 0) {
               int byteLength = apdu.getDataOutLen();
               final byte[] result = new byte[byteLength + 2];
               System.arraycopy(apdu.getDataOut(), 0, result, 0, byteLength);
               result[byteLength] = apdu.getSw1();
               result[byteLength + 1] = apdu.getSw2();
               DebugLog.debug("UMSSwipeICCImpl", "返回APDU应答数据长度为：" + byteLength + "2数据为：" + ByteUtils.bytesToHex(result));
               (new Handler(Looper.getMainLooper())).post(new Runnable() {
                  @Override
                  public void run() {
                     UMSSwipeICCImpl.delegate.onReturnApduResult(true, ByteUtils.bytesToHex(result), result.length);
                  }
               });
            } else {
               (new Handler(Looper.getMainLooper())).post(new Runnable() {
                  @Override
                  public void run() {
                     UMSSwipeICCImpl.delegate.onReturnApduResult(false, ByteUtils.bytesToHex(apdu.getDataOut()), apdu.getDataOutLen());
                  }
               });
            }
         } catch (RemoteException e) {
            this.reportError(e);
         }

      }
   }

   @Override
   public void selectApplication(int index) {
      if(this.isDeviceReady()) {
         try {
            this.deviceService.getCardModule().selectApp(index);
         } catch (RemoteException | NullPointerException e) {
            this.reportError(e);
         }

      }
   }

   @Override
   public void cancelSelectApplication() {
      if(this.isDeviceReady()) {
         try {
            this.deviceService.getCardModule().selectApp(-1);
         } catch (RemoteException | NullPointerException e) {
            this.reportError(e);
         }

      }
   }

   @Override
   public void confirmTransaction() {
      if(this.isDeviceReady()) {
         try {
            DebugLog.debug("UMSSwipeICCImpl", "设备已连接");
            retryCount = 1;
            this.resultMap.clear();
            DebugLog.debug("UMSSwipeICCImpl", "临时文件删除结果：" + this.tempStore.deleteTempFile());
         } catch (Exception e) {
            this.reportError(e);
         }

      }
   }

   @Override
   public void getOfflineTransactions(boolean allowPartialUpload) {
      delegate.onReturnGetOfflineTransactionsResult(0, null);
   }

   @Override
   public void getOfflineTransactionInfo(String finId) {
      delegate.onReturnGetOfflineTransactionInfoResult(null);
   }

   @Override
   public void confirmOfflineTransaction(String finId) {
      DebugLog.debug("UMSSwipeICCImpl", "确认脱机交易已经成功上送");
   }

   @Override
   public void confirmAllOfflineTransactions() {
      DebugLog.debug("UMSSwipeICCImpl", "确认所有脱机交易已经成功上送");
   }

   @Override
   public void setUMSSwipeDelegate(UMSSwipeBasicDelegate p) {
      if(p != null) {
         delegate = (UMSSwipeICCDelegate)p;
      }

   }

   @Override
   public void resetUMSSwipe() {
      try {
         if(this.iccCardReader != null) {
            this.iccCardReader.stopSearch();
         }

         if(this.rfCardReader != null) {
            this.rfCardReader.stopSearch();
         }
      } catch (RemoteException e) {
         DebugLog.error("UMSSwipeICCImpl", "远程连接错误：" + e.toString());
         this.reportError(e);
      }

   }

   @Override
   public void startAudio() {
   }

   @Override
   public void stopAudio() {
   }

   @Override
   public boolean isDevicePresent() {
      return XGDApp.loginCode != null;
   }

   @Override
   public String getApiVersion() {
      if(!this.isDeviceReady()) {
         return "";
      } else {
         String ver = "";

         try {
            this.deviceInfo = this.deviceService.getStatus();
            if(this.deviceInfo != null) {
               ver = this.deviceInfo.getString("service_ver");
            }
         } catch (RemoteException | NullPointerException e) {
            this.reportError(e);
         }

         return ver;
      }
   }

   @Override
   public void startBluetooth(String address, String opensslRootCA) {
      if(delegate != null) {
         try {
            if(opensslRootCA == null || "".equals(opensslRootCA)) {
               opensslRootCA = "90000000";
            }

            Bundle loginBundle = new Bundle();
            loginBundle.putInt("workMode", 1);
            int result = this.deviceService.executeWithParams(loginBundle, opensslRootCA);
            DebugLog.debug("UMSSwipeICCImpl", "登录结果 result = " + result);
            if(this.deviceService != null) {
               try {
                  this.printer = this.deviceService.getTertiaryModule();
                  DebugLog.debug("UMSSwipeICCImpl", "printer = {}:" + this.printer);
                  this.iccCardReader = this.deviceService.getHandleByIndex(1);
                  this.rfCardReader = this.deviceService.getHandleByIndex(7);
                  DebugLog.debug("UMSSwipeICCImpl", "iccCardReader1 = " + this.iccCardReader + ", iccCardReader2 = " + this.rfCardReader);
                  this.cpuCardHandler = this.deviceService.bindCallback(this.iccCardReader);
                  this.rfCpuCardHandler = this.deviceService.bindCallback(this.rfCardReader);
                  DebugLog.debug("UMSSwipeICCImpl", "cpuCardHandler1 = " + this.cpuCardHandler + ", cpuCardHandler2 = " + this.rfCpuCardHandler);
                  this.emvHandler = this.deviceService.getCardModule();
               } catch (RemoteException e) {
                  DebugLog.debug("UMSSwipeICCImpl", e.toString(), e);
                  return;
               }
            }

            // Only result 0 marks AIDs and RIDs as loaded; results 0 and 2 both count as connected
            // and store the login code.
            if(result == 0) {
               loginResult = "true";
            } else {
               loginResult = "false";
            }

            if(result == 0 || result == 2) {
               XGDApp.loginCode = opensslRootCA;
               this.loginFailCount = 0;
               (new Handler(Looper.getMainLooper())).post(new Runnable() {
                  @Override
                  public void run() {
                     UMSSwipeICCImpl.delegate.onDeviceConnected();
                  }
               });
            } else if(result == 1) {
               ++this.loginFailCount;
               DebugLog.debug("UMSSwipeICCImpl", " 登录失败次数 result = " + this.loginFailCount);
               if(this.loginFailCount > 10) {
                  this.loginFailCount = 0;
                  (new Handler(Looper.getMainLooper())).post(new Runnable() {
                     @Override
                     public void run() {
                        UMSSwipeICCImpl.delegate.onError(UMSSwipeBasic.ErrorCode.DEVICE_BUSY, "登录失败");
                     }
                  });
                  return;
               }

               this.stopBluetooth(1);
               this.startBluetooth(null, opensslRootCA);
            } else {
               (new Handler(Looper.getMainLooper())).post(new Runnable() {
                  @Override
                  public void run() {
                     UMSSwipeICCImpl.delegate.onDeviceDisconnected();
                  }
               });
            }
         } catch (RemoteException | NullPointerException e) {
            this.reportError(e);
         }

      }
   }

   @Override
   public void stopBluetooth() {
      this.stopBluetooth(0);
   }

   /**
    * Type 0 also clears loginCode and notifies the delegate; type 1 only resets the service, which
    * the login retry in startBluetooth relies on to avoid a disconnect notice between attempts.
    */
   public void stopBluetooth(int type) {
      try {
         if(this.deviceService != null) {
            this.deviceService.reset();
            if(type == 0) {
               XGDApp.loginCode = null;
               (new Handler(Looper.getMainLooper())).post(new Runnable() {
                  @Override
                  public void run() {
                     UMSSwipeICCImpl.delegate.onDeviceDisconnected();
                  }
               });
            }
         }
      } catch (RemoteException e) {
         this.reportError(e);
      }

   }

   @Override
   public void checkDevice() {
      if(this.isDeviceReady()) {
         DebugLog.error("UMSSwipeICCImpl", "设备已连接");
         (new Handler(Looper.getMainLooper())).post(new Runnable() {
            @Override
            public void run() {
               UMSSwipeICCImpl.delegate.onReturnCheckDeviceResult(true);
            }
         });
      }
   }

   @Override
   public void getDeviceInfo() {
      if(this.isDeviceReady()) {
         try {
            this.deviceInfo = this.deviceService.getStatus();
            if(this.deviceInfo != null) {
               final Hashtable infoTable = new Hashtable<>();
               infoTable.put("manufacturer", this.deviceInfo.getString("vendor", ""));
               infoTable.put("model", this.deviceInfo.getString("model", ""));
               infoTable.put("os_ver", this.deviceInfo.getString("os_ver", ""));
               infoTable.put("service_ver", this.deviceInfo.getString("service_ver", ""));
               infoTable.put("sn", this.deviceInfo.getString("sn", ""));
               String cardDeviceId = this.deviceInfo.getString("device_id", "");
               if(cardDeviceId != null && !"".equals(this.deviceInfo.getString("device_id", ""))) {
                  DebugLog.debug("UMSSwipeICCImpl", "deviceid 用DEVICE_ID");
                  infoTable.put("deviceId", this.deviceInfo.getString("device_id", ""));
               } else {
                  DebugLog.debug("UMSSwipeICCImpl", "deviceid 用COMMOM_SN");
                  infoTable.put("deviceId", this.deviceInfo.getString("sn", ""));
               }

               infoTable.put("bootLoaderVersion", "V51BR000151203003");
               infoTable.put("firmwareVersion", "V51CR00S151214004");
               infoTable.put("hardwareVersion", "V51CR00S151214004");
               infoTable.put("batteryLevel", "3");
               infoTable.put("isCharging", "true");
               infoTable.put("isUsbConnected", "false");
               infoTable.put("isSupportedTrack1", "true");
               infoTable.put("isSupportedTrack2", "true");
               infoTable.put("isSupportedTrack3", "true");
               infoTable.put("isOldDevice", "false");
               infoTable.put("isSupportedPINPad", "true");
               infoTable.put("isSupportedBluetooth", "true");
               infoTable.put("isSupportedLCD", "true");
               infoTable.put("isSupportedContactless", "false");
               infoTable.put("isSupportedIC", "true");
               infoTable.put("isSupportedPrinter", "true");
               infoTable.put("isAIDLoaded", loginResult);
               infoTable.put("isRIDLoaded", loginResult);
               (new Handler(Looper.getMainLooper())).post(new Runnable() {
                  @Override
                  public void run() {
                     UMSSwipeICCImpl.delegate.onReturnDeviceInfo(infoTable);
                  }
               });
            } else {
               (new Handler(Looper.getMainLooper())).post(new Runnable() {
                  @Override
                  public void run() {
                     UMSSwipeICCImpl.delegate.onReturnDeviceInfo(null);
                  }
               });
            }
         } catch (RemoteException e) {
            this.reportError(e);
         }

      }
   }

   @Override
   public void getKsn() {
      if(this.isDeviceReady()) {
         try {
            DebugLog.debug("UMSSwipeICCImpl", "获取KSN");
            this.deviceInfo = this.deviceService.getPrinterModule().getKsn();
            Bundle devInfo = this.deviceService.getStatus();
            if(this.deviceInfo != null && devInfo != null) {
               final Hashtable ksnTable = new Hashtable<>();
               ksnTable.put("trackKsn", this.deviceInfo.getString("TKKSN", ""));
               ksnTable.put("pbocKsn", this.deviceInfo.getString("ICKSN", ""));
               ksnTable.put("pinKsn", this.deviceInfo.getString("PINKSN", ""));
               String cardDeviceId = devInfo.getString("device_id", "");
               if(cardDeviceId != null && !"".equals(devInfo.getString("device_id", ""))) {
                  DebugLog.debug("UMSSwipeICCImpl", "deviceid 用DEVICE_ID");
                  ksnTable.put("deviceId", devInfo.getString("device_id", ""));
               } else {
                  DebugLog.debug("UMSSwipeICCImpl", "deviceid 用COMMOM_SN");
                  ksnTable.put("deviceId", devInfo.getString("sn", ""));
               }

               (new Handler(Looper.getMainLooper())).post(new Runnable() {
                  @Override
                  public void run() {
                     UMSSwipeICCImpl.delegate.onReturnKsn(ksnTable);
                  }
               });
            } else {
               DebugLog.debug("UMSSwipeICCImpl", "获取KSN bundle为空");
               (new Handler(Looper.getMainLooper())).post(new Runnable() {
                  @Override
                  public void run() {
                     UMSSwipeICCImpl.delegate.onReturnKsn(null);
                  }
               });
            }
         } catch (NullPointerException | RemoteException e) {
            this.reportError(e);
         }

      }
   }

   @Override
   public void authenticateDevice(String randomNumber) {
      DebugLog.debug("UMSSwipeICCImpl", "设备认证---->");
      if(this.isDeviceReady()) {
         try {
            this.deviceService.getPrinterModule().init(0);
            this.deviceInfo = this.deviceService.getInfoByKey(randomNumber);
            Bundle devInfo = this.deviceService.getStatus();
            DebugLog.debug("UMSSwipeICCImpl", "认证数据：authDevice" + this.deviceInfo + "getDevInfo():" + devInfo);
            if(this.deviceInfo != null && devInfo != null) {
               final String authData = this.deviceInfo.getString("AUTHDATA");
               String cardDeviceId = "";
               if(devInfo.getString("device_id", "") == null || "".equals(devInfo.getString("device_id", ""))) {
                  DebugLog.debug("UMSSwipeICCImpl", "deviceid 用COMMOM_SN");
                  cardDeviceId = devInfo.getString("sn");
               } else {
                  DebugLog.debug("UMSSwipeICCImpl", "deviceid 用DEVICE_ID");
                  cardDeviceId = devInfo.getString("device_id");
               }

               DebugLog.debug("UMSSwipeICCImpl", "认证数据：" + authData);
               final String authDataID = cardDeviceId;
               (new Handler(Looper.getMainLooper())).post(new Runnable() {
                  @Override
                  public void run() {
                     UMSSwipeICCImpl.delegate.onReturnAuthenticateDeviceResult(authData, authDataID);
                  }
               });
            } else {
               DebugLog.error("UMSSwipeICCImpl", "设备认证，返回的Bundle为NULL");
               if(devInfo != null) {
                  String cardDeviceId1 = "";
                  if(devInfo.getString("device_id", "") == null || "".equals(devInfo.getString("device_id", ""))) {
                     DebugLog.debug("UMSSwipeICCImpl", "deviceid 用COMMOM_SN");
                     cardDeviceId1 = devInfo.getString("sn");
                  } else {
                     DebugLog.debug("UMSSwipeICCImpl", "deviceid 用DEVICE_ID");
                     cardDeviceId1 = devInfo.getString("device_id");
                  }

                  final String authDataID1 = cardDeviceId1;
                  (new Handler(Looper.getMainLooper())).post(new Runnable() {
                     @Override
                     public void run() {
                        UMSSwipeICCImpl.delegate.onReturnAuthenticateDeviceResult("", authDataID1);
                     }
                  });
               } else {
                  (new Handler(Looper.getMainLooper())).post(new Runnable() {
                     @Override
                     public void run() {
                        UMSSwipeICCImpl.delegate.onReturnAuthenticateDeviceResult("", "");
                     }
                  });
               }
            }
         } catch (RemoteException | NullPointerException e) {
            this.reportError(e);
         }

      }
   }

   @Override
   public void checkCard(final PbocOption option, final TransactionType transactionType, final Hashtable<String, String> params) {
      if(this.isDeviceReady()) {
         this.resultMap.clear();
         BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent1) {
               context.unregisterReceiver(this);
               int level = intent1.getIntExtra("level", -1);
               int scale = intent1.getIntExtra("scale", -1);
               int percent = -1;
               // percent = level * 100 / scale, so level 40 with scale 50 gives 80. Missing extras
               // leave -1, which falls into the critically low branch.
               if(level >= 0 && scale > 0) {
                  percent = level * 100 / scale;
               }

               DebugLog.debug("UMSSwipeICCImpl", "当前电量-->" + percent);
               // Above 15 the search starts; 6 to 15 reports LOW and still starts; 5 or less
               // reports CRITICALLY_LOW and no search happens.
               if(percent > 15) {
                  DebugLog.debug("UMSSwipeICCImpl", "电量充足");
                  UMSSwipeICCImpl.this.startCheckCard(option, transactionType, params);
               } else if(percent > 5) {
                  DebugLog.debug("UMSSwipeICCImpl", "电量低，仍可以交易");
                  (new Handler(Looper.getMainLooper())).post(new Runnable() {
                     @Override
                     public void run() {
                        UMSSwipeICCImpl.delegate.onBatteryLow(BatteryStatus.LOW);
                     }
                  });
                  UMSSwipeICCImpl.this.startCheckCard(option, transactionType, params);
               } else {
                  DebugLog.debug("UMSSwipeICCImpl", "电量极低，停止交易");
                  (new Handler(Looper.getMainLooper())).post(new Runnable() {
                     @Override
                     public void run() {
                        UMSSwipeICCImpl.delegate.onBatteryLow(BatteryStatus.CRITICALLY_LOW);
                     }
                  });
               }

            }
         };
         IntentFilter batteryFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
         this.context.registerReceiver(batteryReceiver, batteryFilter);
      }
   }

   /**
    * Validates the transaction parameters, refreshes KSNs and the mobile data, then starts the
    * searches that fit pbocOption; the search callbacks carry the transaction on. Every validation
    * failure posts BAD_SWIPE plus a TERMINATED result with code -6999.
    */
   private void startCheckCard(PbocOption option, TransactionType transactionType, Hashtable<String, String> params) {
      DebugLog.debug("UMSSwipeICCImpl", "PbocOption=" + option + "  TransactionType = " + transactionType);

      try {
         // A leftover temp file is replayed as PENDING_PROCESS and TERMINATED up to three times:
         // retryCount goes 1 to 2, 2 to 3, 3 to 4. The fourth attempt sees 4, resets the counter,
         // deletes the file and carries on with a normal search.
         if(this.tempStore.fileExists()) {
            if(retryCount <= 3) {
               ++retryCount;
               Hashtable cachedData;

               try {
                  cachedData = this.tempStore.readOrderData();
               } catch (Exception e) {
                  DebugLog.debug("UMSSwipeICCImpl", " " + e.getMessage());
                  cachedData = null;
               }

               final Hashtable cachedFinal = cachedData;
               (new Handler(Looper.getMainLooper())).post(new Runnable() {
                  @Override
                  public void run() {
                     UMSSwipeICCImpl.delegate.onReturnCheckCardResult(CheckCardResult.PENDING_PROCESS, cachedFinal);
                     UMSSwipeICCImpl.delegate.onReturnTransactionResult(TransactionResult.TERMINATED, cachedFinal);
                  }
               });
               return;
            }

            retryCount = 1;
            this.tempStore.deleteTempFile();
         }

         this.pinPadType = Integer.parseInt(params.get("pinPadType") == null ? "0" : params.get("pinPadType"));
         DebugLog.error("UMSSwipeICCImpl", "PinPadType：" + this.pinPadType);
         this.pinPad = this.deviceService.getPrinterModule();
         // The pin pad is initialised before anything else, because a failed init ends the
         // transaction with an error before any card search.
         int initResult = this.pinPad.init(this.pinPadType);
         DebugLog.debug("UMSSwipeICCImpl", "pinPadType=" + this.pinPadType + " init result= " + String.valueOf(initResult));
         if(initResult != 0) {
            (new Handler(Looper.getMainLooper())).post(new Runnable() {
               @Override
               public void run() {
                  UMSSwipeICCImpl.delegate.onError(ErrorCode.UNKNOWN, "密码键盘初始化失败，交易失败");
               }
            });
            return;
         }

         this.useCdcvm = Boolean.parseBoolean(params.get(TransParamKeys.emptyKey));
         this.checkTableA = Boolean.parseBoolean(params.get(TransParamKeys.useBinAKey));
         this.checkTableB = Boolean.parseBoolean(params.get(TransParamKeys.useBinBKey));
         // A missing or non-numeric amount limit throws NumberFormatException here, which the
         // outer catch reports as a generic error.
         this.amountLimit = Integer.parseInt(params.get(TransParamKeys.qpsLimitKey));
         this.cardMode = params.get(TransParamKeys.binTablesKey);
         this.orderId = params.get(TransParamKeys.orderIdKey);
         this.trackRandom = params.get(TransParamKeys.trackRandomKey);
         this.extraParam = params.get(TransParamKeys.identifierKey);
         String authRandom = params.get(TransParamKeys.authRandomKey);
         this.transTime = params.get(TransParamKeys.terminalTimeKey);
         this.pbocOption = option;
         this.transactionType = transactionType;
         this.needPin = !"false".equalsIgnoreCase(params.get(TransParamKeys.needPinKey));
         DebugLog.debug("UMSSwipeICCImpl", "isNeedPIN = " + this.needPin);
         String[] searchTypes = new String[]{"CPUCARD", "MAG"};
         // GET_TRACK2 skips parsing, so amount keeps the value from the previous transaction; the
         // EMV bundle for that option sends zeros anyway.
         if(this.pbocOption != PbocOption.GET_TRACK2) {
            try {
               this.amount = Integer.parseInt(params.get(TransParamKeys.amountKey));
            } catch (NumberFormatException e) {
               DebugLog.error("UMSSwipeICCImpl", "金额错误");
               SwipeUtils.postCheckCardResult(delegate, CheckCardResult.BAD_SWIPE, this.resultMap);
               SwipeUtils.postTransactionErrorResult(delegate, TransactionResult.TERMINATED, "-6999", "交易参数错误,金额错误");
               return;
            }
         }

         // Checks run in order and only the first failure is reported: orderId at least 18
         // characters, trackRandom 12, authRandom 16, transTime 14. A missing orderId or
         // authRandom throws NullPointerException, which the outer catch reports.
         if(this.orderId.length() < 18) {
            DebugLog.error("UMSSwipeICCImpl", "传入的orderId不够18个字符:" + this.orderId);
            SwipeUtils.postCheckCardResult(delegate, CheckCardResult.BAD_SWIPE, this.resultMap);
            SwipeUtils.postTransactionErrorResult(delegate, TransactionResult.TERMINATED, "-6999", "交易参数错误,传入的orderId不够18个字符");
         } else if(this.trackRandom.length() != 12) {
            DebugLog.error("UMSSwipeICCImpl", "传入的trackRandom不是6字节：" + this.trackRandom);
            SwipeUtils.postCheckCardResult(delegate, CheckCardResult.BAD_SWIPE, this.resultMap);
            SwipeUtils.postTransactionErrorResult(delegate, TransactionResult.TERMINATED, "-6999", "交易参数错误,传入的trackRandom不是6字节");
         } else if(authRandom.length() != 16) {
            DebugLog.error("UMSSwipeICCImpl", "传入的authRandom不是8字节：" + authRandom);
            SwipeUtils.postCheckCardResult(delegate, CheckCardResult.BAD_SWIPE, this.resultMap);
            SwipeUtils.postTransactionErrorResult(delegate, TransactionResult.TERMINATED, "-6999", "交易参数错误,传入的authRandom不是8字节");
         } else if(this.transTime != null && this.transTime.length() == 14) {
            // Takes the last 12 orderId characters as ASCII hex, so "...ABC123456789" yields the
            // 24 hex digits of "ABC123456789".
            this.orderIdHex = ByteUtils.bytesToHex(ByteUtils.asciiBytes(orderId.substring(orderId.length() - 12, orderId.length())));
            DebugLog.debug("UMSSwipeICCImpl", "截取订单号后12个字符转为HexString为：" + this.orderIdHex);
            this.resultMap.put("orderId", this.orderId);

            try {
               Bundle authBundle = this.deviceService.getInfoByKey(authRandom);
               if(authBundle != null) {
                  String authData = authBundle.getString("AUTHDATA", "");
                  this.resultMap.put("authData", authData);
                  DebugLog.debug("UMSSwipeICCImpl", "认证数据：" + authData);
               }

               Bundle devInfo = this.deviceService.getStatus();
               // deviceId prefers device_id and falls back to sn; an empty result stops the
               // transaction because it is part of every encrypted track and mobile-data
               // plaintext.
               if(devInfo != null) {
                  if(devInfo.getString("device_id", "") != null && !"".equals(devInfo.getString("device_id", ""))) {
                     DebugLog.debug("UMSSwipeICCImpl", "deviceid 用DEVICE_ID");
                     this.deviceId = devInfo.getString("device_id", "");
                  } else {
                     DebugLog.debug("UMSSwipeICCImpl", "deviceid 用COMMOM_SN");
                     this.deviceId = devInfo.getString("sn", "");
                  }

                  if("".equals(this.deviceId)) {
                     DebugLog.error("UMSSwipeICCImpl", "deviceID为空");
                     SwipeUtils.postCheckCardResult(delegate, CheckCardResult.BAD_SWIPE, this.resultMap);
                     SwipeUtils.postTransactionErrorResult(delegate, TransactionResult.TERMINATED, "-6999", "交易参数错误,deviceId为空");
                     return;
                  }

                  this.resultMap.put("deviceId", this.deviceId);
                  DebugLog.debug("UMSSwipeICCImpl", "设备ID：" + this.deviceId);
                  // An id shorter than 12 characters throws StringIndexOutOfBoundsException, which
                  // the inner catch does not cover, so the outer catch reports it.
                  this.deviceIdTail = this.deviceId.substring(this.deviceId.length() - 12, this.deviceId.length());
                  DebugLog.debug("UMSSwipeICCImpl", "设备ID截取后6字节：" + this.deviceIdTail);
               }

               // All three key counters are advanced before reading them, so each transaction
               // encrypts track, IC and PIN data under new KSNs, and the new values are copied
               // into resultMap.
               this.pinPad.increaseKsn(0);
               this.pinPad.increaseKsn(1);
               this.pinPad.increaseKsn(2);
               Bundle ksnInfo = this.pinPad.getKsn();
               if(ksnInfo != null) {
                  this.trackKsn = ksnInfo.getString("TKKSN", "");
                  this.pbocKsn = ksnInfo.getString("ICKSN", "");
                  this.pinKsn = ksnInfo.getString("PINKSN", "");
                  this.resultMap.put("trackKsn", this.trackKsn);
                  this.resultMap.put("pbocKsn", this.pbocKsn);
                  this.resultMap.put("pinKsn", this.pinKsn);
                  DebugLog.debug("UMSSwipeICCImpl", "trackKsn：" + this.trackKsn);
                  DebugLog.debug("UMSSwipeICCImpl", "pbocKSN：" + this.pbocKsn);
                  DebugLog.debug("UMSSwipeICCImpl", "pinKsn：" + this.pinKsn);
               }

               // Plaintext is 24 + 12 + 12 = 48 hex characters before encryption under pinKsn.
               this.encMobileData = this.orderIdHex + this.trackRandom + this.deviceIdTail;
               DebugLog.debug("UMSSwipeICCImpl", "mobileData=" + this.encMobileData);
               this.encMobileData = this.pinPad.encryptData(DialState.DONE, this.pinKsn, this.encMobileData);
               DebugLog.debug("UMSSwipeICCImpl", "加密后的mobileData=" + this.encMobileData);
               if(this.iccCardReader == null) {
                  DebugLog.error("UMSSwipeICCImpl", "iccCardReader1为null-->");
                  this.iccCardReader = this.deviceService.getHandleByIndex(1);
               }

               // MSC_PAY searches magnetic only, ONLINE_CREDIT_FOR_LOAD contact only, the
               // MUST_QPASS options magnetic and contactless, and every other option (GET_TRACK2
               // included) all three. Whichever callback fires first stops the other searches.
               if(this.pbocOption == PbocOption.MSC_PAY) {
                  this.deviceService.getReaderModule().searchCard(this.magStripeCallback, 200);
               } else if(this.pbocOption == PbocOption.ONLINE_CREDIT_FOR_LOAD) {
                  int code = this.iccCardReader.searchCard(this.icSearchCallback, 200, searchTypes);
                  DebugLog.debug("UMSSwipeICCImpl", "Icc serchCard 返回结果为：" + code);
               } else if(this.pbocOption == PbocOption.GET_TRACK2) {
                  DebugLog.error("UMSSwipeICCImpl", "取二磁道，不屏蔽非接");
                  this.deviceService.getReaderModule().searchCard(this.magStripeCallback, 200);
                  int iccCode = this.iccCardReader.searchCard(this.icSearchCallback, 200, searchTypes);
                  DebugLog.debug("UMSSwipeICCImpl", "Icc serchCard 返回结果为：" + iccCode);
                  int rfCode = this.rfCardReader.searchCard(this.rfSearchCallback, 200, searchTypes);
                  DebugLog.debug("UMSSwipeICCImpl", "RF serchCard 返回结果为：" + rfCode);
               } else if(this.pbocOption == PbocOption.AUTHORIZATION_ICCARD_MUST_QPASS || this.pbocOption == PbocOption.ONLINE_PAY_ICCARD_MUST_QPASS || this.pbocOption == PbocOption.AUTHORIZATION_COMPLETE_VOID_ICCARD_MUST_QPASS || this.pbocOption == PbocOption.AUTHORIZATION_COMPLETE_ICCARD_MUST_QPASS || this.pbocOption == PbocOption.AUTHORIZATION_CANCEL_ICCARD_MUST_QPASS) {
                  this.deviceService.getReaderModule().searchCard(this.magStripeCallback, 200);
                  int rfCode = this.rfCardReader.searchCard(this.rfSearchCallback, 200, searchTypes);
                  DebugLog.debug("UMSSwipeICCImpl", "RF serchCard 返回结果为：" + rfCode);
               } else {
                  this.deviceService.getReaderModule().searchCard(this.magStripeCallback, 200);
                  DebugLog.debug("UMSSwipeICCImpl", "Icc serchCard 返回结果为：" + this.iccCardReader.searchCard(this.icSearchCallback, 200, searchTypes));
                  DebugLog.debug("UMSSwipeICCImpl", "RF serchCard 返回结果为：" + this.rfCardReader.searchCard(this.rfSearchCallback, 200, searchTypes));
               }

               (new Handler(Looper.getMainLooper())).post(new Runnable() {
                  @Override
                  public void run() {
                     UMSSwipeICCImpl.delegate.onWaitingForCard();
                  }
               });
            } catch (NullPointerException | RemoteException e) {
               this.reportError(e);
            }

         } else {
            DebugLog.error("UMSSwipeICCImpl", "时间错误：" + this.transTime);
            SwipeUtils.postCheckCardResult(delegate, CheckCardResult.BAD_SWIPE, this.resultMap);
            SwipeUtils.postTransactionErrorResult(delegate, TransactionResult.TERMINATED, "-6999", "交易参数错误,时间错误");
         }
      } catch (Exception e) {
         this.reportError(e);
      }

   }

   /**
    * Asks the delegate to go online with the current resultMap and no PIN.
    */
   private void notifyOnlineProcess() {
      (new Handler(Looper.getMainLooper())).post(new Runnable() {
         @Override
         public void run() {
            UMSSwipeICCImpl.delegate.onRequestOnlineProcess(UMSSwipeICCImpl.this.resultMap);
         }
      });
   }

   /**
    * Reads tag 9F06 from application slot 0 and reports true when its first 8 bytes match either
    * of the two fixed AIDs. A missing tag gives false.
    */
   private boolean isCreditCard() throws RemoteException {
      boolean creditCard = false;
      byte[] tag9F06 = this.emvHandler.getTlv(new byte[]{(byte)159, (byte)6}, 0);
      DebugLog.debug("UMSSwipeICCImpl", " IsICCreditCard：" + tag9F06);
      if(tag9F06 != null) {
         byte[] creditAid = ByteUtils.hexToBytes("A000000333010102");
         byte[] NcreditAid = ByteUtils.hexToBytes("A000000333010103");
         DebugLog.debug("UMSSwipeICCImpl", "creditAid--- ：" + creditAid + "NcreditAid --- :" + NcreditAid);
         if(ByteUtils.prefixEquals(creditAid, tag9F06, 8) || ByteUtils.prefixEquals(NcreditAid, tag9F06, 8)) {
            creditCard = true;
            DebugLog.debug("UMSSwipeICCImpl", "贷记or准贷记：");
         }
      }

      return creditCard;
   }

   /**
    * Returns false when both currency tags are absent, when both are empty, or when either equals
    * 01 56; otherwise true, including when reading the tags fails remotely.
    */
   boolean isExternalCard(int applictionType) {
      try {
         byte[] tag9F51 = this.emvHandler.getTlv(new byte[]{(byte)159, (byte)81}, applictionType);
         byte[] tagDF71 = this.emvHandler.getTlv(new byte[]{(byte)223, (byte)113}, applictionType);
         if(tag9F51 == null && tagDF71 == null || Arrays.equals(tag9F51, "".getBytes()) && Arrays.equals(tagDF71, "".getBytes())) {
            return false;
         }

         // currency code 0156 marks a domestic card
         if(tag9F51 != null && Arrays.equals(new byte[]{1, 86}, tag9F51)) {
            return false;
         }

         if(tagDF71 != null && Arrays.equals(new byte[]{1, 86}, tagDF71)) {
            return false;
         }
      } catch (RemoteException e) {
         e.printStackTrace();
      }

      return true;
   }

   /**
    * Decides whether an ONLINE_PAY transaction may go online without a PIN: first the CDCVM bits,
    * then a foreign card by credit flag and limit, then a domestic card against BIN table A or B.
    * Every path ends in exactly one of notifyOnlineProcess or requestPIN.
    */
   private void checkNoPinPath() {
      DebugLog.debug("UMSSwipeICCImpl", " 进入了免密判断");

      try {
         this.isCreditCard = this.isCreditCard();
      } catch (RemoteException e) {
         e.printStackTrace();
      }

      if(this.useCdcvm) {
         DebugLog.debug("UMSSwipeICCImpl", " 进入了isUseCDCVM:" + this.useCdcvm);
         byte[] tag9F6C = new byte[0];

         try {
            tag9F6C = this.emvHandler.getTlv(new byte[]{(byte)159, (byte)108}, 0);
         } catch (RemoteException e) {
            e.printStackTrace();
         }

         // Skips the PIN only when needPin is false, the top bit of the first 9F6C byte is clear
         // and the top bit of the second is set: 00 80 passes, 80 80 does not. Otherwise the
         // checks continue below.
         if(tag9F6C != null && !this.needPin && (tag9F6C[0] & 128) == 0 && (tag9F6C[1] & 128) != 0) {
            this.notifyOnlineProcess();
            DebugLog.debug("UMSSwipeICCImpl", "CDCVM --> NO PIN");
            return;
         }
      }

      if(this.isExternalCard(0)) {
         DebugLog.debug("UMSSwipeICCImpl", "外卡 ---");
         if(this.isCreditCard) {
            this.checkAmountLimit();
         } else {
            this.pinRequested = true;
            this.requestPIN();
         }
      } else {
         // Uses the PAN that collectIcData stored, prefixed with its length: "1234567890123456"
         // becomes "161234567890123456", and the first 8 characters "16123456" are looked up in
         // the BIN table.
         String pan = this.resultMap.get("PAN");
         pan = pan.length() + pan;
         String checkPan = pan.substring(0, 8);
         DebugLog.debug("UMSSwipeICCImpl", "内卡 ---pan：" + pan + "--checkPan :" + checkPan);
         // Table A skips the PIN only for a listed BIN with amount at or under the limit. Table B
         // does the same with its own lookup for non-credit cards and only the limit for credit
         // cards. With neither table the PIN is always asked for.
         if(this.checkTableA) {
            if(!CardBinUtils.isCardBin(checkPan) || this.amountLimit < this.amount) {
               this.pinRequested = true;
               this.requestPIN();
               DebugLog.debug("UMSSwipeICCImpl", "CDCVM --> NO PIN");
               return;
            }

            this.notifyOnlineProcess();
            DebugLog.debug("UMSSwipeICCImpl", "校验A表");
         } else if(this.checkTableB) {
            if(this.isCreditCard) {
               this.checkAmountLimit();
            } else if(!CardBinUtils.isCardBinAlternate(checkPan) || this.amountLimit < this.amount) {
               this.pinRequested = true;
               this.requestPIN();
               DebugLog.debug("UMSSwipeICCImpl", "CDCVM --> NEED  PIN");
            } else {
               this.notifyOnlineProcess();
               DebugLog.debug("UMSSwipeICCImpl", "校验B表");
            }
         } else {
            this.pinRequested = true;
            this.requestPIN();
         }
      }

   }

   /**
    * Asks for the PIN only when the amount exceeds the limit: limit 100000 with amount 150000
    * asks, amount 100000 goes online directly.
    */
   private void checkAmountLimit() {
      if(this.amountLimit < this.amount) {
         this.pinRequested = true;
         this.requestPIN();
         DebugLog.debug("UMSSwipeICCImpl", "checkAmount提示输入密码 ---");
      } else {
         this.notifyOnlineProcess();
         DebugLog.debug("UMSSwipeICCImpl", "checkAmount不提示输入密码 ---");
      }

   }

   /**
    * Copies the already encrypted icData into reversalData; nothing is stored when collectIcData
    * has not run yet.
    */
   private void saveReversalData() {
      String icData9F33 = this.resultMap.get("icData");
      if(icData9F33 != null && icData9F33.length() > 0) {
         this.resultMap.put("reversalData", icData9F33);
      }

   }

   /**
    * Builds and encrypts the field-55 TLV string, the mark text, the PAN and the encrypted track 2
    * from kernel tags, and stores them in resultMap.
    */
   private void collectIcData() {
      try {
         String[] tags = new String[]{"9F26", "9F27", "9F10", "9F36", "9F37", "95", "9A", "9C", "9F02", "5F2A", "82", "9F1A", "9F03", "9F33", "9F34", "9F35", "9F1E", "84", "9F09"};
         StringBuilder dataBuilder = new StringBuilder();

         // Each tag is read from slot 0 and then slot 1, and written as lowercase tag + one-byte
         // length + value: a 6-byte 9F02 of 000000001234 gives "9f0206000000001234". Tags missing
         // in both slots are only logged and left out.
         for (String tag : tags) {
            String lowerTag = tag.toLowerCase();
            byte[] value = this.emvHandler.getTlv(ByteUtils.hexToBytes(lowerTag), 0);
            if(value != null && value.length > 0) {
               dataBuilder.append(lowerTag + ByteUtils.bytesToHex(new byte[]{(byte)value.length}) + ByteUtils.bytesToHex(value));
            } else {
               byte[] fallbackValue = this.emvHandler.getTlv(ByteUtils.hexToBytes(lowerTag), 1);
               if(fallbackValue != null && fallbackValue.length > 0) {
                  dataBuilder.append(lowerTag + ByteUtils.bytesToHex(new byte[]{(byte)fallbackValue.length}) + ByteUtils.bytesToHex(fallbackValue));
               } else {
                  DebugLog.error("UMSSwipeICCImpl", "tag " + lowerTag + " 取值失败...");
               }
            }
         }

         // Appends a fixed 9F41 entry of four bytes holding the last 8 hex digits of trackKsn. A
         // trackKsn shorter than 8 characters throws here, outside the RemoteException catch.
         dataBuilder.append("9F4104" + this.trackKsn.substring(this.trackKsn.length() - 8, this.trackKsn.length()));
         DebugLog.debug("UMSSwipeICCImpl", "获取的icData为：" + SwipeUtils.padHexString(dataBuilder.toString()));
         DebugLog.debug("UMSSwipeICCImpl", "获取的icData unpkcs5padding为：" + dataBuilder.toString());
         // The hex string is padded by padHexString before encryption under pbocKsn;
         // sendOnlineProcessResult removes the padding from the host reply the same way.
         String encIcData = this.pinPad.encryptData(DialState.DONE, this.pbocKsn, SwipeUtils.padHexString(dataBuilder.toString()));
         DebugLog.debug("UMSSwipeICCImpl", "加密后的icData为：" + encIcData);
         this.resultMap.put("icData", encIcData);
         DebugLog.debug("UMSSwipeICCImpl", "55域加密调用");
         String mark = this.buildEmvInfo(this.emvHandler);
         DebugLog.debug("UMSSwipeICCImpl", "获取的Mark数据为：" + mark);
         this.resultMap.put("mark", mark);
         // The PAN comes from tag 5A without its trailing pad nibble. When 5A is empty, the part
         // of tag 57 before the separator is used instead; in the uppercased hex that separator is
         // the nibble D.
         byte[] tag5A = this.emvHandler.getTlv(ByteUtils.hexToBytes("5A"), 0);
         DebugLog.debug("UMSSwipeICCImpl", "tag5A=" + ByteUtils.bytesToHex(tag5A));
         String panByte = ByteUtils.bytesToHex(tag5A);
         if(panByte.endsWith("f")) {
            panByte = panByte.substring(0, panByte.length() - 1);
         }

         this.resultMap.put("PAN", panByte);
         DebugLog.debug("UMSSwipeICCImpl", "iccputdecode PAN=" + panByte);
         byte[] byte57 = this.emvHandler.getTlv(ByteUtils.hexToBytes("57"), 0);
         String tag57 = ByteUtils.bytesToHex(byte57);
         DebugLog.debug("UMSSwipeICCImpl", "tag57=" + tag57);
         String tag57SubStr = tag57;
         // One trailing character is dropped when an 'f' appears anywhere in the hex, then the
         // value is uppercased before it is used for the PAN and the track.
         if(tag57.contains("f")) {
            tag57SubStr = tag57.substring(0, tag57.length() - 1);
         }

         tag57SubStr = tag57SubStr.toUpperCase();
         DebugLog.debug("UMSSwipeICCImpl", "tag57 subString=" + tag57SubStr);
         if(TextUtils.isEmpty(panByte)) {
            String exp = "D";
            if(tag57SubStr.contains("=")) {
               exp = "=";
            }

            if(!TextUtils.isEmpty(tag57SubStr)) {
               String tag57Pan = tag57SubStr.substring(0, tag57SubStr.indexOf(exp));
               DebugLog.debug("UMSSwipeICCImpl", "tag57 PAN=" + tag57Pan);
               this.resultMap.put("PAN", tag57Pan);
            }
         }

         // Same plaintext layout as the magnetic path, using tag 57 in place of the swiped track
         // and encrypted under trackKsn.
         String trackHexStr = ByteUtils.bytesToHex(ByteUtils.asciiBytes(tag57SubStr));
         String encTrack2 = this.orderIdHex + this.trackRandom + this.deviceId + trackHexStr;
         DebugLog.debug("UMSSwipeICCImpl", "IC卡二磁道数据拼接后的数据为：" + encTrack2);
         encTrack2 = this.pinPad.encryptData(DialState.DONE, this.trackKsn, encTrack2);
         this.resultMap.put("trackKsn", this.trackKsn);
         this.resultMap.put("encTrack2Ex", encTrack2);
      } catch (RemoteException e) {
         this.reportError(e);
      }

   }

   /**
    * Shows the amount and PAN for the holder to confirm a swiped card; yes posts MCR with the
    * collected track data and no posts NONE. A context failure reports an error and no check
    * result.
    */
   private void showPanConfirm(final String pan) {
      (new Handler(Looper.getMainLooper())).post(new Runnable() {
         @Override
         public void run() {
            ShowCardDialog.Builder builder;

            try {
               builder = new ShowCardDialog.Builder(UMSSwipeICCImpl.delegate.getDriverContext());
            } catch (Exception e) {
               e.printStackTrace();
               builder = null;
               UMSSwipeICCImpl.this.reportError(e);
               return;
            }

            double tmpAmount = (double)UMSSwipeICCImpl.this.amount * 1.0D / 100.0D;
            DebugLog.debug("UMSSwipeICCImpl", "tmpAmount = " + tmpAmount);
            builder.setCardInfo(String.format("%.2f", new Object[]{Double.valueOf(tmpAmount)}), pan);
            builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int which) {
                  dialog.dismiss();
                  SwipeUtils.postCheckCardResult(UMSSwipeICCImpl.delegate, CheckCardResult.MCR, UMSSwipeICCImpl.this.resultMap);
               }
            });
            builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int which) {
                  dialog.dismiss();
                  SwipeUtils.postCheckCardResult(UMSSwipeICCImpl.delegate, CheckCardResult.NONE, UMSSwipeICCImpl.this.resultMap);
               }
            });

            try {
               builder.create().show();
            } catch (RuntimeException e) {
               UMSSwipeICCImpl.this.reportError(e);
            }

         }
      });
   }

   @Override
   public void requestPIN() {
      if(this.isDeviceReady()) {
         DebugLog.debug("UMSSwipeICCImpl", "RequestPIN()--->>>");
         DebugLog.debug("UMSSwipeICCImpl", "pinpad:" + this.pinPad);
         DebugLog.debug("UMSSwipeICCImpl", "RequestPIN() pinPadType = " + this.pinPadType);

         try {
            Intent intent = new Intent("com.dorsaza.tss.showamount");
            Bundle bundle = new Bundle();
            double tmpAmount = (double)this.amount * 1.0D / 100.0D;
            DebugLog.debug("UMSSwipeICCImpl", "tmpAmount = " + tmpAmount);
            bundle.putString("amount", String.format("%.2f", new Object[]{Double.valueOf(tmpAmount)}));
            intent.putExtras(bundle);

            try {
               delegate.getDriverContext().getApplicationContext().sendBroadcast(intent);
            } catch (Exception e) {
               e.printStackTrace();
            }

            if(this.pinPad == null) {
               DebugLog.debug("UMSSwipeICCImpl", " RequestPIN()pinPad 为空");
               this.pinPad = this.deviceService.getPrinterModule();
            }

            int pinPadTypeInt = this.pinPad.init(this.pinPadType);
            DebugLog.debug("UMSSwipeICCImpl", "pinPadType init result= " + pinPadTypeInt);
            if(pinPadTypeInt != 0) {
               return;
            }

            byte[] panByte = new byte[]{(byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0};
            this.pinPad.setPinLength(new int[]{0, 4, 5, 6, 7, 8, 9, 10, 11, 12});
            this.pinPad.startPinInput(panByte, 0, 0, this.pinCallback);
         } catch (RemoteException e) {
            this.reportError(e);
         }

      }
   }

   @Override
   public void printInfo(int pageCount, String htmlFormatString) {
      if(this.isDeviceReady()) {
         DebugLog.debug("UMSSwipeICCImpl", "print page count = " + pageCount);
         if(this.printer == null || pageCount <= 0 || TextUtils.isEmpty(htmlFormatString)) {
            SwipeUtils.postPrintInfoResult(delegate, PrintInfoResult.FAIL);
            return;
         }

         if(!htmlFormatString.contains("html")) {
            new PosPrintUtils(this.context);
            htmlFormatString = PosPrintUtils.convertToHtml(htmlFormatString);
         }

         this.printList = this.splitHtmlPages(htmlFormatString);
         this.printTotal = pageCount;
         this.printedCount = 0;

         try {
            // Status 0 is required; any other printer status reports NOT_SUPPORTED without
            // rendering.
            if(this.printer.getStatus() == 0) {
               if(this.bitmapListener != null && this.printList != null && !TextUtils.isEmpty(this.printList.get(0))) {
                  try {
                     this.printWebView = this.createPrintWebView(delegate.getDriverContext(), this.printWidth, this.printHeight);
                  } catch (Exception e) {
                     e.printStackTrace();
                  }

                  this.printerApi.setWebView(this.printWebView);
                  this.printerApi.getBitmap(this.printList.get(0), this.bitmapListener);
               } else {
                  SwipeUtils.postPrintInfoResult(delegate, PrintInfoResult.FAIL);
               }
            } else {
               SwipeUtils.postPrintInfoResult(delegate, PrintInfoResult.NOT_SUPPORTED);
            }
         } catch (RemoteException | NullPointerException | ClassCastException e) {
            this.reportError(e);
         }

      }
   }

   /**
    * A missing delegate returns false silently because there is nobody to tell. A missing login
    * code posts an error, so callers only need to return when this is false.
    */
   private boolean isDeviceReady() {
      if(delegate == null) {
         return false;
      } else if(XGDApp.loginCode == null) {
         DebugLog.error("UMSSwipeICCImpl", "设备未连接");
         (new Handler(Looper.getMainLooper())).post(new Runnable() {
            @Override
            public void run() {
               UMSSwipeICCImpl.delegate.onError(ErrorCode.UNKNOWN, "设备未连接");
            }
         });
         return false;
      } else {
         return true;
      }
   }

   /**
    * Every caught exception reaches the delegate as the same generic UNKNOWN error; only the log
    * keeps the exception detail.
    */
   private void reportError(Throwable t) {
      (new Handler(Looper.getMainLooper())).post(new Runnable() {
         @Override
         public void run() {
            UMSSwipeICCImpl.delegate.onError(ErrorCode.UNKNOWN, "异常错误");
         }
      });
      DebugLog.debug("UMSSwipeICCImpl", t.toString(), t);
   }

   /**
    * Synchronised so concurrent first calls create one instance. Only the first context is kept,
    * and later arguments are ignored.
    */
   public static synchronized UMSSwipeICC4U getInstance(Context context) {
      if(instance == null) {
         instance = new UMSSwipeICCImpl(context);
      }

      return instance;
   }

   /**
    * Writes the first argument to the posid file, then loads the other three hex keys into three
    * slots. The return codes are only logged and the delegate gets no result.
    */
   public void loadMKey(String p1, String p2, String p3, String paramString4) {
      try {
         this.writeDeviceIdFile("posid", p1);
         PrinterModule e = this.deviceService.getPrinterModule();
         byte[] p1Byte = ByteUtils.hexToBytes(p2);
         int ret = e.loadKey(DialState.IDLE, p1Byte, p1Byte.length, false);
         DebugLog.debug("UMSSwipeICCImpl", "加载主控密钥返回值为：" + ret);
         byte[] p3Byte = ByteUtils.hexToBytes(paramString4);
         ret = e.loadKey(DialState.DONE, p3Byte, p3Byte.length, false);
         DebugLog.debug("UMSSwipeICCImpl", "加载应用维护密钥返回值为：" + ret);
         byte[] p5Byte = ByteUtils.hexToBytes(p3);
         ret = e.loadKey(DialState.ACTIVE, p5Byte, p5Byte.length, false);
         DebugLog.debug("UMSSwipeICCImpl", "加载认证密钥返回值为：" + ret);
      } catch (RemoteException ex) {
         this.reportError(ex);
      }

   }

   /**
    * Creates the directory and file when missing, overwrites the content with the value bytes and
    * opens read, write and execute to all users; any failure goes to reportError.
    */
   private void writeDeviceIdFile(String fileName, String value) {
      try {
         File file = new File("/private/config");
         if(!file.exists()) {
            boolean resultDir = file.mkdirs();
            DebugLog.debug("UMSSwipeICCImpl", "新建deviceId文件夹结果：" + resultDir);
         }

         File deviceIdFile = new File("/private/config", fileName);
         if(!deviceIdFile.exists()) {
            boolean resultFile = deviceIdFile.createNewFile();
            DebugLog.debug("UMSSwipeICCImpl", "新建deviceId文件结果：" + resultFile);
         }

         FileOutputStream outputStream = new FileOutputStream(deviceIdFile);
         outputStream.write(value.getBytes());
         outputStream.close();
         deviceIdFile.setExecutable(true, false);
         deviceIdFile.setReadable(true, false);
         deviceIdFile.setWritable(true, false);
      } catch (Exception e) {
         this.reportError(e);
      }

   }

   /**
    * Builds the mark text from kernel tags in a fixed order, as "CSN:0..|AID:..|TC:.." and so on.
    * The 5F34 entry starts a new string, so without it the text begins with "|AID:". Missing tags
    * are only logged.
    */
   private String buildEmvInfo(CardModule emvIn) {
      try {
         String[] tags = new String[]{"5F34", "9F06", "9F26", "95", "9B", "9F37", "9F36", "82", "9F10", "9F33", "50"};
         String cvr = "";

         for (String tag : tags) {
            byte[] content = emvIn.getTlv(ByteUtils.hexToBytes(tag), 0);
            if(content != null && content.length > 0) {
               String value = ByteUtils.bytesToHex(content).toUpperCase();
               switch(tag) {
                  case "5F34":
                     cvr = "CSN:0" + value;
                     break;
                  case "9F06":
                     cvr = cvr + "|AID:" + value;
                     break;
                  case "9F26":
                     cvr = cvr + "|TC:" + value;
                     break;
                  case "95":
                     cvr = cvr + "|TVR:" + value;
                     break;
                  case "9B":
                     cvr = cvr + "|TSI:" + value;
                     break;
                  case "9F37":
                     cvr = cvr + "|UNPR:" + value;
                     break;
                  case "9F36":
                     cvr = cvr + "|ATC:" + value;
                     break;
                  case "82":
                     cvr = cvr + "|AIP:" + value;
                     break;
                  // CVR is hex characters 6 to 13 of 9F10, so "07010103A0A0000A" gives "03A0A000".
                  // A value shorter than 14 hex characters throws, outside the RemoteException
                  // catch.
                  case "9F10":
                     DebugLog.debug("UMSSwipeICCImpl", "获取的TAG9F10的值为：" + value);
                     String withIad = cvr + "|IAD:" + value;
                     DebugLog.debug("UMSSwipeICCImpl", "截取后获取的CVR为：" + value.substring(6, 14));
                     cvr = withIad + "|CVR:" + value.substring(6, 14);
                     break;
                  case "9F33":
                     cvr = cvr + "|TERM CAPA:" + value;
                     break;
                  case "50":
                     // The application label is turned back from hex into text and uppercased.
                     cvr = cvr + "|APPLAB:" + ByteUtils.bytesToString(ByteUtils.hexToBytes(value)).toUpperCase();
                     break;
                  default:
                     break;
               }
            } else {
               DebugLog.error("UMSSwipeICCImpl", tag + "获取失败");
            }
         }

         return cvr;
      } catch (RemoteException e) {
         this.reportError(e);
         return "";
      }
   }

   /**
    * Creates the hidden WebView that receipts are rendered in. Below API 19 the width becomes
    * density × 384. The view is added to the decor view of the context cast to Activity, so any
    * other context type ends in reportError and a null view.
    */
   private WebView createPrintWebView(Context activity, int printWidth, int printHeight) {
      try {
         WebView webView = new WebView(activity);
         webView.getSettings().setSupportZoom(true);
         webView.setInitialScale(100);
         webView.getSettings().setTextZoom(100);
         webView.getSettings().setUseWideViewPort(true);
         webView.getSettings().setLoadWithOverviewMode(true);
         DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
         float density = dm.density;
         int densityDpi = dm.densityDpi;
         DebugLog.debug("UMSSwipeICCImpl", " density: " + density);
         DebugLog.debug("UMSSwipeICCImpl", " densityDpi: " + densityDpi);
         DebugLog.debug("UMSSwipeICCImpl", " 屏幕分辨率: " + dm.widthPixels + "*" + dm.heightPixels);
         DebugLog.debug("UMSSwipeICCImpl", " currentapiVersion: " + Build.VERSION.SDK_INT);
         if(Build.VERSION.SDK_INT < 19) {
            DebugLog.debug("UMSSwipeICCImpl", "4.4以下");
            printWidth = (int)(density * 384.0F);
         }

         FrameLayout.LayoutParams webviewParams;
         // With the defaults (width 384, height -2) the second branch applies: 384 wide with
         // wrap-content height. A width of 0 or less falls back to 320.
         if(printWidth > 0 && printHeight > 0) {
            webviewParams = new FrameLayout.LayoutParams(printWidth, printHeight);
         } else if(printWidth > 0) {
            webviewParams = new FrameLayout.LayoutParams(printWidth, -2);
         } else if(printHeight > 0) {
            webviewParams = new FrameLayout.LayoutParams(320, printHeight);
         } else {
            webviewParams = new FrameLayout.LayoutParams(320, -2);
         }

         webviewParams.setMargins(2, 180, 0, 0);
         webView.setLayoutParams(webviewParams);
         // Visibility 4 is View.INVISIBLE: the view takes part in layout so it can render, but it
         // is not shown.
         webView.setVisibility(4);
         ((FrameLayout)((Activity)activity).getWindow().getDecorView()).addView(webView);
         return webView;
      } catch (Exception e) {
         this.reportError(e);
         return null;
      }
   }

   /**
    * Splits on "</html>" and puts the tag back on each piece: "<html>a</html><html>b</html>" gives
    * two pages. Text with no closing tag becomes one page with "</html>" appended.
    */
   private List<String> splitHtmlPages(String htmlFormatString) {
      try {
         List<String> pages = new ArrayList<>();
         if(htmlFormatString != null && htmlFormatString.length() > 0) {
            String[] dataList = htmlFormatString.trim().split("</html>");

            for(int i = 0; i < dataList.length; ++i) {
               pages.add(dataList[i] + "</html>");
            }
         }

         DebugLog.debug("UMSSwipeICCImpl", "htmlList size = " + pages.size());
         return pages;
      } catch (ArrayIndexOutOfBoundsException e) {
         this.reportError(e);
         return null;
      } catch (NullPointerException e) {
         this.reportError(e);
         return null;
      } catch (Exception e) {
         this.reportError(e);
         return null;
      }
   }

   @Override
   public void loadWKey(Hashtable<String, String> table) {
      DebugLog.debug("UMSSwipeICCImpl", "loadWKey---->>");
      if(this.isDeviceReady()) {
         int deviceType;
         if(table.get("deviceType") == null) {
            deviceType = 0;
         } else {
            deviceType = Integer.parseInt(table.get("deviceType"));
         }

         try {
            PrinterModule e = this.deviceService.getPrinterModule();
            int initRet = e.init(deviceType);
            DebugLog.debug("UMSSwipeICCImpl", String.format("初始化设备:%d 初始化结果ret: %d", new Object[]{Integer.valueOf(deviceType), Integer.valueOf(initRet)}));
            if(table.get("mKeyIdx") != null && table.get("mainKey") != null && table.get("authKey") != null && table.get("appKey") != null) {
               int mKeyIdx = Integer.parseInt(table.get("mKeyIdx"));
               DebugLog.debug("UMSSwipeICCImpl", "主秘钥索引:" + mKeyIdx);
               byte[] mainkeyValue = ByteUtils.hexToBytes(table.get("mainKey"));
               byte[] authKeyValue = ByteUtils.hexToBytes(table.get("authKey"));
               byte[] appKeyValue = ByteUtils.hexToBytes(table.get("appKey"));
               int ret0 = e.loadWorkKey(mKeyIdx, 0, mainkeyValue, mainkeyValue.length);
               int ret1 = e.loadWorkKey(mKeyIdx, 1, authKeyValue, authKeyValue.length);
               int ret2 = e.loadWorkKey(mKeyIdx, 2, appKeyValue, appKeyValue.length);
               DebugLog.debug("UMSSwipeICCImpl", "加载秘钥结果ret0:" + ret0 + "ret1:" + ret1 + "ret2: " + ret2);
               if(ret0 == 0 && ret1 == 0 && ret2 == 0) {
                  (new Handler(Looper.getMainLooper())).post(new Runnable() {
                     @Override
                     public void run() {
                        UMSSwipeICCImpl.delegate.onReturnLoadWKeyResult(0);
                     }
                  });
               } else if(ret0 == -7001 || ret1 == -7001 || ret2 == -7001) {
                  DebugLog.debug("UMSSwipeICCImpl", "加载秘钥结果-7001");
                  (new Handler(Looper.getMainLooper())).post(new Runnable() {
                     @Override
                     public void run() {
                        UMSSwipeICCImpl.delegate.onReturnLoadWKeyResult(-11);
                     }
                  });
               } else {
                  (new Handler(Looper.getMainLooper())).post(new Runnable() {
                     @Override
                     public void run() {
                        UMSSwipeICCImpl.delegate.onReturnLoadWKeyResult(-1);
                     }
                  });
               }
            } else {
               (new Handler(Looper.getMainLooper())).post(new Runnable() {
                  @Override
                  public void run() {
                     UMSSwipeICCImpl.delegate.onReturnLoadWKeyResult(-1);
                  }
               });
            }
         } catch (RemoteException ex) {
            this.reportError(ex);
            (new Handler(Looper.getMainLooper())).post(new Runnable() {
               @Override
               public void run() {
                  UMSSwipeICCImpl.delegate.onReturnLoadWKeyResult(-1);
               }
            });
         }

      }
   }

   @Override
   public void upgradeFirmware(byte[] firmware) {
   }

   /**
    * Loads one main key at mKeyIdx, marked as a TMS key only when isTmsKey is "true". A missing
    * field reports -1. A hex key that does not convert is turned into an exception, so the catch
    * reports both an error and -1.
    */
   @Override
   public void loadMKey(Hashtable<String, String> table) {
      DebugLog.debug("UMSSwipeICCImpl", "loadMKey---->>");
      if (isDeviceReady()) {
         int deviceType = table.get("deviceType") == null ? 0 : Integer.parseInt(table.get("deviceType"));
         try {
            PrinterModule printer;
            printer = this.deviceService.getPrinterModule();
            int ret = printer.init(deviceType);
            DebugLog.debug("UMSSwipeICCImpl", String.format("初始化设备:%d 初始化结果: %d", deviceType, ret));
            if (table.get("keyData") != null && table.get("mKeyIdx") != null && table.get("isTmsKey") != null) {
               int mKeyIdx = Integer.parseInt(table.get("mKeyIdx"));
               boolean isTmsKey = "true".equals(table.get("isTmsKey"));
               DebugLog.debug("UMSSwipeICCImpl", "主秘钥索引:" + mKeyIdx + "isTmsKey:" + isTmsKey);
               byte[] tmp = ByteUtils.hexToBytes(table.get("keyData"));
               if (tmp == null) {
                  throw new Exception();
               }
               ret = printer.loadMainKey(mKeyIdx, tmp, tmp.length, isTmsKey);
               DebugLog.debug("UMSSwipeICCImpl", "loadPlainMKey result:" + ret);
               if (ret != 0) {
                  (new Handler(Looper.getMainLooper())).post(new Runnable() {
                     @Override
                     public void run() {
                        UMSSwipeICCImpl.delegate.onReturnLoadMKeyResult(-1);
                     }
                  });
               } else {
                  (new Handler(Looper.getMainLooper())).post(new Runnable() {
                     @Override
                     public void run() {
                        UMSSwipeICCImpl.delegate.onReturnLoadMKeyResult(0);
                     }
                  });
               }
            }else {
               (new Handler(Looper.getMainLooper())).post(new Runnable() {
                  @Override
                  public void run() {
                     UMSSwipeICCImpl.delegate.onReturnLoadMKeyResult(-1);
                  }
               });
            }
         }catch (Exception e) {
            reportError(e);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
               @Override
               public void run() {
                  UMSSwipeICCImpl.delegate.onReturnLoadMKeyResult(-1);
               }
            });
         }
      }
   }

}
