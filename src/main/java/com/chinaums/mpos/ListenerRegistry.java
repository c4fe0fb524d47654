/*
 * Holds listeners keyed by their toString text and hands each dispatched event to every one of
 * them synchronously, in HashMap iteration order.
 */
package com.chinaums.mpos;

import java.util.Collection;
import java.util.HashMap;

public class ListenerRegistry {

	public static interface Listener {
		void onEvent(Object eventData);
	}

	private HashMap<String, Listener> listeners = new HashMap<String, Listener>();

	public void addListener(Listener listener) {
		// Two listeners whose toString texts are equal replace one another, so only the later one
		// receives events.
		String key = listener.toString();
		listeners.put(key, listener);
	}

	public void dispatch(Object eventData) {
		Collection<Listener> set = listeners.values();
		for (Listener listener : set) {
			listener.onEvent(eventData);
		}
	}

}
