/*
 * Singleton entry point for card transactions. Each call builds one action bound to the shared
 * LandiCommunicator and the trade listener, registers it as the current action, and has it send
 * its first command. The current-action slot acts as a one-at-a-time lock: balance, e-cash trade
 * and the pull-out prompt refuse with code 11 while another action is set. finishTrade, getEmvData
 * and startTrade replace whatever action is current. Responses later reach the registered action
 * through ResponseCallback.
 */
package com.dorsaza.umsicc.driver;

import android.content.Context;

import com.chinaums.umsicc.api.emvl2.PbocTradeManager;
import com.chinaums.umsicc.api.listener.PbocTradeListener;
import com.dorsaza.umsicc.driver.action.EcashBalanceAction;
import com.dorsaza.umsicc.driver.action.EcashTradeAction;
import com.dorsaza.umsicc.driver.action.FinishTradeAction;
import com.dorsaza.umsicc.driver.action.GetEmvDataAction;
import com.dorsaza.umsicc.driver.action.PbocTradeAction;
import com.dorsaza.umsicc.driver.action.PromptPullOutCardAction;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PbocTradeManagerImpl implements PbocTradeManager{

	private static PbocTradeManagerImpl instance;
    private Context context;
	private PbocTradeListener listener;
	private PbocTradeManagerImpl(Context context, PbocTradeListener listener){
		this.context = context;
		this.listener = listener;
	}

	/**
	 * The first call fixes the context and listener; arguments passed on later calls are ignored.
	 */
	public synchronized static PbocTradeManagerImpl getInstance(Context context, PbocTradeListener listener){
    	if(instance != null){
    		return instance;
    	}
    	instance = new PbocTradeManagerImpl(context, listener);
    	return instance;
    }

	/**
	 * Accepts one to nine decimal digits and nothing else. Nine digits is at most 999999999, below
	 * the int maximum, so the later Integer.valueOf cannot overflow.
	 */
	private boolean isValidAmount(String amount){
		Pattern regex = Pattern.compile("^\\d{1,9}$");
		Matcher matcher = regex.matcher(amount);
		return matcher.matches();
	}

	@Override
	public void eCashBalance(){
		if(CurrentActionHolder.getCurrentAction() != null){
			listener.onError(11, "设备通信中...");
			return;
		}
		CurrentActionHolder.setCurrentAction(new EcashBalanceAction(LandiCommunicator.getInstance(context), listener, 60000));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}

	@Override
	public void ecashTrade(String amount){
		if(CurrentActionHolder.getCurrentAction() != null){
			listener.onError(11, "设备通信中...");
			return;
		}
		// Runs after the busy check, so a bad amount sent during a transfer is reported as busy
		// (11) rather than invalid (1).
		if(!isValidAmount(amount)){
			listener.onError(1, "金额不合法...");
			return;
		}
		// Leading zeros are allowed: "0100" becomes 100.
		int am = Integer.valueOf(amount);
		CurrentActionHolder.setCurrentAction(new EcashTradeAction(LandiCommunicator.getInstance(context), listener, am, 60000));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}

	@Override
	public void finishTrade(boolean onlineSuccess, String scriptResult){
		// No busy check here: this call replaces any current action, including one still waiting
		// for a response.
		CurrentActionHolder.setCurrentAction(new FinishTradeAction(LandiCommunicator.getInstance(context), listener, onlineSuccess, scriptResult));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}

	@Override
	public void getEmvData(String tags){
		CurrentActionHolder.setCurrentAction(new GetEmvDataAction(LandiCommunicator.getInstance(context), listener, tags));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}

	@Override
	public void promptPullOutCard(){
		if(CurrentActionHolder.getCurrentAction() != null){
			listener.onError(11, "设备通信中...");
			return;
		}
		CurrentActionHolder.setCurrentAction(new PromptPullOutCardAction(LandiCommunicator.getInstance(context), listener));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}

	@Override
	public void startTrade(boolean fallback,int amount, byte cardType, boolean finalChip,
			String listSupportedAid, int timeout, byte withPinpad) {
		// Parameters pass through unchecked; like finishTrade, this call overwrites the current
		// action without a busy check.
		CurrentActionHolder.setCurrentAction(new PbocTradeAction(
				LandiCommunicator.getInstance(context),
				listener, fallback, amount, cardType, finalChip,
				listSupportedAid, timeout, withPinpad));
		CurrentActionHolder.getCurrentAction().sendCommand();
	}
}
