/*
 * Shows the connection-error screen: a heading saying the cashier system could not be reached, and
 * a tip naming the currently configured system IP followed by a clickable 重新连接 link. Tapping the
 * link tears down the session in a fixed order. It clears the saved IP settings, closes the socket
 * service and finishes every activity on the stack. It then opens InputIpActivity so a new address
 * can be entered.
 */
package cn.ixtavel.diancaibao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.manager.ActivityStack;
import cn.ixtavel.diancaibao.util.AppConfig;
import cn.ixtavel.diancaibao.socket.SocketService;

/**
 * 连接异常Activity
 */
public class NetworkErroDetailActivity extends BaseActivity {

    @BindView(R.id.txt_top_tip)
    TextView txtTopTip;
    @BindView(R.id.txt_tip3)
    TextView txtTip3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_erro_detail);
        // Binding must follow setContentView, since it looks up txtTopTip and txtTip3 in the
        // inflated layout; titleText is inherited from BaseActivity.
        ButterKnife.bind(this);

        titleText.setText("连接异常");
        txtTopTip.setText("未能连接到卡卡收银系统");
        final String tip3 = "· 请检查收银系统的IP是否与" + new AppConfig().getSystemIp() + "一致（可前往收银台设置-通用中查看）";

        SpannableString resetLinkTxt = new SpannableString("重新连接");
        // The span covers the whole four-character link text, from index 0 to its length.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge from becoming
        // clickable.
        resetLinkTxt.setSpan(new ReconnectSpan(NetworkErroDetailActivity.this, "重新连接"), 0, "重新连接".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        txtTip3.setText(tip3);
        txtTip3.append(resetLinkTxt);
        // Without LinkMovementMethod the TextView does not route touches to the ClickableSpan, so
        // ReconnectSpan.onClick would never run.
        txtTip3.setMovementMethod(LinkMovementMethod.getInstance());
    }


    class ReconnectSpan extends ClickableSpan {

        private Context context;
        private String text;

        public ReconnectSpan(Context context, String text) {
            this.context = context;
            this.text = text;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Draws the link in the red action-bar colour with no underline and no shadow, instead
            // of the default link style.
            ds.setColor(context.getResources().getColor(R.color.actionbar_bg_red));
            ds.setUnderlineText(false); //去除超链接的下划线
            ds.clearShadowLayer();
        }

        @Override
        public void onClick(View widget) {
            ((TextView) widget).setHighlightColor(NetworkErroDetailActivity.this.getResources().getColor(android.R.color.transparent));
            //清除IP配置信息
            new AppConfig().clearConfig(true);
            //停止连接
            SocketService.getInstance().close();
            //清除所有的Activity栈
            ActivityStack.getInstance().finishAll();
            //显示输入IP页面
            Intent intent = new Intent(NetworkErroDetailActivity.this, InputIpActivity.class);
            intent.putExtra("from", InputIpActivity.FROM_DEFAULT);
            startActivity(intent);
        }
    }
}
