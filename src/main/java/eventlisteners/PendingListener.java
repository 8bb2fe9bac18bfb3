package eventlisteners;

/**
 * Stands in until the connector is available; keeps nothing, since AnalyticsConnectorHandler
 * collects the pending listeners itself.
 */
public class PendingListener implements ConnectorListener {

    @Override
    public void register(AnalyticsEventListener listener) {
        // kept by the handler
    }
}
