/*
 * Runs the cashier-connect screen in two steps: find a cashier IP, then ask that cashier to accept
 * this device. Unless the screen was opened from manual IP entry, startDetect sets a 10-second
 * timeout, listens on UDP and broadcasts a scan request. ConnectHandler takes the first non-empty
 * reply, opens the TCP socket to that IP and shows it. A timeout shows the not-found state
 * instead. The confirm button then calls connectCashier, which sends the connect request through
 * CashierClient and moves to login only on a SUCCESS return code.
 */
package cn.ixtavel.diancaibao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.application.GlobalContext;
import cn.ixtavel.diancaibao.callback.TypedHandler;
import cn.ixtavel.diancaibao.manager.ActivityStack;
import cn.ixtavel.diancaibao.msg.ConnectMsg;
import cn.ixtavel.diancaibao.msg.ConnectRespMsg;
import cn.ixtavel.diancaibao.msg.ScanMsg;
import cn.ixtavel.diancaibao.http.CashierClient;
import cn.ixtavel.diancaibao.socket.MsgType;
import cn.ixtavel.diancaibao.socket.ReturnCode;
import cn.ixtavel.diancaibao.socket.SocketService;
import cn.ixtavel.diancaibao.socket.sdk.protocol.GGPMsg;
import cn.ixtavel.diancaibao.socket.udp.UdpConfig;
import cn.ixtavel.diancaibao.socket.udp.UdpServer;
import cn.ixtavel.diancaibao.socket.udp.WifiUtils;
import cn.ixtavel.diancaibao.util.AppConfig;
import cn.ixtavel.diancaibao.util.DeviceUtils;
import cn.ixtavel.diancaibao.util.DialogUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Screen that finds a cashier over UDP broadcast, or takes a manually entered IP, and then asks it
 * over the TCP socket to accept this device before going to login.
 */
public class ConnectCashierActivity extends BaseActivity {

    @BindView(R.id.imv_1)
    ImageView imv1;
    @BindView(R.id.imv_2)
    ImageView imv2;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_refind)
    TextView tvRefind;
    @BindView(R.id.ll_manualinput)
    LinearLayout llManualinput;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.tv_ConnectSucceed)
    TextView tvConnectSucceed;

    /**
     * Receives UDP scan replies and the timeout message, and runs the delayed UI runnables;
     * onDestroy empties its queue.
     */
    private ConnectHandler handler;
    /**
     * Set from the "csIP" extra on the manual path, or from a scan reply; connectCashier saves it
     * as the system IP.
     */
    private String cashierIp;
    private String fromSource;//表示从哪个页面跳转过来的


    private RotateAnimation rotateAnimation;
    /**
     * Detection start time, used by scheduleResult to keep the searching state on screen for at
     * least minDisplayMillis.
     */
    private long startTime;
    private long minDisplayMillis = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_cashier);
        ButterKnife.bind(this);
        handler = new ConnectHandler(this);
        initAnimation();
        initFromIntent();
    }

    // 初始化来源界面
    private void initFromIntent() {
        Intent intent = getIntent();
        if (intent.hasExtra("from")) {
            fromSource = intent.getStringExtra("from");
        }
        // On the manual path no scan runs: the given IP goes straight to the connected state, and
        // a back arrow is shown.
        if (TextUtils.equals(fromSource, "from_input_ip")) {
            cashierIp = intent.getStringExtra("csIP");
            showConnected();
            backImage.setVisibility(View.VISIBLE);
            llManualinput.setVisibility(View.GONE);
        } else {
            startDetect();
            backImage.setVisibility(View.GONE);
            llManualinput.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 发送udp消息
     */
    private void sendUdpMessage(final GGPMsg msg) {
        if (handler == null) {
            handler = new ConnectHandler(ConnectCashierActivity.this);
        }
        // 先监听，再延时发送消息
        UdpServer.getInstance().receive(handler, UdpConfig.MODEL_PHONE);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                UdpServer.getInstance().send(msg, cashierIp);
            }
        }, 500);
    }

    private void initAnimation() {
        setTitle("连接咖咖收银系统");

        // Turns the loading icon about its own centre once per second, repeating until
        // clearAnimation is called.
        rotateAnimation = new RotateAnimation(0, 358, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1000);//设置动画持续时间
        rotateAnimation.setFillAfter(true);
    }

    private void sendScanMessage() {
        ScanMsg.Scan.Builder builder = ScanMsg.Scan.newBuilder();
        // The phone's own WiFi IP goes in the request, presumably so the cashier knows where to
        // reply.
        builder.setMoIp(WifiUtils.getIP(GlobalContext.getContext()));
        // MsgType.SCAN_GGSC is the scan request; replies come back to the handler as what ==
        // UdpConfig.SCAN_SUCCESS with the cashier IP in obj.
        sendUdpMessage(new GGPMsg(MsgType.SCAN_GGSC, builder.build().toByteArray()));
    }

    /**
     * 连接收银系统
     */
    private void connectCashier() {
        ConnectMsg.Connect.Builder builder = ConnectMsg.Connect.newBuilder();
        builder.setSoType(ConnectMsg.Connect.SoType.Android_SO);
        builder.setMoDeviceId(DeviceUtils.getDeviceId());
        builder.setVersion(1);
        builder.setAutoConnect(false);
        // MsgType.CONNECT is the connect request, sent over the TCP socket rather than UDP.
        final GGPMsg msg = new GGPMsg(MsgType.CONNECT, builder.build().toByteArray());
        // Shows a progress message; both callbacks call onDone to end it.
        onMessage("连接中，请稍候...");
        CashierClient.request(msg, new TypedHandler<ConnectRespMsg.ConnectResp>() {
            @Override
            public void onSuccess(ConnectRespMsg.ConnectResp connectResp) {
                // Only SUCCESS counts as success; CONNECT_REFUSE_NO_LOGIN and CONNECT_REFUSE are
                // cashier-side refusals with their own messages, and any other code is a generic
                // failure.
                if (ReturnCode.SUCCESS == connectResp.getReturnCode()) {
                    // Saves the IP and the shop name from the reply, closes every activity on the
                    // ActivityStack and the UDP listener, then opens login.
                    SocketService.getInstance().setConnectSuccess(true);
                    AppConfig config = new AppConfig();
                    Map<String, String> map = new HashMap<>();
                    map.put("systemIP", cashierIp);
                    map.put("entShortName", connectResp.getShopname());
                    config.saveAll(map);
                    ActivityStack.getInstance().finishAll();
                    UdpServer.getInstance().close();
                    startActivity(LoginActivity.getStartIntent(ConnectCashierActivity.this));
                } else if (ReturnCode.CONNECT_REFUSE_NO_LOGIN == connectResp.getReturnCode()) {
                    DialogUtils.showToast("收银系统未登录，无法连接...");
                } else if (ReturnCode.CONNECT_REFUSE == connectResp.getReturnCode()) {
                    DialogUtils.showToast("收银系统拒绝连接");
                } else {
                    DialogUtils.showToast("连接失败");
                }
                onDone();
            }

            @Override
            public void onFailure(int code, String err) {
                // onDone runs before the toast here, while onSuccess shows its toast first.
                onDone();
                // This code is the request timeout reported by SocketService; it gets its own
                // retry message.
                if (code == MsgType.REQ_TIMEOUT) {
                    DialogUtils.showToast("请求已超时，请重新请求连接");
                } else {
                    DialogUtils.showToast("连接失败");
                }
            }
        });
    }

    private static class ConnectHandler extends Handler {
        /**
         * A weak reference lets the activity be collected while messages are still queued; once it
         * is gone, messages are dropped.
         */
        private WeakReference<ConnectCashierActivity> activity;

        public ConnectHandler(ConnectCashierActivity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ConnectCashierActivity act = activity.get();
            if (act == null) {
                return;
            }

            switch (msg.what) {
                case UdpConfig.SCAN_SUCCESS://检测到收银台
                    // SCAN_SUCCESS delivers the cashier IP as a String in obj.
                    act.cashierIp = (String) msg.obj;
                    // An empty reply is ignored; the timeout stays, so the search still ends.
                    if (TextUtils.isEmpty(act.cashierIp)) {
                        return;
                    }
                    // 因为可能还没超时，这时候去掉超时定时
                    removeMessages(4);
                    // Shows the connected state no sooner than minDisplayMillis after detection
                    // began.
                    act.scheduleResult(true);
                    // 端口固定
                    SocketService.getInstance().open(act.cashierIp, SocketService.DEFAULT_PORT);
                    break;
                // Message 4 is the detection timeout posted by startDetect; it fires only if no
                // non-empty reply removed it first.
                case 4:
                    act.scheduleResult(false);
                    break;
            }
        }
    }

    // 开始检测
    private void startDetect() {
        // Restart point for each detection, including retries from the re-detect button.
        startTime = System.currentTimeMillis();
        rl1.setVisibility(View.VISIBLE);
        imv1.setImageResource(R.mipmap.connectcashier_loading);
        imv2.setImageResource(R.mipmap.connectcashier_finding);
        imv1.startAnimation(rotateAnimation);    //开始动画
        tv1.setVisibility(View.VISIBLE);
        tv1.setText("正在检测收银台......");
        tvConnectSucceed.setVisibility(View.GONE);
        tvRefind.setVisibility(View.GONE);
        llManualinput.setVisibility(View.GONE);
        // 定时检测超时
        handler.sendEmptyMessageDelayed(4, 10000L);
        sendScanMessage();
    }

    /**
     * Delays the result so that a fast reply still shows the searching state for a while. Example:
     * a reply 300 ms after start gives gap 700, so the result appears after 700 ms; a reply at
     * 1500 ms gives gap −500, which is clamped to 0 and shown at once.
     */
    private void scheduleResult(final boolean connected) {
        long passed = System.currentTimeMillis() - startTime;
        long gap = minDisplayMillis - passed;
        long delayMillis = gap >= 0 ? gap : 0;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (connected) {
                    showConnected();
                } else {
                    showNotFound();
                }
            }
        }, delayMillis);
    }

    // 未检测到方法
    private void showNotFound() {
        rl1.setVisibility(View.VISIBLE);
        imv1.clearAnimation();
        imv1.setImageResource(R.mipmap.connectcashier_loaded);
        imv2.setImageResource(R.mipmap.connectcashier_notfound);
        tv1.setVisibility(View.VISIBLE);
        tv1.setText("未检测到收银台");
        tvConnectSucceed.setVisibility(View.GONE);
        tvRefind.setVisibility(View.VISIBLE);
        tvRefind.setText("重新检测");
        llManualinput.setVisibility(View.VISIBLE);
        tv2.setText("尝试");
        UdpServer.getInstance().close();  // 关闭Udp连接
    }

    /**
     * Besides the scan path, this is the first state on the manual IP path; the confirm label set
     * here is what onViewClicked checks.
     */
    private void showConnected() {
        rl1.setVisibility(View.GONE);
        imv1.clearAnimation();
        tv1.setVisibility(View.GONE);
        tvConnectSucceed.setVisibility(View.VISIBLE);
        tvConnectSucceed.setText(cashierIp);
        tvRefind.setVisibility(View.VISIBLE);
        tvRefind.setText("确认连接");
        llManualinput.setVisibility(View.VISIBLE);
        tv2.setText("重新检测，尝试");
        UdpServer.getInstance().close();  // 关闭Udp连接
    }

    @OnClick({R.id.tv_refind, R.id.ll_manualinput})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_refind:
                // The button label carries the state: the "确认连接" label set by showConnected means
                // connect, and any other label means detect again.
                if ("确认连接".equals(tvRefind.getText().toString())) {
                    // The IP can be empty, for example when the manual path had no "csIP" extra.
                    if (!TextUtils.isEmpty(cashierIp)) {
                        connectCashier();
                    } else {
                        DialogUtils.showToast("请重新检测");
                    }
                } else {
                    // 重新检测
                    startDetect();
                }
                break;
            case R.id.ll_manualinput: //手动输入
                Intent intent = new Intent(ConnectCashierActivity.this, InputIpActivity.class);
                startActivity(intent);
                // 如果从输入Ip的页面进入该界面，就先结束该页面
                if (TextUtils.equals(fromSource, "from_input_ip")) {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rotateAnimation != null) {
            imv1.clearAnimation();
            rotateAnimation.cancel();
        }

        UdpServer.getInstance().close();
        if (handler != null) {
            // Passing null removes every pending message and runnable, including the timeout and
            // the delayed send and result runnables, so none of them runs after destroy.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
