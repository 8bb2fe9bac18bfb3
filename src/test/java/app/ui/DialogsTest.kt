/*
 * Tests the dialogs of SearchWallpaperActivity, opened with the search label forest, while
 * WorkManager runs on a synchronous executor and the local server is up. setUp waits until no
 * dialog is showing. Each test then clicks through dialogs found through ShadowDialog and checks
 * the preferences they write. The first test covers the action button's warning and interval
 * chooser. The second checks that WallpaperSettings.shouldShowFullscreenAds returns false and
 * shows a notice until that notice is confirmed, and then alternates.
 */
package app.ui

import android.content.Intent
import android.view.View
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.TestSupport
import app.prefs.PreferencesHelper
import com.midori.wallpaper.photos.R
import com.prisanex.photos.midori.ui.activity.SearchWallpaperActivity
import dialogs.StyledDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unsplash.StandInServer

/** The interval chooser, the one-time warning and the full-screen-ads notice, on the search screen. */
@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every read goes through PreferencesHelper for the application.
     */
    private val prefs get() = PreferencesHelper.getPreferences(app)
    private lateinit var server: StandInServer
    private lateinit var controller: ActivityController<SearchWallpaperActivity>
    /**
     * Reads the controller's activity each time; valid only after setUp has built it.
     */
    private val activity get() = controller.get()

    @Before
    fun setUp() {
        server = TestSupport.startServer()
        // SynchronousExecutor runs enqueued work on the calling thread, so work started from a
        // dialog finishes before the next assertion.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        controller = Robolectric.buildActivity(SearchWallpaperActivity::class.java,
            Intent(app, SearchWallpaperActivity::class.java).putExtra("SEARCH_LABEL", "forest")).setup()
        // As on a device, the shown screen's window has the focus (the warning needs it).
        controller.windowFocusChanged(true)
        // Waits until any dialog shown at start has gone, so latest() afterwards returns a dialog
        // the test opened.
        TestSupport.idleUntil { ShadowDialog.getShownDialogs().none { it.isShowing } }
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        TestSupport.stopServer(server)
    }

    private fun latest() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun ok(dialog: AlertDialog) = dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

    @Test
    fun actionButtonChoosesTheIntervalAndWarnsUntilOk() {
        // One click opens two dialogs: the interval chooser and, as the newest one, the warning.
        activity.findViewById<View>(R.id.action_button).performClick()
        val warning = latest()
        // The chooser is the only shown StyledDialog that has a list view.
        val chooser = ShadowDialog.getShownDialogs().filterIsInstance<StyledDialog>().single { it.listView != null }
        assertNotSame(chooser, warning)
        ok(warning)
        // Confirming the warning stores WARNING_MESSAGE as false.
        assertFalse(prefs.getBoolean("WARNING_MESSAGE", true))

        val rows: ListView = chooser.listView
        // Six intervals, with position 4 checked before any choice is made.
        assertEquals(6, rows.adapter.count)
        assertEquals(4, rows.checkedItemPosition)
        // Picking position 3 stores 8, so the preference holds the interval's value, not its
        // position.
        rows.performItemClick(null, 3, 3)
        ok(chooser)
        assertFalse(chooser.isShowing)
        assertEquals(8, prefs.getInt("TIME_AUTO_WALLPAPER", 0))
        // The category is the search label in upper case: forest becomes FOREST.
        assertEquals("FOREST", prefs.getString("AUTO_WALLPAPER_CATEGORY", null))
        assertTrue(prefs.getBoolean("AUTO_WALLPAPER_ENABLED", false))
        // The chosen category's photo is downloaded and set at once.
        assertTrue(TestSupport.idleUntil { ShadowToast.getTextOfLatestToast() != null })
        assertEquals(app.getString(R.string.wallpaper_setted), ShadowToast.getTextOfLatestToast())

        // The warning stays away once confirmed: the chooser is the newest dialog.
        activity.findViewById<View>(R.id.action_button).performClick()
        // Only the chooser has a list view, so the newest dialog is not the warning.
        assertTrue((latest() as StyledDialog).listView != null)
    }

    @Test
    fun fullscreenAdsNoticeShowsUntilOkThenAdsAlternate() {
        // Each call returns false and shows the notice again while the notice is unconfirmed.
        assertFalse(WallpaperSettings.shouldShowFullscreenAds(activity))
        val first = latest()
        assertFalse(WallpaperSettings.shouldShowFullscreenAds(activity))
        val notice = latest()
        assertNotSame(first, notice)
        // No counter is stored while the notice is unconfirmed.
        assertFalse(prefs.contains("FULLSCREEN_ADS_COUNTER"))
        ok(notice)
        // After OK the results alternate, starting with true.
        assertEquals(listOf(true, false, true), List(3) { WallpaperSettings.shouldShowFullscreenAds(activity) })
        // Those three calls showed no new dialog.
        assertSame(notice, latest())
    }
}
