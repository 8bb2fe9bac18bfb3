package deferred;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands out a connector that may arrive later. Handlers given to whenAvailable run once the
 * connector is provided, or at once when it already has been.
 */
public class DeferredConnectorProvider {

    /** Receives the connector once it is available. */
    public interface Handler {
        void handle(DeferredConnector connector);
    }

    private final List<Handler> handlers = new ArrayList<>();
    private DeferredConnector connector;

    public void whenAvailable(Handler handler) {
        DeferredConnector available;
        synchronized (this) {
            available = connector;
            if (available == null) {
                handlers.add(handler);
                return;
            }
        }
        handler.handle(available);
    }

    /** Makes the connector available and runs the handlers that were waiting for it. */
    public void provide(DeferredConnector connector) {
        List<Handler> waiting;
        synchronized (this) {
            this.connector = connector;
            waiting = new ArrayList<>(handlers);
            handlers.clear();
        }
        for (Handler handler : waiting) {
            handler.handle(connector);
        }
    }
}
