package app.featured;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midori.wallpaper.photos.R;
import com.midori.wallpaper.photos.databinding.FragmentFeaturedBinding;
import com.prisanex.photos.midori.core.model.WallpaperEntity;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import adapter.WallpaperAdapter;

import app.decoration.SpacingItemDecoration;
import app.ui.AppDialogs;
import app.ui.EndlessScrollListener;

/**
 * A two-column grid of wallpapers that a subclass fills: initialize() sets page and category and
 * starts a load, loadWallpapers() runs off the main thread and hands its result to
 * showWallpapers(). Scrolling near the end loads the next page; a pull reloads page 1.
 */
public abstract class WallpaperBaseFragment extends Fragment {

    // Loads run one after another on one background (daemon) thread.
    private static final Executor LOADER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "wallpaper-loader");
        thread.setDaemon(true);
        return thread;
    });

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FragmentFeaturedBinding binding;
    private WallpaperAdapter adapter;

    // Read by showWallpapers on the loader thread.
    private volatile int page = 1;
    private String category;
    // Loads started and not yet finished (touched on the main thread only).
    private int pendingLoads;

    /**
     * Blocking network call, run off the main thread. Returns false when the load failed.
     */
    public abstract Boolean loadWallpapers();

    /**
     * Subclasses set page and category first, then call this, then onLoadFinished().
     */
    public void initialize() {
        loadPage();
    }

    /**
     * Stops the refresh indicator, unless a load is still running (then it stops when that ends).
     */
    public void onLoadFinished() {
        if (pendingLoads == 0 && binding != null) {
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * May be called from the background thread. Page 1 replaces the grid's list, later pages are
     * appended to it.
     */
    public void showWallpapers(List<WallpaperEntity> wallpapers) {
        final int shownPage = page;
        mainHandler.post(() -> {
            if (!isAdded() || binding == null || wallpapers == null) {
                return;
            }
            if (shownPage == 1 || adapter == null) {
                int screenWidth = getResources().getDisplayMetrics().widthPixels;
                adapter = new WallpaperAdapter(wallpapers, requireContext(),
                        AppDialogs.getHalfSize(getActivity(), screenWidth), false, false);
                binding.recyclerView.setAdapter(adapter);
            } else {
                adapter.addWallpapers(wallpapers);
            }
        });
    }

    private void loadPage() {
        pendingLoads++;
        binding.swipeRefresh.setRefreshing(true);
        LOADER.execute(() -> {
            Boolean loaded;
            try {
                loaded = loadWallpapers();
            } catch (IllegalStateException ex) {
                // The fragment was detached while the load waited (requireContext throws).
                loaded = false;
            }
            final boolean success = Boolean.TRUE.equals(loaded);
            mainHandler.post(() -> {
                pendingLoads--;
                if (isAdded()) {
                    onLoadFinished();
                    if (!success) {
                        AppDialogs.showSnackbar(requireContext(), R.string.load_failed, getView());
                    }
                }
            });
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentFeaturedBinding.inflate(inflater, container, false);

        binding.swipeRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorSecondary);
        // A pull starts over from the first page.
        binding.swipeRefresh.setOnRefreshListener(this::initialize);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        binding.recyclerView.addItemDecoration(new SpacingItemDecoration(requireContext()));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.addOnScrollListener(new EndlessScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int listenerPage, int totalItemsCount, RecyclerView view) {
                // The listener's own page argument is ignored; the fragment's page advances by one.
                setPage(page + 1);
                loadPage();
            }
        });

        initialize();
        return binding.getRoot();
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * The page number to request.
     */
    public Integer getPage() {
        return page;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
