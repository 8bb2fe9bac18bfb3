/*
 * Keeps typed references to the user-photos layout's views. inflate builds the view tree and hands
 * its root to bind, which casts the root to LinearLayout and looks up the ad container, progress
 * bar, recycler and toolbar by id once. Callers then read fields instead of calling findViewById.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.midori.wallpaper.photos.R;

/**
 * View binding for res/layout/activity_user_photos.xml, written by hand in the shape Android's view-binding
 * generator gives (this build has no generator): the root and the views the code uses.
 */
public final class ActivityUserPhotosBinding {
    private final LinearLayout rootView;
    public final FrameLayout adsContainer;
    public final ProgressBar progressBar;
    public final RecyclerView recycler;
    public final MaterialToolbar toolbar;

    private ActivityUserPhotosBinding(LinearLayout rootView, FrameLayout adsContainer, ProgressBar progressBar, RecyclerView recycler, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.adsContainer = adsContainer;
        this.progressBar = progressBar;
        this.recycler = recycler;
        this.toolbar = toolbar;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityUserPhotosBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityUserPhotosBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes this return the layout's own root rather than
        // the parent. The parent still supplies layout params, and the root is added by hand only
        // when asked.
        View root = inflater.inflate(R.layout.activity_user_photos, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityUserPhotosBinding bind(View rootView) {
        // The cast throws ClassCastException unless the layout's root is a LinearLayout; an id
        // missing from the layout leaves its field null.
        return new ActivityUserPhotosBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.ads_container),
                rootView.findViewById(R.id.progress_bar),
                rootView.findViewById(R.id.recycler),
                rootView.findViewById(R.id.toolbar));
    }
}
