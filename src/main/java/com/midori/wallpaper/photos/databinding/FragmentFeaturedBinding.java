/*
 * Keeps typed references to the featured-grid layout's views: inflate builds the tree and passes
 * its root to bind, which looks up the recycler view by id once.
 */
package com.midori.wallpaper.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.midori.wallpaper.photos.R;

/**
 * View binding for res/layout/fragment_featured.xml, written by hand in the shape Android's view-binding
 * generator gives (this build has no generator): the root and the views the code uses.
 */
public final class FragmentFeaturedBinding {
    private final SwipeRefreshLayout rootView;
    public final RecyclerView recyclerView;
    /**
     * This is the same object as rootView, because the layout's root is itself the
     * SwipeRefreshLayout.
     */
    public final SwipeRefreshLayout swipeRefresh;

    private FragmentFeaturedBinding(SwipeRefreshLayout rootView, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    public static FragmentFeaturedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentFeaturedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes this return the layout's own root rather than
        // the parent; the root is added by hand afterwards only when requested.
        View root = inflater.inflate(R.layout.fragment_featured, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentFeaturedBinding bind(View rootView) {
        // The cast throws ClassCastException unless the layout's root is a SwipeRefreshLayout; a
        // missing recycler_view id leaves recyclerView null.
        return new FragmentFeaturedBinding((SwipeRefreshLayout) rootView,
                rootView.findViewById(R.id.recycler_view),
                (SwipeRefreshLayout) rootView);
    }
}
