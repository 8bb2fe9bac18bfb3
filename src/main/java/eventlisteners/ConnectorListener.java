package eventlisteners;

/** Takes listeners that want the connector's events. */
public interface ConnectorListener {

    void register(AnalyticsEventListener listener);
}
