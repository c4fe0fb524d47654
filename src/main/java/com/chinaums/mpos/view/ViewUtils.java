/*
 * Two static view helpers: one enlarges and colors the first five characters of a TextView, the
 * other converts dp to whole pixels.
 */
package com.chinaums.mpos.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import com.chinaums.mpos.R;

public class ViewUtils {

    /**
     * @param text
     * @param context
     * @description 高亮显示textView内容，提醒用户注意阅读该内容
     */
    public static final void highlightTip(TextView text, Context context) {
        CharSequence content = text.getText();

        // 如果字符串长度小于五，不展示缩放效果
        if (content.length() < 5) {
            return;
        }

        int highlightColor = context.getResources().getColor(R.color.umsmpospi_tip_highlight);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(highlightColor);
        RelativeSizeSpan relativeSpan = new RelativeSizeSpan(1.3f);

        SpannableString highlightedTip = new SpannableString(content);
        // Both spans cover indexes 0 to 5, so the early return for shorter text keeps setSpan
        // within bounds; later characters keep normal styling.
        highlightedTip.setSpan(colorSpan, 0, 5, 0);
        highlightedTip.setSpan(relativeSpan, 0, 5, 0);
        text.setText(highlightedTip);
    }

    /**
     * 根据单位密度值，将dip转换为像素
     * 
     * @param dip
     * @param context
     * @return 像素
     */
    public static final int getPixByDip(float dip, Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // The cast truncates toward zero: 20 dip at density 1.5 gives 30, and 15 dip at density
        // 1.33 gives 19 from 19.95.
        return (int) (dip * scale);

    }
}
