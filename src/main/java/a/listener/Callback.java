/*
 * Declares a single no-argument notification method, onEvent, for listeners.
 */
package a.listener;

public interface Callback {
    void onEvent();
}
