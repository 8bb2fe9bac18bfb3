/*
 * Shows featured collections from the Unsplash API in a RecyclerView, with pull-to-refresh and
 * endless scrolling. onCreateView inflates the binding and calls setupViews, which sets page to 1,
 * wires the refresh and scroll listeners and starts the first load. loadPhotos runs loadFeatured
 * on an IO coroutine, which stores one decoded page in photos. Back on the main thread, if the
 * fragment is still added, loadPhotos hides the spinner, shows a snackbar on failure and hands
 * results to setupAdapter. setupAdapter either replaces the adapter or appends to it, depending on
 * the shared page counter.
 */
package app.featured

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.CollectionAdapter
import app.search.SearchViewModel
import app.ui.AppDialogs
import app.ui.EndlessScrollListener
import app.decoration.SpacingItemDecoration
import com.prisanex.photos.midori.core.model.CollectionEntity
import app.wallpaper.WallpaperUtils2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.midori.wallpaper.photos.R
import com.midori.wallpaper.photos.databinding.FragmentFeaturedBinding
import com.prisanex.photos.midori.core.services.WallpaperRest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class FeaturedFragment : Fragment() {

    /**
     * Scoped to the host activity; it is used here only to obtain the HTTP client.
     */
    private val viewModel: SearchViewModel by activityViewModels()

    private lateinit var binding: FragmentFeaturedBinding
    /**
     * Holds only the most recently loaded page, not the whole list. It is written on the IO thread
     * and read on the main thread after withContext.
     */
    private var photos: List<CollectionEntity>? = null
    /**
     * Created only when page 1 loads; every later page is appended to this instance.
     */
    private var adapter: CollectionAdapter? = null

    /**
     * A 1-based page counter that stays 0 until setupViews runs. The scroll listener increments it
     * and a refresh resets it.
     */
    private var page = 0

    /**
     * Blocking network call, so it must run off the main thread. Returns false on any exception,
     * including a null body hitting the !! below or a fragment detached before the client is
     * built, and photos is then cleared so no earlier page is shown again.
     */
    private fun loadFeatured(): Boolean {
        // Captured before the request and passed to toCollectionEntities along with the page.
        var timestamp = System.currentTimeMillis()
        var loadSuccess = false
        try {
            val okClient =
                viewModel.getHttpClient(
                    requireContext()
                )
            // A new Retrofit instance is built on every call and requests the current page.
            val body = (Retrofit.Builder()
                .baseUrl("https://api.unsplash.com/")
                .client(okClient)
                    // convert json to object
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(WallpaperRest::class.java)
                    // execute
                .getFeatured(page)
                .execute()
                    // get data
                .body())!!
            photos = WallpaperUtils2.toCollectionEntities(
                body,
                timestamp,
                page.toInt()
            )
            loadSuccess = true
            return loadSuccess
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().log(("error during featured list init"))
            FirebaseCrashlytics.getInstance().recordException(ex)
            photos = null
        }
        return loadSuccess
    }

    private fun setupAdapter() {
        // Page 1 means a first load or a refresh, so a new adapter replaces the list instead of
        // appending to it.
        if (page.toInt() == 1) {
            adapter = CollectionAdapter(photos, requireContext())
            binding.recyclerView.adapter = adapter
        } else {
            // Posting runs the append on a later main-loop pass rather than inside the current
            // callback.
            binding.recyclerView.post {
                adapter!!.addCollections(photos)
            }
        }
    }

    private fun setupViews() {
        // Must be set before loadPhotos at the end of this method, because setupAdapter branches
        // on page == 1.
        page = 1
        binding.swipeRefresh
            .setColorSchemeResources(
                R.color.colorPrimary,
                R.color.colorSecondary
            )
        binding.swipeRefresh
            .setOnRefreshListener {
                // A pull-to-refresh reloads from the first page after a 400 ms delay.
                binding.swipeRefresh
                    .postDelayed({
                        page = 1
                        loadPhotos()
                    }, 400)
            }
        binding.recyclerView
            .addItemDecoration(
                SpacingItemDecoration(
                    requireContext(),
                    1
                )
            )
        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.apply {
            setHasFixedSize(true)
            this.layoutManager = layoutManager
        }
        binding.recyclerView
            .addOnScrollListener(object : EndlessScrollListener(layoutManager) {
                override fun onLoadMore(
                    page: Int,
                    totalItemsCount: Int,
                    view: RecyclerView
                ) {
                    // For example, once page 1 is shown and the list nears its end, page becomes
                    // 2, and loadPhotos appends that page.
                    this@FeaturedFragment.page = this@FeaturedFragment.page.toInt() + 1
                    loadPhotos() //load next page
                }
            })
        loadPhotos()
    }

    private fun loadPhotos() {
        // The spinner shows for every load, including scroll-triggered ones.
        binding.swipeRefresh.isRefreshing = true
        var success = false
        // This scope is not tied to the fragment's lifecycle, so the UI work below checks isAdded
        // first.
        CoroutineScope(Dispatchers.IO).launch {
            success = loadFeatured()
            withContext(Dispatchers.Main) {
                // The fragment may detach while the request runs; without this check,
                // requireContext and binding would be used on a detached fragment.
                if (isAdded) {
                    binding.swipeRefresh.isRefreshing = false
                    if (!success) {
                        AppDialogs
                            .showSnackbar(
                                requireContext(),
                                R.string.load_failed,
                                view
                            )
                    }
                    // A failed load leaves photos null, which is checked here before setupAdapter
                    // runs.
                    if (!AppDialogs
                            .isEmptyCollection(
                                photos
                            )
                    ) {
                        setupAdapter()
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must exist before setupViews, because setupViews reads it immediately.
        binding = FragmentFeaturedBinding
            .inflate(inflater,
                container,
                false)
        setupViews()
        return binding.root
    }
}
