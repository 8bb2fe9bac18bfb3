/*
 * Interface for applying a map of resource overlays to a context.
 */
package app.theme;

import android.content.Context;

import java.util.Map;

interface ThemeOverlayStrategy {

    boolean applyOverlay(Context context, Map resourceOverlays);
}
