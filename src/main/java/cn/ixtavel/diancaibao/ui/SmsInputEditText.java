/*
 * An EditText that adds no behaviour; its only constructor takes an AttributeSet, so it is
 * inflated from XML layouts.
 */
package cn.ixtavel.diancaibao.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The multi-line text field of the feedback page.
 */
public class SmsInputEditText extends EditText {

    public SmsInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
