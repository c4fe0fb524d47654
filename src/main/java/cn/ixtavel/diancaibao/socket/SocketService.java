/*
 * Keeps one socket link to the cashier system and routes requests and replies over it. Callers
 * hand a GGPMsg and callback to sendMsg; messages with a callback wait in needResponse, keyed by
 * identifier, until onSocketReadResponse matches a reply, and messages sent before the connect
 * check or login finish are parked in waitConnectList. When the TCP connection comes up, the
 * listener starts the heartbeat and, if a cashier IP is saved, runs autoConnect. Its success sets
 * connectSuccess and may run autoLogin, whose success sets loginSuccess and replays the parked
 * messages through handleWaitConnectMsg. Each heartbeat send runs checkTimeOut, which fails
 * overdue entries in both collections, while a failed check or login clears saved data and
 * restarts the UI.
 */
package cn.ixtavel.diancaibao.socket;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.ixtavel.diancaibao.activity.ConnectCashierActivity;
import cn.ixtavel.diancaibao.activity.LoginActivity;
import cn.ixtavel.diancaibao.application.GlobalContext;
import cn.ixtavel.diancaibao.bean.CommonEvent;
import cn.ixtavel.diancaibao.callback.ByteResponseCallback;
import cn.ixtavel.diancaibao.http.ShopApi;
import cn.ixtavel.diancaibao.manager.ActivityStack;
import cn.ixtavel.diancaibao.msg.CommonRespMsg;
import cn.ixtavel.diancaibao.msg.ConnectMsg;
import cn.ixtavel.diancaibao.msg.ConnectRespMsg;
import cn.ixtavel.diancaibao.msg.LoginMsg;
import cn.ixtavel.diancaibao.msg.LoginRespMsg;
import cn.ixtavel.diancaibao.network.SelectionState;
import cn.ixtavel.diancaibao.socket.receiver.PushReceiver;
import cn.ixtavel.diancaibao.socket.receiver.SocketPushReceiver;
import cn.ixtavel.diancaibao.socket.sdk.ConnectionInfo;
import cn.ixtavel.diancaibao.socket.sdk.OkSocket;
import cn.ixtavel.diancaibao.socket.sdk.bean.IPulseSendable;
import cn.ixtavel.diancaibao.socket.sdk.bean.ISendable;
import cn.ixtavel.diancaibao.socket.sdk.bean.OriginalData;
import cn.ixtavel.diancaibao.socket.sdk.connection.IConnectionManager;
import cn.ixtavel.diancaibao.socket.sdk.connection.interfacies.ISocketActionListener;
import cn.ixtavel.diancaibao.socket.sdk.protocol.GGPMsg;
import cn.ixtavel.diancaibao.util.AppConfig;
import cn.ixtavel.diancaibao.util.DeviceUtils;
import cn.ixtavel.diancaibao.util.DialogUtils;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Reached through getInstance; the constructor only builds the action listener, and nothing
 * connects until open is called.
 */
public class SocketService {
    private IConnectionManager mManager;

    /**
     * Only messages that carry a callback are put here, so every entry read back has a non-null
     * listener; an entry leaves when its reply arrives or when checkTimeOut fails it.
     */
    private ConcurrentHashMap<Integer, GGPMsg> needResponse = new ConcurrentHashMap<>();
    /**
     * Filled by sendMsg while the connect check or login is still pending; because it is a
     * synchronized list, any iteration has to lock on the list itself.
     */
    private List<GGPMsg> waitConnectList = Collections.synchronizedList(new ArrayList<GGPMsg>());
    private PushReceiver pushReceiver = new SocketPushReceiver();
    private static SocketService sInstance;

    /**
     * 是否建立应用层连接
     */
    private boolean connectSuccess = false;
    /**
     * 是否登陆成功
     */
    private boolean loginSuccess = false;

    private String mIp;
    private int mPort;

    public static final int DEFAULT_PORT = 8838;


    /**
     * Each handled message bumps its retry count, reschedules itself 20 000 ms later and resends.
     * Starting from a count of 0 the trace is 1 (send), 2 (send), 3 (stop), so two resends happen
     * before it gives up.
     */
    private Handler mRetryHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            GGPMsg message = (GGPMsg) msg.obj;
            byte retryCount = message.getRetryCount();
            retryCount++;
            if (retryCount <= 2) {
                message.setRetryCount(retryCount);
                Message newMessage = mRetryHandler.obtainMessage();
                newMessage.obj = message;
                newMessage.what = message.getIdentifier();
                mRetryHandler.sendMessageDelayed(newMessage, 20 * 1000);
                mManager.send(message);
            }
        }
    };

    private ISocketActionListener mISocketActionListener;

    // 心跳消息
    private GGPMsg heartBeat = new GGPMsg(MsgType.HEART_BEAT);

    /**
     * Later calls return the same object, so the flags, queues and manager are shared by every
     * caller.
     */
    public static SocketService getInstance() {
        if (sInstance == null)
            synchronized (SocketService.class) {
                if (sInstance == null) {
                    sInstance = new SocketService();
                }
            }
        return sInstance;
    }

    private SocketService() {
        // The heartbeat carries identifier 0, and replies of type HEART_BEAT_RESP are handled
        // before any needResponse lookup.
        heartBeat.setIdentifier(0);
        init();
    }

    public void init() {

        mISocketActionListener = new ISocketActionListener() {
            @Override
            public void onSocketIOThreadStart(Context context, String action) {
                Log.e("onSocketIOThreadStart", action);
            }

            @Override
            public void onSocketIOThreadShutdown(Context context, String action, Exception e) {
                Log.e("onSocketShutdown", action);
            }

            @Override
            public void onSocketReadResponse(Context context, ConnectionInfo info, String action,
                                             OriginalData data) {
                // Each incoming frame body is decoded into a fresh GGPMsg, and its identifier is
                // what links it back to the request in needResponse.
                GGPMsg msg = new GGPMsg();
                msg.parseBody(data.getBodyBytes());
                // 心跳回应
                if (msg.getType() == MsgType.HEART_BEAT_RESP) {
                    mManager.getPulseManager().feed();
                } else {
                    GGPMsg selfMsg = needResponse.get(msg.getIdentifier());
                    if (selfMsg != null) {//可能为null
                        CommonRespMsg.CommonResp resp = null;
                        try {
                            // Every tracked reply, including CONNECT and LOGIN replies, is first
                            // read as a CommonResp. A parse failure leaves resp null, and the raw
                            // data still goes to onResponse.
                            resp = CommonRespMsg.CommonResp.parseFrom(msg.getData());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Removing the entry before the callback runs keeps a later checkTimeOut
                        // from failing the same request a second time.
                        needResponse.remove(msg.getIdentifier());
                        // Return code 3 turns the reply into onError(3, ...), so the callback's
                        // onResponse is skipped even if the payload would otherwise parse.
                        if (resp != null && 3 == resp.getReturnCode()) {
                            DialogUtils.showToast("收银系统未登录");
                            selfMsg.getSocketCallbackListener().onError(3, "收银系统未登录");
                        } else {
                            selfMsg.getSocketCallbackListener().onResponse(msg.getData());
                        }
                    } else {//对象为null，表明服务器的推送消息
                        dealOtherMsg(msg);
                    }
                }
            }

            @Override
            public void onSocketWriteResponse(Context context, ConnectionInfo info, String action,
                                              ISendable data) {

            }

            @Override
            public void onPulseSend(Context context, ConnectionInfo info, IPulseSendable data) {
                // Timeouts are only checked when a heartbeat goes out, so while the pulse is
                // stopped nothing in either collection expires.
                checkTimeOut();
            }


            @Override
            public void onSocketDisconnection(Context context, ConnectionInfo info, String action,
                                              Exception e) {
                Log.e("onSocketDisconnection", action);
                // Only the two flags are reset here; needResponse and waitConnectList keep their
                // entries.
                setConnectSuccess(false);
                setLoginSuccess(false);
            }

            @Override
            public void onSocketConnectionSuccess(Context context, ConnectionInfo info, String action) {
                startHeartBeat();
                Log.e("ConnectionSuccess", action);
                // The failure counter goes back to 0 on every successful connection, and this is
                // where the hide-tip event is posted.
                SelectionState.getInstance().setAmount(0);
                SelectionState.getInstance().setIndex(1);
                EventBus.getDefault().post(new CommonEvent("hide_socket_broken_tip"));
                // With no saved cashier IP, no connect check is sent, so connectSuccess stays
                // false and sendMsg keeps queueing everything except CONNECT.
                if (!TextUtils.isEmpty(new AppConfig().getSystemIp())) {
                    autoConnect();
                }
            }

            @Override
            public void onSocketConnectionFailed(Context context, ConnectionInfo info, String action,
                                                 Exception e) {
                Log.e("ConnectionFailed", action);

                // Trace from amount 0: the first failure only raises amount to 1, and the second
                // failure shows the broken tip and sets index 0. Amount stays at 1, so every later
                // failure shows the tip again.
                if (SelectionState.getInstance().getAmount() == 1) {
                    EventBus.getDefault().post(new CommonEvent("show_socket_broken_tip"));
                    SelectionState.getInstance().setIndex(0);
                } else {
                    SelectionState.getInstance()
                            .setAmount(SelectionState.getInstance().getAmount() + 1);
                }
                setConnectSuccess(false);
                setLoginSuccess(false);
            }
        };
    }

    public void startHeartBeat() {
        // This runs on every connection success, and it is what drives onPulseSend and therefore
        // checkTimeOut.
        mManager.getPulseManager().setPulseSendable(heartBeat);
        mManager.getPulseManager().pulse();
    }

    public void stopHeartBeat() {
        // Stopping the pulse also stops timeout checks, because checkTimeOut runs only from
        // onPulseSend.
        mManager.getPulseManager().dead();

    }

    /**
     * 打开Socket连接，跟close一起使用
     *
     * @param ip   socket服务的地址
     */
    public synchronized void open(String ip, int port) {
        // First call only: the manager is created, the listener registered and connect started.
        // Later calls go through reOpen.
        if (mManager == null) {
            mIp = ip;
            mPort = port;
            mManager = OkSocket.open(new ConnectionInfo(mIp, mPort));
            mManager.registerReceiver(mISocketActionListener);
            mManager.connect();
            // The application-level check and login must be redone for every new TCP connection.
            setConnectSuccess(false);
            setLoginSuccess(false);
        } else {
            reOpen(ip, port);
        }
    }

    /**
     * 用新的地址和端口重连
     */
    private void reOpen(String ip, int port) {
        ConnectionInfo localInfo = new ConnectionInfo(ip, port);
        // A different address closes the current manager and recurses into open, which then takes
        // the creation branch because close set mManager to null.
        if (!localInfo.equals(mManager.getConnectionInfo())) {
            close();
            open(ip, port);
        } else {
            // Same address and already connected: nothing happens and the flags are left as they
            // are.
            if (!mManager.isConnect()) {
                mManager.connect();
                setConnectSuccess(false);
                setLoginSuccess(false);
            }
        }
    }

    /**
     * 向收银发送信息
     */
    public void sendMsg(GGPMsg msg, ByteResponseCallback listener) {
        // The listener is attached before any check, so a queued message keeps its callback for
        // handleWaitConnectMsg and checkTimeOut.
        msg.setSocketCallbackListener(listener);
        if (mManager != null && mManager.isConnect()) {
            // CONNECT为连接校验消息，LOGIN为登录消息
            if (!isConnectSuccess()) {
                // Before the connect check only CONNECT passes. After it but before login, CONNECT
                // and LOGIN pass. Every other type is queued and sent later.
                if (msg.getType() != MsgType.CONNECT) {
                    waitConnectList.add(msg);
                    return;
                }
            } else if (!isLoginSuccess() && (msg.getType() != MsgType.CONNECT
                    && msg.getType() != MsgType.LOGIN)) {
                waitConnectList.add(msg);
                return;
            }
            // A message without a callback is not tracked, so if a reply with its identifier
            // arrives, it finds no entry and goes to dealOtherMsg.
            if (msg.getSocketCallbackListener() != null) {
                needResponse.put(msg.getIdentifier(), msg);
            }
            mManager.send(msg);
        } else {
            // When there is no open socket, nothing is queued and the caller is failed immediately
            // with DISCONNECT.
            if (msg.getSocketCallbackListener() != null) {
                msg.getSocketCallbackListener().onError(MsgType.DISCONNECT,
                        "连接已断开，请重新连接");
            }
        }
    }

    /**
     * 主动断开socket连接
     */
    public void close() {
        if (mManager != null) {
            // close does not touch the two flags; the next open resets them. With mManager null,
            // sendMsg fails callers with DISCONNECT until open is called again.
            mManager.unRegisterReceiver(mISocketActionListener);
            mManager.disconnect();
            mManager = null;
        }
    }

    private void dealOtherMsg(GGPMsg msg) {
        // Only push types PUSH_PAY_MSG to PUSH_BUSINESS_MODE are forwarded. Any other unmatched
        // message is dropped.
        switch (msg.getType()) {
            case MsgType.PUSH_PAY_MSG:
            case MsgType.PUSH_DESK_STATUS:
            case MsgType.PUSH_PAY_MODE:
            case MsgType.PUSH_BUSINESS_MODE:
                pushReceiver.onReceiveMessage(msg.getType(), msg);
                break;
        }
    }

    /**
     * 在收银校验通过后处理待发送的消息
     */
    public void handleWaitConnectMsg() {
        // The waiting messages are taken out of the list under its lock, so adds made
        // concurrently by sendMsg do not race with this loop.
        List<GGPMsg> pending;
        synchronized (waitConnectList) {
            pending = new ArrayList<>(waitConnectList);
            waitConnectList.clear();
        }
        // The loop runs over the private copy, so iterator.remove only shrinks that copy;
        // waitConnectList itself was already cleared above.
        Iterator<GGPMsg> iterator = pending.iterator();
        while (iterator.hasNext()) {
            GGPMsg msg = iterator.next();
            // Reached only after login succeeds. Entries older than REQ_TIMEOUT_TIME ms fail with
            // REQ_TIMEOUT ("请求超时") and are not re-sent. Each entry is removed from the list
            // whether it failed or was passed back to sendMsg.
            if (System.currentTimeMillis() - msg.getCreateTime() > MsgType.REQ_TIMEOUT_TIME) {
                if (msg.getSocketCallbackListener() != null) {
                    msg.getSocketCallbackListener().onError(MsgType.REQ_TIMEOUT, "请求超时");
                }
            } else {
                // Connect and login are both true by now, so sendMsg puts the message in
                // needResponse and sends it. If the socket has dropped, the caller gets onError
                // DISCONNECT instead.
                sendMsg(msg, msg.getSocketCallbackListener());
            }
            iterator.remove();
        }
    }

    private void checkTimeOut() {
        // Each entry is compared against its own creation time, so requests sent at different
        // moments expire independently.
        for (Map.Entry<Integer, GGPMsg> item : needResponse.entrySet()) {
            GGPMsg msg = item.getValue();
            // Any request with no reply within REQ_TIMEOUT_TIME ms fails with REQ_TIMEOUT.
            // Removing entries while iterating is allowed here because ConcurrentHashMap iterators
            // are weakly consistent.
            if (System.currentTimeMillis() - msg.getCreateTime()
                    > MsgType.REQ_TIMEOUT_TIME) {
                if (msg.getSocketCallbackListener() != null) {
                    msg.getSocketCallbackListener().onError(MsgType.REQ_TIMEOUT, "请求超时");
                }
                needResponse.remove(item.getKey());
            }
        }
        // Iterating a synchronized list without holding its lock could collide with sendMsg adding
        // entries from another thread.
        synchronized (waitConnectList) {
            Iterator<GGPMsg> iterator = waitConnectList.iterator();
            while (iterator.hasNext()) {
                GGPMsg msg = iterator.next();
                // Queued messages that never got sent are failed after 30 s. The error code shows
                // which stage was missing: NOT_CONNECT for the connect check, NOT_LOGIN for login. If
                // both flags are already true, the entry is removed silently without a callback.
                if (System.currentTimeMillis() - msg.getCreateTime()
                        > MsgType.REQ_TIMEOUT_TIME) {
                    if (msg.getSocketCallbackListener() != null) {
                        if (!isConnectSuccess()) {
                            msg.getSocketCallbackListener()
                                    .onError(MsgType.NOT_CONNECT, "应用层连接未建立");
                        } else if (!isLoginSuccess()) {
                            msg.getSocketCallbackListener().onError(MsgType.NOT_LOGIN,
                                    "登录已失效，请重新登录！");
                        }
                    }
                    // Overdue entries are dropped from the queue whether or not a callback was
                    // fired.
                    iterator.remove();
                }
            }
        }
    }


    /**
     * tcp连接成功后发送自动连接校验消息
     */
    private void autoConnect() {
        // Builds the connect check: Android SO type, this device's id, version 1 and the
        // auto-connect marker.
        ConnectMsg.Connect.Builder builder = ConnectMsg.Connect.newBuilder();
        builder.setSoType(ConnectMsg.Connect.SoType.Android_SO);
        builder.setMoDeviceId(DeviceUtils.getDeviceId());
        builder.setVersion(1);
        builder.setAutoConnect(true);
        ConnectMsg.Connect connect = builder.build();
        // As a CONNECT message it passes the sendMsg gate before connectSuccess is set, and its
        // callback puts it in needResponse.
        GGPMsg msg = new GGPMsg(MsgType.CONNECT, connect.toByteArray());
        sendMsg(msg, new ByteResponseCallback() {
            @Override
            public void onResponse(byte[] response) {
                AppConfig appConfig = new AppConfig();
                ConnectRespMsg.ConnectResp resp = null;
                try {
                    resp = ConnectRespMsg.ConnectResp.parseFrom(response);
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                // ReturnCode.SUCCESS marks the check as passed. Auto-login is attempted only when
                // both a saved name and a saved password exist.
                if (resp != null && ReturnCode.SUCCESS == resp.getReturnCode()) {
                    // connectSuccess must be set before autoLogin, otherwise sendMsg would queue
                    // the LOGIN message instead of sending it.
                    SocketService.getInstance().setConnectSuccess(true);
                    if (!TextUtils.isEmpty(appConfig.getLoginName()) && !TextUtils.isEmpty(
                            appConfig.getLoginPassword())) {
                        autoLogin(appConfig);
                    }
                } else {//显示未授权
                    //校验没通过清除所有数据返回输入ip页面
                    connectFail(appConfig);
                }
            }

            @Override
            public void onError(int code, String error) {
                // 请求超时不视为校验失败
                if (code != MsgType.REQ_TIMEOUT) {
                    // Any other error leads to connectFail, including DISCONNECT and the code-3
                    // reply that onSocketReadResponse turns into onError(3).
                    AppConfig appConfig = new AppConfig();
                    connectFail(appConfig);
                }
            }
        });

    }

    private void connectFail(AppConfig appConfig) {
        // clearConfig(true) runs before close and the activity reset, and the user lands on
        // ConnectCashierActivity to enter the cashier address again.
        appConfig.clearConfig(true);
        DialogUtils.showToast(
                "未授权，请重新连接收银系统");
        SocketService.getInstance().close();
        ActivityStack.getInstance().finishAll();
        Intent intent = new Intent(GlobalContext.getContext(), ConnectCashierActivity.class);
        // The start comes from the application context rather than an activity, which Android only
        // allows with FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        GlobalContext.getContext().startActivity(intent);
    }


    private void autoLogin(AppConfig appConfig) {
        LoginMsg.Login.Builder builder = LoginMsg.Login.newBuilder();
        builder.setUserName(appConfig.getLoginName());
        builder.setPassword(appConfig.getLoginPassword());
        // The saved name and password are sent with the re-login marker set.
        builder.setReLogin(true);
        GGPMsg msg = new GGPMsg(MsgType.LOGIN, builder.build().toByteArray());
        SocketService.getInstance().sendMsg(msg, new ByteResponseCallback() {
            @Override
            public void onResponse(byte[] response) {
                LoginRespMsg.LoginResp resp = null;
                try {
                    resp = LoginRespMsg.LoginResp.parseFrom(response);
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                if (resp == null || ReturnCode.SUCCESS != resp.getReturnCode()) { //未成功登陆
                    loginFail();
                } else {
                    // loginSuccess has to be true before handleWaitConnectMsg, or sendMsg would
                    // put each replayed message straight back into waitConnectList.
                    SocketService.getInstance().setLoginSuccess(true);

                    ShopApi.syncShopInfo();
                    Map<String, String> loginUserDate = new HashMap<>();
                    loginUserDate.put("user_id", resp.getUserId());
                    AppConfig config = new AppConfig();
                    config.saveAll(loginUserDate);
                    SocketService.getInstance().handleWaitConnectMsg();
                }
            }

            @Override
            public void onError(int code, String error) {
                // Unlike autoConnect, a REQ_TIMEOUT here also counts as a failed login.
                loginFail();
            }
        });
    }


    /**
     * 重新登陆
     */
    private void loginFail() {
        DialogUtils.showToast("登录已失效，请重新登录!");
        SocketService.getInstance().setLoginSuccess(false);
        AppConfig appConfig = new AppConfig();
        Map<String, String> loginSp = new HashMap<>();
        // The saved credentials are overwritten with empty strings, so the next autoConnect
        // success skips autoLogin.
        loginSp.put("login_Name", "");
        loginSp.put("login_password", "");
        appConfig.saveAll(loginSp);
        // The login screen is started before finishAll clears the stack, the reverse of the order
        // in connectFail.
        Intent intent = LoginActivity.getStartIntent(GlobalContext.getContext());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        GlobalContext.getContext().startActivity(intent);
        ActivityStack.getInstance().finishAll();
    }


    public boolean isConnectSuccess() {
        return connectSuccess;
    }

    public void setConnectSuccess(boolean connectSuccess) {
        // The setters are public, and besides the callbacks here other code can change the gate
        // that sendMsg checks.
        this.connectSuccess = connectSuccess;
    }

    public boolean isLoginSuccess() {
        return loginSuccess;
    }

    public void setLoginSuccess(boolean loginSuccess) {
        this.loginSuccess = loginSuccess;
    }

    public String getmIp() {
        // Returns the address given to the last open that created a manager; reOpen to the same
        // address leaves it unchanged.
        return mIp;
    }

}
