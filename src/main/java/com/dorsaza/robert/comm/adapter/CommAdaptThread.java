/*
 * Runs one full parameter search on its own thread and turns the result code into messages for the
 * listener. run holds the adapter's lock for the whole search and times it. It then sends an
 * elapsed-time info message, a full progress value for success, failure and -3, and a completion
 * message with the chosen or an empty parameter. A finish message is sent last in every case,
 * making the handler thread stop the adapter's threads.
 */
package com.dorsaza.robert.comm.adapter;

import com.dorsaza.robert.comm.control.Logger;
import com.dorsaza.robert.comm.setting.AudioCommParam;

import java.util.Date;

/**
 负责执行参数适配测试的线程
 */
public class CommAdaptThread extends Thread {
    
    //region private param
    
    /**
     音频通讯适配器对象
     */
    final AudioCommAdapter adapter;
    
    //endregion private param
    
    
    
    
    //region constructor
    
    protected CommAdaptThread(AudioCommAdapter audioCommAdapter) {
        super();
        adapter = audioCommAdapter;
    }
    
    //endregion constructor
    
    
    
    
    //region override method
    
    /**
     执行参数搜索，把耗时、进度和结果通过 Handler 回调，最后通知结束
     */
    @Override
    public void run() {
        super.run();
        
        // Holding adapter.lock keeps two searches from running at once.
        synchronized (adapter.lock) {
            Date startDate = new Date();
            
            int ret = adapter.runParameterSearch();
            
            Date endDate = new Date();
            
            long diffTime = endDate.getTime() - startDate.getTime();
            
            // The fields are not zero-padded, so 61005 ms prints as 0:1:1.5.
            long diffHours = diffTime / 1000 / 60 / 60 % 60;
            
            long diffMinutes = diffTime / 1000 / 60 % 60;
            
            long diffSeconds = diffTime / 1000 % 60;
            
            long diffMilliseconds = diffTime % 1000;
            
            StringBuilder info = new StringBuilder();
            
            info.append("Elapse time : ")
                .append(diffHours)
                .append(":")
                .append(diffMinutes)
                .append(":")
                .append(diffSeconds)
                .append(".")
                .append(diffMilliseconds);
            
            switch (ret) {
                case 0: { // Success
                    // results is keyed by success rate, so lastKey is the highest rate; a stored
                    // failure is at most 17 of 20, or 0.85, so this is the passing entry.
                    TestParam tempParam
                        = (TestParam)(
                        adapter.results.get(adapter.results.lastKey()));
                    
                    adapter.handler.sendInfo(
                        info.toString(), tempParam.param);
                    
                    adapter.handler.sendProgress(
                        adapter.progressTotal, adapter.progressTotal);
                    
                    adapter.handler.sendComplete(
                        0, tempParam.param);
                    
                    break;
                }
                case -1: { // Failed
                    adapter.handler.sendInfo(
                        info.toString(), new AudioCommParam());
                    
                    adapter.handler.sendProgress(
                        adapter.progressTotal, adapter.progressTotal);
                    
                    adapter.handler.sendComplete(
                        -1, new AudioCommParam());
                    
                    break;
                }
                // On cancellation progress is not pushed to 100%.
                case -2: { // Interrupted
                    adapter.handler.sendInfo(
                        info.toString(), new AudioCommParam());
                    
                    adapter.handler.sendComplete(
                        -2, new AudioCommParam());
                    break;
                }
                case -3: { // Driver error
                    adapter.handler.sendInfo(
                        info.toString(), new AudioCommParam());
                    
                    adapter.handler.sendProgress(
                        adapter.progressTotal, adapter.progressTotal);
                    adapter.handler.sendComplete(
                        -3, new AudioCommParam());
                    break;
                }
                default:
                    Logger.shareInstance().writeLog("W-AudioCommAdapter.txt", "CommAdaptThread : "
                    + "overallTestTask return unknow code : "
                    + ret);
                    break;
            }
            
            // Sent after every outcome, including an unknown code.
            adapter.handler.sendFinish();
        }
    }
    
    //endregion override method
    
    
    
    
}
