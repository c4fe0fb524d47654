/*
 * Under manager.lock, resets a sending or receiving state to STATE_IDLE and passes the stored
 * callback to callbackDispatcher.sendTimeout.
 */
package com.dorsaza.robert.comm.api;

import java.util.TimerTask;

/**
 * Timer task that ends an exchange whose answer did not come in time; it reports onTimeout if
 * the exchange is still sending or receiving.
 */
class SendTimeoutTask extends TimerTask {
	final AudioJackManager manager;

	SendTimeoutTask(AudioJackManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		synchronized (this.manager.lock) {
			if (ExchangeState.STATE_SENDING == this.manager.state
					|| ExchangeState.STATE_RECVING == this.manager.state) {
				// Reset before the callback checks, so it happens even when no callback or
				// dispatcher is set.
				this.manager.state = ExchangeState.STATE_IDLE;

				if ((this.manager.callback != null)
						&& (this.manager.callbackDispatcher != null)) {
					this.manager.callbackDispatcher.sendTimeout(manager.callback);
				}
			}
		}
	}
}
