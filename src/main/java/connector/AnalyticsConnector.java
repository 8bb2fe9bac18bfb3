package connector;

import android.os.Bundle;

/** The analytics library's connector: logs events and reports them back to a registered listener. */
public interface AnalyticsConnector {

    /** Returns null when no listener can be registered for the origin. */
    ListenerRegistration registerListener(String origin, AnalyticsConnectorListener listener);

    void logEvent(String origin, String name, Bundle params);

    /** Receives the connector's messages; extras hold the event's "name" and "params". */
    interface AnalyticsConnectorListener {
        void onMessageTriggered(int id, Bundle extras);
    }

    interface ListenerRegistration {
        void unregister();
    }
}
