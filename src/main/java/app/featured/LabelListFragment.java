package app.featured;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import data.CategoryProvider;

import databinding.FragmentRecyclerBinding;

import kotlin.jvm.internal.Intrinsics;

import adapters.LabelAdapter;

import app.decoration.SpacingItemDecoration;

/**
 * Shows the categories from CategoryProvider as a vertical list.
 */
public final class LabelListFragment extends Fragment{

    /*
     * binding that holds a reference to the root view
     * */
    private FragmentRecyclerBinding binding;

    //  This runs while creating the list items for this fragment
    @Override
    public View onCreateView(
                             LayoutInflater inflater,
                             ViewGroup root,
                             Bundle state
    ) {
        // Throws if the framework passes a null inflater.
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // Create the binding for the fragment by inflating the layout
        binding = FragmentRecyclerBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");

        // Size does not depend on adapter contents, which lets RecyclerView skip relayout on item
        // changes.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        // Add some spacing between the rows
        binding.recyclerView.addItemDecoration(new SpacingItemDecoration(requireContext(), 1));

        // Show the categories
        binding.recyclerView.setAdapter(new LabelAdapter(CategoryProvider.getCategories(),
                requireContext()));

        return binding.getRoot();
    }
}
