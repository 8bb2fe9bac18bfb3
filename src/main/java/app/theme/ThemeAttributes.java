/*
 * Turns a DynamicScheme into concrete colours for the Material library's personalized colour
 * resources. A static table, filled once at class load, pairs each R.color id with the
 * DynamicColor from MaterialDynamicColors that describes it. resolveAttributes then walks that
 * table and evaluates every resolver against the scheme it is given. No scheme is stored, so one
 * table serves any number of schemes, and callers get back a read-only map from colour resource id
 * to ARGB int.
 */
package app.theme;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import com.google.android.material.R;
import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.MaterialDynamicColors;
import com.google.android.material.color.utilities.DynamicScheme;

public abstract class ThemeAttributes {
    /**
     * One shared provider whose methods hand back DynamicColor descriptions, not colours, so
     * nothing here depends on a scheme until resolveAttributes runs.
     */
    private static final MaterialDynamicColors attrProvider = new MaterialDynamicColors();

    /**
     * Built once when the class loads and never changed afterwards. Each key maps to the resolver
     * that computes that colour from a DynamicScheme.
     */
    private static final Map attrResolvers;

    static {
        // Each colour resource id appears once. A repeated key would silently replace the earlier
        // resolver, because a later put overwrites.
        Map map = new HashMap<>();
        // Keys are colour resource ids from the Material library, boxed to Integer; the values are
        // evaluated only later, once per scheme.
        map.put(R.color.material_personalized_color_primary, attrProvider.primary());
        map.put(R.color.material_personalized_color_on_primary, attrProvider.onPrimary());
        map.put(R.color.material_personalized_color_primary_inverse, attrProvider.inversePrimary());
        map.put(R.color.material_personalized_color_primary_container, attrProvider.primaryContainer());
        map.put(R.color.material_personalized_color_on_primary_container, attrProvider.onPrimaryContainer());
        map.put(R.color.material_personalized_color_secondary, attrProvider.secondary());
        map.put(R.color.material_personalized_color_on_secondary, attrProvider.onSecondary());
        map.put(R.color.material_personalized_color_secondary_container, attrProvider.secondaryContainer());
        map.put(R.color.material_personalized_color_on_secondary_container, attrProvider.onSecondaryContainer());
        map.put(R.color.material_personalized_color_tertiary, attrProvider.tertiary());
        map.put(R.color.material_personalized_color_on_tertiary, attrProvider.onTertiary());
        map.put(R.color.material_personalized_color_tertiary_container, attrProvider.tertiaryContainer());
        map.put(R.color.material_personalized_color_on_tertiary_container, attrProvider.onTertiaryContainer());
        map.put(R.color.material_personalized_color_background, attrProvider.background());
        map.put(R.color.material_personalized_color_on_background, attrProvider.onBackground());
        map.put(R.color.material_personalized_color_surface, attrProvider.surface());
        map.put(R.color.material_personalized_color_on_surface, attrProvider.onSurface());
        map.put(R.color.material_personalized_color_surface_variant, attrProvider.surfaceVariant());
        map.put(R.color.material_personalized_color_on_surface_variant, attrProvider.onSurfaceVariant());
        // Key and provider names order their words differently here and on the next line:
        // surface_inverse takes inverseSurface, and on_surface_inverse takes inverseOnSurface.
        map.put(R.color.material_personalized_color_surface_inverse, attrProvider.inverseSurface());
        map.put(R.color.material_personalized_color_on_surface_inverse, attrProvider.inverseOnSurface());
        map.put(R.color.material_personalized_color_surface_bright, attrProvider.surfaceBright());
        map.put(R.color.material_personalized_color_surface_dim, attrProvider.surfaceDim());
        map.put(R.color.material_personalized_color_surface_container, attrProvider.surfaceContainer());
        map.put(R.color.material_personalized_color_surface_container_low, attrProvider.surfaceContainerLow());
        map.put(R.color.material_personalized_color_surface_container_high, attrProvider.surfaceContainerHigh());
        map.put(R.color.material_personalized_color_surface_container_lowest, attrProvider.surfaceContainerLowest());
        map.put(R.color.material_personalized_color_surface_container_highest, attrProvider.surfaceContainerHighest());
        map.put(R.color.material_personalized_color_outline, attrProvider.outline());
        map.put(R.color.material_personalized_color_outline_variant, attrProvider.outlineVariant());
        map.put(R.color.material_personalized_color_error, attrProvider.error());
        map.put(R.color.material_personalized_color_on_error, attrProvider.onError());
        map.put(R.color.material_personalized_color_error_container, attrProvider.errorContainer());
        map.put(R.color.material_personalized_color_on_error_container, attrProvider.onErrorContainer());
        map.put(R.color.material_personalized_color_control_activated, attrProvider.controlActivated());
        map.put(R.color.material_personalized_color_control_normal, attrProvider.controlNormal());
        map.put(R.color.material_personalized_color_control_highlight, attrProvider.controlHighlight());
        // The text inverse entries from here down map to text-specific resolvers, and the hint
        // foreground key uses textHintInverse.
        map.put(R.color.material_personalized_color_text_primary_inverse, attrProvider.textPrimaryInverse());
        map.put(R.color.material_personalized_color_text_secondary_and_tertiary_inverse, attrProvider.textSecondaryAndTertiaryInverse());
        map.put(R.color.material_personalized_color_text_secondary_and_tertiary_inverse_disabled, attrProvider.textSecondaryAndTertiaryInverseDisabled());
        map.put(R.color.material_personalized_color_text_primary_inverse_disable_only, attrProvider.textPrimaryInverseDisableOnly());
        map.put(R.color.material_personalized_color_text_hint_foreground_inverse, attrProvider.textHintInverse());
        // Wrapping makes any later put or remove throw UnsupportedOperationException, so the table
        // stays the same for every call.
        attrResolvers = Collections.unmodifiableMap(map);
    }

    /**
     * Builds a fresh map on each call by calling getArgb(input) on every stored DynamicColor, so
     * the result has the same keys as the table; the HashMap's iteration order carries no meaning.
     */
    public static Map resolveAttributes(DynamicScheme input) {
        HashMap map = new HashMap();
        // The raw-typed table is cast back to entries of id and resolver; the value cast below
        // relies on the static block storing only DynamicColor values.
        for (Map.Entry entry : (Set<Map.Entry>) attrResolvers.entrySet()) {
            // getArgb returns a packed ARGB int, autoboxed to Integer for the map.
            map.put(entry.getKey(), ((DynamicColor) entry.getValue()).getArgb(input));
        }
        return Collections.unmodifiableMap(map);
    }
}
