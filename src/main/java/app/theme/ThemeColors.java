/*
 * Resolves theme attributes to colours and colour state lists, and does small ARGB calculations.
 * Lookups go through MaterialAttributes to a TypedValue, then getColorFromTypedValue or
 * getColorStateListFromTypedValue turn it into a colour, preferring a referenced resource over the
 * inline data. Callers choose how a missing attribute is handled: an exception from getThemeColor
 * and getColorByName, null, or a supplied default.
 */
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
    public static int withAlpha(int color, int alpha) {
        // Scales the existing alpha rather than replacing it, with integer truncation: alpha 128
        // applied to a colour whose alpha is 128 gives 128*128/255 = 64.
        return ColorUtils.setAlphaComponent(color, Color.alpha(color) * alpha / 255);
    }

    public static int getColorOrDefault(Context context, int attr, int defaultColor) {
        Integer themeColorOrNull = getThemeColorOrNull(context, attr);
        return themeColorOrNull != null ? themeColorOrNull : defaultColor;
    }

    public static int getColorByName(Context context, int attr, String attrName) {
        return getColorFromTypedValue(context, MaterialAttributes.resolveTypedValueOrThrow(context, attr, attrName));
    }

    public static int getThemeColor(View view, int attr) {
        return getColorFromTypedValue(view.getContext(), MaterialAttributes.resolveTypedValueOrThrow(view, attr));
    }

    public static int getColorOrDefaultForView(View view, int attr, int defaultColor) {
        return getColorOrDefault(view.getContext(), attr, defaultColor);
    }

    /**
     * Returns null when the attribute does not resolve. getThemeColor and getColorByName go
     * through MaterialAttributes.resolveTypedValueOrThrow instead.
     */
    public static Integer getThemeColorOrNull(Context context, int attr) {
        TypedValue typedValue = MaterialAttributes.resolve(context, attr);
        if (typedValue != null) {
            return getColorFromTypedValue(context, typedValue);
        }
        return null;
    }

    public static ColorStateList getThemeColorStateList(Context context, int attr, ColorStateList colorStateList) {
        TypedValue typedValue = MaterialAttributes.resolve(context, attr);
        // A missing attribute, or a lookup that yields null, returns the caller's colorStateList.
        ColorStateList colorStateListFromTypedValue = typedValue != null ? getColorStateListFromTypedValue(context, typedValue) : null;
        return colorStateListFromTypedValue != null ? colorStateListFromTypedValue : colorStateList;
    }

    /**
     * Unlike getThemeColorStateList, an inline colour of 0 counts as unset here and returns null,
     * so a fully transparent literal never becomes a list.
     */
    public static ColorStateList resolveColorStateList(Context context, int attr) {
        TypedValue typedValue = MaterialAttributes.resolve(context, attr);
        if (typedValue == null) {
            return null;
        }
        int resourceId = typedValue.resourceId;
        if (resourceId != 0) {
            return ContextCompat.getColorStateList(context, resourceId);
        }
        int data = typedValue.data;
        if (data != 0) {
            return ColorStateList.valueOf(data);
        }
        return null;
    }

    public static boolean isColorLight(int color) {
        // Colour 0 is treated as not light; otherwise luminance above 0.5 counts, so white (1.0)
        // is light and black (0.0) is not.
        return color != 0 && ColorUtils.calculateLuminance(color) > 0.5d;
    }

    static boolean isLightTheme(Context context) {
        // A theme that does not set isLightTheme is taken as light.
        return MaterialAttributes.resolveBoolean(context, R.attr.isLightTheme, true);
    }

    public static int compositeColors(int background, int foreground) {
        // ColorUtils takes the foreground first, so the arguments are swapped to keep this
        // method's background-first order.
        return ColorUtils.compositeColors(foreground, background);
    }

    public static int blendColors(int backgroundColor, int overlayColor, float overlayAlpha) {
        // Only the overlay's alpha is scaled by overlayAlpha and rounded; for example alpha 255
        // with 0.5 gives 128. The background color is the base.
        return compositeColors(backgroundColor, ColorUtils.setAlphaComponent(overlayColor, Math.round(Color.alpha(overlayColor) * overlayAlpha)));
    }

    public static int blendThemeColors(View view, int backgroundAttr, int overlayAttr, float overlayAlpha) {
        // Both lookups throw when an attribute does not resolve, so no blend is attempted with a
        // missing colour.
        return blendColors(getThemeColor(view, backgroundAttr), getThemeColor(view, overlayAttr), overlayAlpha);
    }

    private static int getColorFromTypedValue(Context context, TypedValue typedValue) {
        // A non-zero resourceId means the attribute points at a colour resource, which is loaded
        // through ContextCompat; otherwise data holds the inline colour.
        int resourceId = typedValue.resourceId;
        if (resourceId != 0) {
            return ContextCompat.getColor(context, resourceId);
        }
        return typedValue.data;
    }

    private static ColorStateList getColorStateListFromTypedValue(Context context, TypedValue typedValue) {
        int resourceId = typedValue.resourceId;
        if (resourceId != 0) {
            return ContextCompat.getColorStateList(context, resourceId);
        }
        // Inline colours become a single-colour list, data 0 included.
        return ColorStateList.valueOf(typedValue.data);
    }
}
