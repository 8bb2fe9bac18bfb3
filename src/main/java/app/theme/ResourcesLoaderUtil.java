/*
 * Asks ResourcesLoaderFactory for a loader built from the overlay map and adds it to the context's
 * Resources; a null loader returns false and changes nothing.
 */
package app.theme;

import android.content.Context;
import android.content.res.loader.ResourcesLoader;

import java.util.Map;

abstract class ResourcesLoaderUtil {

    static boolean applyResourcesLoader(Context context, Map resourceOverlays) {
        ResourcesLoader newResourcesLoader = ResourcesLoaderFactory.create(context, resourceOverlays);
        if (newResourcesLoader != null) {
            context.getResources().addLoaders(newResourcesLoader);
            return true;
        }
        return false;
    }
}
