package eventlisteners;

import android.os.Bundle;

/** Receives the analytics events the connector reports. */
public interface AnalyticsEventListener {

    void onEvent(String name, Bundle params);
}
