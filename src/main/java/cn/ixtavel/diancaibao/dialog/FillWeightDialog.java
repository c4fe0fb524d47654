/*
 * Asks for the weight of an item priced per unit, shows the running total as the user types, and
 * returns the weight to a callback. The constructor binds the views with ButterKnife and sets the
 * window to 80% of the screen width. onCreate fills in the name, unit price and unit, and installs
 * the input watcher. onViewClicked handles cancel and confirm.
 */
package cn.ixtavel.diancaibao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.callback.ObjectCallback;
import cn.ixtavel.diancaibao.util.DialogUtils;
import cn.ixtavel.diancaibao.util.OrderHelper;

import java.text.DecimalFormat;

public class FillWeightDialog extends Dialog {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_unitPrice)
    TextView tvUnitPrice;
    @BindView(R.id.input_et)
    EditText inputEt;
    @BindView(R.id.left_tv)
    TextView leftTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    private Context context;
    private String name;
    /**
     * Unit price as passed in; both its display and the total go through OrderHelper.formatPrice.
     */
    private int price;
    private String unit;
    private ObjectCallback<Double> callback;
    private DecimalFormat decimalFormat=new DecimalFormat("######0.00");

    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.unit_label_tv)
    TextView unitLabelTv;

    public FillWeightDialog(Context context, ObjectCallback<Double> callback, String name, int price, String unit) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_fill_weight);
        ButterKnife.bind(this);
        this.context = context;
        this.callback = callback;
        this.name = name;
        this.price = price;
        this.unit = unit;
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = window.getWindowManager();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // Example: a 1080px-wide display gives an 864px dialog.
        layoutParams.width = (int) (displayMetrics.widthPixels * 0.8);
        window.setAttributes(layoutParams);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvName.setText(name);
        tvUnitPrice.setText(OrderHelper.formatPrice(price)+"/"+unit);
        unitLabelTv.setText(unit);
        inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lone "." is cleared. When the part after the first dot has more than three
                // digits, the last character is dropped and the cursor set to the new end, so
                // "1.2345" becomes "1.234". Each setText re-enters this watcher with the new text.
                if (s.toString().equals(".")) {
                    inputEt.setText("");
                } else {
                    if (s.toString().contains(".")) {
                        String[] substring = s.toString().split("\\.");
                        if (substring.length >= 2 && substring[1].length() > 3) {
                            inputEt.setText(s.subSequence(0, s.toString().length() - 1));
                            inputEt.setSelection(s.toString().length() - 1);
                        }
                    }
                }
                // The total is price times the weight, re-read from the field after any trimming
                // above. Example: price 1200 and weight 0.5 give formatPrice(600.0). An empty
                // field clears the total.
                String text = inputEt.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    double v = Double.parseDouble(text);
                    tvPrice.setText("￥"+ OrderHelper.formatPrice(price*v));

                }else{
                    tvPrice.setText("");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.left_tv, R.id.right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_tv:
                dismiss();
                break;
            case R.id.right_tv:
                // Confirm rejects an empty field or a zero weight with a toast and stays open;
                // "0.000" parses to 0 and is rejected. Otherwise it passes the parsed weight to
                // the callback, if set, and dismisses.
                String text = inputEt.getText().toString();
                if(TextUtils.isEmpty(text)){
                    DialogUtils.showShortToast("请输入重量",context);
                    return;
                }
                if(Double.parseDouble(text)==0){
                    DialogUtils.showShortToast("重量不能为0",context);
                    return;
                }
                if(callback!=null){
                    callback.onValue(Double.parseDouble(inputEt.getText().toString()));
                }
                dismiss();
                break;
        }
    }
}
