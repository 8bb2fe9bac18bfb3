/*
 * Shows one photo collection, taken from the application object, as a two-column grid and loads
 * its photos one page at a time from a web API. onCreate fills the toolbar and calls
 * setupRecyclerView, which sets page to 1 and starts loadWallpapers; the endless scroll listener
 * then raises page and calls loadWallpapers again for each later page. loadWallpapers runs
 * fetchCollectionPhotos on the IO dispatcher, which writes the shared wallpaperEntityList field,
 * and then on the main thread calls setupAdapter, which builds the adapter for page 1 and appends
 * the list for later pages. The page and wallpaperEntityList fields link these steps, so a fetch's
 * result is read from the field right after that fetch ends.
 */
package com.prisanex.photos.midori.ui.activity

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.content.DialogInterface
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.WallpaperAdapter
import app.base.BaseActivity
import app.search.SearchViewModel
import app.ui.AppDialogs
import app.ui.EndlessScrollListener
import app.ui.WallpaperSettings
import app.wallpaper.WallpaperUtils2
import dialogs.DialogButton
import dialogs.StyledDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.midori.wallpaper.photos.R
import com.prisanex.photos.midori.WalpixApplication
import com.prisanex.photos.midori.core.model.CollectionEntity
import com.prisanex.photos.midori.core.model.WallpaperEntity
import com.prisanex.photos.midori.core.services.WallpaperRest
import databinding.ActivityCollectionDetailBinding
import app.decoration.SpacingItemDecoration
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Locale

class CollectionDetailActivity : BaseActivity() {
    private lateinit var binding: ActivityCollectionDetailBinding
    private var adapter: WallpaperAdapter? = null
    private lateinit var collectionEntity: CollectionEntity
    /**
     * Holds only the latest fetched page, not the whole grid. It is written on the IO thread and
     * read afterwards on the main thread.
     */
    private lateinit var wallpaperEntityList: List<WallpaperEntity>
    /**
     * Stays 0 until setupRecyclerView sets it to 1. Both the progress dialog and the choice
     * between building and appending the adapter test for page 1.
     */
    private var page = 0
    private val viewModel: SearchViewModel by viewModels()

    /**
     * Blocks on execute(), so it must run off the main thread; loadWallpapers calls it on
     * Dispatchers.IO. If the request throws, wallpaperEntityList is emptied, so the first page shows
     * the no-result dialog and a later one adds nothing.
     */
    private fun fetchCollectionPhotos() {
        // Taken before the request and passed with the collection id and page to the entity
        // conversion.
        val timestampMills = System.currentTimeMillis()
        val httpClient = viewModel.getHttpClient(this)
        try {
            val retrofit = Retrofit.Builder().baseUrl("https://unsplash.com/napi/").client(httpClient)
                .addConverterFactory(GsonConverterFactory.create()).build()
            val wallpaperService = retrofit.create(
                WallpaperRest::class.java
            )
            // Requests the page number held in the field when this line runs, so the first call
            // asks for page 1.
            val response = wallpaperService.getCollectionPhotos(collectionEntity.id, page).execute()
            val collectionWallpapers = response.body()
            wallpaperEntityList = WallpaperUtils2.toCollectionWallpaperEntities(
                collectionWallpapers, timestampMills, collectionEntity.id, page
            )
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log("error during popular list init")
            FirebaseCrashlytics.getInstance().recordException(e)
            wallpaperEntityList = emptyList()
        }
    }

    private fun showDescriptionDialog(view: View) {
        MaterialAlertDialogBuilder(this)
            .setTitle(collectionEntity.title)
            .setMessage(collectionEntity.description)
            .setPositiveButton(resources.getString(android.R.string.ok)) { dialog: DialogInterface?, which: Int ->
                onDescriptionDialogOk(
                    dialog, which
                )
            }
            .show()
    }

    private fun onDescriptionDialogOk(dialog: DialogInterface?, which: Int) {}

    private fun setupAdapter() {
        // The first page creates the adapter and attaches it to the list. Every later page goes to
        // the else branch and is appended to that same adapter.
        if (page == 1) {
            val windowManager = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)
            val width = size.x
            val wallpapers = wallpaperEntityList
            // The display width in pixels goes to AppDialogs.getHalfSize, and its result sets the
            // image size the adapter uses.
            val imageViewSize = AppDialogs.getHalfSize(this, width)
            adapter = WallpaperAdapter(wallpapers, this, imageViewSize, false, false)
            binding.recyclerView.adapter = adapter
        } else {
            // Posting queues the append on the main thread after the work already waiting there,
            // so it is not done in the middle of the current pass.
            binding.recyclerView.post { updateAdapterData() }
        }
    }

    private fun updateAdapterData() {
        // If no adapter was ever built, nothing happens here.
        adapter?.addWallpapers(wallpaperEntityList)
    }

    private fun setupRecyclerView() {
        // Set before the first loadWallpapers call so that this load shows the progress dialog and
        // builds the adapter.
        page = 1
        val gridLayoutManager = GridLayoutManager(this, 2)
        // Every position takes one of the two spans, so items sit two to a row.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return 1
            }
        }
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(this, 2))
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.addOnScrollListener(object : EndlessScrollListener(gridLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // The activity keeps its own page counter; the listener's page is not used
                this@CollectionDetailActivity.page++
                loadWallpapers()
            }
        })
        loadWallpapers()
    }

    override val bannerAdUnitId: String
        get() = getString(R.string.ads_banner_collection)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val instance = WallpaperSettings
        setTheme(instance.getThemeResId(this))
        instance.applyDynamicColors(this)
        binding = ActivityCollectionDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val app = applicationContext as WalpixApplication
        val currentCollection = app.currentCollection
        // With no collection chosen, the screen closes before collectionEntity is set or any list
        // work starts.
        if (currentCollection == null) {
            finish()
            return
        }
        if (!WalpixApplication.isDebugMode(this)) {
            setupBannerAd(binding.adsContainer)
        }
        // The null check above has passed, so the property is read again here and asserted
        // non-null.
        collectionEntity = app.currentCollection!!
        binding.toolbar.title = collectionEntity.title
        binding.toolbar.setNavigationIcon(R.drawable.ic_round_arrow_back_ios_24)
        // The info button and its dialog are only offered when a description exists. Otherwise the
        // button is hidden.
        if (!TextUtils.isEmpty(collectionEntity.description)) {
            binding.infoButton.setOnClickListener { view: View -> showDescriptionDialog(view) }
            binding.toolbar.subtitle = collectionEntity.description
        } else {
            binding.infoButton.visibility = View.GONE
        }
        // This runs after the description branch, so the subtitle finally shows the photo count
        // text.
        binding.toolbar
            .subtitle = getString(R.string.photos_number, collectionEntity.totalPhotos)
        setSupportActionBar(binding.toolbar)
        // setSupportActionBar was just called, so the action bar is present for these calls.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        setupRecyclerView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow in the toolbar is handled the same way as a back press.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    fun loadWallpapers() {
        val collectionName: String
        val title = collectionEntity.title
        // First letter upper, rest lower in the root locale. For example, "nATURE Shots" becomes
        // "Nature shots". Null or empty titles give "".
        collectionName =
            if (title != null && title.length > 0) {
                (title.substring(0, 1).uppercase(Locale.ROOT)
                        + title.substring(1).lowercase(Locale.ROOT))
            } else {
                ""
            }
        // Only page 1 shows the progress dialog; every page runs the fetch.
        var dialog: StyledDialog? = null
        if (page == 1) {
            dialog = AppDialogs.createDialogBuilder(this)
                .title(collectionName).typeface(
                    AppDialogs.getDialogTitleTypeface(baseContext),
                    AppDialogs.getDialogTypeface(baseContext)
                )
                .content(R.string.downloading_wallpapers)
                .progress(true, 0)
                .show()
        }
            // Tied to the activity lifecycle, so the main-thread block below does not run once it is
            // destroyed; it still catches exceptions.
            lifecycleScope.launch(Dispatchers.IO) {
                fetchCollectionPhotos()
                withContext(Dispatchers.Main) {
                    try {
                        dialog?.dismiss()
                        // Whether the just-fetched page counts as empty is decided by
                        // AppDialogs.isEmptyCollection.
                        val emptyCollection = AppDialogs.isEmptyCollection(wallpaperEntityList)
                        if (emptyCollection) {
                            // Nothing loaded and nothing shown yet: tell the user and close the screen
                            if (adapter == null || adapter!!.itemCount == 0) {
                                AppDialogs.createDialogBuilder(this@CollectionDetailActivity)
                                    .title(collectionName)
                                    .content(R.string.no_result_found)
                                    .positiveText(android.R.string.ok)
                                    .typeface(
                                        AppDialogs.getDialogTitleTypeface(
                                            applicationContext
                                        ),
                                        AppDialogs.getDialogTypeface(baseContext)
                                    )
                                    .onPositive { _: StyledDialog?, _: DialogButton? ->
                                        finish()
                                    }
                                    .show()
                            }
                        }
                        // The message names the page number, which is read from the field when
                        // this line runs.
                        val msg = "page $page loaded from api. CollectionDetailActivity"
                        AppDialogs.ignoreMessage(applicationContext, msg)
                        // This runs even for an empty result. On page 1 the adapter is built over
                        // an empty list, under the no-result dialog. On a later page, for example
                        // page 3, adding an empty list leaves the grid as it was.
                        setupAdapter()
                    } catch (e: Exception) {
                        // Any failure in the main-thread step is recorded and logged here, so it
                        // does not crash the coroutine.
                        FirebaseCrashlytics.getInstance().recordException(e)
                        Log.e("MID", "maybe user left the activity before popup display")
                    }
                }
            }
    }
}
