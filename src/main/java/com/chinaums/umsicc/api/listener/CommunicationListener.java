/*
 * One success method per Communication call; a failure of any of them arrives through the
 * inherited onError.
 */
package com.chinaums.umsicc.api.listener;

/**
 * Answers the Communication calls.
 */
public interface CommunicationListener extends BaseListener {

    public void onOpenAudioDeviceSucc();

    public void onCloseAudioDeviceSucc();

    public void onOpenBlueDeviceSucc();

    public void onDisconnectBlueDeviceSucc();
}
