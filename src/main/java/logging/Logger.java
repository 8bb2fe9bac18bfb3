package logging;

import android.util.Log;

/** Writes the analytics bridge's messages to the Android log. */
public class Logger {

    private static final String TAG = "AnalyticsConnector";
    private static final Logger INSTANCE = new Logger();

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void info(String message) {
        Log.i(TAG, message);
    }

    public void warn(String message) {
        Log.w(TAG, message);
    }
}
