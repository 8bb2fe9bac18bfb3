/*
 * Adds the overlay resources through ResourcesLoaderUtil and, only when that succeeds, applies the
 * Material3 personalized-colors theme overlay; a single instance is created lazily through the
 * nested Holder.
 */
package app.theme;

import android.content.Context;

import com.google.android.material.R;

import java.util.Map;

class ThemeOverlayApplier implements ThemeOverlayStrategy {

    private abstract static class Holder {
        private static final ThemeOverlayApplier INSTANCE = new ThemeOverlayApplier();
    }

    private ThemeOverlayApplier() {
    }

    static ThemeOverlayStrategy getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public boolean applyOverlay(Context context, Map resourceOverlays) {
        if (ResourcesLoaderUtil.applyResourcesLoader(context, resourceOverlays)) {
            ThemeStyleUtil.applyThemeStyle(context, R.style.ThemeOverlay_Material3_PersonalizedColors);
            return true;
        }
        return false;
    }
}
