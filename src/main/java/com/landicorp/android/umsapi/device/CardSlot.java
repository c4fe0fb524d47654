package com.landicorp.android.umsapi.device;

/**
 * Where a card was found: magnetic stripe, contact slot, contactless field, or none.
 */
public enum CardSlot {
    CARD_NONE, CARD_MAG, CARD_INSERT, CARD_RF
}
