package eventlogging;

import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import eventlisteners.AnalyticsEventListener;

/**
 * Forwards one event at a time and waits, up to the timeout, for the connector to report it back
 * through onEvent.
 */
public class ThrottledLogger implements EventForwarder, AnalyticsEventListener {

    private final EventForwarder logger;
    private final int timeout;
    private final TimeUnit timeUnit;
    private volatile String pendingName;
    private volatile CountDownLatch latch;

    public ThrottledLogger(EventForwarder logger, int timeout, TimeUnit timeUnit) {
        this.logger = logger;
        this.timeout = timeout;
        this.timeUnit = timeUnit;
    }

    @Override
    public synchronized void forward(String topic, Bundle params) {
        pendingName = topic;
        latch = new CountDownLatch(1);
        logger.forward(topic, params);
        try {
            latch.await(timeout, timeUnit);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        latch = null;
    }

    /** Called for each event the connector reports; releases the wait for the logged one. */
    @Override
    public void onEvent(String name, Bundle params) {
        CountDownLatch current = latch;
        if (current != null && name.equals(pendingName)) {
            current.countDown();
        }
    }
}
