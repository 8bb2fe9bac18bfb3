/*
 * Inflates or wraps the photo-detail layout and holds its root plus sixteen child views: the
 * apply, apply-menu, download and favorite containers with their icons, the bottom layout, the
 * expand button, the divider and photographer labels, the photo view, the progress indicator and
 * the toolbar. Both inflate overloads end in bind, which finds every view by id once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.midori.wallpaper.photos.R;

/**
 * View binding for res/layout/activity_detail.xml, written by hand in the shape Android's view-binding
 * generator gives (this build has no generator): the root and the views the code uses.
 */
public final class ActivityDetailBinding {
    private final CoordinatorLayout rootView;
    public final LinearLayout apply;
    public final ImageView applyIcon;
    public final LinearLayout applyMenu;
    public final ImageView applyMenuIcon;
    public final LinearLayout bottomLayout;
    public final LinearLayout download;
    public final ImageView downloadIcon;
    public final FloatingActionButton expandButton;
    public final LinearLayout favorite;
    public final ImageView favoriteIcon;
    /**
     * Typed as plain View, so a view of any kind under R.id.info_divider fits.
     */
    public final View infoDivider;
    public final TextView photoByLabel;
    /**
     * A PhotoView from the chrisbanes PhotoView library, an ImageView that supports zooming and
     * panning.
     */
    public final PhotoView photoView;
    public final TextView photographerName;
    public final CircularProgressIndicator progressView;
    public final MaterialToolbar toolbar;

    private ActivityDetailBinding(CoordinatorLayout rootView, LinearLayout apply, ImageView applyIcon, LinearLayout applyMenu, ImageView applyMenuIcon, LinearLayout bottomLayout, LinearLayout download, ImageView downloadIcon, FloatingActionButton expandButton, LinearLayout favorite, ImageView favoriteIcon, View infoDivider, TextView photoByLabel, PhotoView photoView, TextView photographerName, CircularProgressIndicator progressView, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.apply = apply;
        this.applyIcon = applyIcon;
        this.applyMenu = applyMenu;
        this.applyMenuIcon = applyMenuIcon;
        this.bottomLayout = bottomLayout;
        this.download = download;
        this.downloadIcon = downloadIcon;
        this.expandButton = expandButton;
        this.favorite = favorite;
        this.favoriteIcon = favoriteIcon;
        this.infoDivider = infoDivider;
        this.photoByLabel = photoByLabel;
        this.photoView = photoView;
        this.photographerName = photographerName;
        this.progressView = progressView;
        this.toolbar = toolbar;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout parameters from any container.
     */
    public static ActivityDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; the root is added by hand below, which
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityDetailBinding bind(View rootView) {
        // Casting the root throws ClassCastException unless the layout's top view is a
        // CoordinatorLayout. Each child is found by id and handed to the constructor in parameter
        // order, so a missing id leaves that field null instead of failing here. A view of a
        // different type than its parameter throws ClassCastException.
        return new ActivityDetailBinding((CoordinatorLayout) rootView,
                rootView.findViewById(R.id.apply),
                rootView.findViewById(R.id.apply_icon),
                rootView.findViewById(R.id.apply_menu),
                rootView.findViewById(R.id.apply_menu_icon),
                rootView.findViewById(R.id.bottom_layout),
                rootView.findViewById(R.id.download),
                rootView.findViewById(R.id.download_icon),
                rootView.findViewById(R.id.expand_button),
                rootView.findViewById(R.id.favorite),
                rootView.findViewById(R.id.favorite_icon),
                rootView.findViewById(R.id.info_divider),
                rootView.findViewById(R.id.photo_by_label),
                rootView.findViewById(R.id.photo_view),
                rootView.findViewById(R.id.photographer_name),
                rootView.findViewById(R.id.progress_view),
                rootView.findViewById(R.id.toolbar));
    }
}
