/*
 * Adds a second notification, onExtra, on top of the onEvent contract inherited from Callback.
 */
package a.listener;

public interface ExtendedCallback extends Callback {
    void onExtra();
}
