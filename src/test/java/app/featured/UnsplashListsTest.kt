/*
 * Checks the main screen's photo and collection lists against the local server that TestSupport
 * starts before each test and stops after it. tab() looks up a fragment of a given type two levels
 * down the activity's fragment tree and returns its recycler_view once it exists. The tests then
 * scroll the lists and bind their rows. Other tests point the lists at a proxy that intercepts
 * page 2, or set the unsplash.url system property to a dead port. The last test sends requests
 * through SearchViewModel's HTTP client and expects each Unsplash host to answer 200.
 */
package app.featured

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.TestSupport
import app.search.SearchViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.midori.wallpaper.photos.R
import com.prisanex.photos.midori.ui.activity.MainActivity
import java.net.ServerSocket
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unsplash.StandInServer

/** The main screen's Unsplash lists against the stand-in, and the unsplash.url setting. */
@RunWith(RobolectricTestRunner::class)
class UnsplashListsTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = TestSupport.startServer()
    }

    @After
    fun tearDown() = TestSupport.stopServer(server)

    /** The list of the main screen's fragment of that type, once the fragment is shown. */
    private fun tab(activity: MainActivity, type: Class<*>): RecyclerView {
        // Set inside the idle loop, so it stays null until both the fragment and its view exist.
        var list: RecyclerView? = null
        TestSupport.idleUntil {
            // Looks at each top fragment's children and one more level below them, so lists nested
            // inside a tabbed fragment are found too.
            list = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .flatMap { listOf(it) + it.childFragmentManager.fragments }
                .firstOrNull { type.isInstance(it) }?.view?.findViewById(R.id.recycler_view)
            // idleUntil keeps running the loopers until this returns true.
            list != null
        }
        // If idleUntil gives up before the list appears, list is still null here and this throws.
        return list!!
    }

    @Test
    fun latestAndPopularTabsShowTheStandInsOrderAndPageOnAtTheEnd() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Pairs each tab's fragment class with the order_by value its pages should follow.
        for ((type, order) in listOf(LatestFragment::class.java to "latest", PopularFragment::class.java to "popular")) {
            val grid = tab(activity, type)
            // Each scroll to the last row asks for the next page; three pages are 30 photos.
            assertTrue(TestSupport.scrollUntil(grid, 30))
            // The expected ids come from one 30-item request to the server; they are compared with
            // the grid's first 30 in display order.
            assertEquals(TestSupport.standInIds("/photos?order_by=$order&per_page=30"), TestSupport.gridIds(grid).take(30))
        }
    }

    @Test
    fun collectionsTabListsFeaturedCollectionsWithCoverAuthorAndCount() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Selecting the collections item switches the screen to FeaturedFragment.
        TestSupport.views(activity.window.decorView).filterIsInstance<BottomNavigationView>().single().selectedItemId = R.id.collections
        val list = tab(activity, FeaturedFragment::class.java)
        assertTrue(TestSupport.idleUntil { list.adapter != null && list.childCount > 0 })
        // A fresh holder is bound at every adapter position, not only the visible children, so all
        // rows are read even if some are off screen.
        val rows = (0 until list.adapter!!.itemCount).map { position ->
            val holder = list.adapter!!.createViewHolder(list, 0)
            list.adapter!!.bindViewHolder(holder, position)
            listOf(R.id.collection_name, R.id.user_name, R.id.wallpapers_number).map { holder.itemView.findViewById<TextView>(it).text.toString() }
        }
        // Each row holds the title, the author name and the photo count as the three text views
        // show them.
        assertEquals(listOf(listOf("Wild Nature", "Anna Lind", "12"), listOf("City Lights", "Marco Bellini", "7"),
            listOf("Blue Planet", "Sam Okafor", "6"), listOf("Beyond the Sky", "Noah Berg", "7")), rows)
        // The overlay (title, author, count) shows once the cover image has loaded from the stand-in.
        val row = list.getChildAt(0)
        assertTrue(TestSupport.idleUntil { row.findViewById<View>(R.id.collection_name).visibility == View.VISIBLE })
    }

    @Test
    fun aFailedSecondPageOfCollectionsAddsNothing() {
        // failed collects the page-2 collection requests that the proxy intercepts; the test
        // relies on those requests failing.
        val failed = TestSupport.proxy(server) { it.startsWith("/collections/featured") && "page=2" in it }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestSupport.views(activity.window.decorView).filterIsInstance<BottomNavigationView>().single().selectedItemId = R.id.collections
        val list = tab(activity, FeaturedFragment::class.java)
        // The four collections fit one page, so the end of the list asks for page 2.
        assertTrue(TestSupport.idleUntil { list.adapter?.let { list.scrollToPosition(it.itemCount - 1) }; failed.isNotEmpty() })
        // The condition never holds, so this idles for the whole 1000 limit, giving a late failed
        // response time to reach the adapter.
        TestSupport.idleUntil(1000) { false }
        // Still the four rows of page 1, so the failed page added nothing.
        assertEquals(4, list.adapter!!.itemCount)
    }

    @Test
    fun anUnreachableServerGivesTheLoadFailedSnackbar() {
        // ServerSocket(0) takes a free port and use closes it at once, so the URL points at a port
        // where nothing listens.
        System.setProperty("unsplash.url", "http://127.0.0.1:" + ServerSocket(0).use { it.localPort })
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Loading the first list then fails, and the snackbar text is checked.
        assertTrue(TestSupport.snackbarShows(activity, "Loading failed"))
    }

    @Test
    fun theSettingSendsEveryUnsplashHostToTheStandIn() {
        // The API host, a napi path on the main host, and the image host.
        for (url in listOf("https://api.unsplash.com/photos", "https://unsplash.com/napi/collections/1580860/photos", "https://images.unsplash.com/images/p01?w=10")) {
            // url is the assertion message, so a failure names the host that did not answer 200.
            assertEquals(url, 200, SearchViewModel.httpClient().newCall(Request.Builder().url(url).build()).execute().use { it.code })
        }
    }
}
