package eventlogging;

import android.os.Bundle;

/** Drops every event; used while no connector is available. */
public class NoOpEventForwarder implements EventForwarder {

    @Override
    public void forward(String topic, Bundle params) {
        // dropped
    }
}
