/*
 * Timer task that, when it fires, aborts an audio-jack exchange still stuck in canceling and
 * reports the failure through the manager's callback dispatcher.
 */
package com.dorsaza.robert.comm.api;

import com.dorsaza.robert.comm.api.CommunicationManagerBase.CommunicationMode;

import java.util.TimerTask;

class CancelExchangeTask extends TimerTask {
	final AudioJackManager manager;

	CancelExchangeTask(AudioJackManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		synchronized (this.manager.lock) {
			// Acts only outside duplex mode and while still canceling, so a cancel that already
			// finished is left alone.
			if ((!CommunicationMode.MODE_DUPLEX
					.equals(this.manager.communicationMode))
					&& ExchangeState.STATE_CANCELING == this.manager.state) {
				this.manager.controller.cancel();
				this.manager.state = ExchangeState.STATE_IDLE;

				if ((this.manager.callback != null)
						&& (this.manager.callbackDispatcher != null)) {
					this.manager.callbackDispatcher.sendError(
							13,
							"Cancel exchange failure.",
							manager.callback);
				}
			}
		}
	}
}
