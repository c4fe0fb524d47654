/*
 * Wraps one unbounded queue: offer, add and post do the same, and poll, get and take differ only
 * in waiting.
 */
package com.dorsaza.robert.comm.link;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Thread-safe queue shared between the audio threads; the waiting reads return null when
 * interrupted.
 */
public class AudioBuffer {
    private final LinkedBlockingQueue<Object> queue = new LinkedBlockingQueue<Object>();

    /**
     * Without a capacity the queue is limited only by Integer.MAX_VALUE, so offer practically
     * never fails.
     */
    public boolean offer(Object item) {
        return queue.offer(item);
    }

    public boolean add(Object item) {
        return queue.offer(item);
    }

    public boolean post(Object item) {
        return queue.offer(item);
    }

    public Object poll() {
        return queue.poll();
    }

    /**
     * Waits up to in_ms milliseconds; 0 waits until an item arrives.
     */
    public Object poll(long in_ms) {
        try {
            // Any value of 0 or less, such as -5, waits without limit through take().
            return in_ms <= 0 ? queue.take() : queue.poll(in_ms, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // null here also means timeout, so callers cannot tell an interrupt from an expired
            // wait.
            return null;
        }
    }

    public Object get(long in_ms) {
        return poll(in_ms);
    }

    public Object take() {
        return poll(0L);
    }

    public void clear() {
        queue.clear();
    }

    public int size() {
        return queue.size();
    }
}
