/*
 * Tests the main screen's home fragment, found by the tag WallpaperHomeFragment, with the local
 * server started in setUp. Each test must call start() to build the activity, because tearDown
 * destroys the controller that start() assigns. select() sets the bottom navigation item, idles
 * the main looper and returns the fragment now in the home fragment's container. The tests check
 * what each tab shows and the intent a category row sends. They also check how the favourites and
 * downloads grids react to rows saved through WallpaperDao followed by a posted
 * WallpaperSavedEvent.
 */
package app.wallpaper.ui

import android.os.Looper.getMainLooper
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.TestSupport
import app.events.WallpaperSavedEvent
import app.featured.FeaturedFragment
import app.featured.LabelGridFragment
import app.featured.LabelListFragment
import app.featured.LatestFragment
import app.featured.TabbedCategoriesFragment
import app.featured.TabbedPhotosFragment
import app.featured.WallpaperGridFragment
import app.wallpaper.WallpaperDao
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.midori.wallpaper.photos.R
import com.prisanex.photos.midori.core.model.WallpaperEntity
import com.prisanex.photos.midori.ui.activity.MainActivity
import com.prisanex.photos.midori.ui.activity.SearchWallpaperActivity
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import unsplash.StandInServer

/** The main screen as the app opens it, its bottom tabs, the categories and the favourites and downloads grids. */
@RunWith(RobolectricTestRunner::class)
class WallpaperHomeFragmentTest {
    private lateinit var server: StandInServer
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * Valid only after start() has assigned controller.
     */
    private val activity get() = controller.get()

    @Before
    fun setUp() {
        server = TestSupport.startServer()
    }

    @After
    fun tearDown() {
        // Every test must have called start(); otherwise the lateinit controller is unset and this
        // throws.
        controller.pause().stop().destroy()
        TestSupport.stopServer(server)
    }

    private fun start() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    private fun home() = activity.supportFragmentManager.findFragmentByTag("WallpaperHomeFragment")!!

    private fun select(item: Int): Fragment {
        home().requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = item
        // Idling lets the fragment transaction commit before the container is read.
        shadowOf(getMainLooper()).idle()
        return home().childFragmentManager.findFragmentById(R.id.container)!!
    }

    /**
     * The favourites and downloads tab holds exactly one WallpaperGridFragment, which shows the
     * favourites.
     */
    private fun favouritesGrid(): WallpaperGridFragment =
        select(R.id.favorites_download).childFragmentManager.fragments.filterIsInstance<WallpaperGridFragment>().single()

    /**
     * Saves a favourite row with only its id, full URL, colour and favourite flag set.
     */
    private fun favourite(id: String) = WallpaperDao.saveWallpaper(activity, WallpaperEntity().apply {
        this.id = id; imageUrlFull = "full-$id"; color = "#336699"; isFavorite = true
    })

    @Test
    fun opensOnTheWallpapersTabWithPhotos() {
        start()
        assertEquals("Walpix", home().requireView().findViewById<Toolbar>(R.id.toolbar).title)
        val tabs = home().childFragmentManager.findFragmentById(R.id.container)
        assertTrue(tabs is TabbedCategoriesFragment)
        // The wallpapers tab opens with a LatestFragment among its children.
        val latest = tabs!!.childFragmentManager.fragments.filterIsInstance<LatestFragment>().single()
        val grid = latest.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Waits for both items in the adapter and rows laid out.
        assertTrue(TestSupport.idleUntil { (grid.adapter?.itemCount ?: 0) > 0 && grid.childCount > 0 })
    }

    @Test
    fun eachBottomTabShowsItsScreen() {
        start()
        // R.id.wallpapers comes last, so switching back to the first tab is checked too.
        for ((item, type) in listOf(R.id.collections to FeaturedFragment::class.java, R.id.favorites_download to TabbedPhotosFragment::class.java,
                R.id.categories to LabelListFragment::class.java, R.id.wallpapers to TabbedCategoriesFragment::class.java)) {
            assertEquals(type, select(item).javaClass)
        }
    }

    @Test
    fun aCategoryRowOpensItsSearch() {
        start()
        val list = select(R.id.categories).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Row 1 is the one clicked, so at least two children must be laid out first.
        assertTrue(TestSupport.idleUntil { list.childCount > 1 })
        list.getChildAt(1).performClick()
        // Robolectric records started intents instead of launching them; this is the one the row
        // click sent.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(SearchWallpaperActivity::class.java.name, intent.component!!.className)
        // The row's label travels as the SEARCH_LABEL extra.
        assertEquals("Animals", intent.getStringExtra("SEARCH_LABEL"))
    }

    @Test
    fun aSavedFavouriteRefreshesTheFavouritesGrid() {
        start()
        // Saved before the grid is first shown, so the grid's first load already contains it.
        favourite("f1")
        val grid = favouritesGrid().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(1, grid.adapter!!.itemCount)
        favourite("f2")
        EventBus.getDefault().post(WallpaperSavedEvent())
        // Checked right after post() with no idling, so the grid reloads during the post itself.
        assertEquals(2, grid.adapter!!.itemCount)
    }

    @Test
    fun emptyFavouritesAndDownloadsShowTheEmptyViewUntilOneIsSaved() {
        start()
        // The tab holds two grids: favourites and downloads.
        val grids = select(R.id.favorites_download).childFragmentManager.fragments.filter { it is WallpaperGridFragment || it is LabelGridFragment }
        assertEquals(2, grids.size)
        // Both start empty, with the no_wallpapers view visible.
        for (grid in grids) assertEquals(View.VISIBLE, grid.requireView().findViewById<View>(R.id.no_wallpapers).visibility)
        favourite("f1")
        // A download needs collectionId DOWNLOADED and an existing file at its location, so the
        // file is created first.
        WallpaperDao.saveWallpaper(activity, WallpaperEntity().apply {
            id = "d1"; imageUrlFull = "full-d1"; color = "#336699"; collectionId = "DOWNLOADED"
            downloadLocation = File(activity.cacheDir, "d1.jpg").apply { createNewFile() }.toURI().toString()
        })
        EventBus.getDefault().post(WallpaperSavedEvent())
        for (grid in grids) {
            // After the event, each grid hides the empty view and shows one row.
            assertEquals(View.GONE, grid.requireView().findViewById<View>(R.id.no_wallpapers).visibility)
            assertEquals(1, grid.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
        }
    }
}
