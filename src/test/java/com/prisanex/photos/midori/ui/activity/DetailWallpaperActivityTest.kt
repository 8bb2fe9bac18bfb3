/*
 * Checks the photo screen, opened with the intent a WallpaperAdapter click starts, on a photo
 * fetched from a local server through the app's own Retrofit interface. Before each test setUp
 * starts the server, turns the first latest photo into a WallpaperEntity, registers Media under
 * the authority media, resets the insert count and clears Glide, in that order. Media and the
 * companion share the insert count and the cache-file naming, so a test can check how many rows a
 * download inserted and decode the file that row was written to. Each test then clicks one control
 * and idles until the store, wallpaper, message or intent it expects appears.
 */
package com.prisanex.photos.midori.ui.activity

import adapter.WallpaperAdapter
import android.app.WallpaperManager
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.TestSupport
import app.wallpaper.WallpaperDao
import app.wallpaper.WallpaperUtils2
import com.bumptech.glide.Glide
import com.midori.wallpaper.photos.R
import com.prisanex.photos.midori.WalpixApplication
import com.prisanex.photos.midori.core.model.WallpaperEntity
import com.prisanex.photos.midori.core.services.WallpaperRest
import java.io.File
import java.io.FileOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowListPopupWindow
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unsplash.StandInServer

/** The photo screen as a grid click opens it, on a stand-in photo. */
@RunWith(RobolectricTestRunner::class)
class DetailWallpaperActivityTest {
    private val app = RuntimeEnvironment.getApplication() as WalpixApplication
    private lateinit var server: StandInServer
    /**
     * Reassigned in the crop test and edited in the download test, both before open, which hands
     * the current value to the adapter.
     */
    private lateinit var photo: WallpaperEntity
    /**
     * Kept so the crop test can fetch more than the first photo.
     */
    private lateinit var rest: WallpaperRest

    /** Test-only MediaStore: an inserted image goes to a file, and a query finds the row once that file exists. */
    class Media : ContentProvider() {
        /**
         * Returning true marks the provider as started.
         */
        override fun onCreate() = true
        /**
         * Every insert returns id 1, so every row maps to the same cache file; the registered
         * supplier makes openOutputStream on that URI write into it.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, 1).also {
            inserts++
            shadowOf(context!!.contentResolver).registerOutputStreamSupplier(it) { FileOutputStream(file(context!!, it)) }
        }
        /**
         * A row with one null per projected column exists only once the file is there, so a lookup
         * made before the write sees an empty cursor.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(p).apply { if (file(context!!, uri).exists()) addRow(arrayOfNulls<Any>(p!!.size)) }
        /**
         * Nothing is updated or deleted; both report zero rows.
         */
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun getType(uri: Uri) = "image/jpeg"
    }

    /**
     * The provider instance is built by Robolectric, so state both it and the tests read lives
     * here.
     */
    private companion object {
        /**
         * Counts insert calls; reset in setUp because the companion outlives each test.
         */
        var inserts = 0
        /**
         * Maps a URI to cacheDir by its last segment: an id of 1 gives media-1. The download test
         * uses the same mapping to find the saved image.
         */
        fun file(context: Context, uri: Uri) = File(context.cacheDir, "media-" + uri.lastPathSegment)
    }

    @Before
    fun setUp() {
        server = TestSupport.startServer()
        // The trailing slash is needed for Retrofit to resolve the interface's relative paths
        // against the server.
        rest = Retrofit.Builder().baseUrl(server.url() + "/").addConverterFactory(GsonConverterFactory.create()).build()
            .create(WallpaperRest::class.java)
        // A synchronous call; the first element of the getLatest(1) body becomes the test photo.
        photo = WallpaperUtils2.toWallpaperEntity(rest.getLatest(1).execute().body()!![0])
        Robolectric.setupContentProvider(Media::class.java, "media")
        inserts = 0
        Glide.tearDown() // an empty memory cache, as at process start: the image then loads only when the looper runs
    }

    @After
    fun tearDown() = TestSupport.stopServer(server)

    /** Clicks the photo in a WallpaperAdapter grid and starts the screen that click asks for. */
    private fun open(): DetailWallpaperActivity {
        // A one-photo adapter; the row is bound at position 0 so its click carries this photo.
        val adapter = WallpaperAdapter(listOf(photo), app, 300, false, false)
        val holder = adapter.createViewHolder(FrameLayout(app), 0)
        adapter.bindViewHolder(holder, 0)
        holder.itemView.performClick()
        // The click starts the screen from the application context, so the intent is read from the
        // app's shadow.
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(DetailWallpaperActivity::class.java, intent).setup().get()
    }

    /**
     * True once photo_view shows a BitmapDrawable, that is, once an image has loaded; callers
     * assert the result.
     */
    private fun loaded(activity: DetailWallpaperActivity) =
        TestSupport.idleUntil { activity.findViewById<ImageView>(R.id.photo_view).drawable is BitmapDrawable }

    @Test
    fun favouriteIsSavedAndTheIconChanges() {
        val activity = open()
        activity.findViewById<android.view.View>(R.id.favorite).performClick()
        // The favourite is stored under the photo's id, so a fresh entity with only that id finds
        // it.
        assertEquals(true, WallpaperDao.getStoredWallpaper(app, WallpaperEntity().apply { id = photo.id }).favorite)
        val icon = activity.findViewById<ImageView>(R.id.favorite_icon).drawable
        // The icon is rebuilt from ic_round_cancel_24 once the photo is a favourite.
        assertEquals(R.drawable.ic_round_cancel_24, shadowOf(icon).createdFromResId)
    }

    @Test
    fun downloadAskedBeforeTheImageLoadedRunsOnceItHas() {
        // The full image comes late through the proxy, so the small one is shown first.
        TestSupport.proxy(server, delayMs = { if ("w=1080" in it) 1500L else 0L })
        // Moves the full and small URLs off the local server onto the public image host, so the
        // proxy above can hold back the request containing w=1080 for 1500.
        photo.imageUrlFull = photo.imageUrlFull.replace(server.url(), "https://images.unsplash.com")
        photo.imageUrlSmall = photo.imageUrlSmall.replace(server.url(), "https://images.unsplash.com")
        val activity = open()
        // No drawable yet, so the download click below comes before any image has loaded.
        assertNull(activity.findViewById<ImageView>(R.id.photo_view).drawable)
        activity.findViewById<android.view.View>(R.id.download).performClick()
        // Nothing is stored at the click itself; the request waits for the image.
        assertTrue(WallpaperDao.getDownloadedWallpapers(app).isEmpty())
        assertTrue(TestSupport.idleUntil { WallpaperDao.getDownloadedWallpapers(app).isNotEmpty() })
        val saved = WallpaperDao.getDownloadedWallpapers(app)[0] as WallpaperEntity
        assertEquals(photo.id, saved.id)
        // downloadLocation is the URI Media.insert returned; a non-null decode shows real image
        // bytes reached its file.
        assertNotNull(BitmapFactory.decodeFile(file(app, Uri.parse(saved.downloadLocation)).path))
        assertTrue(TestSupport.idleUntil { activity.findViewById<View>(R.id.progress_view).visibility == View.GONE })
        // Idles the full wait so a second, repeated download would have time to insert; the count
        // must still be 1.
        TestSupport.idleUntil(1000) { false }
        assertEquals(1, inserts)
    }

    @Test
    fun homeScreenItemSetsTheSystemWallpaperOnly() {
        val activity = open()
        assertTrue(loaded(activity))
        activity.findViewById<android.view.View>(R.id.apply_menu).performClick()
        // Item 0 of the apply menu is the home-screen choice.
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(0)
        val manager = shadowOf(WallpaperManager.getInstance(app))
        assertTrue(TestSupport.idleUntil { WallpaperDao.getAutoWallpaper(app) != null })
        assertNotNull(manager.getBitmap(WallpaperManager.FLAG_SYSTEM))
        // Only the system wallpaper was set; the lock screen got no bitmap.
        assertNull(manager.getBitmap(WallpaperManager.FLAG_LOCK))
        // The photo is also stored as the auto wallpaper, with its full URL.
        assertEquals(photo.imageUrlFull, WallpaperDao.getAutoWallpaper(app).imageUrlFull)
    }

    @Test
    fun withCropOffALandscapePhotoIsCutToTheScreenAndAPortraitOneThatCannotBeSaysSo() {
        val manager = shadowOf(WallpaperManager.getInstance(app))
        for ((index, message) in listOf(1 to "Wallpaper set", 0 to "An error occurred during the download")) {
            // The stand-in's second latest photo is landscape; its latest, portrait, is narrower than the screen once
            // scaled to the screen's height, so it cannot be cut to it.
            photo = WallpaperUtils2.toWallpaperEntity(rest.getLatest(1).execute().body()!![index])
            val activity = open()
            // Waits for the image to finish loading before applying it.
            assertTrue(TestSupport.idleUntil { activity.findViewById<View>(R.id.progress_view).visibility == View.GONE })
            activity.findViewById<View>(R.id.apply_menu).performClick()
            // Crop off, so the photo itself is set; the app keeps the choice for the next photo.
            if (index == 1) ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(3)
            // Item 0 again, the home-screen choice, now with crop off.
            ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(0)
            // The expected message doubles as the failure label, naming which photo failed.
            assertTrue(message, TestSupport.snackbarShows(activity, message))
        }
        // The portrait photo set nothing, so the system bitmap is the landscape one, cut to the
        // screen's width.
        assertEquals(app.resources.displayMetrics.widthPixels, manager.getBitmap(WallpaperManager.FLAG_SYSTEM)!!.width)
    }

    @Test
    fun aSideNavigationBarInFullScreenAddsNoBottomPadding() {
        val display = shadowOf((app.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay)
        // The real width exceeds the app width by 60 while both heights are 480, so the navigation
        // bar sits at the side, not the bottom.
        display.setRealWidth(800); display.setRealHeight(480); display.setWidth(740); display.setHeight(480)
        val toolbar = open().findViewById<View>(R.id.toolbar)
        // Zero system-bar insets are dispatched straight to the toolbar.
        ViewCompat.dispatchApplyWindowInsets(toolbar, WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.systemBars(), Insets.NONE).build())
        assertEquals(0, toolbar.paddingBottom)
    }

    @Test
    fun shareStartsAChooserWithTheProvidersUri() {
        val activity = open()
        assertTrue(loaded(activity))
        // R.id.apply is the share control; the chooser is started only after the looper runs.
        activity.findViewById<android.view.View>(R.id.apply).performClick()
        var chooser: Intent? = null
        assertTrue(TestSupport.idleUntil { chooser = shadowOf(activity).nextStartedActivity; chooser != null })
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        // The stream is read from the Intent wrapped in the chooser's EXTRA_INTENT.
        val uri = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The authority is the app's own provider, not the media provider registered above.
        assertEquals("com.midori.wallpaper.photos.provider", uri.authority)
    }

    @Test
    fun photographerLineOpensTheirPhotos() {
        val activity = open()
        activity.findViewById<android.view.View>(R.id.photographer_name).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(UserPhotosActivity::class.java.name, intent.component!!.className)
        // The username and name extras come from the photo's userNameLink and userName.
        assertEquals(photo.userNameLink, intent.getStringExtra("username"))
        assertEquals(photo.userName, intent.getStringExtra("name"))
    }
}
