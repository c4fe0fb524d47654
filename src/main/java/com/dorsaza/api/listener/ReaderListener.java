/*
 * The contract for starting and stopping delivery of a reader's broadcasts, with the user message
 * tag choosing which broadcasts are heard.
 */
package com.dorsaza.api.listener;

/**
 * A reader's event listener: it receives the reader's broadcasts for one user message tag while
 * listening.
 */
public interface ReaderListener {
    public void startListening(String userMsg);

    public void stopListening();
}
