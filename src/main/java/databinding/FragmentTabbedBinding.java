/*
 * Inflates or wraps the tabbed layout and keeps its LinearLayout root together with the TabLayout
 * and ViewPager found inside it once, so callers read fields instead of searching the view tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.midori.wallpaper.photos.R;

/**
 * View binding for res/layout/fragment_tabbed.xml, written by hand in the shape Android's view-binding
 * generator gives (this build has no generator): the root and the views the code uses.
 */
public final class FragmentTabbedBinding {
    private final LinearLayout rootView;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    private FragmentTabbedBinding(LinearLayout rootView, TabLayout tabLayout, ViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentTabbedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentTabbedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout parameters; attachment happens below and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_tabbed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTabbedBinding bind(View rootView) {
        // The root cast throws unless the layout's top view is a LinearLayout; a missing id leaves
        // tabLayout or viewPager null.
        return new FragmentTabbedBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.tab_layout),
                rootView.findViewById(R.id.view_pager));
    }
}
