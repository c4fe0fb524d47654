/*
 * Holds a sample block and its owning PlayThread; both tag bounds start as PlayThread.NONE and
 * tagged as false until set.
 */
package com.dorsaza.robert.comm.link;

/**
 * One queued PCM block; a tagged block is reported to the handler once written.
 */
class PlayRequest {
    final PlayThread owner;
    short[] samples;
    int tagStart = PlayThread.NONE;
    int tagEnd = PlayThread.NONE;
    boolean tagged = false;

    PlayRequest(PlayThread owner, short[] samples) {
        this.owner = owner;
        this.samples = samples;
    }
}
