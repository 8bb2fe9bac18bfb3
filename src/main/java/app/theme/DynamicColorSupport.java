package app.theme;

import android.app.Activity;
import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.os.Build;

import androidx.appcompat.R;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.Hct;
import com.google.android.material.color.utilities.SchemeTonalSpot;

public abstract class DynamicColorSupport {

    /**
     * The colours are applied through a ResourcesLoader, which needs API level 30.
     */
    public static boolean isAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /**
     * Builds a tonal-spot scheme from the system wallpaper's primary colour, or from the theme's
     * colorPrimary when the wallpaper reports no colours, and applies the resolved colours to the
     * activity.
     */
    public static void applyToActivity(Activity activity) {
        WallpaperColors wallpaperColors = WallpaperManager.getInstance(activity).getWallpaperColors(WallpaperManager.FLAG_SYSTEM);
        int seedColor = wallpaperColors != null
                ? wallpaperColors.getPrimaryColor().toArgb()
                : ThemeColors.getColorByName(activity, R.attr.colorPrimary, "colorPrimary");
        DynamicScheme scheme = new SchemeTonalSpot(Hct.fromInt(seedColor), !ThemeColors.isLightTheme(activity), 0.0d);
        ThemeOverlayApplier.getInstance().applyOverlay(activity, ThemeAttributes.resolveAttributes(scheme));
    }
}
