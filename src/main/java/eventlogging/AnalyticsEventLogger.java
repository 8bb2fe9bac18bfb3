package eventlogging;

import android.os.Bundle;

import connector.AnalyticsConnector;

/** Logs events on the analytics connector with the Crashlytics origin "clx". */
public class AnalyticsEventLogger implements EventForwarder {

    private static final String ORIGIN = "clx";

    private final AnalyticsConnector connector;

    public AnalyticsEventLogger(AnalyticsConnector connector) {
        this.connector = connector;
    }

    @Override
    public void forward(String topic, Bundle params) {
        connector.logEvent(ORIGIN, topic, params);
    }
}
