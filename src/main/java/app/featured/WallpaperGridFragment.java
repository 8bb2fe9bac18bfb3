/*
 * Shows favorite wallpapers in a two-column grid and keeps it current when a WallpaperSavedEvent
 * is posted. onCreateView inflates the same layout as LabelGridFragment, sets up the grid, loads
 * the favorites, creates the adapter and registers on the default EventBus. onMessageEvent reloads
 * the favorites on the main thread, clearing the adapter when none remain and refilling it
 * otherwise. onDestroy unregisters. The adapter is created with the flags true, false.
 */
package app.featured;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midori.wallpaper.photos.R;
import com.prisanex.photos.midori.ui.activity.MainActivity;

import java.util.List;

import app.events.WallpaperSavedEvent;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.decoration.SpacingItemDecoration;

import app.wallpaper.WallpaperDao;

import adapter.WallpaperAdapter;

import app.ui.AppDialogs;

public final class WallpaperGridFragment  extends Fragment{

    /**
     * Null until onCreateView finds it; every use below checks for null.
     */
    private TextView emptyView;
    private RecyclerView recyclerView;
    private WallpaperAdapter adapter;

    // Every item takes a single span
    static final class WallpaperSpanLookup extends GridLayoutManager.SpanSizeLookup {
        WallpaperSpanLookup(){}

        @Override
        public int getSpanSize(int position) {
            return 1;
        }
    }

    @Override
    public void onDestroy() {
        // Tied to onDestroy rather than the view lifecycle, so the subscription survives view
        // recreation; onCreateView guards against registering again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Delivered on the UI thread, so the views and adapter can be updated here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(WallpaperSavedEvent event) {
        List list = WallpaperDao.getFavoriteWallpapers(getActivity());
        // When the last favorite is gone, the grid is emptied and the empty view shown together.
        if (AppDialogs.isEmptyCollection(list)) {
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
            if (adapter != null) {
                adapter.clearWallpapers();
            }
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            // Adapter is null only if an event arrives before onCreateView has run.
            if (adapter != null) {
                adapter.setWallpapers(list);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState){
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // Inflate the fragment layout
        View view = inflater.inflate(R.layout.layout_fragment_list_label, container, false);

        // Set up the recycler view
        recyclerView = view.findViewById(R.id.recycler_view);
        emptyView = view.findViewById(R.id.no_wallpapers);

        MainActivity mainActivity = (MainActivity) getActivity();
        // Fails if the fragment is detached; a host other than MainActivity fails the cast above.
        Intrinsics.checkNotNull(mainActivity);
        int screenWidth = mainActivity.getScreenWidth();

        // Card image height is derived from the screen width through AppDialogs.getHalfSize.
        int imageHeight = AppDialogs.getHalfSize(getActivity(), screenWidth);

        // Add some spacing between the cards
        if (recyclerView != null) {
            recyclerView.addItemDecoration(new SpacingItemDecoration(requireContext()));
        }

        // make up the gridlayoutmanager
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setSpanSizeLookup(new WallpaperSpanLookup());

        if (recyclerView != null) {
            recyclerView.setHasFixedSize(true);
        }

        if (recyclerView != null) {
            recyclerView.setLayoutManager(gridLayoutManager);
        }
        // Show the wallpapers, or the empty view when there are none
        List list =  WallpaperDao.getFavoriteWallpapers(getActivity());
        // Only shows the empty view; when favorites exist it keeps whatever visibility the layout
        // gives it.
        if (AppDialogs.isEmptyCollection(list)) {
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
        // Set even for an empty list, so that a later save event has an adapter to fill.
        // The two flags are the reverse of the ones LabelGridFragment passes.
        adapter = new WallpaperAdapter(list, requireContext(),
                imageHeight, true, false);

        if (recyclerView != null) recyclerView.setAdapter(adapter);
        // onCreateView can run more than once for the same instance, and EventBus throws on a
        // second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return view;
    }
}
