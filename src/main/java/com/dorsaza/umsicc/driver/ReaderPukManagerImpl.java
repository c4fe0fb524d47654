/*
 * Singleton that writes and clears PUK parameters on the reader through actions on the shared
 * LandiCommunicator. Each method that acts refuses with code 11 while an action is current and
 * with code 1 on bad input. Only then does it register its action and send the action's first
 * command.
 */
package com.dorsaza.umsicc.driver;

import android.content.Context;

import com.chinaums.umsicc.api.emvl2.ReaderPukManager;
import com.chinaums.umsicc.api.listener.PbocParamSetListener;
import com.chinaums.umsicc.api.param.PukParam;
import com.dorsaza.umsicc.driver.action.puk.ClearPukParamAction;
import com.dorsaza.umsicc.driver.action.puk.SetPukParamAction;

public class ReaderPukManagerImpl implements ReaderPukManager{

	private static ReaderPukManagerImpl instance;
    private Context context;
	private PbocParamSetListener listener;
	private ReaderPukManagerImpl(Context context, PbocParamSetListener listener){
		this.context = context;
		this.listener = listener;
	}

	/**
	 * The first call fixes the context and listener; arguments passed on later calls are ignored.
	 */
	public synchronized static ReaderPukManagerImpl getInstance(Context context, PbocParamSetListener listener){
    	if(instance != null){
    		return instance;
    	}
    	instance = new ReaderPukManagerImpl(context, listener);
    	return instance;
    }

	@Override
	public void clearPukParam(int pukIndex) {
        if (CurrentActionHolder.getCurrentAction() != null) {
            listener.onError(11, "设备通信中...");
            return;
        }
        // Only indexes 0, 1 and 2 pass; 3 or -1, for example, gets code 1.
        if (pukIndex > 2 || pukIndex < 0)
        {
        	listener.onError(1, "接口参数错误");
            return;
        }
        // Here the index comes before the communicator, unlike the argument order of the other
        // actions.
        CurrentActionHolder.setCurrentAction(new ClearPukParamAction(pukIndex, LandiCommunicator.getInstance(context), listener));
        CurrentActionHolder.getCurrentAction().sendCommand();

	}

	@Override
	public void getPukParam(String RID, byte pukIndex) {

	}

	@Override
	public void setPukParam(PukParam puk) {
        if (CurrentActionHolder.getCurrentAction() != null) {
            listener.onError(11, "设备通信中...");
            return;
        }
        // The map key is "PukContent" with a capital P. The checks short-circuit, so a null map is
        // never dereferenced, and the entry's contents are not checked here.
        if (puk == null || puk.getPukParam() == null || puk.getPukParam().get("PukContent") == null) {
        	listener.onError(1, "接口参数错误");
        	return;
        }
        CurrentActionHolder.setCurrentAction(new SetPukParamAction(LandiCommunicator.getInstance(context), listener, puk));
        CurrentActionHolder.getCurrentAction().sendCommand();
	}

}
