package com.landicorp.iccard.protocol;

/**
 * State of the card in a slot.
 */
public enum CardState {
	NO_CARD, CARD_IN, POWER_ON
}
