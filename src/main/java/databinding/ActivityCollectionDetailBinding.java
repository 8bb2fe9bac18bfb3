/*
 * Inflates or wraps the collection-detail layout and looks up its ad container, info button, list
 * and toolbar once, so callers reach them through fields instead of repeated lookups; both inflate
 * overloads end in bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.midori.wallpaper.photos.R;

/**
 * View binding for res/layout/activity_collection_detail.xml, written by hand in the shape Android's view-binding
 * generator gives (this build has no generator): the root and the views the code uses.
 */
public final class ActivityCollectionDetailBinding {
    private final LinearLayout rootView;
    public final FrameLayout adsContainer;
    public final ImageView infoButton;
    public final RecyclerView recyclerView;
    public final MaterialToolbar toolbar;

    private ActivityCollectionDetailBinding(LinearLayout rootView, FrameLayout adsContainer, ImageView infoButton, RecyclerView recyclerView, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.adsContainer = adsContainer;
        this.infoButton = infoButton;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container.
     */
    public static ActivityCollectionDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityCollectionDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout parameters from it; attaching is done
        // below, and then parent must not be null.
        View root = inflater.inflate(R.layout.activity_collection_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityCollectionDetailBinding bind(View rootView) {
        // The root must be a LinearLayout or the cast throws; an id absent from the layout leaves
        // its field null, since findViewById returns null for it.
        return new ActivityCollectionDetailBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.ads_container),
                rootView.findViewById(R.id.info_button),
                rootView.findViewById(R.id.recycler_view),
                rootView.findViewById(R.id.toolbar));
    }
}
