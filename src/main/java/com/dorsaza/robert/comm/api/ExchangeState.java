/*
 * Seven states; SendTimeoutTask treats only STATE_SENDING and STATE_RECVING as an exchange still
 * awaiting its answer.
 */
package com.dorsaza.robert.comm.api;

/**
 * State of the audio-jack channel's current exchange.
 */
public enum ExchangeState {
	STATE_CLOSED, STATE_OPENING, STATE_IDLE, STATE_SENDING, STATE_RECVING, STATE_CANCELING, STATE_CLOSING
}
