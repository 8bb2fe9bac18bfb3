/*
 * Bridges an analytics connector that becomes available later to event forwarding and listener
 * registration. Until the provider calls back, forwarded events go to a no-op forwarder and added
 * listeners go to a placeholder listener and are also recorded for replay. onConnectorAvailable
 * then registers a connector event listener under origin "clx", or "crash" if that fails. On
 * success it replays the recorded listeners into a ListenerDispatcher and swaps in that dispatcher
 * and a ThrottledLogger. The swap and the recorded list share the handler's monitor, and both
 * swapped fields are volatile so the forwarder and adapter handed out earlier use the new objects.
 */
package app.analytics;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import deferred.DeferredConnector;
import deferred.DeferredConnectorProvider;

import connector.AnalyticsConnector;

import logging.Logger;

import eventlogging.AnalyticsEventLogger;
import eventlogging.EventForwarder;
import eventlogging.ListenerDispatcher;
import eventlogging.NoOpEventForwarder;
import eventlogging.ThrottledLogger;

import eventlisteners.AnalyticsEventListener;
import eventlisteners.ConnectorListener;
import eventlisteners.PendingListener;

/** Facilitates interop between the analytics library and the event logger. */
public class AnalyticsConnectorHandler {

    /**
     * Provider that reports, through whenAvailable, when the connector can be fetched.
     */
    private final DeferredConnectorProvider analyticsConnector;
    /**
     * Placeholder until the connector is ready, then the live dispatcher; read and replaced only
     * under this handler's lock in addListener and onConnectorAvailable.
     */
    private volatile ConnectorListener listener;
    /**
     * Listeners added while the placeholder was active, kept so they can be replayed into the
     * dispatcher.
     */
    private final List pendingListeners;
    private volatile EventForwarder eventLogger;

    /**
     * Starts with a placeholder listener and a no-op forwarder, so calls made before the connector
     * arrives have somewhere to go.
     */
    public AnalyticsConnectorHandler(DeferredConnectorProvider analyticsConnector) {
        this(analyticsConnector, new PendingListener(), new NoOpEventForwarder());
    }

    private void subscribeToConnector() {
        analyticsConnector.whenAvailable(
                deferredConnector -> onConnectorAvailable(deferredConnector));
    }

    /**
     * Reads the volatile field on each call, so events go to whichever logger is current at that
     * moment.
     */
    private void forwardEvent(String topic, Bundle logEvent) {
        eventLogger.forward(topic, logEvent);
    }

    private void addListener(AnalyticsEventListener eventListener) {
        // Shares the lock with the handoff in onConnectorAvailable, so a listener is either
        // recorded before the replay or registered on the dispatcher afterwards, and is never
        // missed.
        synchronized (this) {
            // Only the placeholder phase needs recording; after the swap, listener is the
            // dispatcher and registration goes straight to it.
            if (listener instanceof PendingListener) {
                pendingListeners.add(eventListener);
            }
            listener.register(eventListener);
        }
    }

    /**
     * Called when the analytics connector becomes available. Registers the Crashlytics listener and,
     * on success, swaps in the live listener dispatcher and the throttled event logger.
     */
    private void onConnectorAvailable(DeferredConnector connector) {
        Logger.getInstance().info("AnalyticsConnector now available.");
        // The deferred value must be an AnalyticsConnector, or the cast throws ClassCastException.
        AnalyticsConnector analyticsConnector = (AnalyticsConnector) connector.get();
        final AnalyticsEventLogger eventLogger = new AnalyticsEventLogger(analyticsConnector);
        final ConnectorEventListener eventsByCrashlytics = new ConnectorEventListener();

        AnalyticsConnector.ListenerRegistration registration =
                registerCrashlyticsListener(analyticsConnector, eventsByCrashlytics);
        // Null means neither origin accepted the registration; the placeholder listener and no-op
        // forwarder then stay in place.
        if (registration != null) {
            Logger.getInstance().info("Registered Firebase Analytics listener.");

            final ListenerDispatcher dispatcher = new ListenerDispatcher();

            // Wraps the connector-backed logger with a 500 millisecond throttle window.
            final ThrottledLogger throttledLogger =
                    new ThrottledLogger(eventLogger, 500, TimeUnit.MILLISECONDS);

            synchronized (this) {
                // hand the listeners collected so far over to the dispatcher
                for (Object pendingListener : pendingListeners) {
                    dispatcher.register((AnalyticsEventListener) pendingListener);
                }
                // connect the call backs
                eventsByCrashlytics.setDispatcher(dispatcher);
                eventsByCrashlytics.setLogger(throttledLogger);

                this.listener = dispatcher;
                this.eventLogger = throttledLogger;
            }
        } else {
            Logger.getInstance()
                    .warn(
                            "Could not register Firebase Analytics listener; a listener is already registered.");
        }
    }

    /**
     * Returns null only when both the "clx" and the "crash" registrations return null.
     */
    private static AnalyticsConnector.ListenerRegistration registerCrashlyticsListener(
            AnalyticsConnector connector, ConnectorEventListener listener) {
        AnalyticsConnector.ListenerRegistration registration = connector.registerListener("clx", listener);
        if (registration == null) {
            Logger.getInstance().info("Could not register AnalyticsConnectorListener with Crashlytics origin.");
            // fall back to the "crash" origin
            registration = connector.registerListener("crash", listener);
            if (registration != null) {
                Logger.getInstance()
                        .warn(
                                "A new version of the Google Analytics for Firebase SDK is now"
                                        + " available. For improved performance and compatibility with"
                                        + " Crashlytics, please update to the latest version.");
            }
        }
        return registration;
    }

    /** Returns a method callback, used to log events. */
    public EventForwarder getEventForwarder() {
        // A method reference, so callers keep one stable object while the logger behind it is
        // replaced.
        return this::forwardEvent;
    }

    /** Returns a subscription interface, used to receive callbacks. */
    public ConnectorListener getListenerAdapter() {
        // Each call on the returned adapter goes through addListener and its locking.
        return this::addListener;
    }

    public AnalyticsConnectorHandler(
            DeferredConnectorProvider analyticsConnector, ConnectorListener listener, EventForwarder eventLogger) {
        this.analyticsConnector = analyticsConnector;
        this.listener = listener;
        this.pendingListeners = new ArrayList<>();
        this.eventLogger = eventLogger;
        // Called last, after every field is set, so a callback that arrives at once finds the
        // handler fully built.
        subscribeToConnector();
    }
}
