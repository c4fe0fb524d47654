package com.landicorp.iccard.protocol;

/**
 * Card slot of a card message: three IC slots, three SAM slots and the contactless field.
 */
public enum CardType {
	IC1, IC2, IC3, SAM1, SAM2, SAM3, RF
}
