/*
 * Fans each event out to every registered listener in registration order. CopyOnWriteArrayList
 * lets register run while onEvent is looping. The loop walks a snapshot, so a listener added
 * during dispatch gets only later events.
 */
package eventlogging;

import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import eventlisteners.AnalyticsEventListener;
import eventlisteners.ConnectorListener;

/** Hands each event to every registered listener. */
public class ListenerDispatcher implements ConnectorListener, AnalyticsEventListener {

    private final List<AnalyticsEventListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void register(AnalyticsEventListener listener) {
        // No duplicate check: a listener registered twice is called twice per event.
        listeners.add(listener);
    }

    @Override
    public void onEvent(String name, Bundle params) {
        for (AnalyticsEventListener listener : listeners) {
            listener.onEvent(name, params);
        }
    }
}
