/*
 * Collects the extra identity details that the merchant's configuration asks for before card
 * swiping. onActivityCreated reads the TransactionInfo from the arguments and sizes the button
 * row. It then builds one labelled input row for each element in SessionManager's merchant info
 * whose isVaild is "1" and whose name is not acctNo. onClick walks the same list, copies each
 * entered text into merchantInfo.verifyElementsMap keyed by element name, and checks the name, ID
 * number and phone fields. If they pass, it opens the swipe-card page with the same arguments,
 * while the back key and back press both end the flow through refreshAppearance, which returns a
 * cancel result.
 */
package com.chinaums.mpos.activity.fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chinaums.dnyfrgm.base.BaseFragment;
import com.chinaums.dnyfrgm.fw.PageSwitcherConst;
import com.chinaums.mpos.AppConfig;
import com.chinaums.mpos.AppSettings;
import com.chinaums.mpos.BundleStatusHelper;
import com.chinaums.mpos.Const;
import com.chinaums.mpos.MposLogger;
import com.chinaums.mpos.MposUtils;
import com.chinaums.mpos.R;
import com.chinaums.mpos.SessionManager;
import com.chinaums.mpos.app.MyApplication;
import com.chinaums.mpos.model.MerchantInfo;
import com.chinaums.mpos.model.TransactionInfo;
import com.chinaums.mpos.model.VerifyElements;
import com.chinaums.mpos.model.param.ResponseParam;
import com.chinaums.mpos.view.ClearEditText;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VerifyElementsInputFragment extends BaseFragment implements View.OnClickListener {

    private TransactionInfo transactionInfo;
    private Button confirmButton;
    private LinearLayout inputContainer;
    private LinearLayout buttonContainer;
    /**
     * Set by showElements and read again by onClick, so a single element list drives both the rows
     * shown and the values read back.
     */
    private MerchantInfo merchantInfo;
    /**
     * Debounce flag: onClick clears it and a Timer sets it back after 1500 ms, so taps inside that
     * window are ignored.
     */
    private boolean clickAllowed = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.umsmpospi_fragment_elements_input, container, false);
        return view;
    }

    /**
     * 返回键取消并退出
     */
    @Override
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // Back is consumed here and turned into a cancel result, so the base class never handles
        // it; other keys fall through to the base handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            refreshAppearance();
            return true;
        }
        return super.handleKeyEvent(keyCode, event);
    }

    /**
     * 监听back
     */
    @Override
    public boolean handleBackPressed() {
        refreshAppearance();
        return true;
    }

    /**
     * 界面title
     */
    @Override
    protected String getHeadTitle() {
        return MyApplication.getAppString(R.string.umsmpospi_authentication);
    }

    /**
     * 界面初始化
     */
    @Override
    protected void initView(View rootView) {
        confirmButton = (Button) rootView.findViewById(R.id.confirm);
        buttonContainer = (LinearLayout) rootView.findViewById(R.id.btn_container);
        inputContainer = (LinearLayout) rootView.findViewById(R.id.container);
    }

    /**
     * 读取交易信息并显示输入项
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The caller must supply a TransactionInfo under this key; onClick puts it back unchanged
        // before opening the swipe-card page.
        transactionInfo = (TransactionInfo) arguments.get("TransactionInfo");

        adjustButtonHeight();
        showElements(transactionInfo);
        confirmButton.setOnClickListener(this);
    }

    /**
     * 显示输入界面信息
     */
    private void showElements(TransactionInfo transactioninfo) {
        // Row height uses the same ratios as adjustButtonHeight, 9.23% of screen height in
        // landscape and 6.83% in portrait; e.g. a 1920 px portrait height gives (int)131.136 = 131
        // px. This one LayoutParams object is shared by every row.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (AppSettings.getScreenHeight() < AppSettings.getScreenWidth()) {
            lp.height = (int) (AppSettings.getScreenHeight() * 0.0923);
        } else {
            lp.height = (int) (AppSettings.getScreenHeight() * 0.0683);
        }

        merchantInfo = SessionManager.getMerchantInfo();
        // This filter must stay the same as the one in onClick, because onClick finds each field
        // again by the name tag set in addElementItem.
        for (VerifyElements item : merchantInfo.verifyElementsList) {
            if ("1".equals(item.isVaild) && !"acctNo".equals(item.name)) {
                MposLogger.error("name =" + item.value);
                addElementItem(inputContainer, item, lp);
            }
        }
        confirmButton.setVisibility(View.VISIBLE);
    }

    /**
     * 根据分辨率调整按钮高度
     */
    private void adjustButtonHeight() {
        // Example: a landscape screen 1080 px high gives (int)(1080 * 0.0923) = (int)99.684 = 99
        // px.
        ViewGroup.LayoutParams params = buttonContainer.getLayoutParams();
        if (AppSettings.getScreenHeight() < AppSettings.getScreenWidth()) {
            params.height = (int) (AppSettings.getScreenHeight() * 0.0923);
        } else {
            params.height = (int) (AppSettings.getScreenHeight() * 0.0683);
        }
        buttonContainer.setLayoutParams(params);
    }

    /**
     * 取消并返回撤销结果
     */
    public void refreshAppearance() {
        // Replaces the incoming transaction with a fresh one of type 2 carrying the revoke-swipe
        // text; createFailBundle builds from it, and the same type is parsed into the transaction
        // code for the JSON.
        transactionInfo = new TransactionInfo();
        transactionInfo.transactionType = 2;
        transactionInfo.resultDesc = MyApplication.getAppString(R.string.umsmpospi_revokeSwipeCard);

        Bundle returnBundle = BundleStatusHelper.createFailBundle(transactionInfo);
        ResponseParam responseParam = new ResponseParam();
        responseParam.sub_code_platform = Const.SUB_CODE_PLATFORM.APP.getCode();
        // The ums_response JSON carries the business-error main code and the cancel-back sub code,
        // with sub_code_platform set to the app code.
        returnBundle.putString("ums_response", BundleStatusHelper.buildResponseJson(Const.Transaction.parseTransaction(transactionInfo.transactionType), responseParam, null, Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(), Const.SUB.CANCEL_BACK.getCode(), MyApplication.getAppString(R.string.umsmpospi_revokeSwipeCard)));
        returnPayResult(returnBundle);
    }

    /**
     * 添加输入项及分隔
     */
    private void addElementItem(LinearLayout parent, VerifyElements element, ViewGroup.LayoutParams param) {
        // The item layout is read by position: child 0 must be the label TextView and child 1 the
        // ClearEditText, or the casts below throw.
        LinearLayout item = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.umsmpospi_elements_input_item, null);
        TextView title = (TextView) item.getChildAt(0);
        if (MposUtils.hasText(element.value)) {
            title.setText(element.value);
        }
        ClearEditText text = (ClearEditText) item.getChildAt(1);
        // The element name as tag is how onClick finds this field again with findViewWithTag.
        text.setTag(element.name);
        if ("certNo".equals(element.name)) {
            text.setHint(R.string.umsmpospi_authentication_id_hint);
            text.setLines(1);
            text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PHONETIC);
            // Caps ID input at 18 characters, the longest form isValidCertNo accepts; the phone
            // field below is capped at 11.
            text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        }
        if ("phone".equals(element.name)) {
            text.setHint(R.string.umsmpospi_phone_hint);
            text.setLines(1);
            text.setInputType(InputType.TYPE_CLASS_PHONE);
            text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        }
        if ("acctName".equals(element.name)) {
            text.setHint(R.string.umsmpospi_acctName_hint);
            text.setLines(1);
            text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        }
        // AppConfig.debug picks the pad text-size dimension, otherwise the normal one;
        // getDimension returns pixels, hence COMPLEX_UNIT_PX so the size is not scaled a second
        // time.
        if (AppConfig.debug) {
            float size = MyApplication.getAppContext().getResources().getDimension(R.dimen.umsmpospi_pad_nomal_size);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        } else {
            float size = MyApplication.getAppContext().getResources().getDimension(R.dimen.umsmpospi_normal_text_size);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }

        item.setLayoutParams(param);
        parent.addView(item);

        // A full-width empty TextView 15 px tall spaces the rows apart; it has no tag, so
        // onClick's tag lookup never returns it.
        TextView seperator = new TextView(activity);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 15);
        seperator.setLayoutParams(lp);
        parent.addView(seperator);
    }

    /**
     * 校验输入后进入刷卡界面
     */
    @Override
    public void onClick(View v) {
        // A second tap within 1500 ms of the last accepted one returns here without reading or
        // validating anything.
        if (!clickAllowed) {
            return;
        }
        clickAllowed = false;
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                clickAllowed = true;
            }
        }, 1500);
        // Each value is stored in verifyElementsMap before it is checked, so when a check fails
        // the map already holds that entry and the earlier ones. Checking stops at the first bad
        // field, shows its hint and leaves this page open.
        for (VerifyElements item : merchantInfo.verifyElementsList) {
            if ("1".equals(item.isVaild) && !"acctNo".equals(item.name)) {
                ClearEditText text = (ClearEditText) inputContainer.findViewWithTag(item.name);
                merchantInfo.verifyElementsMap.put(item.name, text.getText().toString());

                // Only acctName, certNo and phone are checked; any other shown element passes with
                // any text, empty included.
                if ("acctName".equals(item.name) && !isValidName(text.getText().toString())) {
                    showHintFromPage(MyApplication.getAppString(R.string.umsmpospi_acctName_prompt), getPageName());
                    return;
                } else if ("certNo".equals(item.name) && !isValidCertNo(text.getText().toString())) {
                    showHintFromPage(MyApplication.getAppString(R.string.umsmpospi_authentication_id_hint), getPageName());
                    return;
                } else if ("phone".equals(item.name) && !applyOrientation(text.getText().toString())) {
                    showHintFromPage(MyApplication.getAppString(R.string.umsmpospi_phone_prompt), getPageName());
                    return;
                }
            }
        }


        // Puts the TransactionInfo read in onActivityCreated back under the same key before
        // switching to page_swipe_card with no animation.
        arguments.putParcelable("TransactionInfo", transactionInfo);
        openPage("page_swipe_card", arguments, PageSwitcherConst.AnimType.NONE);
    }

    /**
     * 判断是否是有效的姓名
     */
    private boolean isValidName(String name) {
        // Accepts 2 to 30 CJK ideographs (U+4E00..U+9FA5), then any number of groups made of a
        // middle dot and 1 to 30 ideographs. For example, three ideographs match, while a single
        // ideograph or Latin letters do not; Pattern.matches requires the whole string to match.
        String str = "[\u4e00-\u9fa5]{2,30}(?:·[\u4e00-\u9fa5]{1,30})*";
        boolean text = Pattern.matches(str, name);
        return text;
    }

    /**
     * 检查输入的号码
     */
    private boolean applyOrientation(String mobileNumber) {
        // Used for the phone element; the result comes wholly from MposUtils.isMobileNumber.
        return MposUtils.isMobileNumber(mobileNumber);
    }

    /**
     * 检查身份证号码
     */
    private boolean isValidCertNo(String certNo) {
        // Accepts exactly 15 digits, exactly 18 digits, or 17 digits ending in X or x; matches()
        // needs the whole input to fit one alternative, so 16 digits fail.
        String idPattern = "\\d{15}|\\d{18}|\\d{17}(X|x)";
        Pattern pattern = Pattern.compile(idPattern);
        Matcher matcher = pattern.matcher(certNo);
        return matcher.matches();
    }
}
