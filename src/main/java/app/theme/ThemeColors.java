package app.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import androidx.appcompat.R;
import com.google.android.material.resources.MaterialAttributes;

public abstract class ThemeColors {
    /**
     * The new alpha is the original alpha scaled by alpha/255, with integer division. For example,
     * alpha 128 scaled by 128 gives 128*128/255 = 64, and scaling by 255 leaves it unchanged.
     */
    public static int withAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, Color.alpha(color) * alpha / 255);
    }

    public static int getColorOrDefault(Context context, int attr, int i) {
        Integer themeColorOrNull = getThemeColorOrNull(context, attr);
        return themeColorOrNull != null ? themeColorOrNull.intValue() : i;
    }

    public static int getColorByName(Context context, int attr, String str) {
        return getColorFromTypedValue(context, MaterialAttributes.resolveTypedValueOrThrow(context, attr, str));
    }

    public static int getThemeColor(View view, int attr) {
        return getColorFromTypedValue(view.getContext(), MaterialAttributes.resolveTypedValueOrThrow(view, attr));
    }

    public static int getColorOrDefaultForView(View view, int attr, int i) {
        return getColorOrDefault(view.getContext(), attr, i);
    }

    /**
     * Returns null when the attribute does not resolve. getThemeColor and getColorByName go
     * through resolveRequired instead.
     */
    public static Integer getThemeColorOrNull(Context context, int attr) {
        TypedValue typedValue = MaterialAttributes.resolve(context, attr);
        if (typedValue != null) {
            return Integer.valueOf(getColorFromTypedValue(context, typedValue));
        }
        return null;
    }

    public static ColorStateList getThemeColorStateList(Context context, int attr, ColorStateList colorStateList) {
        TypedValue typedValue = MaterialAttributes.resolve(context, attr);
        // If the attribute does not resolve, the caller's colorStateList is returned unchanged.
        ColorStateList colorStateListFromTypedValue = typedValue != null ? getColorStateListFromTypedValue(context, typedValue) : null;
        return colorStateListFromTypedValue != null ? colorStateListFromTypedValue : colorStateList;
    }

    /**
     * Unlike getThemeColorStateList, an inline value of 0 gives null rather than a single-color
     * list.
     */
    public static ColorStateList resolveColorStateList(Context context, int attr) {
        TypedValue typedValue = MaterialAttributes.resolve(context, attr);
        if (typedValue == null) {
            return null;
        }
        int i = typedValue.resourceId;
        if (i != 0) {
            return ContextCompat.getColorStateList(context, i);
        }
        int i2 = typedValue.data;
        if (i2 != 0) {
            return ColorStateList.valueOf(i2);
        }
        return null;
    }

    public static boolean isColorLight(int color) {
        // 0 is never reported as light, whatever its luminance. Otherwise the luminance must be
        // strictly above 0.5.
        return color != 0 && ColorUtils.calculateLuminance(color) > 0.5d;
    }

    static boolean isLightTheme(Context context) {
        return MaterialAttributes.resolveBoolean(context, R.attr.isLightTheme, true);
    }

    public static int compositeColors(int background, int foreground) {
        // The parameters are passed to the helper in reverse order: foreground first, then
        // background.
        return ColorUtils.compositeColors(foreground, background);
    }

    public static int blendColors(int i, int i2, float f) {
        // Only the second color's alpha is scaled by f and rounded; for example alpha 255 with f
        // 0.5 gives 128. The first color is the base.
        return compositeColors(i, ColorUtils.setAlphaComponent(i2, Math.round(Color.alpha(i2) * f)));
    }

    public static int blendThemeColors(View view, int i, int i2, float f) {
        return blendColors(getThemeColor(view, i), getThemeColor(view, i2), f);
    }

    private static int getColorFromTypedValue(Context context, TypedValue typedValue) {
        // A resource reference is resolved through the context, so color resources and selectors
        // work. Only without one is the inline data used as the color.
        int i = typedValue.resourceId;
        if (i != 0) {
            return ContextCompat.getColor(context, i);
        }
        return typedValue.data;
    }

    private static ColorStateList getColorStateListFromTypedValue(Context context, TypedValue typedValue) {
        int i = typedValue.resourceId;
        if (i != 0) {
            return ContextCompat.getColorStateList(context, i);
        }
        return ColorStateList.valueOf(typedValue.data);
    }
}
