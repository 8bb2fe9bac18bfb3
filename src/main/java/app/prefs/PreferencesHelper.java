package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences store: every screen, adapter and the automatic-wallpaper worker read
 * and write the same default SharedPreferences.
 */
public abstract class PreferencesHelper {

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences",
                Context.MODE_PRIVATE);
    }
}
