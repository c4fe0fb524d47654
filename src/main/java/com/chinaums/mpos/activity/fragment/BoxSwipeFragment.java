/*
 * Runs one card-reader transaction screen. setupSwipeOptions picks the reader option and panels
 * from the transaction type, an optional location check leads to connectDevice, and
 * onDeviceConnected fetches the order or server time before startCardCheck. Reader callbacks fill
 * shared fields (card mode, encrypted track and PIN data, key serial numbers) and dispatch by type
 * to pay, cancelTransaction, refund, queryBalance, queryExchangeRate, completePreAuth,
 * cancelPreAuth or voidSale. For inserted chip cards the server answer goes back to the reader,
 * and onReturnTransactionResult uploads chip data before the voucher page opens. Most failures end
 * through the finishWith* helpers, which detach the reader and return a result bundle.
 */
package com.chinaums.mpos.activity.fragment;

import org.apache.commons.lang3.StringUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.chinaums.dnyfrgm.base.BaseFragment;
import com.chinaums.dnyfrgm.fw.PageSwitcherConst;
import com.chinaums.mpos.AbstractResponseCallback;
import com.chinaums.mpos.AppConfig;
import com.chinaums.mpos.AppSettings;
import com.chinaums.mpos.BundleStatusHelper;
import com.chinaums.mpos.Const;
import com.chinaums.mpos.DeviceUtils;
import com.chinaums.mpos.DialogUtil;
import com.chinaums.mpos.LengthRule;
import com.chinaums.mpos.LocationReceiver;
import com.chinaums.mpos.LocationTracker;
import com.chinaums.mpos.MposLogger;
import com.chinaums.mpos.MposUtils;
import com.chinaums.mpos.NotEmptyRule;
import com.chinaums.mpos.PreferenceHelper;
import com.chinaums.mpos.R;
import com.chinaums.mpos.RuleChain;
import com.chinaums.mpos.SessionManager;
import com.chinaums.mpos.SwipeDriverHolder;
import com.chinaums.mpos.app.MyApplication;
import com.chinaums.mpos.app.NetManager;
import com.chinaums.mpos.model.DriverInfo;
import com.chinaums.mpos.model.SignRemarkInfo;
import com.chinaums.mpos.model.TransactionDetailResultInfo;
import com.chinaums.mpos.model.TransactionInfo;
import com.chinaums.mpos.model.UploadEleSignInfo;
import com.chinaums.mpos.model.param.ResponseParam;
import com.chinaums.mpos.net.action.AcquireCancelAction;
import com.chinaums.mpos.net.action.BalanceInquiryAction;
import com.chinaums.mpos.net.action.ForeignCardQueryERAction;
import com.chinaums.mpos.net.action.GeneralReverseAction;
import com.chinaums.mpos.net.action.GetMerchantInfoAction;
import com.chinaums.mpos.net.action.GetOrderInfoAction;
import com.chinaums.mpos.net.action.GetServerTimeAction;
import com.chinaums.mpos.net.action.ICUploadAction;
import com.chinaums.mpos.net.action.RefundAction;
import com.chinaums.mpos.net.base.BaseRequest;
import com.chinaums.mpos.net.base.BaseResponse;
import com.chinaums.mpos.net.base.PayRequest;
import com.chinaums.mpos.net.base.PayResponse;
import com.chinaums.mpos.util.MySlf4jLog;
import com.chinaums.umsswipe.api.UMSSwipeBasic;
import com.chinaums.umsswipe.api.UMSSwipeBasic.BatteryStatus;
import com.chinaums.umsswipe.api.UMSSwipeBasic.CheckCardResult;
import com.chinaums.umsswipe.api.UMSSwipeBasic.ErrorCode;
import com.chinaums.umsswipe.api.UMSSwipeBasic.PINResult;
import com.chinaums.umsswipe.api.UMSSwipeBasic.PbocOption;
import com.chinaums.umsswipe.api.UMSSwipeBasic.PrintInfoResult;
import com.chinaums.umsswipe.api.UMSSwipeBasic.TransactionResult;
import com.chinaums.umsswipe.api.UMSSwipeBasic.TransactionType;
import com.chinaums.umsswipe.api.UMSSwipeBasic.UpgradeFirmwareInfo;
import com.chinaums.umsswipe.api.UMSSwipeICC;
import com.chinaums.umsswipe.api.UMSSwipeICCDelegate;
import com.chinaums.umsswipe.drivers.UMSSwipeDelegateAdaptor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the reader delegate in connectDevice; the finishing helpers swap in a
 * UMSSwipeDelegateAdaptor, so reader callbacks that arrive after a result no longer reach this
 * fragment.
 */
public class BoxSwipeFragment extends BaseFragment implements UMSSwipeICCDelegate {

    /**
     * Label made visible together with numOrPrompt only when a type 4 or 12 order lookup returns a
     * non-empty bankcardid entry.
     */
    private TextView cardNumPrompt;

    /**
     * Shows the looked-up card number in groups of four for types 4 and 12; setupSwipeOptions
     * makes it invisible up front for type 4, and queryOrderInfo makes it visible again when a
     * card number is found.
     */
    private TextView numOrPrompt;

    /**
     * Frame animation pulled from animationImage; startCardAnimation fetches and starts it again
     * after relocation and after the swipe button is pressed.
     */
    private AnimationDrawable animationDrawable;

    private TranslateAnimation cardTranslateAnim;

    /**
     * Reader driver taken from SwipeDriverHolder in connectDevice; it stays null when no driver is
     * chosen, so the reset paths test it before use, while the success callbacks call it directly
     * because a card was read through it.
     */
    private UMSSwipeICC swipeDevice;

    /**
     * Reader id copied from the deviceId entry of the check-card info and also saved with
     * AppSettings.setDeviceId; the card-based requests and both chip uploads carry it.
     */
    private String boxId;
    /**
     * Reader authentication data from the check-card info; a magnetic swipe overwrites it with the
     * MCR info value just before the PIN prompt.
     */
    private String authData;
    /**
     * Track, PIN and chip key serial numbers and encrypted data: magnetic cards fill them in
     * onReturnCheckCardResult and onReturnPINResult, chip and contactless cards in
     * onRequestOnlineProcess, and the request builders copy them unchanged.
     */
    private String trackKsn;
    private String track2DataKsn;
    /**
     * Carries the encrypted PIN itself (encPIN, or the pin argument of onReturnPINResult) rather
     * than a serial number; a bypassed PIN leaves it as an empty string.
     */
    private String personIdDataKsn;
    private String pinKsn;
    /**
     * Chip serial, sequence number and data are attached to requests only when cardMode is IC_CARD
     * or CONTACTLESS_CARD.
     */
    private String icCardDataKsn;
    private String icCardSn;
    private String icCardData;
    /**
     * Server timestamp text: the first 14 characters of serverTime for order lookups, or
     * ServerTime plus "00" for type 9. startCardCheck takes its first 12 characters and the
     * request builders append "00", so a card check started before queryOrderInfo has set it would
     * fail on the substring.
     */
    private String terminalTime;

    /**
     * Sequence id returned by the exchange-rate query just before pay() is called for type 17.
     */
    private String platformSeqId;

    /**
     * Reader option passed to checkCard; setupSwipeOptions chooses it from the transaction type,
     * and the swipe button can replace a *_ICCARD_MUST_QPASS value with its counterpart without
     * that suffix.
     */
    private UMSSwipeBasic.PbocOption pbocOption;
    private LinearLayout mcrCardLayout;
    private LinearLayout iccCardLayout;
    private LinearLayout quickPassLayout;
    private LinearLayout buttonLayout;
    private Space spaceOne;
    private Space spaceTwo;
    private TextView lineOne;
    private TextView lineTwo;
    private Button swipeButton;
    private ImageView animationImage;
    private final Timer timer = new Timer();

    /**
     * Set when the reader reports PENDING_PROCESS; the next TERMINATED result then takes the
     * order-lookup and chip-upload recovery path instead of the normal checks, and clears the
     * flag.
     */
    private boolean isTerminalPending = false;

    /**
     * Set when pay, refund and cancelTransaction start; from then on handleBackRequest ignores the
     * back key.
     */
    private boolean transactionSubmitted = false;

    /**
     * Set after a QPASS or ICC card is rejected; finishWithError, finishWithResult and
     * finishWithMessage then return without acting, so the rejection result stays the one
     * returned.
     */
    private boolean cardRejected = false;

    /**
     * Transaction description taken from arguments; server responses write amount, orderId,
     * payResponse and result text back into it before it is passed to the voucher page.
     */
    private TransactionInfo transactionInfo;

    /**
     * Last check-card result; onReturnPINResult reads it to skip the cancel result when the card
     * was inserted as a chip card.
     */
    private UMSSwipeBasic.CheckCardResult checkCardResult = UMSSwipeBasic.CheckCardResult.NONE;
    /**
     * How the card was read; it selects saleType ("0", "10" or "11") and whether chip fields are
     * sent, and starts as magnetic.
     */
    private CardMode cardMode = CardMode.MEGNETIC_CARD;
    /**
     * Set when a pay request succeeds; onReturnTransactionResult and uploadTcData then treat a
     * TERMINATED result or a failed upload as following an approval rather than as a plain
     * failure.
     */
    private boolean secondAuthNeeded = false;

    /**
     * Set when the reader is lost; it keeps showSetupDialog from opening twice and stops the NONE
     * timeout from cancelling the transaction.
     */
    private boolean isDisconnect = false;

    /**
     * Set by the swipe button so the next NONE check-card result does not schedule the cancel
     * timeout; that NONE result clears it again.
     */
    private boolean isSwipeClicked = false;

    /**
     * Order amount from the order lookup before it is raised to totalAmount; startCardCheck sends
     * it to the reader and cancelTransaction sends it to the server.
     */
    private long originalAmount;

    /**
     * Runs timeoutRunnable after its delay; onDeviceDisconnected removes it.
     */
    private Handler handler = new Handler();

    /**
     * Decides which order id voidSale sends: when transactionInfo.orderId fails the not-empty rule
     * or the LengthRule of 18, merOrderId is sent instead.
     */
    RuleChain<String> orderIdValidator = new RuleChain<String>("originOrderId").addRule(new NotEmptyRule())
            .addRule(new LengthRule(18));

    /**
     * Pending cancel posted for a NONE check-card result, kept so onDeviceDisconnected can remove
     * it.
     */
    private Runnable timeoutRunnable;

    /**
     * True while a location refresh started by startCardCheck2 is in flight; it keeps a second
     * call from starting another refresh, and RelocationListener clears it.
     */
    private boolean relocating = false;

    /**
     * Only inflates the layout without attaching it; the views are looked up in initView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MySlf4jLog.debug(LOG, "##刷卡页面->进入刷卡页面。");
        return inflater.inflate(R.layout.umsmpospi_fragment_box_swipe, container, false);
    }

    /**
     * Returns an empty title while transactionInfo is still null, since it is read from arguments
     * only in onActivityCreated.
     */
    @Override
    protected String getHeadTitle() {
        if (transactionInfo != null) {
            return transactionInfo.title;
        }
        return "";
    }

    /**
     * Reads the transaction, prepares the reader option and panels, then reaches connectDevice
     * either directly or through the location check in startCardCheck2, depending on
     * AppConfig.verbose, the transaction type and a stored merchant flag.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Clears remarks left from an earlier transaction so saveIcRemarks and broadcastEleSign
        // start from this card's data.
        SessionManager.setRemarks(new ArrayList<SignRemarkInfo>());
        transactionInfo = (TransactionInfo) arguments.get("TransactionInfo");

        // Must run before any card check because it sets pbocOption, and needs the views because
        // it changes their visibility.
        setupSwipeOptions();
        startCardAnimation();

        // Type 9 and verbose mode skip all location handling and connect right away.
        if (!AppConfig.verbose && transactionInfo.transactionType != 9) {
            // Stored flag under the key given by MyApplication.getLogTag(): "0" or "1" once
            // merchant info has answered, "-1" while unknown.
            String isAllowLocNull = (String) PreferenceHelper.getPreferenceDefault(MyApplication.getAppContext(), MyApplication.getLogTag(), "-1");
            // Unknown flag: ask the server for merchant info; each outcome continues with
            // startCardCheck2, except the answer "1", which connects at once.
            if ("-1".equals(isAllowLocNull)) {
                MySlf4jLog.debug(LOG, "##刷卡页面->获取商户信息：开始。");
                // Start time for the elapsed-time text in the log lines.
                final long startTime = System.currentTimeMillis();
                GetMerchantInfoAction.Request request = new GetMerchantInfoAction.Request();
                requestServerFromPage(request, NetManager.TIMEOUT.NORMAL, GetMerchantInfoAction.Response.class, true,
                        new AbstractResponseCallback() {

                            @Override
                            public void onTimeout(Context context) {
                                MySlf4jLog.debug(LOG, "##刷卡页面->获取商户信息：超时。" + MposUtils.elapsedText(startTime));
                                DialogUtil.dismissLoading();
                                // A merchant-info timeout falls back to the location check instead
                                // of stopping the screen.
                                startCardCheck2();
                            }

                            @Override
                            public void onSuccess(Context context, BaseResponse baseResponse) {
                                MySlf4jLog.debug(LOG, "##刷卡页面->获取商户信息：成功。" + MposUtils.elapsedText(startTime));
                                DialogUtil.dismissLoading();
                                GetMerchantInfoAction.Response merchantInfo = (GetMerchantInfoAction.Response) baseResponse;
                                String allowLocNull = merchantInfo.isAllowLocNull;
                                // A "0" answer turns verbose off and caches "0", so checkLocation
                                // will later refuse requests without a location; "1" turns verbose
                                // on, caches it and skips the location check.
                                if ("0".equals(allowLocNull)) {
                                    AppConfig.verbose = false;
                                    PreferenceHelper.putPreferenceDefault(MyApplication.getAppContext(), MyApplication.getLogTag(), "0");
                                    startCardCheck2();
                                } else if ("1".equals(allowLocNull)) {
                                    AppConfig.verbose = true;
                                    PreferenceHelper.putPreferenceDefault(MyApplication.getAppContext(), MyApplication.getLogTag(), "1");
                                    connectDevice();
                                } else {
                                    // Any other answer is not cached, so the flag stays "-1" and
                                    // the next visit asks the server again.
                                    startCardCheck2();
                                }
                            }

                            @Override
                            public void onError(Context context, String respCode, String respMsg, BaseResponse respData) {
                                MySlf4jLog.debug(LOG, "##刷卡页面->获取商户信息：失败。 errorCode=" + respCode + " errorMsg=" + respMsg + MposUtils.elapsedText(startTime));
                                DialogUtil.dismissLoading();
                                // A failed merchant query still continues with the location check.
                                startCardCheck2();
                            }
                        });

            } else if ("0".equals(isAllowLocNull)) {
                // A cached "0" goes through the location check; a cached "1" in the next branch
                // connects without it.
                startCardCheck2();
            } else if ("1".equals(isAllowLocNull)) {
                connectDevice();
            } else {
                startCardCheck2();
            }

        } else {
            // Verbose mode or type 9: connect without checking location.
            connectDevice();
        }
    }

    /**
     * Gives the reader driver the hosting activity as its context.
     */
    @Override
    public Context getDriverContext() {
        return activity;
    }

    /**
     * Looks up the views that setupSwipeOptions and the show/hide helpers change; those helpers
     * rely on these fields being set.
     */
    @Override
    public void initView(View view) {
        cardNumPrompt = (TextView) view.findViewById(R.id.card_num_prompt);
        numOrPrompt = (TextView) view.findViewById(R.id.num_or_prompt);

        mcrCardLayout = (LinearLayout) view.findViewById(R.id.ll_McrCard);
        iccCardLayout = (LinearLayout) view.findViewById(R.id.ll_IccCard);
        quickPassLayout = (LinearLayout) view.findViewById(R.id.ll_QuickPass);
        buttonLayout = (LinearLayout) view.findViewById(R.id.ll_button);
        spaceOne = (Space) view.findViewById(R.id.space_one);
        spaceTwo = (Space) view.findViewById(R.id.space_two);
        lineOne = (TextView) view.findViewById(R.id.line_one);
        lineTwo = (TextView) view.findViewById(R.id.line_two);

        swipeButton = (Button) view.findViewById(R.id.btn_swipe_card);
        animationImage = (ImageView) view.findViewById(R.id.animation_image);

        // Restarts the card check with a relaxed option: resets the reader, drops the MUST_QPASS
        // suffix from pbocOption, switches the panels and starts a new check.
        swipeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Marks the restart so the NONE check-card result that comes next does not
                // schedule the cancel timeout.
                isSwipeClicked = true;

                if (swipeDevice != null) {
                    swipeDevice.resetUMSSwipe();
                }
                // Each *_ICCARD_MUST_QPASS option maps to the same option without that suffix; any
                // other option, such as ONLINE_CANCEL, is kept.
                switch (pbocOption) {
                    case AUTHORIZATION_ICCARD_MUST_QPASS:
                        pbocOption = PbocOption.AUTHORIZATION;
                        break;
                    case ONLINE_PAY_ICCARD_MUST_QPASS:
                        pbocOption = PbocOption.ONLINE_PAY;
                        break;
                    case AUTHORIZATION_CANCEL_ICCARD_MUST_QPASS:
                        pbocOption = PbocOption.AUTHORIZATION_CANCEL;
                        break;
                    case AUTHORIZATION_COMPLETE_ICCARD_MUST_QPASS:
                        pbocOption = PbocOption.AUTHORIZATION_COMPLETE;
                        break;
                    case AUTHORIZATION_COMPLETE_VOID_ICCARD_MUST_QPASS:
                        pbocOption = PbocOption.AUTHORIZATION_COMPLETE_VOID;
                        break;
                    default:
                        break;
                }
                showMagneticViews();
                cardTranslateAnim = null;
                startCardAnimation();
                // No server call precedes this, so it reuses terminalTime from the earlier lookup;
                // a null hint lets startCardCheck pick the default screen text.
                startCardCheck(null);
            }
        });
    }

    /**
     * Connects only when a location is known; otherwise it shows a loading hint and asks for a
     * fresh fix, and RelocationListener continues from there.
     */
    private void startCardCheck2() {
        // Re-entry while a refresh is pending does nothing, so repeated calls, such as the one
        // from onActivityResult, start at most one refresh.
        if (!relocating) {
            relocating = true;
            String location = LocationTracker.getLocationString();
            if (StringUtils.isBlank(location)) {
                showLoadingFromPage(MyApplication.getAppString(R.string.umsmpospi_box_swipe_reLocation), false, getPageName());
                RelocationListener listener = new RelocationListener();
                LocationTracker.getInstance().refreshLocation(listener);
            } else {
                // No refresh needed: the guard is released so a later call can check again.
                relocating = false;
                connectDevice();
            }
        }
    }

    /**
     * Sets which card-entry panels are visible and chooses pbocOption from the transaction type;
     * RFID support in the current driver decides between the MUST_QPASS and plain options.
     */
    private void setupSwipeOptions() {
        // For these types, RFID readers and a missing connection hide the chip panel; a connected
        // reader without RFID hides the contactless panel and the button instead.
        if (transactionInfo.transactionType == 7
                || transactionInfo.transactionType == 6
                || transactionInfo.transactionType == 5
                || transactionInfo.transactionType == 2
                || transactionInfo.transactionType == 17
                || transactionInfo.transactionType == 11
                || transactionInfo.transactionType == 1
                || transactionInfo.transactionType == 16
                || transactionInfo.transactionType == 8) {
            if (AppSettings.getDriverInfo().isSupportedRFID) {
                hideIcCardViews();
            } else {
                if (!AppSettings.isConnectedDevice()) {
                    hideIcCardViews();
                } else {
                    hideQuickPassViews();
                }
            }
        } else {
            // Other types hide only the swipe button on RFID readers, and the contactless panel
            // together with the button otherwise.
            if (AppSettings.getDriverInfo().isSupportedRFID) {
                hideButtonLayout();
            } else {
                hideQuickPassViews();
            }
        }
        // Example: type 1 on an RFID reader yields ONLINE_PAY_ICCARD_MUST_QPASS and on another
        // reader ONLINE_PAY; a type not listed here also gets ONLINE_PAY.
        switch (transactionInfo.transactionType) {
            case 5:
                if (AppSettings.getDriverInfo().isSupportedRFID) {
                    pbocOption = UMSSwipeBasic.PbocOption.AUTHORIZATION_ICCARD_MUST_QPASS;
                } else {
                    pbocOption = UMSSwipeBasic.PbocOption.AUTHORIZATION;
                }
                break;
            case 1:
            case 2:
            case 11:
            case 17:
            case 16:
                if (AppSettings.getDriverInfo().isSupportedRFID) {
                    pbocOption = UMSSwipeBasic.PbocOption.ONLINE_PAY_ICCARD_MUST_QPASS;
                } else {
                    pbocOption = UMSSwipeBasic.PbocOption.ONLINE_PAY;
                }
                break;
            case 4:
                pbocOption = UMSSwipeBasic.PbocOption.ONLINE_CANCEL;
                // Type 4 also hides the number prompt until the order lookup finds a card number.
                numOrPrompt.setVisibility(View.INVISIBLE);
                break;
            case 12:
                pbocOption = UMSSwipeBasic.PbocOption.ONLINE_CANCEL;
                break;
            case 10:
                pbocOption = UMSSwipeBasic.PbocOption.ONLINE_REFUND;
                break;
            case 14:
                pbocOption = UMSSwipeBasic.PbocOption.ONLINE_INQUIRY;
                // Type 14 keeps the contactless panel only when DeviceUtils.isUposInstalled
                // reports true.
                if (!DeviceUtils.isUposInstalled(activity, true)) {
                    hideQuickPassViews();
                }
                break;
            case 7:
                if (AppSettings.getDriverInfo().isSupportedRFID) {
                    pbocOption = UMSSwipeBasic.PbocOption.AUTHORIZATION_CANCEL_ICCARD_MUST_QPASS;
                } else {
                    pbocOption = UMSSwipeBasic.PbocOption.AUTHORIZATION_CANCEL;
                }
                break;
            case 6:
                if (AppSettings.getDriverInfo().isSupportedRFID) {
                    pbocOption = UMSSwipeBasic.PbocOption.AUTHORIZATION_COMPLETE_ICCARD_MUST_QPASS;
                } else {
                    pbocOption = UMSSwipeBasic.PbocOption.AUTHORIZATION_COMPLETE;
                }
                break;
            case 9: // 查询卡号
                // An empty or bank-card cardType argument asks the reader only for track 2; any
                // other card type uses GET_CARD_INFO, which keeps the number unmasked in
                // applyOrientation and adds cardType and cardOption to the check parameters.
                String cardType = arguments.getString("cardType");
                if (TextUtils.isEmpty(cardType)
                        || Const.CardType.BANKCARD.getValue().equals(arguments.getString("cardType"))) {
                    pbocOption = UMSSwipeBasic.PbocOption.GET_TRACK2;
                } else {
                    pbocOption = UMSSwipeBasic.PbocOption.GET_CARD_INFO;
                }
                break;
            case 8:
                if (AppSettings.getDriverInfo().isSupportedRFID) {
                    pbocOption = UMSSwipeBasic.PbocOption.AUTHORIZATION_COMPLETE_VOID_ICCARD_MUST_QPASS;
                } else {
                    pbocOption = UMSSwipeBasic.PbocOption.AUTHORIZATION_COMPLETE_VOID;
                }
                break;
            default:
                pbocOption = UMSSwipeBasic.PbocOption.ONLINE_PAY;
                break;
        }
    }

    /**
     * Restarts the frame animation; the image's drawable must be an AnimationDrawable or the cast
     * throws.
     */
    private void startCardAnimation() {
        animationDrawable = (AnimationDrawable) animationImage.getDrawable();
        animationDrawable.start();
    }

    /**
     * Ends a type 9 transaction successfully, returning the card number both as a bundle extra and
     * inside the JSON response.
     */
    private void applyOrientation(String pan) {
        Bundle bundle = new Bundle();

        bundle.putString("resultInfo", MyApplication.getAppString(R.string.umsmpospi_success));
        bundle.putString("resultStatus", "success");

        // The number is masked for every option except GET_CARD_INFO; the inner test compares two
        // different constant strings, so it is always true.
        if (pbocOption != PbocOption.GET_CARD_INFO) {
            if (!"gx".equals("aar")) {
                pan = MposUtils.maskPan(pan);
            }
        }
        bundle.putString("cardNum", pan);
        transactionInfo.resultDesc = MyApplication.getAppString(R.string.umsmpospi_success);

        ResponseParam dParam = new ResponseParam();
        dParam.sub_code_platform = Const.SUB_CODE_PLATFORM.APP.getCode();
        dParam.data.cardNum = pan;
        // The same success codes and the card number go into the JSON stored under ums_response.
        String response = BundleStatusHelper.buildResponseJson(Const.Transaction.parseTransaction(transactionInfo.transactionType), dParam, null,
                Const.MAIN.SUCCESS.getCode(), Const.MAIN.SUCCESS.getMsg(), Const.SUB.SUCCESS.getCode(), Const.SUB.SUCCESS.getMsg());
        bundle.putString("ums_response", response);

        sendResult(bundle);
    }

    /**
     * Detaches the reader and shows the voucher; used after successful requests and when
     * chip-upload problems are tolerated.
     */
    private void resetAndOpenVoucher() {
        if (swipeDevice != null) {
            swipeDevice.resetUMSSwipe();
            swipeDevice.setUMSSwipeDelegate(new UMSSwipeDelegateAdaptor(activity));
        }

        openElectricVoucher();
    }

    /**
     * Returns a failure bundle prepared by the caller with a string-resource message; the
     * order-lookup timeout uses it.
     */
    private void finishWithResult(Bundle bundle, int messageId) {
        if (cardRejected) {
            return;
        }

        if (swipeDevice != null) {
            swipeDevice.resetUMSSwipe();
            swipeDevice.setUMSSwipeDelegate(new UMSSwipeDelegateAdaptor(activity));
        }
        // resultDesc must be set before setFailStatusFrom reads transactionInfo into the bundle.
        transactionInfo.resultDesc = MyApplication.getAppString(messageId);

        bundle = BundleStatusHelper.setFailStatusFrom(transactionInfo, bundle);

        sendResult(bundle);
    }

    /**
     * Central failure exit: builds the JSON response, marks the bundle as timeout, cancelled or
     * failed from the main and sub codes, and returns it. Returns false and does nothing once
     * cardRejected is set.
     */
    private boolean finishWithError(String subCodePlatform, String mainCode, String mainMsg, String subCode, String subMsg) {
        if (cardRejected) {
            return false;
        }

        // Resetting the reader and installing an adaptor detaches this fragment, so reader
        // callbacks after the result start no new work here.
        if (swipeDevice != null) {
            swipeDevice.resetUMSSwipe();
            swipeDevice.setUMSSwipeDelegate(new UMSSwipeDelegateAdaptor(activity));
        }
        transactionInfo.resultDesc = subMsg;
        Bundle bundle = new Bundle();

        ResponseParam dParam = new ResponseParam();
        dParam.sub_code_platform = subCodePlatform;
        String response = BundleStatusHelper.buildResponseJson(Const.Transaction.parseTransaction(transactionInfo.transactionType), dParam, null,
                mainCode, mainMsg, subCode, subMsg);
        bundle.putString("ums_response", response);

        // NETWORK_ERROR becomes a timeout status; BUSNESS_ERROR becomes cancelled for the five
        // listed sub codes and failed otherwise; any other main code leaves only ums_response in
        // the bundle.
        main:
        switch (Const.MAIN.parseMAIN(mainCode)) {
            case NETWORK_ERROR:
                bundle = BundleStatusHelper.setTimeoutStatus(bundle, transactionInfo.transactionType, transactionInfo.resultDesc);
                break main;
            case BUSNESS_ERROR:
                // 是否为已取消状态，若是，返回已取消状态
                if (subCode.equals(Const.SUB.FAIL_POS_T.getCode()) || subCode.equals(Const.SUB.FAIL_POS_TIMEOUT.getCode())
                        || subCode.equals(Const.SUB.CANCEL_POS.getCode()) || subCode.equals(Const.SUB.CANCEL_BACK.getCode())
                        || subCode.equals(Const.SUB.CANCEL_OTHER.getCode())) {
                    // Example: the CANCEL_BACK sent from the back dialog lands here and is
                    // returned as cancelled with subMsg as its text.
                    bundle = BundleStatusHelper.setCancelStatus(bundle, transactionInfo.transactionType, subMsg);
                } else {
                    bundle = BundleStatusHelper.setFailStatusFrom(transactionInfo, bundle);
                }
                break main;
        }

        sendResult(bundle);

        return true;
    }

    /**
     * Like finishWithResult but takes the message text directly; used when the server answered
     * without a sub code or when the order lookup fails.
     */
    private void finishWithMessage(Bundle bundle, String message) {
        if (cardRejected) {
            return;
        }

        if (swipeDevice != null) {
            swipeDevice.resetUMSSwipe();
            swipeDevice.setUMSSwipeDelegate(new UMSSwipeDelegateAdaptor(activity));
        }
        transactionInfo.resultDesc = message;

        bundle = BundleStatusHelper.setFailStatusFrom(transactionInfo, bundle);

        sendResult(bundle);
    }

    /**
     * Opens the voucher page with transactionInfo; types 4 and 12 are flagged with isRevocation,
     * and an empty or missing slip style becomes defaultType.
     */
    private void openElectricVoucher() {
        if (transactionInfo.transactionType == 4
                || transactionInfo.transactionType == 12) {
            transactionInfo.isRevocation = true;
        }
        Bundle bundle = new Bundle();
        if ("".equals(transactionInfo.saleSlipFavorite) || transactionInfo.saleSlipFavorite == null) {
            transactionInfo.saleSlipFavorite = "defaultType";
        }

        bundle.putParcelable("TransactionInfo", transactionInfo);
        openPopFront("page_electric_voucher", bundle, PageSwitcherConst.AnimType.NONE);
    }

    /**
     * Offers the device setup page after a missing driver or a lost connection; declining ends the
     * transaction with CANCEL_BACK.
     */
    private void showSetupDialog(int messageId) {

        showConfirmDialogFromPage(MyApplication.getAppString(messageId), MyApplication.getAppString(R.string.umsmpospi_setup),
                MyApplication.getAppString(R.string.umsmpospi_cancel), new Runnable() {

                    @Override
                    public void run() {
                        Bundle bundle = new Bundle();
                        bundle.putString("PLUGIN_TYPE", "plugin");
                        bundle.putString("TITLE_TEXT", transactionInfo.title);
                        // The no-argument adaptor replaces this fragment as delegate before the
                        // setup page opens.
                        if (swipeDevice != null) {
                            swipeDevice.setUMSSwipeDelegate(new UMSSwipeDelegateAdaptor());
                        }
                        bundle.putParcelable("TransactionInfo", transactionInfo);
                        // Clearing isDisconnect lets a later disconnect show this dialog again.
                        isDisconnect = false;
                        openPopFront("page_device_setting", bundle, PageSwitcherConst.AnimType.NONE);
                    }
                }, new Runnable() {

                    @Override
                    public void run() {
                        // Cancel returns the same CANCEL_BACK result as the back-key path.
                        finishWithError(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(),
                                Const.SUB.CANCEL_BACK.getCode(), MyApplication.getAppString(R.string.umsmpospi_revokeSwipeCard));
                    }
                }, getPageName());
    }

    /**
     * Detaches the reader when the view goes away so its callbacks stop reaching this fragment.
     */
    @Override
    public void onDestroyView() {
        if (swipeDevice != null) {
            swipeDevice.resetUMSSwipe();
            swipeDevice.setUMSSwipeDelegate(new UMSSwipeDelegateAdaptor(activity));
        }

        super.onDestroyView();
    }

    /**
     * Back handling: ignored once a request has been sent; the listed types ask for confirmation,
     * any other type cancels at once.
     */
    private void handleBackRequest() {
        if (transactionSubmitted) {
            return;
        }

        // These are the types that send a server request from this screen; type 9 and unknown
        // types fall to the immediate cancel.
        if (transactionInfo.transactionType == 1
                || transactionInfo.transactionType == 2
                || transactionInfo.transactionType == 17
                || transactionInfo.transactionType == 16
                || transactionInfo.transactionType == 5
                || transactionInfo.transactionType == 11
                || transactionInfo.transactionType == 6
                || transactionInfo.transactionType == 7
                || transactionInfo.transactionType == 8
                || transactionInfo.transactionType == 4
                || transactionInfo.transactionType == 12
                || transactionInfo.transactionType == 10
                || transactionInfo.transactionType == 14) {
            refreshAppearance();
        } else {
            DialogUtil.dismissLoading();
            finishWithError(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(),
                    Const.SUB.CANCEL_BACK.getCode(), MyApplication.getAppString(R.string.umsmpospi_revokeSwipeCard));
        }
    }

    /**
     * A negative driverId means no driver is chosen, so the setup dialog opens. Otherwise this
     * fragment becomes the delegate and Bluetooth starts; onDeviceConnected, onDeviceDisconnected
     * or onNoDeviceDetected continue the flow.
     */
    private void connectDevice() {
        DriverInfo driverInfo = SwipeDriverHolder.getCurrentDriver();
        if (driverInfo.driverId < 0) {
            swipeDevice = null;
            showSetupDialog(R.string.umsmpospi_selectMachineType);
        } else {

            swipeDevice = driverInfo.driver;
            swipeDevice.setUMSSwipeDelegate(this);

            showLoadingFromPage(MyApplication.getAppString(R.string.umsmpospi_machineConnecting), false, getPageName());
            swipeDevice.startBluetooth(driverInfo.driverName, driverInfo.driverIdentifier);
            MposLogger.debug("umsActivity connectDevice()");
        }
    }

    /**
     * Type 14 request: builds a balance inquiry from the stored card data and returns the balance
     * on success, without opening the voucher page.
     */
    private void queryBalance() {
        final BalanceInquiryAction.BalanceInquiryRequest request = new BalanceInquiryAction.BalanceInquiryRequest();
        // A false result means checkLocation has already returned the failure.
        if (!checkLocation(request)) {
            return;
        }

        request.orderId = transactionInfo.orderId;
        // authRandomNum is terminalTime plus "00": a 14-character time gives 16 characters, the
        // same value startCardCheck sent to the reader as authRandom.
        request.authRandomNum = terminalTime + "00";
        request.boxId = boxId;
        request.authData = authData;
        request.trackKsn = trackKsn;
        request.track2DataKsn = track2DataKsn;
        request.personIdDataKsn = personIdDataKsn;
        request.pinKsn = pinKsn;
        request.msgType = transactionInfo.msgType;
        // saleType "10" for inserted chip cards and "11" for contactless, both with chip data;
        // magnetic cards send "0" and no chip fields.
        if (cardMode == CardMode.IC_CARD) {
            request.saleType = "10";
            request.icCardData = icCardData;
            request.icCardSn = icCardSn;
            request.icCardDataKsn = icCardDataKsn;
        } else if (cardMode == CardMode.CONTACTLESS_CARD) {
            request.saleType = "11";
            request.icCardData = icCardData;
            request.icCardSn = icCardSn;
            request.icCardDataKsn = icCardDataKsn;
        } else {
            request.saleType = "0";
        }
        requestServerFromPage(request, NetManager.TIMEOUT.VERY_SLOW, BalanceInquiryAction.BalanceInquiryResponse.class, true,
                new AbstractResponseCallback() {

                    @Override
                    public void onTimeout(Context context) {
                        finishWithError(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.NETWORK_ERROR.getCode(), Const.MAIN.NETWORK_ERROR.getMsg(),
                                Const.SUB.FAIL_NETWORK_N.getCode(), MyApplication.getAppString(R.string.umsmpospi_connect_timeout));
                    }

                    @Override
                    public void onSuccess(Context context, BaseResponse baseResponse) {
                        // The server's account number and order id replace the local values before
                        // the result is returned.
                        BalanceInquiryAction.BalanceInquiryResponse response = (BalanceInquiryAction.BalanceInquiryResponse) baseResponse;
                        transactionInfo.balance = response.balance;
                        transactionInfo.cardNo = response.pAccount;
                        transactionInfo.orderId = response.orderId;
                        Bundle bundle = new Bundle();

                        bundle.putString("resultInfo", MyApplication.getAppString(R.string.umsmpospi_success));
                        bundle.putString("resultStatus", "success");
                        bundle.putString("balance", transactionInfo.balance);

                        ResponseParam dParam = new ResponseParam();
                        dParam.data.balance = transactionInfo.balance;
                        dParam.sub_code_platform = Const.SUB_CODE_PLATFORM.APP.getCode();
                        String tJson = BundleStatusHelper.buildResponseJson(Const.Transaction.UMS_TRADE_QUERY_BALANCE, dParam, null,
                                Const.MAIN.SUCCESS.getCode(), Const.MAIN.SUCCESS.getMsg(), Const.SUB.SUCCESS.getCode(), Const.SUB.SUCCESS.getMsg());
                        bundle.putString("ums_response", tJson);

                        sendResult(bundle);
                    }

                    // A sub code means the server refused the request (remote business error); no
                    // sub code is treated as a network failure carrying the server's message.
                    @Override
                    public void onError(Context context, String subCode, String subMsg, BaseResponse baseResponse) {
                        if (MposUtils.hasText(subCode)) {
                            finishWithError(Const.SUB_CODE_PLATFORM.REMOTE.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(), subCode,
                                    subMsg);
                        } else {
                            finishWithError(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.NETWORK_ERROR.getCode(), Const.MAIN.NETWORK_ERROR.getMsg(),
                                    Const.SUB.FAIL_NETWORK_N.getCode(), subMsg);
                        }

                    }
                });
    }

    /**
     * Type 17 step: queries the exchange rate with the card data and, on success, keeps
     * platformSeqId and continues with pay().
     */
    private void queryExchangeRate() {
        ForeignCardQueryERAction.Request request = new ForeignCardQueryERAction.Request();

        SimpleDateFormat dateFormatUtil = new SimpleDateFormat("yyyyMMddHHmmss");
        // The amount is sent as text, e.g. 1500 becomes "1500".
        request.amount = "" + transactionInfo.amount;
        request.orderId = transactionInfo.orderId;
        request.authRandomNum = terminalTime + "00";
        request.boxId = boxId;
        request.authData = authData;
        request.trackKsn = trackKsn;
        request.track2DataKsn = track2DataKsn;
        request.personIdDataKsn = personIdDataKsn;

        requestServerFromPage(request, NetManager.TIMEOUT.NORMAL, ForeignCardQueryERAction.Response.class, true,
                new AbstractResponseCallback() {

                    @Override
                    public void onTimeout(Context context) {
                        DialogUtil.dismissLoading();
                        finishWithError(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.NETWORK_ERROR.getCode(), Const.MAIN.NETWORK_ERROR.getMsg(),
                                Const.SUB.FAIL_NETWORK_N.getCode(), MyApplication.getAppString(R.string.umsmpospi_connect_timeout));
                    }

                    @Override
                    public void onSuccess(Context context, BaseResponse baseResponse) {
                        ForeignCardQueryERAction.Response respData = (ForeignCardQueryERAction.Response) baseResponse;
                        Log.e("MPOS", "汇率查询成功 respData = " + respData.toString());
                        DialogUtil.dismissLoading();
                        platformSeqId = respData.platformSeqId;

                        pay();
                    }

                    @Override
                    public void onError(Context context, String subCode, String subMsg, BaseResponse baseResponse) {
                        DialogUtil.dismissLoading();
                        if (MposUtils.hasText(subCode)) {
                            // The failure text wraps the server message with a fixed prefix and
                            // appends the sub code in parentheses.
                            finishWithError(Const.SUB_CODE_PLATFORM.REMOTE.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(), subCode,
                                    "汇率查询失败" + subMsg + "(" + subCode + ")");
                        } else {
                            finishWithError(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.NETWORK_ERROR.getCode(), Const.MAIN.NETWORK_ERROR.getMsg(),
                                    Const.SUB.FAIL_NETWORK_N.getCode(), subMsg);
                        }

                    }
                });
    }

    /**
     * Sends the sale request for types 1, 2, 5, 11, 16 and, after the exchange-rate query, 17.
     * Inserted chip cards get a second round, since the server answer goes back to the reader and
     * onReturnTransactionResult finishes; magnetic and contactless cards finish here.
     */
    private void pay() {
        // Offline payment is refused before anything is sent.
        if (pbocOption == PbocOption.OFFLINE_PAY) {
            finishWithError(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(),
                    Const.SUB.FAIL_N.getMsg(), "该交易不支持脱机");
            return;
        }

        // Set before the location check, so the back key is ignored from here on.
        transactionSubmitted = true;

        final PayRequest payRequest = new PayRequest();

        // checkLocation inspects sourceLocation as the request holds it right after construction.
        if (!checkLocation(payRequest)) {
            return;
        }

        payRequest.needSaleSlip = "1";
        payRequest.needVerifySign = "1";
        payRequest.needResultFeatures = "1";
        payRequest.unsupportedCardType = transactionInfo.unsupportedCardType;
        payRequest.verifyElements = SessionManager.getMerchantInfo().verifyElementsMap;
        payRequest.orderId = transactionInfo.orderId;
        payRequest.remark = "";
        payRequest.authRandomNum = terminalTime + "00";
        payRequest.boxId = boxId;
        // signFormat is set to html only when DeviceUtils.isUposInstalled reports true; otherwise
        // it stays unset.
        if (DeviceUtils.isUposInstalled(MyApplication.getAppContext(), true)) {
            payRequest.signFormat = "html";
        }
        payRequest.authData = authData;
        payRequest.trackKsn = trackKsn;
        payRequest.track2DataKsn = track2DataKsn;
        payRequest.personIdDataKsn = personIdDataKsn;
        payRequest.pinKsn = pinKsn;
        payRequest.msgType = transactionInfo.msgType;
        payRequest.orgCode = transactionInfo.orgCode;

        payRequest.isSupportDebitCard = transactionInfo.isSupportDebitCard;

        if (cardMode == CardMode.IC_CARD) {
            payRequest.saleType = "10";
            payRequest.icCardData = icCardData;
            payRequest.icCardSn = icCardSn;
            payRequest.icCardDataKsn = icCardDataKsn;
        } else if (cardMode == CardMode.CONTACTLESS_CARD) {
            payRequest.saleType = "11";
            payRequest.icCardData = icCardData;
            payRequest.icCardSn = icCardSn;
            payRequest.icCardDataKsn = icCardDataKsn;
        } else {
            payRequest.saleType = "0";
        }
        // secuityCode comes from the session's merchant info; the log line below masks it.
        payRequest.secuityCode = SessionManager.getMerchantInfo().secuityCode;
        MposLogger.debug("BoxSwipeFragment->boxPay->可信交易验证码=***");

        final long startTime = System.currentTimeMillis();

        requestServerFromPage(payRequest, NetManager.TIMEOUT.VERY_SLOW, PayResponse.class, true, new AbstractResponseCallback() {

            @Override
            public void onTimeout(Context context) {
                MySlf4jLog.debug(LOG, "##刷卡页面->交易：超时。" + MposUtils.elapsedText(startTime));
                // On timeout a reversal is tried when supported; otherwise chip cards are
                // confirmed on the reader, the reader is detached and a timeout result is
                // returned.
                if (transactionInfo.supportReversal) {
                    reverseTransaction();
                } else {
                    if (cardMode == CardMode.IC_CARD) {
                        swipeDevice.confirmTransaction();
                    }
                    if (swipeDevice != null) {
                        swipeDevice.resetUMSSwipe();
                        swipeDevice.setUMSSwipeDelegate(new UMSSwipeDelegateAdaptor(activity));
                    }
                    finishWithError(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.NETWORK_ERROR.getCode(), Const.MAIN.NETWORK_ERROR.getMsg(),
                            Const.SUB.FAIL_NETWORK_T.getCode(), MyApplication.getAppString(R.string.umsmpospi_tradeTimeOut));
                }
            }

            @Override
            public void onSuccess(Context context, BaseResponse baseResponse) {

                // The response is kept on transactionInfo so the voucher page and later steps can
                // read it.
                transactionInfo.payResponse = (PayResponse) baseResponse;

                // Set on every server success before the card mode is checked, so magnetic and
                // contactless sales carry it too.
                secondAuthNeeded = true;

                if (cardMode == CardMode.IC_CARD) {
                    MySlf4jLog.debug(LOG, "##刷卡页面->交易请求：成功。但需要二次授权。（IC卡插卡）" + MposUtils.elapsedText(startTime));
                    Hashtable<String, String> info = new Hashtable<String, String>();
                    info.put("icData", nullToEmpty(transactionInfo.payResponse.icCardData));
                    info.put("authCode", nullToEmpty(transactionInfo.payResponse.authNo));
                    info.put("respCode", nullToEmpty(((PayResponse) transactionInfo.payResponse).respCode));
                    info.put("pbocKsn", nullToEmpty(transactionInfo.payResponse.icCardDataKsn));

                    // Hands the server's chip data, authorization code, response code and key
                    // serial number back to the reader, which reports through
                    // onReturnTransactionResult; nullToEmpty keeps Hashtable.put from throwing on
                    // missing fields.
                    swipeDevice.sendOnlineProcessResult(info);

                } else if (cardMode == CardMode.CONTACTLESS_CARD) {
                    MySlf4jLog.debug(LOG, "##刷卡页面->交易请求：成功。（挥卡）" + MposUtils.elapsedText(startTime));
                    // Contactless and magnetic approvals need no reader round, so the reader is
                    // confirmed and the voucher opens at once.
                    swipeDevice.confirmTransaction();
                    resetAndOpenVoucher();
                } else {
                    MySlf4jLog.debug(LOG, "##刷卡页面->交易请求：成功。" + MposUtils.elapsedText(startTime));
                    swipeDevice.confirmTransaction();
                    resetAndOpenVoucher();
                }
            }

            @Override
            public void onError(Context context, String subCode, String subMsg, BaseResponse baseResponse) {
                MySlf4jLog.debug(LOG, "##刷卡页面->交易请求：失败。 errorCode=" + subCode + " errorMsg=" + subMsg + MposUtils.elapsedText(startTime));
                transactionInfo.payResponse = (PayResponse) baseResponse;
                // For chip cards the reader is confirmed when the server sent a response code, or
                // when no reversal will follow; with a reversal pending it waits until
                // reverseTransaction succeeds.
                if (cardMode == CardMode.IC_CARD) {
                    if (transactionInfo.payResponse != null && MposUtils.hasText(((PayResponse) transactionInfo.payResponse).respCode)) {
                        Hashtable<String, String> info = new Hashtable<String, String>();
                        info.put("icData", nullToEmpty(transactionInfo.payResponse.icCardData));
                        info.put("authCode", nullToEmpty(transactionInfo.payResponse.authNo));
                        info.put("respCode", nullToEmpty(((PayResponse) transactionInfo.payResponse).respCode));
                        info.put("pbocKsn", nullToEmpty(transactionInfo.payResponse.icCardDataKsn));
                        swipeDevice.confirmTransaction();
                    } else {
                        if (!transactionInfo.supportReversal) {
                            swipeDevice.confirmTransaction();
                        }
                    }
                }

                // Type 2 turns the literal message UNKNOWN into a readable string.
                if (transactionInfo.transactionType == 2 && "UNKNOWN".equals(subMsg)) {
                    subMsg = MyApplication.getAppString(R.string.umsmpospi_not_pass);
                }
                // Sub code present: the server's refusal is returned as is. Absent: a
                // communication failure, handled by a reversal when supported, otherwise by a
                // failure result.
                if (MposUtils.hasText(subCode)) {
                    finishWithError(Const.SUB_CODE_PLATFORM.REMOTE.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(), subCode,
                            subMsg);
                } else {
                    if (transactionInfo.supportReversal) {
                        reverseTransaction();
                    } else {
                        if (cardMode == CardMode.IC_CARD) {
                            swipeDevice.confirmTransaction();
                        }
                        if (swipeDevice != null) {
                            swipeDevice.resetUMSSwipe();
                            swipeDevice.setUMSSwipeDelegate(new UMSSwipeDelegateAdaptor(activity));
                        }
                        Bundle bundle = new Bundle();

                        ResponseParam dParam = new ResponseParam();
                        dParam.sub_code_platform = Const.SUB_CODE_PLATFORM.REMOTE.getCode();
                        String response = BundleStatusHelper.buildResponseJson(Const.Transaction.parseTransaction(transactionInfo.transactionType), dParam, null,
                                Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(), subCode, subMsg);
                        bundle.putString("ums_response", response);
                        finishWithMessage(bundle, subMsg);
                    }
                }

            }

        });

    }

    /**
     * Recovery after a TERMINATED result that followed PENDING_PROCESS: looks up the order named
     * by the reader, then uploads the chip data the reader left.
     */
    private void queryOrderAndFinish(final String orderId, final TransactionResult txResult, final Hashtable<String, String> info) {
        GetOrderInfoAction.Request getOrderInfoRequest = new GetOrderInfoAction.Request();
        getOrderInfoRequest.orderId = orderId;
        // The success response is not read; any success moves on to uploadIcResult.
        getOrderInfoRequest.noDetailInfo = "0";
        requestServerFromPage(getOrderInfoRequest, NetManager.TIMEOUT.NORMAL, GetOrderInfoAction.Response.class, true, new AbstractResponseCallback() {

            @Override
            public void onError(Context context, String errorCode, String errorMsg, BaseResponse baseResponse) {
                if (MposUtils.hasText(errorCode)) {
                    finishWithError(Const.SUB_CODE_PLATFORM.REMOTE.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(), errorCode,
                            errorMsg);
                } else {
                    finishWithError(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.NETWORK_ERROR.getCode(), Const.MAIN.NETWORK_ERROR.getMsg(),
                            Const.SUB.FAIL_NETWORK_N.getMsg(), errorMsg);
                }
            }

            @Override
            public void onTimeout(Context context) {
                finishWithError(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.NETWORK_ERROR.getCode(), Const.MAIN.NETWORK_ERROR.getMsg(),
                        Const.SUB.FAIL_NETWORK_N.getMsg(), Const.SUB.FAIL_NETWORK_N.getMsg());

            }

            @Override
            public void onSuccess(Context context, BaseResponse baseResponse) {
                uploadIcResult(txResult, info);
            }
        });
    }

    /**
     * Completes a PayRequest for completePreAuth, cancelPreAuth and voidSale (types 6, 7 and 8)
     * from the stored card fields; callers set the order ids and extras first.
     */
    private PayRequest fillPayRequest(PayRequest payRequest) {

        payRequest.authRandomNum = terminalTime + "00";
        payRequest.boxId = boxId;
        payRequest.authData = authData;
        payRequest.trackKsn = trackKsn;
        payRequest.track2DataKsn = track2DataKsn;
        payRequest.personIdDataKsn = personIdDataKsn;
        payRequest.pinKsn = pinKsn;
        // A msgType already set by the caller, as voidSale does, is kept; otherwise the
        // transaction's own type is used.
        if (StringUtils.isBlank(payRequest.msgType)) {
            payRequest.msgType = transactionInfo.msgType;
        }
        payRequest.orgCode = transactionInfo.orgCode;

        payRequest.isSupportDebitCard = transactionInfo.isSupportDebitCard;

        if (cardMode == CardMode.IC_CARD) {
            payRequest.saleType = "10";
            payRequest.icCardData = icCardData;
            payRequest.icCardSn = icCardSn;
            payRequest.icCardDataKsn = icCardDataKsn;
        } else if (cardMode == CardMode.CONTACTLESS_CARD) {
            payRequest.saleType = "11";
            payRequest.icCardData = icCardData;
            payRequest.icCardSn = icCardSn;
            payRequest.icCardDataKsn = icCardDataKsn;
        }

        else {
            payRequest.saleType = "0";
        }

        // Only type 6 keeps the card-mode saleType; types 7 and 8 send "0". Example: a contactless
        // type 7 card first gets "11", then "0".
        if (transactionInfo.transactionType != 6) {
            payRequest.saleType = "0";
        }

        payRequest.secuityCode = SessionManager.getMerchantInfo().secuityCode;

        return payRequest;
    }

    /**
     * Type 6 request: on success stores the response and amount, builds the result with
     * fillTransactionInfo and opens the voucher page; failures return a status bundle through
     * returnPayResult.
     */
    private void completePreAuth(final Bundle bundle) {
        PayRequest payRequest = new PayRequest();

        payRequest.orderId = transactionInfo.orderId;

        requestServerFromPage(fillPayRequest(payRequest), NetManager.TIMEOUT.NORMAL, PayResponse.class, true,
                new AbstractResponseCallback() {

                    @Override
                    public void onTimeout(Context context) {
                        DialogUtil.dismissLoading();
                        Bundle bundle = new Bundle();
                        // Timeout results carry a per-operation status key next to resultStatus,
                        // print and signature status and the JSON response.
                        bundle.putString("preAuthFinStatus", "timeout");
                        bundle.putString("resultStatus", "timeout");
                        bundle.putString("printStatus", "fail");
                        bundle.putString("signatureStatus", "unUpload");
                        bundle.putString("resultInfo", MyApplication.getAppString(R.string.umsmpospi_tradeTimeOut));
                        String responseJson = buildResponse(Const.Transaction.parseTransaction(transactionInfo.transactionType),
                                Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.NETWORK_ERROR.getCode(), Const.MAIN.NETWORK_ERROR.getMsg(),
                                Const.SUB.FAIL_NETWORK_T.getCode(), MyApplication.getAppString(R.string.umsmpospi_tradeTimeOut));
                        bundle.putString("ums_response", responseJson);
                        returnPayResult(bundle);
                    }

                    @Override
                    public void onSuccess(Context context, BaseResponse baseResponse) {
                        DialogUtil.dismissLoading();

                        PayResponse response = (PayResponse) baseResponse;

                        transactionInfo.payResponse = response;
                        transactionInfo.orderId = response.orderId;
                        // Long.parseLong throws on a missing or non-numeric amount in the
                        // response.
                        transactionInfo.amount = Long.parseLong(response.amount);
                        transactionInfo.siginTitle = MyApplication.getAppString(R.string.umsmpospi_pre_auth_complete);
                        // needSignPic comes from the passed bundle, which is arguments, and is
                        // copied into the new result bundle.
                        String needSignPic = bundle.getString("needSignPic");
                        Bundle resultBundle = fillTransactionInfo(arguments, transactionInfo, 6);
                        resultBundle.putParcelable("TransactionInfo", transactionInfo);
                        resultBundle.putString("needSignPic", needSignPic);
                        // The reader is confirmed and detached before the voucher page opens.
                        swipeDevice.confirmTransaction();
                        if (swipeDevice != null) {
                            swipeDevice.resetUMSSwipe();
                            swipeDevice.setUMSSwipeDelegate(new UMSSwipeDelegateAdaptor(activity));
                        }
                        openPage("page_electric_voucher", resultBundle, PageSwitcherConst.AnimType.NONE);
                    }

                    @Override
                    public void onError(Context context, String subCode, String subMsg, BaseResponse baseResponse) {
                        DialogUtil.dismissLoading();
                        Bundle bundle = new Bundle();
                        bundle.putString("resultStatus", "fail");
                        bundle.putString("preAuthFinStatus", "fail");
                        bundle.putString("printStatus", "fail");
                        bundle.putString("signatureStatus", "unUpload");
                        bundle.putString("resultInfo", subMsg);
                        String responseJson = null;
                        if (MposUtils.hasText(subCode)) {
                            responseJson = buildResponse(Const.Transaction.parseTransaction(transactionInfo.transactionType), Const.SUB_CODE_PLATFORM.REMOTE.getCode(),
                                    Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(), subCode, subMsg);
                        } else {
                            responseJson = buildResponse(Const.Transaction.parseTransaction(transactionInfo.transactionType), Const.SUB_CODE_PLATFORM.APP.getCode(),
                                    Const.MAIN.NETWORK_ERROR.getCode(), Const.MAIN.NETWORK_ERROR.getMsg(), Const.SUB.FAIL_NETWORK_T.getCode(),
                                    MyApplication.getAppString(R.string.umsmpospi_tradeTimeOut));
                        }
                        bundle.putString("ums_response", responseJson);
                        returnPayResult(bundle);
                    }
                });

    }

    /**
     * Builds the ums_response JSON for a failure from the platform, main and sub codes, with only
     * sub_code_platform in the payload.
     */
    private String buildResponse(Const.Transaction mTransaction, String subCodePlatform, String mainCode, String mainMsg, String subCode, String subMsg) {
        ResponseParam dParam = new ResponseParam();
        dParam.sub_code_platform = subCodePlatform;
        String responseJson = BundleStatusHelper.buildResponseJson(mTransaction, dParam, null, mainCode, mainMsg, subCode, subMsg);
        return responseJson;
    }

    /**
     * Type 8 request sent with its own msgType; on success the order id, response and amount are
     * stored, supportQpass is cleared and the voucher page opens with the passed bundle.
     */
    private void voidSale(final Bundle bundle) {
        PayRequest payRequest = new PayRequest();

        // If transactionInfo.orderId fails orderIdValidator the merchant order id is sent instead,
        // so exactly one of the two ids is set.
        if (!orderIdValidator.validate(transactionInfo.orderId)) {
            payRequest.merOrderId = transactionInfo.merOrderId;
        } else {
            payRequest.orderId = transactionInfo.orderId;
        }
        payRequest.authNo = transactionInfo.authNo;
        payRequest.operator = transactionInfo.operator;
        payRequest.remark = transactionInfo.memo;
        // Fixed message type; fillPayRequest keeps it because it is not blank.
        payRequest.msgType = "29906543";

        requestServerFromPage(fillPayRequest(payRequest), NetManager.TIMEOUT.NORMAL, PayResponse.class, true,
                new AbstractResponseCallback() {

                    @Override
                    public void onTimeout(Context context) {
                        Bundle bundle = new Bundle();
                        bundle.putString("preAuthFinCancelStatus", "timeout");
                        bundle.putString("resultStatus", "timeout");
                        bundle.putString("printStatus", "fail");

                        String resultInfo = getResources().getString(R.string.umsmpospi_tradeTimeOut);
                        bundle.putString("resultInfo", resultInfo);
                        String responseJson = buildResponse(Const.Transaction.parseTransaction(transactionInfo.transactionType),
                                Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.NETWORK_ERROR.getCode(), Const.MAIN.NETWORK_ERROR.getMsg(),
                                Const.SUB.FAIL_NETWORK_T.getCode(), MyApplication.getAppString(R.string.umsmpospi_tradeTimeOut));
                        bundle.putString("ums_response", responseJson);
                        sendResult(bundle);
                    }

                    @Override
                    public void onSuccess(Context context, BaseResponse baseResponse) {
                        PayResponse response = (PayResponse) baseResponse;

                        transactionInfo.orderId = response.orderId;
                        transactionInfo.payResponse = response;
                        // supportQpass is cleared on the transaction before it reaches the voucher
                        // page.
                        transactionInfo.supportQpass = false;
                        transactionInfo.amount = Long.parseLong(response.amount);
                        bundle.putParcelable("TransactionInfo", transactionInfo);

                        swipeDevice.confirmTransaction();
                        if (swipeDevice != null) {
                            swipeDevice.resetUMSSwipe();
                            swipeDevice.setUMSSwipeDelegate(new UMSSwipeDelegateAdaptor(activity));
                        }
                        openPage("page_electric_voucher", bundle, PageSwitcherConst.AnimType.NONE);
                    }

                    @Override
                    public void onError(Context context, String subCode, String subMsg, BaseResponse baseResponse) {
                        Bundle bundle = new Bundle();
                        bundle.putString("preAuthFinCancelStatus", "fail");
                        bundle.putString("resultStatus", "fail");
                        bundle.putString("printStatus", "fail");
                        bundle.putString("resultInfo", subMsg);
                        String responseJson = null;
                        if (MposUtils.hasText(subCode)) {
                            responseJson = buildResponse(Const.Transaction.parseTransaction(transactionInfo.transactionType), Const.SUB_CODE_PLATFORM.REMOTE.getCode(),
                                    Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(), subCode, subMsg);
                        } else {
                            responseJson = buildResponse(Const.Transaction.parseTransaction(transactionInfo.transactionType), Const.SUB_CODE_PLATFORM.APP.getCode(),
                                    Const.MAIN.NETWORK_ERROR.getCode(), Const.MAIN.NETWORK_ERROR.getMsg(), Const.SUB.FAIL_NETWORK_T.getCode(),
                                    MyApplication.getAppString(R.string.umsmpospi_tradeTimeOut));
                        }

                        bundle.putString("ums_response", responseJson);
                        sendResult(bundle);
                    }
                });
    }

    /**
     * Type 7 request: same order-id choice and result handling as voidSale, but with the
     * transaction's own msgType and its own status key.
     */
    private void cancelPreAuth(final Bundle bundle) {
        // A local validator with the same two rules as orderIdValidator.
        RuleChain<String> validator = new RuleChain<String>("originOrderId").addRule(new NotEmptyRule())
                .addRule(new LengthRule(18));
        PayRequest payRequest = new PayRequest();

        if (!validator.validate(transactionInfo.orderId)) {
            payRequest.merOrderId = transactionInfo.merOrderId;
        } else {
            payRequest.orderId = transactionInfo.orderId;
        }
        payRequest.authNo = transactionInfo.authNo;
        payRequest.operator = transactionInfo.operator;
        payRequest.remark = transactionInfo.memo;

        requestServerFromPage(fillPayRequest(payRequest), NetManager.TIMEOUT.NORMAL, PayResponse.class, true,
                new AbstractResponseCallback() {

                    @Override
                    public void onTimeout(Context context) {
                        Bundle bundle = new Bundle();
                        bundle.putString("preAuthCancelStatus", "timeout");
                        bundle.putString("resultStatus", "timeout");
                        bundle.putString("printStatus", "fail");

                        String resultInfo = getResources().getString(R.string.umsmpospi_tradeTimeOut);
                        bundle.putString("resultInfo", resultInfo);
                        String responseJson = buildResponse(Const.Transaction.parseTransaction(transactionInfo.transactionType),
                                Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.NETWORK_ERROR.getCode(), Const.MAIN.NETWORK_ERROR.getMsg(),
                                Const.SUB.FAIL_NETWORK_T.getCode(), MyApplication.getAppString(R.string.umsmpospi_tradeTimeOut));
                        bundle.putString("ums_response", responseJson);
                        sendResult(bundle);
                    }

                    @Override
                    public void onSuccess(Context context, BaseResponse baseResponse) {
                        PayResponse response = (PayResponse) baseResponse;

                        transactionInfo.orderId = response.orderId;
                        transactionInfo.supportQpass = false;
                        transactionInfo.payResponse = response;
                        transactionInfo.amount = Long.parseLong(response.amount);
                        bundle.putParcelable("TransactionInfo", transactionInfo);

                        swipeDevice.confirmTransaction();
                        if (swipeDevice != null) {
                            swipeDevice.resetUMSSwipe();
                            swipeDevice.setUMSSwipeDelegate(new UMSSwipeDelegateAdaptor(activity));
                        }
                        openPage("page_electric_voucher", bundle, PageSwitcherConst.AnimType.NONE);
                    }

                    @Override
                    public void onError(Context context, String subCode, String subMsg, BaseResponse baseResponse) {
                        Bundle bundle = new Bundle();
                        bundle.putString("preAuthCancelStatus", "fail");
                        bundle.putString("resultStatus", "fail");
                        bundle.putString("printStatus", "fail");
                        bundle.putString("resultInfo", subMsg);
                        String responseJson = null;
                        if (MposUtils.hasText(subCode)) {
                            responseJson = buildResponse(Const.Transaction.parseTransaction(transactionInfo.transactionType), Const.SUB_CODE_PLATFORM.REMOTE.getCode(),
                                    Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(), subCode, subMsg);
                        } else {
                            responseJson = buildResponse(Const.Transaction.parseTransaction(transactionInfo.transactionType), Const.SUB_CODE_PLATFORM.APP.getCode(),
                                    Const.MAIN.NETWORK_ERROR.getCode(), Const.MAIN.NETWORK_ERROR.getMsg(), Const.SUB.FAIL_NETWORK_T.getCode(),
                                    MyApplication.getAppString(R.string.umsmpospi_tradeTimeOut));
                        }

                        bundle.putString("ums_response", responseJson);
                        sendResult(bundle);
                    }
                });
    }

    /**
     * Type 10 request: sends the card data with the order id; success stores the response, the
     * signing phone number and merchant order id, then opens the voucher.
     */
    private void refund() {
        MposLogger.error("refundTransaction--refundTransaction");
        transactionSubmitted = true;
        final RefundAction.RefundRequest refundRequest = new RefundAction.RefundRequest();
        if (!checkLocation(refundRequest)) {
            return;
        }

        refundRequest.orderId = transactionInfo.orderId;
        refundRequest.remark = "";
        refundRequest.authRandomNum = terminalTime + "00";
        refundRequest.boxId = boxId;
        refundRequest.authData = authData;
        refundRequest.trackKsn = trackKsn;
        refundRequest.track2DataKsn = track2DataKsn;
        refundRequest.personIdDataKsn = personIdDataKsn;
        refundRequest.pinKsn = pinKsn;
        refundRequest.msgType = transactionInfo.msgType;

        if (cardMode == CardMode.IC_CARD) {
            refundRequest.icCardData = icCardData;
            refundRequest.icCardSn = icCardSn;
            refundRequest.icCardDataKsn = icCardDataKsn;
            refundRequest.saleType = "10";
        } else if (cardMode == CardMode.CONTACTLESS_CARD) {
            refundRequest.saleType = "11";
            refundRequest.icCardData = icCardData;
            refundRequest.icCardSn = icCardSn;
            refundRequest.icCardDataKsn = icCardDataKsn;
        } else {
            refundRequest.saleType = "0";
        }

        // The chosen saleType is kept on transactionInfo for the later pages.
        transactionInfo.saleType = refundRequest.saleType;

        refundRequest.secuityCode = SessionManager.getMerchantInfo().secuityCode;
        MposLogger.debug("BoxSwipeFragment->refundTransaction->可信交易验证码=***");
        requestServerFromPage(refundRequest, NetManager.TIMEOUT.VERY_SLOW, AcquireCancelAction.Response.class, true, new AbstractResponseCallback() {

            @Override
            public void onTimeout(Context context) {
                if (cardMode == CardMode.IC_CARD) {
                    swipeDevice.confirmTransaction();
                }
                if (swipeDevice != null) {
                    swipeDevice.resetUMSSwipe();
                    swipeDevice.setUMSSwipeDelegate(new UMSSwipeDelegateAdaptor(activity));
                }
                finishWithError(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.NETWORK_ERROR.getCode(), Const.MAIN.NETWORK_ERROR.getMsg(),
                        Const.SUB.FAIL_NETWORK_T.getCode(), MyApplication.getAppString(R.string.umsmpospi_tradeTimeOut));
            }

            @Override
            public void onSuccess(Context context, BaseResponse baseResponse) {
                transactionInfo.payResponse = (PayResponse) baseResponse;
                // Copies the signing phone number into the response for the voucher step.
                transactionInfo.payResponse.phoneNumber = transactionInfo.signMobileNo;
                transactionInfo.merOrderId = transactionInfo.payResponse.merOrderId;

                swipeDevice.confirmTransaction();
                resetAndOpenVoucher();
            }

            @Override
            public void onError(Context context, String subCode, String subMsg, BaseResponse respData) {
                transactionInfo.payResponse = (PayResponse) respData;

                // The reader is confirmed on any error before the result is built.
                swipeDevice.confirmTransaction();

                if (MposUtils.hasText(subCode)) {
                    finishWithError(Const.SUB_CODE_PLATFORM.REMOTE.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(), subCode,
                            subMsg);
                } else {

                    if (cardMode == CardMode.IC_CARD) {
                        swipeDevice.confirmTransaction();
                    }
                    if (swipeDevice != null) {
                        swipeDevice.resetUMSSwipe();
                        swipeDevice.setUMSSwipeDelegate(new UMSSwipeDelegateAdaptor(activity));
                    }
                    Bundle bundle = new Bundle();
                    ResponseParam dParam = new ResponseParam();
                    dParam.sub_code_platform = Const.SUB_CODE_PLATFORM.REMOTE.getCode();
                    String response = BundleStatusHelper.buildResponseJson(Const.Transaction.parseTransaction(transactionInfo.transactionType), dParam, null,
                            Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(), subCode, subMsg);
                    bundle.putString("ums_response", response);
                    finishWithMessage(bundle, subMsg);
                }
            }
        });
    }

    /**
     * Cancel request for types 4 and 12: sends the original order amount and saleType "0" whatever
     * the card mode, and confirms chip or contactless cards on the reader before sending.
     */
    private void cancelTransaction() {
        transactionSubmitted = true;

        final AcquireCancelAction.Request refundRequest = new AcquireCancelAction.Request();

        if (!checkLocation(refundRequest)) {
            return;
        }

        refundRequest.needSaleSlip = "1";
        refundRequest.needVerifySign = "1";
        refundRequest.needResultFeatures = "1";
        refundRequest.orderId = transactionInfo.orderId;
        refundRequest.merOrderId = transactionInfo.merOrderId;
        refundRequest.authRandomNum = terminalTime + "00";
        // originalAmount is the order amount before any raise to totalAmount; e.g. orderAmt 1000
        // with totalAmount 1200 sends "1000" while transactionInfo.amount holds 1200.
        refundRequest.amount = "" + originalAmount;
        refundRequest.boxId = boxId;
        refundRequest.authData = authData;
        refundRequest.trackKsn = trackKsn;
        refundRequest.track2DataKsn = track2DataKsn;
        refundRequest.personIdDataKsn = personIdDataKsn;
        refundRequest.pinKsn = pinKsn;
        refundRequest.msgType = transactionInfo.msgType;
        refundRequest.orgCode = transactionInfo.orgCode;
        refundRequest.operator = transactionInfo.operator;
        refundRequest.remark = transactionInfo.memo;
        if (DeviceUtils.isUposInstalled(MyApplication.getAppContext(), true)) {
            refundRequest.signFormat = "html";
        }
        refundRequest.saleType = "0";
        transactionInfo.saleType = refundRequest.saleType;

        // The reader round is closed before the request, so a cancel sends no server answer back
        // to the card.
        if (cardMode == CardMode.IC_CARD || cardMode == CardMode.CONTACTLESS_CARD) {
            swipeDevice.confirmTransaction();
        }

        refundRequest.secuityCode = SessionManager.getMerchantInfo().secuityCode;
        MposLogger.debug("BoxSwipeFragment->refundTransaction->可信交易验证码=***");
        final long startTime = System.currentTimeMillis();
        requestServerFromPage(refundRequest, NetManager.TIMEOUT.VERY_SLOW, AcquireCancelAction.Response.class, true, new AbstractResponseCallback() {

            @Override
            public void onTimeout(Context context) {
                MySlf4jLog.debug(LOG, "##刷卡页面->撤销交易：超时。" + MposUtils.elapsedText(startTime));
                finishWithError(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.NETWORK_ERROR.getCode(), Const.MAIN.NETWORK_ERROR.getMsg(),
                        Const.SUB.FAIL_NETWORK_T.getCode(), MyApplication.getAppString(R.string.umsmpospi_businessTimeOut));
            }

            @Override
            public void onSuccess(Context context, BaseResponse baseResponse) {
                MySlf4jLog.debug(LOG, "##刷卡页面->撤销交易：成功。" + MposUtils.elapsedText(startTime));
                transactionInfo.payResponse = (PayResponse) baseResponse;
                // siginTitle labels the voucher for this cancellation.
                transactionInfo.siginTitle = MyApplication.getAppString(R.string.umsmpospi_recovation);

                transactionInfo.merOrderId = transactionInfo.payResponse.merOrderId;

                resetAndOpenVoucher();
            }

            @Override
            public void onError(Context context, String errorCode, String errorMsg, BaseResponse baseResponse) {
                MySlf4jLog.debug(LOG, "##刷卡页面->撤销交易：失败。 errorCode=" + errorCode + " errorMsg=" + errorMsg + MposUtils.elapsedText(startTime));
                if (MposUtils.hasText(errorCode)) {
                    finishWithError(Const.SUB_CODE_PLATFORM.REMOTE.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(), errorCode,
                            errorMsg);
                } else {
                    finishWithError(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.NETWORK_ERROR.getCode(), Const.MAIN.NETWORK_ERROR.getMsg(),
                            Const.SUB.FAIL_NETWORK_T.getCode(), MyApplication.getAppString(R.string.umsmpospi_businessTimeOut));
                }
            }

        });
    }

    /**
     * Reverses the order after a pay timeout or a communication failure; even a successful
     * reversal is returned as a business failure carrying a reversal message.
     */
    private void reverseTransaction() {
        final GeneralReverseAction.Request reverseRequest = new GeneralReverseAction.Request();
        reverseRequest.orderId = transactionInfo.orderId;
        requestServerFromPage(reverseRequest, NetManager.TIMEOUT.VERY_SLOW, GeneralReverseAction.Response.class, true,
                new AbstractResponseCallback() {

                    @Override
                    public void onTimeout(Context context) {
                        finishWithError(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.NETWORK_ERROR.getCode(), Const.MAIN.NETWORK_ERROR.getMsg(),
                                Const.SUB.FAIL_NETWORK_T.getCode(), MyApplication.getAppString(R.string.umsmpospi_businessTimeOut));
                    }

                    @Override
                    public void onSuccess(Context context, BaseResponse baseResponse) {

                        // Chip and contactless cards are confirmed on the reader only once the
                        // reversal has succeeded.
                        if (cardMode == CardMode.IC_CARD || cardMode == CardMode.CONTACTLESS_CARD) {
                            swipeDevice.confirmTransaction();
                        }

                        finishWithError(Const.SUB_CODE_PLATFORM.REMOTE.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(),
                                Const.SUB.FAIL_N.getCode(), MyApplication.getAppString(R.string.umsmpospi_reverseOk));
                    }

                    @Override
                    public void onError(Context context, String subCode, String subMsg, BaseResponse baseResponse) {
                        if (MposUtils.hasText(subCode)) {
                            finishWithError(Const.SUB_CODE_PLATFORM.REMOTE.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(),
                                    subCode, MyApplication.getAppString(R.string.umsmpospi_reverseError) + ":" + subMsg);
                        } else {
                            finishWithError(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.NETWORK_ERROR.getCode(), Const.MAIN.NETWORK_ERROR.getMsg(),
                                    Const.SUB.FAIL_NETWORK_T.getCode(), MyApplication.getAppString(R.string.umsmpospi_businessTimeOut));
                        }
                    }
                });
    }

    /**
     * Only logs; the device check result does not change the flow here.
     */
    @Override
    public void onReturnCheckDeviceResult(boolean result) {
        MposLogger.debug("umsActivity onReturnCheckDeviceResult result=" + result);
    }

    @Override
    public void onDevicePlugged() {

    }

    @Override
    public void onDeviceUnplugged() {

    }

    /**
     * The reader is waiting for a card, so the fallback swipe button becomes usable.
     */
    @Override
    public void onWaitingForCard() {
        MposLogger.debug("umsActivity onWaitingForCard");

        swipeButton.setEnabled(true);
    }

    /**
     * Handles the first reader answer: stores reader id, card mode and authData for chip,
     * contactless and magnetic cards, asks for a PIN on magnetic swipes, and turns rejected or
     * failed reads into a result. Chip and contactless cards continue in onRequestOnlineProcess.
     */
    @Override
    public void onReturnCheckCardResult(UMSSwipeBasic.CheckCardResult checkCardResult, Hashtable<String, String> info) {

        // info is read before the switch, so it must be non-null here.
        String authData = info.get("authData");

        MposLogger.debug("umsActivity onReturnCheckCardResult checkCardResult=" + checkCardResult);
        this.checkCardResult = checkCardResult;
        main:
        switch (checkCardResult) {
            // Failed reads (bad swipe, not a chip card, old device, magnetic head failure) end as
            // device failures with the matching text.
            case BAD_SWIPE:
                finishWithError(Const.SUB_CODE_PLATFORM.DEVICE.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(),
                        Const.SUB.FAIL_POS_N.getCode(), MyApplication.getAppString(R.string.umsmpospi_swipeCardFail));
                break;
            // NONE schedules a cancel 30 ms later unless the reader is disconnected or the swipe
            // button caused it; the task checks isDisconnect again, so a disconnect in between
            // wins.
            case NONE:
                if (!isDisconnect && !isSwipeClicked) {
                    timeoutRunnable = new Runnable() {

                        @Override
                        public void run() {
                            if (!isDisconnect) {
                                finishWithError(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(),
                                        Const.SUB.CANCEL_POS.getCode(), MyApplication.getAppString(R.string.umsmpospi_revokeSwipeCard));
                            }
                        }
                    };
                    handler.postDelayed(timeoutRunnable, 30);
                }
                // Cleared on every NONE, so one button press suppresses only one timeout.
                isSwipeClicked = false;

                break;
            case QPASS:
                MySlf4jLog.debug(LOG, "##刷卡页面->刷卡已完毕，获得到了刷卡结果。（IC卡挥卡）");
                // The reader id comes from info on each accepted read and is saved through
                // AppSettings.
                boxId = info != null ? info.get("deviceId") : "";
                AppSettings.setDeviceId(boxId);
                MySlf4jLog.info(LOG, "易POS设备信息->3设备号：" + boxId);
                // A contactless read needs offline or chip support and also supportQpass;
                // otherwise the card is rejected.
                if (transactionInfo.supportOffline || transactionInfo.supportICCard) {
                    if (transactionInfo.supportQpass) {
                        cardMode = CardMode.CONTACTLESS_CARD;
                        this.authData = authData;
                    } else {

                        finishWithError(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(),
                                Const.SUB.FAIL_N.getCode(), MyApplication.getAppString(R.string.umsmpospi_canNotSupportQpass));
                        // Set after finishWithError, so the rejection itself is still returned and
                        // later finishing calls are ignored.
                        cardRejected = true;
                    }
                } else {
                    finishWithError(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(),
                            Const.SUB.FAIL_N.getCode(), MyApplication.getAppString(R.string.umsmpospi_canNotSupportIC));
                    cardRejected = true;
                }
                break;
            case PENDING_PROCESS:
                // The reader has unfinished work; the TERMINATED result that follows is routed to
                // queryOrderAndFinish.
                isTerminalPending = true;
                this.authData = authData;
                break;
            case NOT_ICC:
                finishWithError(Const.SUB_CODE_PLATFORM.DEVICE.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(),
                        Const.SUB.FAIL_POS_N.getCode(), MyApplication.getAppString(R.string.umsmpospi_notIcc));
                break;
            case OLD_DEVICE:
                finishWithError(Const.SUB_CODE_PLATFORM.DEVICE.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(),
                        Const.SUB.FAIL_POS_N.getCode(), MyApplication.getAppString(R.string.umsmpospi_oldDevice));
                break;
            case ICC: // icc只支持插卡

                // ic插卡
                MySlf4jLog.debug(LOG, "##刷卡页面->刷卡已完毕，获得到了刷卡结果。（IC卡插卡）");
                boxId = info != null ? info.get("deviceId") : "";
                AppSettings.setDeviceId(boxId);
                MySlf4jLog.info(LOG, "易POS设备信息->2设备号：" + boxId);
                if (transactionInfo.supportOffline || transactionInfo.supportICCard) {
                    // Inserted chip card: only the mode and authData are stored; card and chip
                    // data arrive with onRequestOnlineProcess.
                    cardMode = CardMode.IC_CARD;
                    this.authData = authData;
                } else {
                    finishWithError(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(),
                            Const.SUB.FAIL_N.getCode(), MyApplication.getAppString(R.string.umsmpospi_canNotSupportIC));
                    cardRejected = true;
                }
                break;
            case MCR:
                MySlf4jLog.debug(LOG, "##刷卡页面->刷卡已完毕，获得到了刷卡结果。（磁条卡）");
                boxId = info != null ? info.get("deviceId") : "";
                AppSettings.setDeviceId(boxId);
                MySlf4jLog.info(LOG, "易POS设备信息->1设备号：" + boxId);
                cardMode = CardMode.MEGNETIC_CARD;
                // Type 9 returns the reader's masked number at once, without a PIN.
                if (transactionInfo.transactionType == 9) {
                    String pan = info.get("maskedPAN");
                    applyOrientation(pan);
                } else {

                    String serviceCode = info.get("serviceCode");

                    // The service code marks a chip card when it starts with 2 or 6.
                    boolean icc = isIccServiceCode(serviceCode);

                    // The swipe is accepted when chip cards are not supported, the card has no
                    // chip service code, or msgType is one of two listed values; otherwise a chip
                    // card swiped on the magnetic head is refused.
                    if (!transactionInfo.supportICCard || !icc
                            || transactionInfo.msgType.equals("20021365") || transactionInfo.msgType.equals("50021365")) {
                        trackKsn = info.get("trackKsn");
                        track2DataKsn = info.get("encTrack2Ex");
                        this.authData = info.get("authData");

                        // The PIN result arrives in onReturnPINResult, which sends the request.
                        swipeDevice.requestPIN();
                        break main;

                    } else {
                        PbocOption curOpt = pbocOption;

                        PbocOption opt = PbocOption.AUTHORIZATION;
                        // The refusal text depends on whether ONLINE_PAY_ICCARD_MUST_QPASS was
                        // active.
                        if (curOpt == PbocOption.ONLINE_PAY_ICCARD_MUST_QPASS || pbocOption == PbocOption.ONLINE_PAY_ICCARD_MUST_QPASS) {
                            finishWithError(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(),
                                    Const.SUB.FAIL_POS_N.getCode(), MyApplication.getAppString(R.string.umsmpospi_ICCNoDowngrade));
                        } else {
                            finishWithError(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(),
                                    Const.SUB.FAIL_POS_N.getCode(), MyApplication.getAppString(R.string.umsmpospi_ICCNoDown));
                        }

                        break;
                    }
                }
                break;
            case MAG_HEAD_FAIL:
                finishWithError(Const.SUB_CODE_PLATFORM.DEVICE.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(),
                        Const.SUB.FAIL_POS_N.getCode(), MyApplication.getAppString(R.string.umsmpospi_magHeadFail));
                break;
            default:
                // Any result not listed above is returned with FAIL_POS_TIMEOUT and the
                // swipe-timeout text.
                finishWithError(Const.SUB_CODE_PLATFORM.DEVICE.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(),
                        Const.SUB.FAIL_POS_TIMEOUT.getCode(), MyApplication.getAppString(R.string.umsmpospi_swipeCardTimeOut));
                break;
        }
    }

    /**
     * True for a non-null service code whose first character is 2 or 6; e.g. "201" and "620" give
     * true, "101" and null give false.
     */
    private boolean isIccServiceCode(String serviceCode) {
        return serviceCode != null && (serviceCode.startsWith("2") || serviceCode.startsWith("6"));

    }

    /**
     * Only logs.
     */
    @Override
    public void onReturnKsn(Hashtable<String, String> info) {
        MposLogger.debug("umsActivity onReturnKsn");
    }

    @Override
    public void onReturnGetOfflineTransactionsResult(int onlineStatus, ArrayList<Hashtable<String, String>> ses) {

    }

    @Override
    public void onReturnGetOfflineTransactionInfoResult(Hashtable<String, String> info) {

    }

    /**
     * Chip and contactless path: the reader supplies encrypted card, chip and PIN data, which are
     * stored and sent with the request chosen by the transaction type; an unknown type ends as a
     * failure.
     */
    @Override
    public void onRequestOnlineProcess(Hashtable<String, String> info) {
        MySlf4jLog.debug(LOG, "##刷卡页面->发送交易请求。");
        MposLogger.debug("umsActivity onRequestOnlineProcess");
        icCardDataKsn = info.get("pbocKsn");
        icCardSn = info.get("cardSeqNum");
        icCardData = info.get("icData");
        trackKsn = info.get("trackKsn");
        track2DataKsn = info.get("encTrack2Ex");
        pinKsn = info.get("pinKsn");
        personIdDataKsn = info.get("encPIN");

        // Chip remarks are saved and broadcast except for types 4, 12 and 6.
        if (transactionInfo.transactionType != 4
                && transactionInfo.transactionType != 12
                && transactionInfo.transactionType != 6) {
            saveIcRemarks(info);
        }
        // Types 1, 2, 5, 11 and 16 pay; the other listed types each map to one request method.
        if (transactionInfo.transactionType == 1
                || transactionInfo.transactionType == 2
                || transactionInfo.transactionType == 5
                || transactionInfo.transactionType == 11
                || transactionInfo.transactionType == 16) {

            pay();

        } else if (transactionInfo.transactionType == 4
                || transactionInfo.transactionType == 12) {
            cancelTransaction();
        } else if (transactionInfo.transactionType == 10) {
            refund();
        } else if (transactionInfo.transactionType == 17) {
            queryExchangeRate();
        } else if (transactionInfo.transactionType == 14) {
            queryBalance();
        } else if (transactionInfo.transactionType == 7) {
            cancelPreAuth(arguments);
        } else if (transactionInfo.transactionType == 6) {
            completePreAuth(arguments);
        } else if (transactionInfo.transactionType == 8) {
            voidSale(arguments);
        } else {
            // Unknown types end as a device failure with the unknown-request text.
            finishWithError(Const.SUB_CODE_PLATFORM.DEVICE.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(), Const.SUB.FAIL_N.getCode(),
                    MyApplication.getAppString(R.string.umsmpospi_unknownRequest));
        }
    }

    /**
     * Fetches the timestamp, and for most types the order, that startCardCheck needs, then starts
     * the card check.
     */
    @SuppressLint("SimpleDateFormat")
    private void queryOrderInfo() {
        MySlf4jLog.debug(BoxSwipeFragment.LOG, "##刷卡页面->获取订单信息");
        final long startTime = System.currentTimeMillis();
        // Type 9 has no order, so only the server time is fetched.
        if (transactionInfo.transactionType == 9) {
            SimpleDateFormat dateFormatUtil = new SimpleDateFormat("yyyyMMddHHmmss");
            // Local time is set first and replaced by the server time once it arrives.
            terminalTime = dateFormatUtil.format(new Date());

            requestServerFromPage(new GetServerTimeAction.GetServerTimeRequest(), NetManager.TIMEOUT.NORMAL, GetServerTimeAction.GetServerTimeResponse.class, true,
                    new AbstractResponseCallback() {

                        @Override
                        public void onTimeout(Context context) {
                            MySlf4jLog.debug(BoxSwipeFragment.LOG, "##刷卡页面->获取订单信息：超时" + MposUtils.elapsedText(startTime));
                            finishWithError(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.NETWORK_ERROR.getCode(), Const.MAIN.NETWORK_ERROR.getMsg(),
                                    Const.SUB.FAIL_NETWORK_N.getCode(), MyApplication.getAppString(R.string.umsmpospi_connect_timeout));
                        }

                        @Override
                        public void onSuccess(Context context, BaseResponse baseResponse) {
                            GetServerTimeAction.GetServerTimeResponse response = (GetServerTimeAction.GetServerTimeResponse) baseResponse;
                            // ServerTime gets "00" appended before use; startCardCheck later reads
                            // its first 12 characters.
                            terminalTime = response.ServerTime + "00";

                            MySlf4jLog.debug(BoxSwipeFragment.LOG, "##刷卡页面->获取订单信息：成功:服务器时间1=" + terminalTime + MposUtils.elapsedText(startTime));
                            // The amount is zeroed for type 9.
                            transactionInfo.amount = 0;
                            // Only MUST_QPASS options on RFID readers pass the on-screen hint;
                            // everything else lets startCardCheck pick the default text.
                            if (pbocOption == PbocOption.AUTHORIZATION_ICCARD_MUST_QPASS
                                    || pbocOption == PbocOption.ONLINE_PAY_ICCARD_MUST_QPASS
                                    || pbocOption == PbocOption.AUTHORIZATION_CANCEL_ICCARD_MUST_QPASS
                                    || pbocOption == PbocOption.AUTHORIZATION_COMPLETE_ICCARD_MUST_QPASS
                                    || pbocOption == PbocOption.AUTHORIZATION_COMPLETE_VOID_ICCARD_MUST_QPASS) {
                                if (AppSettings.getDriverInfo().isSupportedRFID) {
                                    startCardCheck(MyApplication.getAppString(R.string.umsmpospi_hintOnScreen));
                                } else {
                                    startCardCheck(null);
                                }
                            } else {
                                startCardCheck(null);
                            }
                        }

                        @Override
                        public void onError(Context context, String errorCode, String errorMsg, BaseResponse baseResponse) {
                            MySlf4jLog.debug(BoxSwipeFragment.LOG, "##刷卡页面->获取订单信息：失败:errorCode=" + errorCode + " errorMsg=" + errorMsg + MposUtils.elapsedText(startTime));
                            if (MposUtils.hasText(errorCode)) {
                                finishWithError(Const.SUB_CODE_PLATFORM.REMOTE.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(),
                                        errorCode, errorMsg);
                            } else {
                                finishWithError(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.NETWORK_ERROR.getCode(), Const.MAIN.NETWORK_ERROR.getMsg(),
                                        Const.SUB.FAIL_NETWORK_N.getCode(), errorMsg);
                            }
                        }
                    });

        } else {
            // Other types look up the order by both orderId and merOrderId.
            GetOrderInfoAction.Request request = new GetOrderInfoAction.Request();
            request.orderId = transactionInfo.orderId;
            request.merOrderId = transactionInfo.merOrderId;

            requestServerFromPage(request, NetManager.TIMEOUT.NORMAL, GetOrderInfoAction.Response.class, true,
                    new AbstractResponseCallback() {

                        @Override
                        public void onTimeout(Context context) {
                            MySlf4jLog.debug(LOG, "##刷卡页面->获取订单信息：超时" + MposUtils.elapsedText(startTime));
                            Bundle bundle = new Bundle();
                            ResponseParam dParam = new ResponseParam();
                            dParam.sub_code_platform = Const.SUB_CODE_PLATFORM.APP.getCode();
                            String response = BundleStatusHelper.buildResponseJson(Const.Transaction.parseTransaction(transactionInfo.transactionType), dParam, null,
                                    Const.MAIN.NETWORK_ERROR.getCode(), Const.MAIN.NETWORK_ERROR.getMsg(), Const.SUB.FAIL_NETWORK_N.getCode(),
                                    MyApplication.getAppString(R.string.umsmpospi_timeOut));
                            bundle.putString("ums_response", response);
                            finishWithResult(bundle, R.string.umsmpospi_connect_timeout);
                        }

                        @Override
                        public void onSuccess(Context context, BaseResponse baseResponse) {
                            GetOrderInfoAction.Response response = (GetOrderInfoAction.Response) baseResponse;
                            // && binds tighter than ||: the lookup proceeds for any type other
                            // than 4 and 12, and for 4 and 12 only when orderState is "1"; any
                            // other state stops a cancel.
                            if (transactionInfo.transactionType != 4
                                    && transactionInfo.transactionType != 12 || "1".equals(response.orderState)) {

                                // The first 14 characters of serverTime become terminalTime; a
                                // shorter value throws.
                                terminalTime = response.serverTime.substring(0, 14);

                                MySlf4jLog.debug(LOG, "##刷卡页面->获取订单信息：成功:服务器时间2=" + terminalTime + MposUtils.elapsedText(startTime));
                                transactionInfo.amount = MposUtils.parseLongSafe(response.orderAmt);
                                transactionInfo.orderId = response.orderId;
                                // originalAmount keeps the order amount before the adjustment
                                // below; e.g. orderAmt 1000 and totalAmount 1200 leave
                                // originalAmount 1000 and amount 1200.
                                originalAmount = transactionInfo.amount;
                                if (transactionInfo.amount < MposUtils.parseLongSafe(response.totalAmount)) {
                                    // 若原交易金额小于市场端金额
                                    transactionInfo.amount = MposUtils.parseLongSafe(response.totalAmount);
                                }

                                // For types 4 and 12, resultSet may override orderId and supply
                                // the card number to show; empty values are skipped and the last
                                // non-empty one wins.
                                if (transactionInfo.transactionType == 4
                                        || transactionInfo.transactionType == 12) {
                                    String bankCardId = "";
                                    for (TransactionDetailResultInfo info : response.resultSet) {
                                        if ("orderId".equals(info.key)) {
                                            if (!TextUtils.isEmpty(info.value)) {
                                                transactionInfo.orderId = info.value;
                                            }
                                        }
                                        if ("bankcardid".equals(info.key)) {
                                            if (!TextUtils.isEmpty(info.value)) {
                                                bankCardId = info.value;
                                            }
                                        }
                                    }
                                    if (!TextUtils.isEmpty(bankCardId)) {
                                        // AppConfig.debug picks the pad dimension, otherwise the
                                        // big text size.
                                        if (AppConfig.debug) {
                                            numOrPrompt.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyApplication.getAppContext().getResources()
                                                    .getDimension(R.dimen.umsmpospi_pad_big_size));
                                        } else {
                                            numOrPrompt.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyApplication.getAppContext().getResources()
                                                    .getDimension(R.dimen.umsmpospi_big_text_size));
                                        }
                                        numOrPrompt.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.umsmpospi_orange));
                                        cardNumPrompt.setVisibility(View.VISIBLE);
                                        numOrPrompt.setVisibility(View.VISIBLE);
                                        numOrPrompt.setText(MposUtils.groupByFour(bankCardId));
                                    }
                                }

                                // Same hint choice as in the type 9 branch.
                                if (pbocOption == PbocOption.AUTHORIZATION_ICCARD_MUST_QPASS
                                        || pbocOption == PbocOption.ONLINE_PAY_ICCARD_MUST_QPASS
                                        || pbocOption == PbocOption.AUTHORIZATION_CANCEL_ICCARD_MUST_QPASS
                                        || pbocOption == PbocOption.AUTHORIZATION_COMPLETE_ICCARD_MUST_QPASS
                                        || pbocOption == PbocOption.AUTHORIZATION_COMPLETE_VOID_ICCARD_MUST_QPASS) {
                                    if (AppSettings.getDriverInfo().isSupportedRFID) {
                                        startCardCheck(MyApplication.getAppString(R.string.umsmpospi_hintOnScreen));
                                    } else {
                                        startCardCheck(null);
                                    }

                                } else {
                                    startCardCheck(null);
                                }
                            } else {
                                MySlf4jLog.debug(LOG, "##刷卡页面->获取订单信息：成功:但该笔订单已撤销，不能再进行撤销操作" + MposUtils.elapsedText(startTime));
                                // A cancel of an order whose state is not "1" is refused before
                                // any card is read.
                                finishWithError(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(),
                                        Const.SUB.FAIL_N.getCode(), MyApplication.getAppString(R.string.umsmpospi_notcancelorder));
                            }
                        }

                        // Lookup errors return the server code and message as a remote business
                        // error, with or without a code.
                        @Override
                        public void onError(Context context, String errorCode, String errorMsg, BaseResponse baseResponse) {
                            MySlf4jLog.debug(LOG, "##刷卡页面->获取订单信息:失败:errorCode=" + errorCode + " errorMsg=" + errorMsg + MposUtils.elapsedText(startTime));
                            Bundle bundle = new Bundle();
                            ResponseParam dParam = new ResponseParam();
                            dParam.sub_code_platform = Const.SUB_CODE_PLATFORM.REMOTE.getCode();
                            String response = BundleStatusHelper.buildResponseJson(Const.Transaction.parseTransaction(transactionInfo.transactionType), dParam, null,
                                    Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(), errorCode, errorMsg);
                            bundle.putString("ums_response", response);
                            finishWithMessage(bundle, errorMsg);

                        }
                    });

        }
    }

    @Override
    public void onDisplayText(String message) {

    }

    /**
     * A null status is treated as LOW; statuses other than the two handled ones show nothing.
     */
    @Override
    public void onBatteryLow(BatteryStatus batteryStatus) {
        if (batteryStatus == null) {
            MySlf4jLog.debug(LOG, "BoxSwipe batteryStatus=" + batteryStatus);
            batteryStatus = BatteryStatus.LOW;
        }
        switch (batteryStatus) {

            case CRITICALLY_LOW:
                showHintFromPage(MyApplication.getAppString(R.string.umsmpospi_powerTooLow), getPageName());
                break;
            case LOW:// 低电量
                showHintFromPage(MyApplication.getAppString(R.string.umsmpospi_powerlow), getPageName());
                break;
            default:
                break;
        }

    }

    @Override
    public void onReturnUpdateAIDResult(boolean isSuccess) {

    }

    @Override
    public void onReturnUpdateRIDResult(boolean isSuccess) {

    }

    /**
     * Shown once per disconnect: isDisconnect blocks repeats until a connection or the setup page
     * clears it.
     */
    @Override
    public void onNoDeviceDetected() {
        MposLogger.debug("umsActivity onNoDeviceDetected 未检测到设备");
        if (!isDisconnect) {
            isDisconnect = true;
            showSetupDialog(R.string.umsmpospi_connectedSwipeMachineFail);
        }
    }

    /**
     * Connection established: the next step is the order or server-time lookup, which leads to
     * startCardCheck.
     */
    @Override
    public void onDeviceConnected() {
        MySlf4jLog.debug(LOG, "##刷卡页面->易POS连接成功。");
        isDisconnect = false;

        MposLogger.debug("umsActivity onDeviceConnected 设备连接成功");
        DialogUtil.dismissLoading();

        queryOrderInfo();
    }

    /**
     * Builds the reader parameters from terminalTime, the order and merchant settings, then starts
     * a card check answered through onReturnCheckCardResult; terminalTime must hold at least 12
     * characters.
     */
    private void startCardCheck(String hintOnScreen) {
        // Reset so onReturnPINResult sees only this check's result.
        checkCardResult = CheckCardResult.NONE;

        // From a 14-character terminalTime T: authRandom is T plus "00" (16 characters),
        // trackRandom is T's first 12 characters, and terminalTime is sent as T.
        String authRandom = terminalTime + "00";
        String maskedPAN = terminalTime.substring(0, 12);
        String unpredictable = terminalTime;
        TransactionType transactionType = TransactionType.GOODS;

        // One listed msgType switches the reader transaction type to TRANSFER; all others use
        // GOODS.
        if ("21000525".equals(transactionInfo.msgType)) {
            transactionType = TransactionType.TRANSFER;
        }

        Hashtable<String, String> params = new Hashtable<String, String>();
        params.put("orderId", transactionInfo.orderId);
        params.put("trackRandom", maskedPAN);
        params.put("authRandom", authRandom);
        // The amount is originalAmount, which stays 0 on the type 9 path because only the order
        // lookup sets it.
        params.put("amount", String.valueOf(originalAmount));
        params.put("terminalTime", unpredictable);
        params.put("identifier", "03");

        // Merchant flags are passed as "true" or "false" text and qpsLimit as its decimal text.
        params.put("isUseCDCVM", SessionManager.getMerchantInfo().isUseCDCVM ? "true" : "false");
        params.put("isNeedPIN", SessionManager.getMerchantInfo().isNeedPIN ? "true" : "false");
        params.put("isUseBINA", SessionManager.getMerchantInfo().isUseBINA ? "true" : "false");
        params.put("isUseBINB", SessionManager.getMerchantInfo().isUseBINB ? "true" : "false");
        params.put("qpsLimit", SessionManager.getMerchantInfo().qpsLimit + "");

        // A caller's hint wins; otherwise GET_CARD_INFO gets its own hint and every other option
        // the default screen hint.
        if (hintOnScreen != null) {
            params.put("hintOnScreen", hintOnScreen);
        } else {
            if (pbocOption == PbocOption.GET_CARD_INFO) {
                params.put("hintOnScreen", MyApplication.getAppString(R.string.umsmpospi_hint));
            } else {
                params.put("hintOnScreen", MyApplication.getAppString(R.string.umsmpospi_screenHint));
            }
        }

        JSONObject binTable;
        try {
            // Only the two test environments add a fixed two-entry BIN table.
            if (Const.EnvironmentNames.testEnv.equals(AppConfig.appId) || Const.EnvironmentNames.aarTestEnv.equals(AppConfig.appId)) {
                binTable = new JSONObject();

                JSONArray binAList = new JSONArray();

                JSONObject jso = new JSONObject();
                jso.put("bank", "银行A");
                JSONArray binsA = new JSONArray();
                binsA.put(0, "16621444");
                jso.put("bins", binsA);
                binAList.put(0, jso);

                JSONArray binBList = new JSONArray();

                JSONObject jso2 = new JSONObject();
                jso2.put("bank", "银行B1");
                JSONArray binsB = new JSONArray();
                binsB.put(0, "16621844");
                jso2.put("bins", binsB);
                binBList.put(0, jso2);

                binTable.put("binAList", binAList);
                binTable.put("binBList", binBList);

                params.put("binTables", binTable.toString());
            }

            // 设置偿付卡类型及磁条、IC卡
            if (pbocOption == PbocOption.GET_CARD_INFO) {
                params.put("cardType", arguments.getString("cardType", "").toLowerCase());
                params.put("cardOption", arguments.getString("cardOption", ""));
                MposLogger.debug(arguments.getString("cardType", "").toLowerCase());
                MposLogger.debug(arguments.getString("cardOption", ""));
            }

        } catch (JSONException e) {

        }

        MySlf4jLog.debug(LOG, "##刷卡页面->准备刷卡。");
        // A JSONException in the block above is swallowed, so the card check starts even when the
        // BIN table or card options are missing.
        swipeDevice.checkCard(pbocOption, transactionType, params);
    }

    /**
     * Cancels a pending NONE timeout and opens the setup dialog once per disconnect.
     */
    @Override
    public void onDeviceDisconnected() {
        MySlf4jLog.debug(LOG, "##刷卡页面->易POS连接失败。");
        DialogUtil.dismissLoading();

        if (!isDisconnect) {
            // Removing timeoutRunnable keeps the cancel from firing while the setup dialog is
            // open.
            handler.removeCallbacks(timeoutRunnable);
            isDisconnect = true;
            showSetupDialog(R.string.umsmpospi_connectedSwipeMachineFail);

        }

        MposLogger.debug("umsActivity onDeviceDisconnected 设备连接失败");
    }

    /**
     * Reader errors end as device failures; two known reader messages become the swipe-timeout
     * text and others are cut to their first line.
     */
    @Override
    public void onError(ErrorCode errorCode, String msg) {
        MySlf4jLog.warn(LOG, "刷卡页面msg=" + msg);
        if (msg != null && "open cardreader time out".equals(msg)) {
            msg = MyApplication.getAppString(R.string.umsmpospi_swipeCardTimeOut);
        } else if (msg != null && ("open cardreader error".equals(msg))) {
            msg = MyApplication.getAppString(R.string.umsmpospi_swipeCardTimeOut);
        }
        DialogUtil.dismissLoading();
        finishWithError(Const.SUB_CODE_PLATFORM.DEVICE.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(), Const.SUB.FAIL_POS_N.getCode(),
                MyApplication.trimToFirstLine(msg));
    }

    @Override
    public void onReturnDeviceInfo(Hashtable<String, String> info) {

    }

    @Override
    public void onRequestSelectApplication(ArrayList<String> aidList) {

    }

    @Override
    public void onReturnAuthenticateDeviceResult(String info, String serialNo) {
        MposLogger.debug("umsActivity onReturnAuthenticateDeviceResult data=" + info + " deviceId=" + serialNo);
    }

    /**
     * Magnetic path after requestPIN: stores the encrypted PIN and its serial number, or empties
     * both on bypass, then sends the request for the transaction type.
     */
    @Override
    public void onReturnPINResult(PINResult pinResult, String ksn, String pin) {
        MySlf4jLog.debug(LOG, "##刷卡页面->已获取磁条卡输密结果。");
        MposLogger.debug("umsActivity onReturnPINResult result=" + pinResult);
        switch (pinResult) {
            case CANCEL:
                // A cancel during a chip-card check is not reported from here.
                if (checkCardResult != CheckCardResult.ICC) {
                    finishWithError(Const.SUB_CODE_PLATFORM.DEVICE.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(),
                            Const.SUB.FAIL_POS_T.getCode(), Const.SUB.FAIL_POS_T.getMsg());
                }
                return;
            case UNSUPPORTED:
                finishWithError(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(),
                        Const.SUB.CANCEL_POS.getCode(), MyApplication.getAppString(R.string.umsmpospi_revokeSwipeCard));
                return;
            case BYPASS:
                personIdDataKsn = "";
                pinKsn = "";
                break;
            case ENTERED:
                // An entered PIN needs both values; if either is missing the transaction is
                // cancelled.
                if (ksn == null || pin == null) {
                    finishWithError(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(),
                            Const.SUB.CANCEL_POS.getCode(), MyApplication.getAppString(R.string.umsmpospi_revokeSwipeCard));
                    return;
                }

                personIdDataKsn = pin;
                pinKsn = ksn;

                break;
        }
        MySlf4jLog.debug(LOG, "##刷卡页面->发送交易请求。");
        // Same dispatch as onRequestOnlineProcess, except that an unknown type sends nothing and
        // returns no result.
        if (transactionInfo.transactionType == 4 || transactionInfo.transactionType == 12) {
            cancelTransaction();
        } else {
            if (transactionInfo.transactionType == 1
                    || transactionInfo.transactionType == 2
                    || transactionInfo.transactionType == 5
                    || transactionInfo.transactionType == 11
                    || transactionInfo.transactionType == 16) {
                pay();
            } else if (transactionInfo.transactionType == 10) {
                refund();
            } else if (transactionInfo.transactionType == 17) {
                queryExchangeRate();
            } else if (transactionInfo.transactionType == 14) {
                queryBalance();
            } else if (transactionInfo.transactionType == 7) {
                cancelPreAuth(arguments);
            } else if (transactionInfo.transactionType == 6) {
                completePreAuth(arguments);
            } else if (transactionInfo.transactionType == 8) {
                voidSale(arguments);
            }
        }
    }

    @Override
    public void onReturnUpgradeFirmwareProgress(UpgradeFirmwareInfo progressInfo, String msg) {

    }

    @Override
    public void onReturnPAN(String pan) {

    }

    /**
     * Final reader answer for chip transactions: an approval uploads chip data, TERMINATED is
     * resolved by the pending flag and secondAuthNeeded, and other results fail.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void onReturnTransactionResult(UMSSwipeBasic.TransactionResult txResultIn, Hashtable<String, String> info) {

        // info is read before the switch, so it must be non-null.
        MposLogger.debug("errCode = " + info.get("errCode") + "--- errInfo = " + info.get("errInfo"));

        MposLogger.debug("umsActivity onReturnTransactionResult transactionResult=" + txResultIn);
        TransactionResult txResult = txResultIn;
        main:
        switch (txResult) {
            // Type 9 returns the card number from PAN; other types upload the TC data with
            // needRevocation false, which ends in the voucher.
            case APPROVED:
                MySlf4jLog.debug(LOG, "##刷卡页面->APPROVED");
                if (transactionInfo.transactionType == 9) {
                    String pan = info.get("PAN");
                    applyOrientation(pan);
                } else {
                    uploadTcData(txResultIn, info, false);
                }
                break;
            // Only logged; no result is returned on this branch.
            case OFFLINE_ACCEPTED:
                MySlf4jLog.debug(LOG, "##刷卡页面->OFFLINE_ACCEPTED");
                break;
            case DECLINED:
                MySlf4jLog.debug(LOG, "##刷卡页面->DECLINED");
                finishWithError(Const.SUB_CODE_PLATFORM.DEVICE.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(),
                        Const.SUB.FAIL_REVERSAL_F.getCode(), Const.SUB.FAIL_REVERSAL_F.getMsg());
                break;
            case TERMINATED:
                MySlf4jLog.debug(LOG, "##刷卡页面->TERMINATED");
                // Pending work first: show a hint and recover through the order lookup and chip
                // upload.
                if (isTerminalPending) {

                    isTerminalPending = false;
                    showHintFromPage(MyApplication.getAppString(R.string.umsmpospi_unfinishedBusiness), getPageName());
                    queryOrderAndFinish(info.get("orderId"), txResult, info);

                } else {
                    String pbocKsn = info.get("pbocKsn");
                    String tcData = info.get("tcData");
                    String reversalData = info.get("reversalData");
                    String scriptData = info.get("scriptData");

                    // After a server approval, leftover TC, reversal or key data are uploaded with
                    // needRevocation true, and without any of them the reader is confirmed and the
                    // voucher opens; with no approval the result is FAIL_POS_T. scriptData is read
                    // but does not affect the choice.
                    if ((MposUtils.hasText(pbocKsn) || MposUtils.hasText(tcData) || MposUtils.hasText(reversalData)) && secondAuthNeeded) {
                        uploadTcData(txResultIn, info, true);
                    } else if (secondAuthNeeded) {
                        swipeDevice.confirmTransaction();
                        secondAuthNeeded = false;

                        resetAndOpenVoucher();
                    } else {
                        finishWithError(Const.SUB_CODE_PLATFORM.DEVICE.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(),
                                Const.SUB.FAIL_POS_T.getCode(), Const.SUB.FAIL_POS_T.getMsg());
                    }
                }
                break;
            case CANCEL:
                MySlf4jLog.debug(LOG, "##刷卡页面->CANCEL");
                finishWithError(Const.SUB_CODE_PLATFORM.DEVICE.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(),
                        Const.SUB.FAIL_POS_T.getCode(), Const.SUB.FAIL_POS_T.getMsg());
                break;
            case DEVICE_ERROR:
                MySlf4jLog.debug(LOG, "##刷卡页面->DEVICE_ERROR");
                finishWithError(Const.SUB_CODE_PLATFORM.DEVICE.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(),
                        Const.SUB.FAIL_POS_N.getCode(), buildErrorMessage(info, R.string.umsmpospi_deviceError));
                break;
            default:
                MySlf4jLog.debug(LOG, "##刷卡页面->default");
                finishWithError(Const.SUB_CODE_PLATFORM.DEVICE.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(),
                        Const.SUB.FAIL_POS_N.getCode(), buildErrorMessage(info, R.string.umsmpospi_deviceTerminatedTrasaction));
                break;
        }
    }

    /**
     * Uploads chip result data after the reader's final answer, then lets finishAfterUpload
     * decide; a failed upload still opens the voucher when an approval exists and no reversal is
     * supported.
     */
    private void uploadTcData(final TransactionResult transactionResult, final Hashtable<String, String> info,
                              final boolean needRevocation) {

        MySlf4jLog.debug(LOG, "##刷卡页面->IC卡，需要上送TC数据：开始。");
        final long startTime = System.currentTimeMillis();
        MposLogger.debug("umsActivity handleOnlineTransactionResult transactionResult=" + transactionResult);

        // Same remark exclusions as onRequestOnlineProcess.
        if (transactionInfo.transactionType != 4
                && transactionInfo.transactionType != 12
                && transactionInfo.transactionType != 6) {
            saveIcRemarks(info);
        }

        String orderId = info.get("orderId");
        String pbocKsn = info.get("pbocKsn");
        String scriptData = info.get("scriptData");
        String tcData = info.get("tcData");
        String reversalData = info.get("reversalData");

        ICUploadAction.Request request = new ICUploadAction.Request();
        request.boxId = boxId;
        request.tcIcData = tcData;
        request.scrRstIcData = scriptData;
        request.icCardDataKsn = pbocKsn;
        request.orderId = orderId;
        // Reversal data is sent only when the transaction supports reversal; otherwise an empty
        // string.
        if (transactionInfo.supportReversal) {
            request.reversalIcData = reversalData;
        } else {
            request.reversalIcData = "";
        }
        MySlf4jLog.debug(LOG, "##supportReversal = " + transactionInfo.supportReversal);
        MySlf4jLog.debug(LOG, "##orderId = " + transactionInfo.orderId);
        if (needRevocation) {
            MySlf4jLog.debug(LOG, "##二次授权失败，需要冲正#" + needRevocation);
        } else {
            MySlf4jLog.debug(LOG, "##二次授权成功，不需要冲正#" + needRevocation);
        }
        // Each callback confirms the reader first, so the card round is closed whatever the upload
        // result.
        AbstractResponseCallback callback = new AbstractResponseCallback() {

            @Override
            public void onSuccess(Context context, BaseResponse baseResponse) {
                MySlf4jLog.debug(LOG, "##刷卡页面->IC卡，需要上送TC数据：成功。" + MposUtils.elapsedText(startTime));

                swipeDevice.confirmTransaction();

                finishAfterUpload(needRevocation, info);
            }

            @Override
            public void onError(Context context, String errorCode, String errorMsg, BaseResponse baseResponse) {
                MySlf4jLog.debug(LOG, "##刷卡页面->IC卡，需要上送TC数据：失败。errorCode=" + errorCode + " errorMsg=" + errorMsg + MposUtils.elapsedText(startTime));
                swipeDevice.confirmTransaction();
                // Example: approved sale without reversal support whose upload fails goes straight
                // to the voucher; with reversal support finishAfterUpload decides.
                if (secondAuthNeeded && !transactionInfo.supportReversal) {
                    secondAuthNeeded = false;
                    resetAndOpenVoucher();
                } else {
                    swipeDevice.confirmTransaction();
                    finishAfterUpload(needRevocation, info);
                }
            }

            @Override
            public void onTimeout(Context context) {
                MySlf4jLog.debug(LOG, "##刷卡页面->IC卡，需要上送TC数据：超时。" + MposUtils.elapsedText(startTime));
                swipeDevice.confirmTransaction();
                if (secondAuthNeeded && !transactionInfo.supportReversal) {
                    secondAuthNeeded = false;
                    resetAndOpenVoucher();
                } else {
                    swipeDevice.confirmTransaction();
                    finishAfterUpload(needRevocation, info);
                }
            }
        };

        NetManager.TIMEOUT timeout = NetManager.TIMEOUT.NORMAL;
        requestServerFromPage(request, timeout, ICUploadAction.Response.class, true, callback);

    }

    /**
     * Broadcasts the order id and a copy of the session remarks with the ELE_SIGN_ACTION intent;
     * getActivity() must be non-null when it runs.
     */
    private void broadcastEleSign() {
        UploadEleSignInfo esInfo = new UploadEleSignInfo(2);
        esInfo.orderId = transactionInfo.orderId;
        esInfo.remarks = new ArrayList<SignRemarkInfo>();
        esInfo.remarks.addAll(SessionManager.getRemarks());
        Intent event = new Intent("ELE_SIGN_ACTION");
        event.putExtra("UploadEleSignInfo", esInfo);
        getActivity().sendBroadcast(event);
    }

    /**
     * needRevocation together with reversal support ends as a failure with the reversal-OK text;
     * every other combination opens the voucher.
     */
    private void finishAfterUpload(final boolean needRevocation, final Hashtable<String, String> info) {
        if (needRevocation) {
            if (transactionInfo.supportReversal) {
                finishWithError(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(),
                        Const.SUB.FAIL_POS_N.getCode(), MyApplication.getAppString(R.string.umsmpospi_reverseOk));
            } else {
                resetAndOpenVoucher();
            }

        } else {
            resetAndOpenVoucher();
        }
    }

    /**
     * Pending-recovery upload: with no script, TC or reversal data it just confirms the reader and
     * restarts queryOrderInfo; otherwise it uploads them first and restarts the same way on
     * success.
     */
    private void uploadIcResult(final TransactionResult transactionResult, final Hashtable<String, String> info) {

        String orderId = info.get("orderId");
        String pbocKsn = info.get("pbocKsn");
        String scriptData = info.get("scriptData");
        String tcData = info.get("tcData");
        String reversalData = info.get("reversalData");
        if (StringUtils.isEmpty(scriptData) && StringUtils.isEmpty(tcData) && StringUtils.isEmpty(reversalData)) {
            swipeDevice.confirmTransaction();
            queryOrderInfo();
            return;
        }

        ICUploadAction.Request request = new ICUploadAction.Request();
        request.boxId = boxId;
        request.tcIcData = tcData;
        request.scrRstIcData = scriptData;
        request.icCardDataKsn = pbocKsn;
        request.orderId = orderId;
        if (transactionInfo.supportReversal) {
            request.reversalIcData = reversalData;
        } else {
            request.reversalIcData = "";
        }

        AbstractResponseCallback callback = new AbstractResponseCallback() {

            @Override
            public void onError(Context context, String subCode, String subMessage, BaseResponse respData) {
                // An error that still carries a response body is treated like success; only a
                // missing body ends in failure.
                if (respData != null) {
                    swipeDevice.confirmTransaction();
                    queryOrderInfo();
                } else {
                    if (MposUtils.hasText(subCode)) {
                        finishWithError(Const.SUB_CODE_PLATFORM.REMOTE.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(), subCode,
                                MyApplication.getAppString(R.string.umsmpospi_ICPostError));
                    } else {
                        finishWithError(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.NETWORK_ERROR.getCode(), Const.MAIN.NETWORK_ERROR.getMsg(),
                                Const.SUB.FAIL_NETWORK_N.getCode(), MyApplication.getAppString(R.string.umsmpospi_ICPostError));
                    }
                }
            }

            @Override
            public void onSuccess(Context context, BaseResponse baseResponse) {

                swipeDevice.confirmTransaction();
                queryOrderInfo();
            }

            // A timeout ends the transaction with the chip-upload timeout text.
            @Override
            public void onTimeout(Context context) {
                finishWithError(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.NETWORK_ERROR.getCode(), Const.MAIN.NETWORK_ERROR.getMsg(),
                        Const.SUB.FAIL_NETWORK_N.getCode(), MyApplication.getAppString(R.string.umsmpospi_ICPostTimeOut));
            }
        };

        requestServerFromPage(request, NetManager.TIMEOUT.NORMAL, ICUploadAction.Response.class, true, callback);
    }

    @Override
    public void onReturnPowerOffIccResult(boolean isSuccess) {

    }

    @Override
    public void onReturnPowerOnIccResult(boolean isSuccess, String cardNum, String version, int cardNumMask) {

    }

    @Override
    public void onReturnApduResult(boolean isSuccess, String apduLength, int apduData) {

    }

    @Override
    public void onPowerDown() {

    }

    @Override
    public void onReturnOfflineInquiry(Hashtable<String, Object> info) {

    }

    /**
     * Card entry mode; MEGNETIC_CARD is the starting value and sends saleType "0".
     */
    enum CardMode {
        MEGNETIC_CARD, IC_CARD, CONTACTLESS_CARD
    }

    /**
     * Asks whether to leave the payment; confirming cancels with CANCEL_BACK, and the decline
     * button has no action attached.
     */
    public void refreshAppearance() {
        showConfirmDialogFromPage(MyApplication.getAppString(R.string.umsmpospi_exit_pay), MyApplication.getAppString(R.string.umsmpospi_ok),
                MyApplication.getAppString(R.string.umsmpospi_no), new Runnable() {

                    @Override
                    public void run() {
                        finishWithError(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(),
                                Const.SUB.CANCEL_BACK.getCode(), MyApplication.getAppString(R.string.umsmpospi_revokeSwipeCard));
                        DialogUtil.dismissLoading();
                    }
                }, null, getPageName());
    }

    @Override
    public void onReturnPrintInfoResult(PrintInfoResult printResult) {

    }

    /**
     * Builds the failure text from the reader's errInfo and errCode, appending the code in
     * parentheses.
     */
    private String buildErrorMessage(Hashtable<String, String> info, int messageId) {

        String errInfo = info.get("errInfo");
        int errCode;
        try {
            errCode = Integer.parseInt(info.get("errCode"));
        } catch (NumberFormatException e) {
            // Missing or non-numeric codes become Integer.MAX_VALUE and take the default branch,
            // giving the message resource followed by "(2147483647)".
            errCode = 0x7fffffff;
        }

        // Codes -8025 to -8000 keep the reader text, or look it up with MposUtils.errorMessage
        // when it is empty or "null"; e.g. -8010 with no text gives errorMessage(-8010) +
        // "(-8010)".
        if (errCode >= -8025 && errCode <= -8000) {
            if (TextUtils.isEmpty(errInfo) || "null".equals(errInfo)) {
                errInfo = MposUtils.errorMessage(errCode) + "(" + errCode + ")";
            } else {
                errInfo += "(" + errCode + ")";
            }
        } else {

            // Listed codes keep the reader text with the code appended; 254 uses the fallback
            // string; anything else uses messageId, e.g. code 7 gives the resource text plus
            // "(7)".
            switch (errCode) {
                case -2:
                case -3:
                case -1:
                case 248:
                case 249:
                case 250:
                case 251:
                case 252:
                case 253:
                case 255:
                case 245:
                    errInfo += "(" + errCode + ")";
                    break;
                case 254:
                    errInfo = MyApplication.getAppString(R.string.umsmpospi_fallback) + "(" + errCode + ")";
                    break;
                case -8999:
                    errInfo += "(" + errCode + ")";
                    break;
                default:
                    errInfo = MyApplication.getAppString(messageId) + "(" + errCode + ")";
                    break;
            }
        }

        return errInfo;
    }

    /**
     * Hides the chip panel and the first separator.
     */
    private void hideIcCardViews() {
        iccCardLayout.setVisibility(View.GONE);
        lineOne.setVisibility(View.GONE);
    }

    /**
     * Used after the swipe button: hides the magnetic panel, first separator and button, shows the
     * chip panel and spaceOne, and makes the contactless panel invisible while keeping its space.
     */
    private void showMagneticViews() {
        mcrCardLayout.setVisibility(View.GONE);
        spaceOne.setVisibility(View.VISIBLE);
        lineOne.setVisibility(View.GONE);
        iccCardLayout.setVisibility(View.VISIBLE);
        quickPassLayout.setVisibility(View.INVISIBLE);
        buttonLayout.setVisibility(View.GONE);
    }

    private void hideButtonLayout() {
        buttonLayout.setVisibility(View.GONE);
    }

    /**
     * Hides the button, the second separator and the contactless panel, which keeps its space.
     */
    private void hideQuickPassViews() {
        buttonLayout.setVisibility(View.GONE);
        quickPassLayout.setVisibility(View.INVISIBLE);
        lineTwo.setVisibility(View.GONE);
    }

    /**
     * Parses "key:value|key:value" text into a map; e.g. "TC:AB|UNPR|CVR:1:2" gives TC=AB, UNPR=""
     * and CVR=1. Null gives an empty map, and a repeated key keeps its last value.
     */
    private HashMap<String, String> parseMarkMap(String markString) {
        if (markString == null) {
            return new HashMap<String, String>();
        }

        HashMap<String, String> map = new HashMap<String, String>();

        // split takes a regular expression, so the bar is escaped.
        String[] items = markString.split("\\|");

        for (String item : items) {
            String[] segs = item.split(":");
            if (segs.length > 1) {
                map.put(segs[0], segs[1]);
            } else {
                map.put(segs[0], "");
            }
        }

        return map;
    }

    /**
     * The back key is consumed and routed to handleBackRequest; other keys go to the base class.
     */
    @Override
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackRequest();
            return true;
        }

        return super.handleKeyEvent(keyCode, event);
    }

    /**
     * Same handling for the system back action, always reported as handled.
     */
    @Override
    public boolean handleBackPressed() {
        handleBackRequest();
        return true;
    }

    /**
     * Turns the reader's mark string into SignRemarkInfo entries with a few keys renamed, replaces
     * the session remarks with them and broadcasts them.
     */
    private void saveIcRemarks(Hashtable<String, String> info) {
        List<SignRemarkInfo> remarks = new ArrayList<SignRemarkInfo>();
        MposLogger.debug("umsActivity saveICRemarks " + info.get("mark"));

        HashMap<String, String> markMap = parseMarkMap(info.get("mark"));
        for (String key : markMap.keySet()) {
            SignRemarkInfo remark = new SignRemarkInfo();

            // TC, UNPR and CVR get new id and name values; e.g. "TC" becomes ARQC.
            if ("TC".equals(key)) {
                remark.id = "ARQC";
                remark.name = "ARQC";
            } else if ("UNPR".equals(key)) {
                remark.id = "UnprNo";
                remark.name = "UnprNo";
            } else if ("CVR".equals(key)) {
                remark.id = "CVMR";
                remark.name = "CVMR";
            } else if ("Term Capa".equalsIgnoreCase(key)) {
                remark.id = "Term Capa".replace(" ", "");
            } else {
                remark.id = key;
                remark.name = key;
            }

            // The literal text "null" becomes an empty value.
            remark.value = ("null".equals(markMap.get(key))) ? "" : markMap.get(key);

            remarks.add(remark);
        }

        SessionManager.setRemarks(remarks);

        broadcastEleSign();
    }

    @Override
    public void onStartPboc() {

    }

    /**
     * Request code 156 resumes the location check and connection.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 156) {
            startCardCheck2();
        }
    }

    /**
     * Single exit for result bundles, forwarding to returnPayResult.
     */
    private void sendResult(Bundle bundle) {
        returnPayResult(bundle);
    }

    /**
     * Stops a request without a location when verbose mode is off and the stored flag is "0":
     * shows a hint, swaps the location listener, returns a CANCEL_OTHER result and detaches the
     * reader. Returns true when the request may go ahead.
     */
    private boolean checkLocation(BaseRequest payRequest) {
        String isAllowLocNull = (String) PreferenceHelper.getPreferenceDefault(MyApplication.getAppContext(), MyApplication.getLogTag(), "-1");
        MposLogger.debug("hasLocationInRequestParam：" + payRequest.sourceLocation + " isAllowLocNull=" + isAllowLocNull);
        if (!AppConfig.verbose && (payRequest.sourceLocation == null || "".equals(payRequest.sourceLocation.trim())) && "0".equals(isAllowLocNull)) {
            showHintFromPage(MyApplication.getAppString(R.string.umsmpospi_box_swipe_relocation_fail), getPageName());
            LocationReceiver receiver = new LocationReceiver();
            LocationTracker.getInstance().replaceListener(receiver);
            finishWithError(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(),
                    Const.SUB.CANCEL_OTHER.getCode(), MyApplication.getAppString(R.string.umsmpospi_noLocation));

            if (swipeDevice != null) {
                swipeDevice.resetUMSSwipe();
                swipeDevice.setUMSSwipeDelegate(new UMSSwipeDelegateAdaptor(activity));
            }
            return false;
        }
        return true;
    }

    /**
     * Location callback used by startCardCheck2: clears the guard and loading, then connects when
     * a location exists or fails with FAIL_LOCATION when not.
     */
    class RelocationListener extends LocationReceiver {
        private RelocationListener() {
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            // The parent class handles the fix first; the location is then read back through
            // LocationTracker.
            super.onReceiveLocation(location);
            DialogUtil.dismissLoading();
            relocating = false;
            Log.e("获取到定位的位置2", LocationTracker.getAddress());
            MposLogger.error("Location重新定位信息：" + LocationTracker.getLocationString() + "，地址：" + LocationTracker.getAddress());

            try {
                if (StringUtils.isBlank(LocationTracker.getLocationString())) {
                    showHintFromPage(MyApplication.getAppString(R.string.umsmpospi_box_swipe_relocation_fail), getPageName());
                    finishWithError(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(),
                            Const.SUB.FAIL_LOCATION.getCode(), MyApplication.getAppString(R.string.umsmpospi_box_swipe_relocation_fail));
                } else {
                    startCardAnimation();
                    connectDevice();
                }

                // 60s后重新定位
                Timer timer = new Timer();
                // The delayed refresh uses a plain LocationReceiver, so its result neither
                // reconnects the reader nor touches relocating.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        LocationTracker.getInstance().refreshLocation(new LocationReceiver());
                    }
                }, 60000L);
            } catch (Exception e) {
                // Exceptions while handling the fix are only logged.
                MposLogger.error(e.getLocalizedMessage());
            }


        }

    }

    /**
     * Hashtable rejects null values, so this guards the info passed to sendOnlineProcessResult.
     */
    private String nullToEmpty(String s) {
        if (s == null) {
            return "";
        }
        return s;
    }
}
