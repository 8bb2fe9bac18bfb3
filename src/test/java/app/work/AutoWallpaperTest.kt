/*
 * Tests automatic wallpapers end to end: WorkManager runs on a synchronous executor, the local
 * server serves photos, and the shadow WallpaperManager records the bitmaps that are set.
 * Preferences such as AUTO_WALLPAPER_CATEGORY, AUTO_WALLPAPER_ENABLED, TIME_AUTO_WALLPAPER and
 * NEXT_AUTO_WALLPAPER_TIME are either written up front or checked once a flow ends. The unique
 * work named AutoWallpaperScheduler.WORK_NAME is read back through work(). The tests go through
 * the shuffle button's dialogs, the worker run by the test driver, stopping the schedule, the
 * start-up recheck of an overdue time, and the error toast for a category without a photo.
 */
package app.work

import android.app.WallpaperManager
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.TestSupport
import app.prefs.PreferencesHelper
import app.wallpaper.WallpaperDao
import com.midori.wallpaper.photos.R
import com.prisanex.photos.midori.WalpixApplication
import com.prisanex.photos.midori.core.services.WallpaperRest
import com.prisanex.photos.midori.ui.activity.MainActivity
import dialogs.StyledDialog
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unsplash.StandInServer

/** Automatic wallpapers from the main screen's shuffle button, the scheduled work and the start-up check. */
@RunWith(RobolectricTestRunner::class)
class AutoWallpaperTest {
    private val app = RuntimeEnvironment.getApplication() as WalpixApplication
    private val prefs = PreferencesHelper.getPreferences(app)
    /**
     * A getter, so every read takes the shadow of the current WallpaperManager instance.
     */
    private val wallpapers get() = shadowOf(WallpaperManager.getInstance(app))
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = TestSupport.startServer()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    }

    @After
    fun tearDown() = TestSupport.stopServer(server)

    /**
     * A blocking get on the future; with the synchronous executor, the states are already settled.
     */
    private fun work(): List<WorkInfo> = WorkManager.getInstance(app).getWorkInfosForUniqueWork(AutoWallpaperScheduler.WORK_NAME).get()

    /**
     * Idles the main looper after setup, so start-up checks and dialogs have run.
     */
    private fun startMain() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    private fun shuffle(activity: MainActivity) = activity.findViewById<ImageView>(R.id.auto_wallpaper_button)

    /**
     * Dismissed dialogs stay in the shown list, so only those still showing count.
     */
    private fun dialogs() = ShadowDialog.getShownDialogs().filter { it.isShowing }

    @Test
    fun pickingACategoryAndIntervalSetsAWallpaperAndSchedulesTheWork() {
        val activity = startMain()
        shuffle(activity).performClick()
        // The category picker is the showing StyledDialog that has a RecyclerView.
        val picker = dialogs().filterIsInstance<StyledDialog>().single { it.recyclerView != null }
        // Rows: header, lock-screen box, then CategoryProvider's categories: Nature first.
        assertTrue(TestSupport.idleUntil { picker.recyclerView.findViewHolderForAdapterPosition(2) != null })
        // Clicking Nature opens the interval chooser as the newest dialog.
        picker.recyclerView.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val intervals = ShadowDialog.getLatestDialog() as StyledDialog
        intervals.listView.performItemClick(null, 0, 0) // 1 hour
        // Confirming the interval starts the download, whose progress dialog becomes the newest.
        intervals.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // OK on the download's progress dialog keeps the choice.
        (ShadowDialog.getLatestDialog() as StyledDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits for the AUTOWALLPAPER row that the download stores.
        assertTrue(TestSupport.idleUntil { WallpaperDao.getAutoWallpaper(app) != null })
        assertNotNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM))
        // A Retrofit client on the same server reads three pages of the nature search, to learn
        // which ids the chosen photo may have.
        val rest = Retrofit.Builder().baseUrl(server.url() + "/").addConverterFactory(GsonConverterFactory.create()).build()
            .create(WallpaperRest::class.java)
        val nature = (1..3).flatMap { rest.searchPhotos("nature", it).execute().body()!!.wallpaperList }.map { it.id }
        // The photo id sits between /images/ and ? in the full URL and must be one of those ids.
        assertTrue(WallpaperDao.getAutoWallpaper(app).imageUrlFull.substringAfter("/images/").substringBefore("?") in nature)
        assertTrue(prefs.getBoolean("AUTO_WALLPAPER_ENABLED", false))
        // single fails if more than one enqueued entry exists under the unique name.
        val info = work().single { it.state == WorkInfo.State.ENQUEUED }
        // The period matches position 0 of the interval list.
        assertEquals(TimeUnit.HOURS.toMillis(1), info.periodicityInfo!!.repeatIntervalMillis)
        // While the schedule is enabled, the button shows the close icon.
        assertEquals(R.drawable.ic_round_close_24, shadowOf(shuffle(activity).drawable).createdFromResId)
    }

    @Test
    fun theWorkSetsTheNextPhotoAndMovesTheTimeOn() {
        // An enabled schedule for Ocean with TIME_AUTO_WALLPAPER 2, set without going through the
        // dialogs.
        prefs.edit().putString("AUTO_WALLPAPER_CATEGORY", "Ocean").putBoolean("AUTO_WALLPAPER_ENABLED", true)
            .putInt("TIME_AUTO_WALLPAPER", 2).putInt("HEIGHT", 800).putInt("WIDTH", 480).commit()
        AutoWallpaperScheduler.schedule(app)
        // Overwrites whatever schedule() stored, so the later check can pass only once the worker
        // writes a new time.
        prefs.edit().putLong("NEXT_AUTO_WALLPAPER_TIME", 1L).commit()
        // The test driver marks the initial delay as met, so the synchronous executor runs the
        // work now.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setInitialDelayMet(work().single().id)
        // At least 119 minutes ahead: TIME_AUTO_WALLPAPER 2 gives two hours, less one minute for
        // time that has passed.
        assertTrue(TestSupport.idleUntil { prefs.getLong("NEXT_AUTO_WALLPAPER_TIME", 0) > System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(119) })
        assertNotNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM))
        assertNotNull(WallpaperDao.getAutoWallpaper(app))
    }

    @Test
    fun stopCancelsTheWorkAndTurnsTheButtonBack() {
        prefs.edit().putString("AUTO_WALLPAPER_CATEGORY", "City").putBoolean("AUTO_WALLPAPER_ENABLED", true).commit()
        AutoWallpaperScheduler.schedule(app)
        val activity = startMain()
        // Enabled at start, so the button already shows the close icon.
        assertEquals(R.drawable.ic_round_close_24, shadowOf(shuffle(activity).drawable).createdFromResId)
        shuffle(activity).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the stop dialog cancels the unique work.
        assertEquals(WorkInfo.State.CANCELLED, work().single().state)
        assertEquals(false, prefs.getBoolean("AUTO_WALLPAPER_ENABLED", true))
        // Once stopped, the button shows the shuffle icon again.
        assertEquals(R.drawable.ic_round_shuffle_24, shadowOf(shuffle(activity).drawable).createdFromResId)
    }

    @Test
    fun anOverdueScheduleAtStartIsSetAgainWithADialog() {
        // Enabled for Space, with the next time three hours in the past.
        prefs.edit().putString("AUTO_WALLPAPER_CATEGORY", "Space").putBoolean("AUTO_WALLPAPER_ENABLED", true)
            .putLong("NEXT_AUTO_WALLPAPER_TIME", System.currentTimeMillis() - TimeUnit.HOURS.toMillis(3)).commit()
        startMain()
        // Start-up moved the next time into the future and enqueued the work again.
        assertTrue(prefs.getLong("NEXT_AUTO_WALLPAPER_TIME", 0) > System.currentTimeMillis())
        assertEquals(WorkInfo.State.ENQUEUED, work().single().state)
        val message = app.getString(R.string.unable_set_scheduled_wallpaper)
        // The dialog shown at start carries the unable_set_scheduled_wallpaper text in its message
        // view.
        assertTrue(dialogs().any { it.findViewById<TextView>(android.R.id.message)?.text?.toString() == message })
        // Setting the schedule again also fetches and stores an auto wallpaper.
        assertTrue(TestSupport.idleUntil { WallpaperDao.getAutoWallpaper(app) != null })
    }

    @Test
    fun loadNextForACategoryWithoutPhotosReportsTheError() {
        // A search query kept as the category (the search screen offers it); the stand-in's random photo answers 404.
        prefs.edit().putString("AUTO_WALLPAPER_CATEGORY", "Volcano").putBoolean("AUTO_WALLPAPER_ENABLED", true).commit()
        AutoWallpaperScheduler.schedule(app)
        val activity = startMain()
        // Load next asks for confirmation first; OK in that dialog starts the download.
        activity.findViewById<View>(R.id.load_next_button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val error = app.getString(R.string.error_during_download)
        // Waits for the download error toast.
        assertTrue(TestSupport.idleUntil { ShadowToast.getTextOfLatestToast() == error })
    }
}
