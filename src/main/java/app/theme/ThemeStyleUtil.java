/*
 * Applies a style to a context's theme and, for an Activity, also to the theme of its window's
 * decor view context, with force set so the style's values override existing ones.
 */
package app.theme;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

public abstract class ThemeStyleUtil {

    public static void applyThemeStyle(Context context, int styleResId) {
        context.getTheme().applyStyle(styleResId, true);
        if (context instanceof Activity) {
            Resources.Theme windowTheme = getWindowTheme((Activity) context);
            if (windowTheme != null) {
                windowTheme.applyStyle(styleResId, true);
            }
        }
    }

    private static Resources.Theme getWindowTheme(Activity activity) {
        Context context;
        Window window = activity.getWindow();
        if (window != null) {
            // peekDecorView does not create the decor, so before one exists the window theme is
            // skipped.
            View peekDecorView = window.peekDecorView();
            if (peekDecorView == null || (context = peekDecorView.getContext()) == null) {
                return null;
            }
            return context.getTheme();
        }
        return null;
    }
}
