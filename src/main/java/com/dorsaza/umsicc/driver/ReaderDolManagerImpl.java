/*
 * Singleton that sets the online and response DOL entries on the reader. Each setter refuses with
 * code 11 while another action is current; otherwise it registers a matching action on the shared
 * LandiCommunicator and sends the action's first command.
 */
package com.dorsaza.umsicc.driver;

import android.content.Context;

import com.chinaums.umsicc.api.emvl2.ReaderDolManager;
import com.chinaums.umsicc.api.listener.PbocParamSetListener;
import com.dorsaza.umsicc.driver.action.SetOnlineDolAction;
import com.dorsaza.umsicc.driver.action.SetResponseDolAction;

public class ReaderDolManagerImpl implements ReaderDolManager{

	private static ReaderDolManagerImpl instance;
    private Context context;
	private PbocParamSetListener listener;
	private ReaderDolManagerImpl(Context context, PbocParamSetListener listener){
		this.context = context;
		this.listener = listener;
	}

	/**
	 * The first call fixes the context and listener; arguments passed on later calls are ignored.
	 */
	public synchronized static ReaderDolManagerImpl getInstance(Context context, PbocParamSetListener listener){
    	if(instance != null){
    		return instance;
    	}
    	instance = new ReaderDolManagerImpl(context, listener);
    	return instance;
    }

	@Override
	public void getOnlineDolData() {

	}

	@Override
	public void getResponeDolData() {

	}

	@Override
	public void setOnlineDol(DolType tagName, String value) {
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}

		// tagName and value are passed to the action unchecked.
		CurrentActionHolder.setCurrentAction(new SetOnlineDolAction(LandiCommunicator.getInstance(context), listener, tagName, value));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}

	@Override
	public void setResponeDol(DolType tagName, String value) {
		if (CurrentActionHolder.getCurrentAction() != null) {
			listener.onError(11, "设备通信中...");
			return;
		}

		// Same flow as setOnlineDol, but with the response-DOL action.
		CurrentActionHolder.setCurrentAction(new SetResponseDolAction(LandiCommunicator.getInstance(context), listener, tagName, value));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}

}
