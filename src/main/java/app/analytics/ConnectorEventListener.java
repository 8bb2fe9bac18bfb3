package app.analytics;

import android.os.Bundle;

import connector.AnalyticsConnector;
import eventlogging.ListenerDispatcher;
import eventlogging.ThrottledLogger;

/**
 * Receives the connector's messages. Each event goes to the throttled logger, which is waiting for
 * the event it logged to come back, and to the dispatcher's listeners, once they are set; until then
 * messages are dropped.
 */
public class ConnectorEventListener implements AnalyticsConnector.AnalyticsConnectorListener {

    private volatile ListenerDispatcher dispatcher;
    private volatile ThrottledLogger logger;

    public void setDispatcher(ListenerDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void setLogger(ThrottledLogger logger) {
        this.logger = logger;
    }

    @Override
    public void onMessageTriggered(int id, Bundle extras) {
        String name = extras == null ? null : extras.getString("name");
        if (name == null) {
            return;
        }
        Bundle params = extras.getBundle("params");
        ThrottledLogger currentLogger = logger;
        if (currentLogger != null) {
            currentLogger.onEvent(name, params);
        }
        ListenerDispatcher currentDispatcher = dispatcher;
        if (currentDispatcher != null) {
            currentDispatcher.onEvent(name, params);
        }
    }
}
