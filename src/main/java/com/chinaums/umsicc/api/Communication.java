/*
 * Each call returns nothing. Success arrives as the matching CommunicationListener method, and
 * failure as the inherited onError.
 */
package com.chinaums.umsicc.api;

import com.chinaums.umsicc.api.listener.CommunicationListener;

/**
 * Opens and closes the link to the reader (audio jack or Bluetooth); results arrive through the
 * CommunicationListener.
 */
public interface Communication {

    public void openAudioDevice();

    public void closeAudioDevice();

    /**
     * Takes the reader's Bluetooth MAC address.
     */
    public void openBlueDevice(String macAddress);

    public void disconnectBlueDevice();

    public void setCommunicationListener(CommunicationListener listener);
}
