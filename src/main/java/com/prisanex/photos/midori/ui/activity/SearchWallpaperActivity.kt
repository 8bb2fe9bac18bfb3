/*
 * Shows a two-column grid of search results for a label passed in the intent, and loads more pages
 * as the user scrolls. loadWallpapers drives every load: it shows a progress dialog for page 1 or
 * the swipe spinner otherwise, runs fetchWallpapers on an IO coroutine, then on the main thread
 * hides the indicator, may show a no-result dialog and calls populateGrid. The fields page,
 * wallpapers and adapter carry state between these steps: fetchWallpapers writes the current
 * page's results, and populateGrid either builds a new adapter for page 1 or appends to it.
 * Download request events arrive only between onStart and onStop and may load an interstitial ad.
 */
package com.prisanex.photos.midori.ui.activity

import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.midori.wallpaper.photos.R
import com.prisanex.photos.midori.WalpixApplication
import com.prisanex.photos.midori.core.model.WallpaperEntity
import com.prisanex.photos.midori.core.services.WallpaperRest
import databinding.SearchBinding
import app.search.SearchViewModel
import app.events.DownloadRequestEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.wallpaper.WallpaperUtils2
import app.base.BaseActivity
import adapter.WallpaperAdapter
import app.decoration.SpacingItemDecoration
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.ui.AppDialogs
import app.ui.EndlessScrollListener
import app.ui.WallpaperSettings
import dialogs.DialogButton
import dialogs.StyledDialog
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchWallpaperActivity : BaseActivity() {
    private lateinit var binding: SearchBinding
    /**
     * Set in onPause and cleared in onResume; loadWallpapers checks it so the no-result dialog is
     * not shown while the activity is paused.
     */
    private var isPaused: Boolean = false
    /**
     * Holds only the latest fetched page, not the whole list, and is null after a failed fetch.
     */
    private var wallpapers: List<WallpaperEntity>? = null
    /**
     * Page number sent with the search. The scroll listener increments it and a refresh resets it
     * to 1; the value 1 tells populateGrid to replace the adapter instead of appending.
     */
    private var page = 1
    /**
     * Upper-cased label used as the search term; it is set in onCreate before any load starts.
     */
    private lateinit var searchQuery: String
    private var adapter: WallpaperAdapter? = null
    /**
     * Bound to the main looper and used only to delay a refresh.
     */
    private lateinit var handler: Handler
    private val viewModel: SearchViewModel by viewModels()

    override val bannerAdUnitId: String
        get() = getString(R.string.ads_banner_search)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val settings = WallpaperSettings
        setTheme(settings.getThemeResId(this))
        settings.applyDynamicColors(this)

        binding = SearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        handler = Handler(Looper.getMainLooper())

        // The `!!` throws if the activity starts without SEARCH_LABEL. The toolbar shows the label
        // as given while the search uses its upper-cased form, for example "ocean" is searched as
        // "OCEAN".
        val searchLabel = intent.getStringExtra("SEARCH_LABEL")!!
        searchQuery = searchLabel.uppercase(Locale.getDefault())
        binding.toolbar.title = searchLabel
        binding.toolbar.setNavigationIcon(R.drawable.ic_round_arrow_back_ios_24)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        // setupViews starts the first page load, so binding and searchQuery must be set before
        // this call.
        setupViews()
        setupListeners()

        if (!WalpixApplication.isDebugMode(this)) setupBannerAd(binding.adsContainer)
    }

    private fun setupViews() {
        binding.run {
            swipeRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorSecondary)
            swipeRefresh.setOnRefreshListener { onRefresh() }
            val gridLayoutManager = GridLayoutManager(this@SearchWallpaperActivity, 2)
            // Every item takes one of the two spans, so each row holds two wallpapers.
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return 1
                }
            }
            recyclerView.addItemDecoration(SpacingItemDecoration(this@SearchWallpaperActivity))
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = gridLayoutManager
            // The listener's own page argument is ignored. The activity's counter advances by one
            // on each call instead, for example from 1 to 2.
            recyclerView.addOnScrollListener(object : EndlessScrollListener(gridLayoutManager) {
                public override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                    this@SearchWallpaperActivity.page = this@SearchWallpaperActivity.page + 1
                    loadWallpapers()
                }
            })
            loadWallpapers()
        }
    }

    private fun onRefresh() {
        // A refresh reloads from the first page after 400 ms.
        handler.postDelayed({ reloadWallpapersDelayed() }, 400L)
    }

    /**
     * Setting page back to 1 makes populateGrid build a fresh adapter, so the grid is replaced
     * rather than extended.
     */
    private fun reloadWallpapersDelayed() {
        page = 1
        loadWallpapers()
    }

    /**
     * Loads an interstitial only when WallpaperSettings says fullscreen ads should be shown.
     */
    private fun showAdIfNeeded() {
        val settings = WallpaperSettings
        if (settings.shouldShowFullscreenAds(this@SearchWallpaperActivity)) {
            settings.loadInterstitialAd(this@SearchWallpaperActivity)
        }
    }

    private fun fetchWallpapers() {
        // Every entity of this page receives this same timestamp.
        val timestamp = System.currentTimeMillis()
        // A new Retrofit instance is built on each fetch around the HTTP client supplied by the
        // view model.
        val client = viewModel.getHttpClient(this)
        try {
            val retrofit = Retrofit.Builder()
                .baseUrl("https://api.unsplash.com/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
            val service = retrofit.create(WallpaperRest::class.java)
            // This is a blocking call, so it must stay off the main thread; loadWallpapers runs it
            // on Dispatchers.IO. A null body makes the `!!` throw, which the catch below logs and
            // records, clearing `wallpapers` so no earlier page is added again.
            val result = service.searchPhotos(searchQuery, page).execute().body()
            wallpapers = WallpaperUtils2.toCategoryWallpaperEntities(result!!.wallpaperList, timestamp, searchQuery, page)
        } catch (e: Exception) {
            Log.e("SearchActivity", "error during wallpapers fetching...", e)
            FirebaseCrashlytics.getInstance()
                .log("error during popular list init")
            FirebaseCrashlytics.getInstance()
                .recordException(e)
            wallpapers = null
        }
    }

    private fun populateGrid() {
        // An empty or failed fetch leaves the grid as it is, so earlier pages stay visible.
        if (wallpapers == null || wallpapers!!.isEmpty()) {
            return
        }

        // On page 1 a new adapter is created, with item size taken from AppDialogs.getHalfSize of
        // the display width in pixels, and it replaces whatever the RecyclerView held.
        if (page == 1) {
            val display =
                (getSystemService(WINDOW_SERVICE) as WindowManager).defaultDisplay
            val size = Point()
            display.getSize(size)
            adapter = WallpaperAdapter(wallpapers, this@SearchWallpaperActivity,
                AppDialogs.getHalfSize(
                    this@SearchWallpaperActivity,
                    size.x
                ), false, false)
            binding.recyclerView.adapter = adapter
        } else {
            // Later pages are appended by a runnable posted to the RecyclerView, so the append
            // runs after the current main-thread work.
            binding.recyclerView.post(Runnable { updateAdapterData() })
        }
    }

    private fun updateAdapterData() {
        // Appends the latest page to the adapter created by an earlier page-1 load.
        adapter!!.addWallpapers(wallpapers)
    }

    private fun setupListeners() {
        binding.run {
            actionButton.setOnClickListener { view: View -> this@SearchWallpaperActivity.onActionClick(view) }
        }
    }

    /**
     * With a network connection it shows the time-interval dialog for the current query and then a
     * warning dialog; without one it shows only the no-internet dialog.
     */
    private fun onActionClick(view: View) {
        val context = applicationContext
        if (AppDialogs.isNetworkAvailable(context)) {
            WallpaperSettings.showTimeIntervalDialog(this, searchQuery)
            AppDialogs.showWarningDialog(this)
        } else {
            AppDialogs.showNoInternetDialog(this)
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so events are delivered only while the activity is
        // started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread; the event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DownloadRequestEvent?) {
        showAdIfNeeded()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home calls onBackPressed and then still passes the item to the superclass handler.
            android.R.id.home -> onBackPressed()
            else -> {}
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
    }

    fun loadWallpapers() {
        // Dialog title: query with only the first letter capitalized
        val upperCased: String
        // The dialog title capitalizes only the first letter, for example "OCEAN" becomes "Ocean".
        // An empty query gets an empty title.
        if (searchQuery.length > 0) {
            upperCased =
                searchQuery.substring(0, 1).uppercase(Locale.ROOT) + searchQuery.substring(1)
                    .lowercase(Locale.ROOT)
        } else {
            upperCased = ""
        }

        var dialog: StyledDialog? = null
        // Page 1 shows a progress dialog; later pages show only the swipe spinner.
        if (page == 1) {
            dialog = AppDialogs.createDialogBuilder(this)
                .title(upperCased)
                .typeface(
                    AppDialogs.getDialogTitleTypeface(baseContext),
                    AppDialogs.getDialogTypeface(baseContext)
                )
                .content(R.string.downloading_wallpapers)
                .progress(true, 0)
                .show()
        } else {
            binding.swipeRefresh.isRefreshing = true
        }

        // Tied to the activity, so a fetch still running when it is destroyed touches no view.
        lifecycleScope.launch(Dispatchers.IO) {
            fetchWallpapers()
            withContext(Dispatchers.Main) {
                // The spinner is cleared after every fetch, whichever indicator was shown.
                binding.swipeRefresh.isRefreshing = false
                if (dialog != null) {
                    // A dismiss failure is recorded instead of thrown, so the result handling
                    // below still runs.
                    try {
                        dialog.dismiss()
                    } catch (ex: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(ex)
                    }
                }
                // The no-result dialog appears only when this fetch returned nothing, the grid is
                // still empty and the activity is not paused, and its OK button finishes the
                // activity. For example, an empty page 3 after two filled pages shows no dialog.
                if (AppDialogs.isEmptyCollection(wallpapers) && (adapter == null || adapter!!.itemCount == 0) && !isPaused) {
                    AppDialogs.createDialogBuilder(this@SearchWallpaperActivity)
                        .title(upperCased)
                        .typeface(
                            AppDialogs.getDialogTitleTypeface(baseContext),
                            AppDialogs.getDialogTypeface(baseContext)
                        )
                        .content(R.string.no_result_found)
                        .positiveText(android.R.string.ok)
                        .onPositive { noResultDialog: StyledDialog?, which: DialogButton? -> this@SearchWallpaperActivity.finishOnDismiss(noResultDialog) }
                        .show()
                }
                AppDialogs.ignoreMessage(applicationContext, "page " + page + " loaded from api. SearchWallpaperActivity");
                // populateGrid reads wallpapers and page exactly as this fetch left them.
                populateGrid()
            }
        }
    }

    /**
     * The dialog argument is not used; confirming the no-result dialog closes the search screen.
     */
    private fun finishOnDismiss(dialog: StyledDialog?) {
        finish()
    }
}
