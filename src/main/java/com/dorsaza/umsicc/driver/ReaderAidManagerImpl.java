/*
 * Singleton that manages AID parameters on the reader by turning each request into an action bound
 * to the shared LandiCommunicator. Each method first refuses with code 11 while another action is
 * current. The add and delete methods then check their input and report code 1 on bad input. Only
 * after that is the new action registered and its first command sent. Because the busy check comes
 * first, a bad request made during a transfer is reported as busy.
 */
package com.dorsaza.umsicc.driver;

import android.content.Context;

import com.chinaums.umsicc.api.emvl2.ReaderAidManager;
import com.chinaums.umsicc.api.listener.PbocParamSetListener;
import com.chinaums.umsicc.api.param.AidParam;
import com.dorsaza.umsicc.driver.action.aids.AddAidParamAction;
import com.dorsaza.umsicc.driver.action.aids.ClearAidParamAction;
import com.dorsaza.umsicc.driver.action.aids.DelAidParamAction;
import com.dorsaza.umsicc.driver.mpos.util.ByteUtils;

public class ReaderAidManagerImpl implements ReaderAidManager{

	private static ReaderAidManagerImpl instance;
    private Context context;
	private PbocParamSetListener listener;
	private ReaderAidManagerImpl(Context context, PbocParamSetListener listener){
		this.context = context;
		this.listener = listener;
	}

	/**
	 * The first call fixes the context and listener; arguments passed on later calls are ignored.
	 */
	public synchronized static ReaderAidManagerImpl getInstance(Context context, PbocParamSetListener listener){
    	if(instance != null){
    		return instance;
    	}
    	instance = new ReaderAidManagerImpl(context, listener);
    	return instance;
    }

	@Override
	public void addAidParam(AidParam aid){

        if (CurrentActionHolder.getCurrentAction() != null) {
            listener.onError(11, "设备通信中...");
            return;
        }
        // The checks short-circuit left to right, so getAidParam() is never dereferenced when
        // null. Both the "aidContent" and "aidType" entries must be present; their contents are
        // not checked here.
        if(aid == null || aid.getAidParam() == null || aid.getAidParam().get("aidContent") == null || aid.getAidParam().get("aidType") == null)
        {
        	listener.onError(1, "接口参数错误");
        	return;
        }
        CurrentActionHolder.setCurrentAction(new AddAidParamAction(LandiCommunicator.getInstance(context), listener, aid));
        CurrentActionHolder.getCurrentAction().sendCommand();
	}

	@Override
	public void clearAidParam() {

        if (CurrentActionHolder.getCurrentAction() != null) {
            listener.onError(11, "设备通信中...");
            return;
        }
        // Clearing takes no input, so only the busy check applies.
        CurrentActionHolder.setCurrentAction(new ClearAidParamAction(LandiCommunicator.getInstance(context), listener));
        CurrentActionHolder.getCurrentAction().sendCommand();
	}

	@Override
	public void delAidParam(String AidName) {

        if (CurrentActionHolder.getCurrentAction() != null) {
            listener.onError(11, "设备通信中...");
            return;
        }
        // The name must be 10 to 32 hex characters (an AID of 5 to 16 bytes); null or
        // out-of-range input gives code 1.
        if(AidName == null || AidName.length() < 10 || AidName.length() > 32 || !ByteUtils.isHexString(AidName))
        {
        	listener.onError(1, "接口参数错误");
        	return;
        }
        // For example, a 14-character hex string passes, while a 9-character one or one containing
        // 'G' gets code 1 above.
        CurrentActionHolder.setCurrentAction(new DelAidParamAction(LandiCommunicator.getInstance(context), listener, AidName));
        CurrentActionHolder.getCurrentAction().sendCommand();
	}

}
