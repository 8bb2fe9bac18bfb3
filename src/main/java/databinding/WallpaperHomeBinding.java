/*
 * Inflates or wraps the home layout and holds its CoordinatorLayout root with two floating action
 * buttons, a bottom navigation bar, an app bar, a second CoordinatorLayout and the toolbar, each
 * looked up by id once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.midori.wallpaper.photos.R;

/**
 * View binding for res/layout/wallpaper_home.xml, written by hand in the shape Android's view-binding
 * generator gives (this build has no generator): the root and the views the code uses.
 */
public final class WallpaperHomeBinding {
    private final CoordinatorLayout rootView;
    public final FloatingActionButton autoWallpaperButton;
    public final BottomNavigationView bottomNavigation;
    /**
     * Found under R.id.coordinator_layout; the view with that id must be an AppBarLayout, or bind
     * throws ClassCastException.
     */
    public final AppBarLayout coordinatorLayout;
    public final FloatingActionButton loadNextButton;
    /**
     * Looked up under R.id.snackbar_anchor, and the view with that id must be a CoordinatorLayout.
     */
    public final CoordinatorLayout snackbarAnchor;
    public final MaterialToolbar toolbar;

    private WallpaperHomeBinding(CoordinatorLayout rootView, FloatingActionButton autoWallpaperButton, BottomNavigationView bottomNavigation, AppBarLayout coordinatorLayout, FloatingActionButton loadNextButton, CoordinatorLayout snackbarAnchor, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.autoWallpaperButton = autoWallpaperButton;
        this.bottomNavigation = bottomNavigation;
        this.coordinatorLayout = coordinatorLayout;
        this.loadNextButton = loadNextButton;
        this.snackbarAnchor = snackbarAnchor;
        this.toolbar = toolbar;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static WallpaperHomeBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container.
        return inflate(inflater, null, false);
    }

    public static WallpaperHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent lends layout parameters only; attachment happens below, so attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.wallpaper_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WallpaperHomeBinding bind(View rootView) {
        // The root cast throws unless the top view is a CoordinatorLayout; the arguments follow
        // the constructor's order, and the two FloatingActionButton lookups must keep that order,
        // since swapping them would still compile.
        return new WallpaperHomeBinding((CoordinatorLayout) rootView,
                rootView.findViewById(R.id.auto_wallpaper_button),
                rootView.findViewById(R.id.bottom_navigation),
                rootView.findViewById(R.id.coordinator_layout),
                rootView.findViewById(R.id.load_next_button),
                rootView.findViewById(R.id.snackbar_anchor),
                rootView.findViewById(R.id.toolbar));
    }
}
