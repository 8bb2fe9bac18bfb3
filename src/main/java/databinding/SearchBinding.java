/*
 * Inflates or wraps the search layout and holds its LinearLayout root with the action button, ad
 * container, list, swipe-refresh container and toolbar, each found by id once so callers read
 * fields instead of searching the tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.midori.wallpaper.photos.R;

/**
 * View binding for res/layout/search.xml, written by hand in the shape Android's view-binding
 * generator gives (this build has no generator): the root and the views the code uses.
 */
public final class SearchBinding {
    private final LinearLayout rootView;
    public final FloatingActionButton actionButton;
    public final FrameLayout adsContainer;
    public final RecyclerView recyclerView;
    /**
     * A SwipeRefreshLayout, which wraps a scrolling child and reports a pull-down gesture to its
     * refresh listener.
     */
    public final SwipeRefreshLayout swipeRefresh;
    public final MaterialToolbar toolbar;

    private SearchBinding(LinearLayout rootView, FloatingActionButton actionButton, FrameLayout adsContainer, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.adsContainer = adsContainer;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static SearchBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container.
        return inflate(inflater, null, false);
    }

    public static SearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets it supply layout parameters; the root
        // is attached below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SearchBinding bind(View rootView) {
        // The root cast throws unless the top view is a LinearLayout, and any id missing from the
        // layout leaves its field null.
        return new SearchBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.action_button),
                rootView.findViewById(R.id.ads_container),
                rootView.findViewById(R.id.recycler_view),
                rootView.findViewById(R.id.swipe_refresh),
                rootView.findViewById(R.id.toolbar));
    }
}
