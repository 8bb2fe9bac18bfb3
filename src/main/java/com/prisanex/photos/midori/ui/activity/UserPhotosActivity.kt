/*
 * Shows one user's photos in a two-column grid that grows page by page. onCreate reads the
 * username and display name from the intent extras, sets up the toolbar, then calls
 * setupRecyclerView. That method starts page 1, and its scroll listener requests each later page
 * through loadWallpapers. Each load fetches one page on an IO coroutine into wallpaperEntityList.
 * Back on the main thread it dismisses the progress dialog, sets the subtitle or shows a no-result
 * dialog, and passes the list to bindAdapter.
 */
package com.prisanex.photos.midori.ui.activity

import android.graphics.Point
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.WallpaperAdapter
import app.base.BaseActivity
import app.databinding.ActivityUserPhotosBinding
import app.decoration.SpacingItemDecoration
import app.ui.AppDialogs
import app.ui.EndlessScrollListener
import app.ui.WallpaperSettings
import app.search.SearchViewModel
import app.wallpaper.WallpaperUtils2
import dialogs.DialogButton
import dialogs.StyledDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.midori.wallpaper.photos.R
import com.prisanex.photos.midori.WalpixApplication
import com.prisanex.photos.midori.core.model.WallpaperEntity
import com.prisanex.photos.midori.core.services.WallpaperRest
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class UserPhotosActivity : BaseActivity() {

    private lateinit var binding: ActivityUserPhotosBinding
    /**
     * Null until page 1 is bound; loadWallpapers treats null like an empty adapter when deciding
     * on the no-result dialog.
     */
    private var adapter: WallpaperAdapter? = null
    /**
     * Read from the extras under usernameKey and passed to getUserPhotos; stays null when the
     * activity starts without extras.
     */
    private var username: String? = null
    /**
     * Used as toolbar and dialog title; loadWallpapers force-unwraps it, so the launching intent
     * must supply it under nameKey.
     */
    private var displayName: String? = null
    /**
     * Assigned by fetchPhotos on every load, as an empty list on failure, before loadWallpapers
     * and bindAdapter read it on the main thread.
     */
    private lateinit var wallpaperEntityList: List<WallpaperEntity>
    private var currentPage: Int = 0
    /**
     * Taken once, from the first page that returns photos, and shown as the toolbar subtitle.
     */
    private var totalPhotos: Long? = null
    // Initialize the ViewModel
    private val viewModel: SearchViewModel by viewModels()
    private val usernameKey = "username"
    private val nameKey = "name"
    override val bannerAdUnitId: String
        get() = getString(R.string.ads_banner_collection)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTheme(WallpaperSettings.getThemeResId(this))
        WallpaperSettings.applyDynamicColors(this)
        binding = ActivityUserPhotosBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The banner is set up only outside debug mode.
        if (!WalpixApplication.isDebugMode(this)) {
            setupBannerAd(binding.adsContainer)
        }
        val extras = intent.extras
        if (extras != null) {
            username = extras.getString(usernameKey)
            displayName = extras.getString(nameKey)
        }

        binding.toolbar.title = displayName
        binding.toolbar.setNavigationIcon(R.drawable.ic_round_arrow_back_ios_24)
        binding.progressBar.visibility = View.GONE
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        setupRecyclerView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    private fun setupRecyclerView() {
        // Must be 1 before the first load, because fetchPhotos requests currentPage and
        // bindAdapter creates the adapter only on page 1.
        currentPage = 1
        val manager = GridLayoutManager(this, 2)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {

            override fun getSpanSize(position: Int): Int {
                return 1
            }
        }
        binding.recycler.addItemDecoration(
            SpacingItemDecoration(
                this,
                2
            )
        )
        binding.recycler.setHasFixedSize(true)
        binding.recycler.layoutManager = manager
        // onLoadMore advances currentPage before loading, so pages go 1, 2, 3 and so on; the
        // listener's own page argument is ignored.
        binding.recycler.addOnScrollListener(object : EndlessScrollListener(manager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                currentPage++
                loadWallpapers()
            }
        })

        // Load the initial set of wallpapers
        loadWallpapers()
    }

    fun loadWallpapers() {
        // Each page load shows its own indeterminate dialog, dismissed after the fetch whether it
        // succeeded or not.
        val progressDialog = AppDialogs.createDialogBuilder(this)
            .title(displayName!!)
            .typeface(AppDialogs.getDialogTitleTypeface(baseContext), AppDialogs.getDialogTypeface(baseContext))
            .content(R.string.downloading_wallpapers)
            .progress(true, 0)
            .show()

        // Tied to the activity, so a request still running when it is destroyed touches no view.
        lifecycleScope.launch(Dispatchers.IO) {
            // Perform network operation
            fetchPhotos()

            // Views are touched only after returning to Main, by which time fetchPhotos has set
            // wallpaperEntityList.
            withContext(Dispatchers.Main) {
                // Back on the main thread
                try {
                    progressDialog?.dismiss()
                    // Shown only when this page is empty and nothing is displayed yet, e.g. an
                    // empty page 1; an empty page 5 after earlier results falls through to
                    // bindAdapter. OK finishes the activity.
                    if (AppDialogs.isEmptyCollection(wallpaperEntityList) &&
                        (adapter == null || adapter?.itemCount == 0)
                    ) {
                        AppDialogs.createDialogBuilder(this@UserPhotosActivity)
                            .title(displayName!!)
                            .content(R.string.no_result_found)
                            .positiveText(android.R.string.ok)
                            .typeface(
                                AppDialogs.getDialogTitleTypeface(applicationContext),
                                AppDialogs.getDialogTypeface(baseContext)
                            )
                            .onPositive { dialog: StyledDialog?, which: DialogButton? -> this@UserPhotosActivity.finish() }
                            .show()
                    } else if (totalPhotos != null) {
                        // Reached only when results exist and a total was found.
                        binding.toolbar.subtitle = getString(
                            R.string.photos_number,
                            totalPhotos
                        )
                    }
                    AppDialogs.ignoreMessage(
                        applicationContext,
                        "page " + currentPage + " loaded from api. CollectionDetailActivity"
                    )
                    // Also runs after the no-result dialog, so page 1 still gets an adapter over
                    // the empty list.
                    bindAdapter()

                } catch (ex: Exception) {
                    // Errors from dialog or view work are recorded and logged instead of being
                    // thrown.
                    FirebaseCrashlytics.getInstance().recordException(ex)
                    //Activity destroyed
                    Log.e("MID", "maybe user left the activity before popup display")
                }
            }


        }



    }

    /**
     * Runs on the IO dispatcher and blocks on a synchronous execute for one page of the user's
     * photos. It builds a Retrofit client each call from the view model's HTTP client.
     */
    private fun fetchPhotos() {
        // Captured before the request and passed with currentPage to toWallpaperEntities.
        val currentTimeMillis = System.currentTimeMillis()
        val httpClient = viewModel.getHttpClient(this)
        try {

            val restClient = Retrofit.Builder()
                .baseUrl("https://api.unsplash.com/")
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
            val wallpaperRest = restClient.create(WallpaperRest::class.java)
            val response = wallpaperRest.getUserPhotos(username, currentPage).execute()
            val wallpapers = response.body()
            // The total is taken only until a value is found: the first photo's user totalPhotos,
            // when body, photo and user are non-null.
            if (totalPhotos == null) {
                if (wallpapers != null && !wallpapers.isNullOrEmpty()) {
                    totalPhotos = wallpapers.get(0)?.user?.totalPhotos
                }
            }
            wallpaperEntityList =
                WallpaperUtils2.toWallpaperEntities(wallpapers, currentTimeMillis, currentPage)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log("error during popular list init")
            FirebaseCrashlytics.getInstance().recordException(e)
            // A failed page shows nothing new: the no-result dialog on the first, no repeat later.
            wallpaperEntityList = emptyList()
        }
    }

    /**
     * Page 1 creates a new adapter, replacing any previous one; later pages append through
     * addWallpapers, posted to the recycler.
     */
    private fun bindAdapter() {
        if (currentPage == 1) {
            val windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
            val display = windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)
            // getHalfSize receives the full display width in pixels, and its result sizes the
            // adapter's items.
            val halfSize = AppDialogs.getHalfSize(this, size.x)
            adapter = WallpaperAdapter(
                wallpaperEntityList,
                this,
                halfSize,
                false,
                false
            )
            binding.recycler.adapter = adapter
        } else {
            // load next page
            binding.recycler.post { adapter?.addWallpapers(wallpaperEntityList) }
        }
    }
}
