/*
 * Package-private callback contract; IcReaderListener implements it and forwards each call to its
 * own abstract hooks.
 */
package com.dorsaza.api.listener;

import java.util.Hashtable;

/**
 * Results of a card reader's APDU exchange and card detection.
 */
interface ApduListener {
    void onApduResponse(int requestCode, byte[] respData);

    /** type 1: exchange failed, 2: card search failed */
    void onApduError(int error, int type);

    void onCardInfo(Hashtable cardInfo);
}
