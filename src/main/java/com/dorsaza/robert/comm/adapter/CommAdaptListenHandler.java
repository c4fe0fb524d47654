/*
 * Carries progress, status text, completion and finish events from the adapter's worker thread to
 * the listener on this handler's own looper thread. The send methods pack values into Messages:
 * progress in arg1 and arg2, a result code in arg1 with the param as obj, status as a two-item
 * list. handleMessage unpacks them under the adapter's monitor, the same lock as the adapter's
 * synchronized start, stop and setCommEventListener. A finish message calls stopThreads, which
 * quits this handler's looper, so nothing queued after it is delivered.
 */
package com.dorsaza.robert.comm.adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dorsaza.robert.comm.control.Logger;
import com.dorsaza.robert.comm.setting.AudioCommParam;

import java.util.ArrayList;
import java.util.List;

/**
 通讯适配器的内置回调信息封装对象
 */
public class CommAdaptListenHandler extends Handler {
    
    /**
     *   所属的适配器
     */
    final AudioCommAdapter adapter;
    
    /**
     传递消息的类型 = 进度
     */
    public static final int MSG_PROGRESS = 0;
    
    /**
     传递消息的类型 = 通知信息
     */
    public static final int MSG_INFO = 1;
    
    /**
     传递消息的类型 = 完成
     */
    public static final int MSG_COMPLETE = 2;
    
    /**
     传递消息的类型 = 结束并释放适配器线程
     */
    public static final int MSG_FINISH = 3;
    
    
    //region constructor
    
    public CommAdaptListenHandler(
        AudioCommAdapter adapter,
        Looper paramLooper)
    {
        super(paramLooper);
        this.adapter = adapter;
    }
    
    //endregion constructor
    
    
    
    
    //region public method
    
    /**
     通知结束，停止适配器线程
     */
    public void sendFinish() {
        // 3 equals MSG_FINISH; the worker sends it last.
        obtainMessage(3).sendToTarget();
    }
    
    /**
     发送进度信息
     
     Params:
     done    已完成进度。
     total    总进度。
     */
    public void sendProgress(
        int done,
        int total)
    {
        // done and total travel in arg1 and arg2 and become a fraction in handleMessage.
        obtainMessage(0, done, total).sendToTarget();
    }
    
    /**
     Send completed message.
     <p>
     Params:
     ret   result code.
     param the parameter of audio communication.
     */
    public void sendComplete(
        int ret,
        AudioCommParam param)
    {
        // The result code goes in arg1 and the param in obj; arg2 is left at 0.
        obtainMessage(2, ret, 0, param).sendToTarget();
    }
    
    /**
     发送指定参数的信息。
     <p>
     Params:
     info  the string information.
     param the parameter of audio communication.
     */
    public void sendInfo(
        String info,
        AudioCommParam param)
    {
        // The text is item 0 and the param item 1, the order in which handleMessage reads them
        // back.
        List objList = new ArrayList(2);
        
        objList.add(info);
        
        objList.add(param);
        
        obtainMessage(1, objList).sendToTarget();
    }
    
    //endregion public method
    
    
    
    
    //region override methods
    
    /**
     Handles a sent Message.
     */
    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        
        // Dispatch holds the adapter's monitor, so it waits while stop() joins the worker, and
        // every message, including a finish, is ignored while no listener is set.
        synchronized (adapter) {
            if (adapter.listener != null) {
                switch (message.what) {
                    case MSG_PROGRESS: {
                        // Example: 66 done of 3961 gives about 0.0167; values above 1 are logged
                        // and capped at 1.0.
                        double percent = (double)message.arg1 / message.arg2;
                        
                        if (percent > 1) {
                            Logger.shareInstance().writeLog("W-AudioCommAdapter.txt", "CommAdaptListenHandler : "
                            + "HANDLER_WHAT_PROGRESS rate error = "
                            + percent);
                            percent = 1.0;
                        }
                        adapter.listener.onProgress(percent);
                        break;
                    }
                    case MSG_COMPLETE:
                        // A wrong object type is caught and logged, so a bad message does not stop
                        // the looper.
                        try {
                            AudioCommParam param
                                = (AudioCommParam) message.obj;
                            adapter.listener.onComplete(message.arg1, param);
                        }
                        catch (Exception e) {
                            Logger.shareInstance().writeLog("W-AudioCommAdapter.txt", "CommAdaptListenHandler : "
                            + "HANDLER_WHAT_COMPLETE Exception = "
                            + e.getMessage());
                        }
                        break;
                    case MSG_INFO:
                        try {
                            List list = (List) message.obj;
                            if (list != null) {
                                String info = (String) list.get(0);
                                AudioCommParam param
                                    = (AudioCommParam) list.get(1);
                                adapter.listener.onInformation(info, param);
                            }
                        }
                        catch (Exception e) {
                            Logger.shareInstance().writeLog("W-AudioCommAdapter.txt", "CommAdaptListenHandler : "
                            + "HANDLER_WHAT_INFO Exception = "
                            + e.getMessage());
                        }
                        break;
                    case MSG_FINISH:
                        // Runs on this handler's thread, not the worker, so stopThreads can join
                        // the worker; it also quits the looper this message came from.
                        adapter.stopThreads();
                        break;
                }
            }
        }
    }
    
    //endregion override methods
    
    
    
    
}
