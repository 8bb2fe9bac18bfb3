/*
 * Drives the search, collection and photographer screens through Robolectric, opening each the way
 * the app does: a query submitted from MainActivity's toolbar, a collection row bound and clicked,
 * or the photographer line of DetailWallpaperActivity. Each test starts a local server through
 * TestSupport and stops it afterwards, so every screen pages through that server's responses. The
 * helper next builds whatever activity the given one last started, so it must follow the click
 * that starts it. Grids are compared, in order, with the ids TestSupport.standInIds gives for the
 * same request path, and empty results go through assertNoResultDialogFinishes.
 */
package com.prisanex.photos.midori.ui.activity

import adapter.CollectionAdapter
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.TestSupport
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.midori.wallpaper.photos.R
import com.prisanex.photos.midori.WalpixApplication
import com.prisanex.photos.midori.core.model.CollectionEntity
import com.prisanex.photos.midori.core.model.WallpaperEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unsplash.StandInServer

/** The search, collection and photographer screens, opened as the app opens them, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class BrowseScreensTest {
    /**
     * Cast so tests can set currentWallpaper and currentCollection before building the detail and
     * collection screens with no intent, which then show that item.
     */
    private val app = RuntimeEnvironment.getApplication() as WalpixApplication
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        // A fresh server for each test; photographer builds its image URLs from this server's
        // url().
        server = TestSupport.startServer()
    }

    @After
    fun tearDown() = TestSupport.stopServer(server)

    /**
     * nextStartedActivity consumes the intent that from started last, so a second call after one
     * click does not return the same screen; setup() takes the new activity through resume.
     */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T =
        Robolectric.buildActivity(type, shadowOf(from).nextStartedActivity).setup().get()

    /**
     * UserPhotosActivity uses R.id.recycler, so its callers pass that id.
     */
    private fun grid(activity: Activity, id: Int = R.id.recycler_view) = activity.findViewById<RecyclerView>(id)

    private fun toolbar(activity: Activity) = activity.findViewById<Toolbar>(R.id.toolbar)

    /** The no-result dialog is up; its OK finishes the screen. */
    private fun assertNoResultDialogFinishes(activity: Activity) {
        // The result arrives only as the looper runs, so this idles until the latest dialog is
        // showing and some TextView in its window reads "No result found".
        assertTrue(TestSupport.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true &&
            TestSupport.views(ShadowDialog.getLatestDialog().window!!.decorView).any { (it as? TextView)?.text == "No result found" } })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The positive button must have called finish on the screen that showed the dialog.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun toolbarSearchShowsTheMatchesPageByPageOrTheNoResultDialog() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The first Toolbar whose menu has the search item; its action view is the SearchView a
        // user types into.
        val search = TestSupport.views(main.window.decorView).filterIsInstance<Toolbar>()
            .first { it.menu.findItem(R.id.search) != null }.menu.findItem(R.id.search).actionView as SearchView
        // submit = true fires the query listener, which starts SearchWallpaperActivity.
        search.setQuery("forest", true)
        val found = next(main, SearchWallpaperActivity::class.java)
        // The submitted query becomes the screen's title.
        assertEquals("forest", toolbar(found).title)
        // 12 matches: the second page comes when the grid nears its end.
        assertTrue(TestSupport.scrollUntil(grid(found), 12))
        // List equality checks order as well as ids, so page 2 must follow page 1 with nothing
        // repeated or skipped.
        assertEquals(TestSupport.standInIds("/search/photos?query=forest&per_page=30"), TestSupport.gridIds(grid(found)))

        // The same SearchView on main; this query has no matches, so the new screen shows the
        // dialog.
        search.setQuery("volcano", true)
        assertNoResultDialogFinishes(next(main, SearchWallpaperActivity::class.java))
    }

    @Test
    fun collectionRowOpensItsPagedPhotosWithTitleCountAndDescription() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Setting selectedItemId runs the navigation listener, as a tap on the collections tab
        // would.
        TestSupport.views(main.window.decorView).filterIsInstance<BottomNavigationView>().single().selectedItemId = R.id.collections
        var list: RecyclerView? = null
        // The collection list appears only after the looper runs; list is captured so open can
        // bind rows from it.
        assertTrue(TestSupport.idleUntil {
            list = TestSupport.views(main.window.decorView).filterIsInstance<RecyclerView>().firstOrNull { it.adapter is CollectionAdapter }
            list != null
        })
        fun open(position: Int): CollectionDetailActivity {
            // Creating and binding a holder with view type 0 gives a clickable row for any
            // position without laying the list out.
            val holder = list!!.adapter!!.createViewHolder(list!!, 0)
            list!!.adapter!!.bindViewHolder(holder, position)
            holder.itemView.performClick()
            return next(main, CollectionDetailActivity::class.java)
        }

        val wild = open(0)
        assertEquals("Wild Nature", toolbar(wild).title)
        // The subtitle carries the collection's total count, the same 12 the grid scrolls to.
        assertEquals("12 photos", toolbar(wild).subtitle)
        assertTrue(TestSupport.scrollUntil(grid(wild), 12))
        assertEquals(TestSupport.standInIds("/collections/1580860/photos?per_page=30"), TestSupport.gridIds(grid(wild)))
        // The info button opens a dialog whose android.R.id.message holds the collection
        // description.
        wild.findViewById<View>(R.id.info_button).performClick()
        val description = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertEquals("Forests, mountains and the animals that live there", description.text.toString())

        // Blue Planet has no description: no info button.
        assertEquals(View.GONE, open(2).findViewById<View>(R.id.info_button).visibility)
    }

    /** The photo screen for a photo by [username], then its photographer line clicked. */
    private fun photographer(username: String, name: String): UserPhotosActivity {
        // Every image URL points at the local server, and userNameLink is the username the
        // photographer screen requests photos for.
        app.currentWallpaper = WallpaperEntity().apply {
            id = "by-$username"; color = "#4F772D"; userName = name; userNameLink = username
            imageUrlFull = server.url() + "/images/p01"; imageUrlRegular = imageUrlFull; imageUrlSmall = imageUrlFull
        }
        val detail = Robolectric.buildActivity(DetailWallpaperActivity::class.java).setup().get()
        // The click starts UserPhotosActivity, which next then builds.
        detail.findViewById<View>(R.id.photographer_name).performClick()
        return next(detail, UserPhotosActivity::class.java)
    }

    @Test
    fun photographerLineOpensTheirPagedPhotosOrTheNoResultDialog() {
        val anna = photographer("anna_lind", "Anna Lind")
        // Paging stops at 11, the user's total, which is also shown as the subtitle.
        assertTrue(TestSupport.scrollUntil(grid(anna, R.id.recycler), 11))
        assertEquals(TestSupport.standInIds("/users/anna_lind/photos?per_page=30"), TestSupport.gridIds(grid(anna, R.id.recycler)))
        assertEquals("Anna Lind", toolbar(anna).title)
        assertEquals("11 photos", toolbar(anna).subtitle)

        // This username has no photos, so the first page is empty and the dialog finishes the
        // screen.
        assertNoResultDialogFinishes(photographer("nobody_here", "Nobody"))
    }

    /**
     * Builds the search screen directly with a SEARCH_LABEL extra, skipping MainActivity.
     */
    private fun search(label: String): SearchWallpaperActivity = Robolectric.buildActivity(SearchWallpaperActivity::class.java,
        Intent(app, SearchWallpaperActivity::class.java).putExtra("SEARCH_LABEL", label)).setup().get()

    @Test
    fun aFailedLaterPageAddsNothingAndAFailedFirstPageGivesTheNoResultDialog() {
        // && binds tighter than ||, so search and user requests fail only on page 2 while every
        // collection request fails: "/search/photos?query=forest&page=2" fails,
        // "/collections/1580860/photos?page=1" fails. failed records each target refused.
        val failed = TestSupport.proxy(server) { target ->
            (target.startsWith("/search/photos") || target.startsWith("/users/")) && "page=2" in target || "/collections/" in target
        }
        // Ten photos fill less than the grid's threshold, so page 2 is asked for as soon as page 1 is shown.
        for (open in listOf({ grid(search("forest")) }, { grid(photographer("anna_lind", "Anna Lind"), R.id.recycler) })) {
            // Cleared so each round waits for its own failed request.
            failed.clear()
            val list = open()
            // Scrolling to the last item on every idle keeps asking for the next page until a
            // refused request is recorded.
            assertTrue(TestSupport.idleUntil { list.adapter?.let { list.scrollToPosition(it.itemCount - 1) }; failed.isNotEmpty() })
            // The condition is never true, so this idles for the whole wait of 1000, letting any
            // late response or retry land before the count is read.
            TestSupport.idleUntil(1000) { false }
            // 10 is page 1 alone: the failed page 2 added no rows.
            assertEquals(10, list.adapter!!.itemCount)
        }
        // Every collection request fails, including page 1, so this screen must show the no-result
        // dialog.
        app.currentCollection = CollectionEntity().apply { id = "1580860"; title = "Wild Nature" }
        assertNoResultDialogFinishes(Robolectric.buildActivity(CollectionDetailActivity::class.java).setup().get())
    }
}
