package app.theme;

import android.content.Context;
import android.content.res.loader.ResourcesLoader;

import java.lang.reflect.Method;
import java.util.Map;

abstract class ResourcesLoaderFactory {

    /**
     * Hands the colour resource ids and their values to Material's own ColorResourcesLoaderCreator,
     * which is package-private and so reached by reflection. Returns null when it cannot be reached
     * or when it could not build a loader; no loader is added then.
     */
    static ResourcesLoader create(Context context, Map resourceOverlays) {
        try {
            Method create = Class.forName("com.google.android.material.color.ColorResourcesLoaderCreator")
                    .getDeclaredMethod("create", Context.class, Map.class);
            create.setAccessible(true);
            return (ResourcesLoader) create.invoke(null, context, resourceOverlays);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
