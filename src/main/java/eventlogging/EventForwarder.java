package eventlogging;

import android.os.Bundle;

/** Passes an event on to be logged. */
public interface EventForwarder {

    void forward(String topic, Bundle params);
}
