/*
 * Queries the electronic-cash balance. createCommand passes the timeout to the factory in seconds,
 * sendCommand lets the channel wait 30 seconds longer in milliseconds, and processData stores the
 * whole reply as a hex string that handlePbocTrade reports to the trade listener.
 */
package com.dorsaza.umsicc.driver.action;

import com.chinaums.umsicc.api.listener.BaseListener;
import com.chinaums.umsicc.api.listener.PbocTradeListener;
import com.dorsaza.umsicc.driver.BaseInstructionAction;
import com.dorsaza.umsicc.driver.LandiCommunicator;
import com.dorsaza.umsicc.driver.mpos.Command;
import com.dorsaza.umsicc.driver.mpos.InstructionFactory;
import com.dorsaza.umsicc.driver.mpos.util.ByteUtils;

public class EcashBalanceAction extends BaseInstructionAction {

	private int timeout;
	private String balance;

	public EcashBalanceAction(LandiCommunicator channel, BaseListener listener, int timeout) {
		super(channel, listener);
		this.timeout = timeout;
	}

	@Override
	public void sendCommand() {
		Command command = createCommand();
		// With a timeout of 60000 the channel waits 90000 ms, giving the reader its full time plus
		// a 30-second margin.
		channel.sendInstruction(command, timeout + 30000);
	}

	@Override
	protected void handlePbocTrade(PbocTradeListener tradeListener) {
		tradeListener.OnECashBalanceQuerySucc(balance);
	}

	@Override
	public void processData(byte[] data) {
		log("EcashBalance query success");
		balance = ByteUtils.toHexString(data);
		log("balance:" + balance);
	}

	@Override
	protected Command createCommand() {
		// Integer division drops the sub-second part, so 1500 becomes 1.
		return InstructionFactory.getInstance().buildFf06Command(timeout/1000);
	}

}
