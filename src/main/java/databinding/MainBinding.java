/*
 * Inflates or wraps the main layout, whose root is a DrawerLayout, and holds that root, an ad
 * container and the navigation view found inside it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.android.material.navigation.NavigationView;
import com.midori.wallpaper.photos.R;

/**
 * View binding for res/layout/main.xml, written by hand in the shape Android's view-binding
 * generator gives (this build has no generator): the root and the views the code uses.
 */
public final class MainBinding {
    private final DrawerLayout rootView;
    public final FrameLayout adsContainer;
    /**
     * Refers to the same object as the root, so opening or closing the drawer through either field
     * acts on one view.
     */
    public final DrawerLayout drawerLayout;
    public final NavigationView navigationView;

    private MainBinding(DrawerLayout rootView, FrameLayout adsContainer, DrawerLayout drawerLayout, NavigationView navigationView) {
        this.rootView = rootView;
        this.adsContainer = adsContainer;
        this.drawerLayout = drawerLayout;
        this.navigationView = navigationView;
    }

    public DrawerLayout getRoot() {
        return rootView;
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters; the root is added to it by hand below, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MainBinding bind(View rootView) {
        // The root is cast twice, once for each DrawerLayout field, and the cast throws if the
        // root is any other view type.
        return new MainBinding((DrawerLayout) rootView,
                rootView.findViewById(R.id.ads_container),
                (DrawerLayout) rootView,
                rootView.findViewById(R.id.navigation_view));
    }
}
