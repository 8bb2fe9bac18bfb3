package app.featured;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import databinding.FragmentTabbedBinding;

import kotlin.jvm.internal.Intrinsics;

import adapters.PhotosTabsAdapter;

/**
 * Hosts the photo tabs in a ViewPager.
 */
public final class TabbedPhotosFragment extends Fragment {
    /*
    *  binding that holds a reference to the root view
    * */
    private FragmentTabbedBinding binding;

    // Set up the tabs once the view is created
    private void setupTabs() {

        // Must run after binding is assigned in onCreateView, since it dereferences binding.
        PhotosTabsAdapter photosTabsAdapter = new PhotosTabsAdapter(getChildFragmentManager(),
                requireContext());
        binding.viewPager.setAdapter(photosTabsAdapter);
        // Set after the adapter so the tabs are built from its pages.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    //  This runs when this fragment is initializing
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup root,
            Bundle state
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // Create the binding for the fragment by inflating the layout
        binding = FragmentTabbedBinding.inflate(inflater, root, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");

        setupTabs();

        return binding.getRoot();
    }
}
