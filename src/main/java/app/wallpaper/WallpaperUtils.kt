/*
 * Sets the device wallpaper from a photo on screen or from a random photo of a category fetched
 * over the network, and keeps the automatic wallpaper schedule in shared preferences. Photo
 * actions go from applyWallpaperAction into setBitmapWallpaper, sometimes through
 * captureViewAndSet first. Automatic wallpapers go from showAutoWallpaperConfirm through
 * runAutoWallpaperDownload and downloadAndSetAutoWallpaper to downloadWallpaperToSystem. Both
 * paths scale and centre-crop through cropToScreen and store the entity through WallpaperDao with
 * the id AUTOWALLPAPER, except on the pre-N branch of setBitmapWallpaper. Blocking work runs on
 * Dispatchers.IO and feedback is posted on Dispatchers.Main, while the keys
 * AUTO_WALLPAPER_CATEGORY, AUTO_WALLPAPER_ENABLED and NEXT_AUTO_WALLPAPER_TIME are shared by the
 * save, check and reschedule methods.
 */
package app.wallpaper

import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import dialogs.DialogButton
import dialogs.StyledDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.github.chrisbanes.photoview.PhotoView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.midori.wallpaper.photos.R
import com.prisanex.photos.midori.WalpixApplication
import com.prisanex.photos.midori.core.exception.ErrorWallpaperException
import com.prisanex.photos.midori.core.model.Wallpaper
import com.prisanex.photos.midori.core.model.WallpaperEntity
import com.prisanex.photos.midori.core.services.WallpaperRest
import app.events.DownloadRequestEvent
import app.events.RefreshEvent
import app.prefs.PreferencesHelper
import app.search.SearchViewModel
import app.ui.AppDialogs
import app.work.AutoWallpaperScheduler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.ByteArrayOutputStream
import java.util.Locale

object WallpaperUtils {

    /**
     * Scales bmp to screenHeight keeping its aspect ratio, then crops screenWidth columns from a
     * horizontally centred left edge. Example: a 2000x1000 bitmap with screenHeight 1920 and
     * screenWidth 1080 gives proWidth 3840 and x 1380.
     */
    private fun cropToScreen(bmp: Bitmap, screenWidth: Int, screenHeight: Int): Bitmap {
        // Get proportional width
        val proWidth = (screenHeight.toFloat() / bmp.height * bmp.width).toInt()
        /*
        From the createBitmap documentation:
        x 	Starting X coordinate within the bitmap, in the range 0..width() - 1
        y 	Starting Y coordinate within the bitmap, in the range 0..height() - 1
        width 	The number of columns in the resulting bitmap, must be > 0 and <= width() - x
        height 	The number of rows in the resulting bitmap, must be > 0 and <= height() - y
         */
        val x = proWidth / 2 - screenWidth / 2
        // Scale the original bitmap, then crop what's needed
        val scaledBitmap = Bitmap.createScaledBitmap(bmp, proWidth, screenHeight, false)
        // The result is screenWidth wide, centred in the scaled bitmap.
        val imageBitmap = Bitmap.createBitmap(scaledBitmap, x, 0, screenWidth, screenHeight)
        // The crop above needs proWidth to be at least screenWidth, or x turns negative and
        // createBitmap throws: a 500x1000 bitmap for a 1080x1920 screen gives proWidth 960 and x
        // -60.
        return imageBitmap
    }

    /**
     * Returns at once and runs the blocking download in a new IO coroutine, then reports the
     * result on the main thread through a toast, closing materialDialog on success.
     */
    @JvmStatic
    fun runAutoWallpaperDownload(
        context: Context,
        materialDialog: StyledDialog,
        category: String,
        windowHeight: Int,
        windowWidth: Int
    ) {

        //Dispatchers.IO is designed for blocking operations.
        CoroutineScope(Dispatchers.IO).launch {
            // Exceptions are caught inside downloadAndSetAutoWallpaper, so only this flag comes
            // back; true means no download attempt succeeded.
            val error: Boolean = downloadAndSetAutoWallpaper(context, category, windowHeight, windowWidth)

            //Switch back to the main coroutine context.
            withContext(Dispatchers.Main) {
                // On failure the dialog stays open; only success dismisses it.
                if (error) {
                    Toast.makeText(context, R.string.error_during_download, Toast.LENGTH_LONG).show()
                } else {
                    materialDialog.dismiss()
                    Toast.makeText(context, R.string.wallpaper_setted, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Positive-button handler of the confirm dialog that stores the category, the enabled flag and
     * the window size under the keys read by checkScheduledWallpaper and
     * scheduleNextAutoWallpaper. context must be non-null or the !! below throws; dialog and which
     * come from the callback signature.
     */
    @JvmStatic
    private fun saveAutoWallpaperSettings(context: Context?, category: String, windowHeight: Int, windowWidth: Int, dialog: StyledDialog, which: DialogButton) {
        // Cancels the running schedule before the new category and size are stored, and starts it
        // again after.
        AutoWallpaperScheduler.cancel(context)
        val prefs = PreferencesHelper.getPreferences(context!!)
        val editor = prefs.edit()
        editor.putString("AUTO_WALLPAPER_CATEGORY", category)
        editor.putBoolean("AUTO_WALLPAPER_ENABLED", true)
        editor.putInt("HEIGHT", windowHeight)
        editor.putInt("WIDTH", windowWidth)
        // apply() writes to disk later but updates the in-memory preferences at once, so later
        // reads through the same preferences object see the new values immediately.
        editor.apply()
        AutoWallpaperScheduler.schedule(context)
        // Posted last, so subscribers refresh after the schedule has been restarted.
        EventBus.getDefault().post(RefreshEvent())
    }

    /**
     * Action 3 shares the image, 1 downloads it and 2 sets it as wallpaper.
     */
    @JvmStatic
    fun applyWallpaperAction(
        context: Context,
        photoView: PhotoView,
        bottomLayout: View,
        action: Int,
        wallpaperEntity: WallpaperEntity,
        applyHomeScreen: Boolean,
        applyLockScreen: Boolean
    ) {
        // Read on the calling thread before the coroutine starts; the cast throws
        // ClassCastException if the view holds anything other than a BitmapDrawable, and that
        // reaches the caller rather than the error snackbar.
        val drawable = photoView.drawable
        val bitmap = (drawable as BitmapDrawable).bitmap

        CoroutineScope(Dispatchers.IO).launch {
            var uri: Uri? = null
            // Set only by the catch below; setting a wallpaper leaves it false even though uri
            // stays null.
            var error: Boolean = false

            try {
                if (action == 3) {
                    uri = WallpaperUtils2.saveImageToCache(context, bitmap)
                } else if (action == 1) {
                    uri = WallpaperUtils2.saveWallpaperImage(context, bitmap, wallpaperEntity)
                } else if (action == 2) {
                    // The crop setting picks the source: the rendered view, or the full decoded
                    // bitmap, which setBitmapWallpaper scales and centre-crops to the display.
                    if (WalpixApplication.isWallpaperCropEnabled(context)) {
                        // The view is captured as shown and set on the chosen screens.
                        captureViewAndSet(photoView, context, applyHomeScreen, applyLockScreen, wallpaperEntity)
                    } else {
                        setBitmapWallpaper(wallpaperEntity, bitmap, context, applyHomeScreen, applyLockScreen)
                    }
                }
            } catch (e: Exception) {
                // Both set paths rethrow their failures, so a failed wallpaper set lands here just
                // like a failed save or share.
                error = true
            }

            withContext(Dispatchers.Main) {
                if (error) {
                    AppDialogs.showSnackbarAnchored(context, R.string.error_during_download, bottomLayout, bottomLayout)
                } else {
                    // Order matters: action 2 is tested before uri because setting a wallpaper
                    // yields no uri. Any other action runs nothing, leaves uri null and shows the
                    // error snackbar, e.g. action 0.
                    when {
                        (action == 2) -> {
                            AppDialogs.showSnackbarAnchored(context, R.string.wallpaper_setted, bottomLayout, bottomLayout)
                        }
                        (uri == null) -> {
                            AppDialogs.showSnackbarAnchored(context, R.string.error_during_download, bottomLayout, bottomLayout)

                        }
                        (action == 3) -> {
                            WallpaperUtils2.shareImage(context, uri)
                        }

                        (action == 1) -> {
                            AppDialogs.showSnackbarAnchored(
                                context,
                                R.string.wallpaper_downloaded,
                                bottomLayout,
                                bottomLayout
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * If automatic wallpaper is enabled and the scheduled time has not passed by more than
     * 3600 ms, show when the next automatic wallpaper will be set. Otherwise reschedule it
     * and alert the user about the error.
     *
     * @param parent  the parent view
     */
    @JvmStatic
    fun checkScheduledWallpaper(context: Context, parent: View?) {
        val prefs = PreferencesHelper.getPreferences(context)
        val enable = prefs.getBoolean("AUTO_WALLPAPER_ENABLED", false)
        val scheduleTimeSet = prefs.getLong("NEXT_AUTO_WALLPAPER_TIME", 0L)

        // A time never written reads as 0, which skips every check.
        if (enable && scheduleTimeSet > 0L) {
            // Worked example: with NEXT_AUTO_WALLPAPER_TIME at 1,000,000, a check at 1,003,601
            // takes the error branch, while one at 1,003,600 shows the next time.
            if (System.currentTimeMillis() > scheduleTimeSet + 3600 ) {
                try {

                    val msg = "unable to set wallpaper. " +
                            "time to set was " + AppDialogs.formatDateTime(
                        context,
                        scheduleTimeSet
                    ) + "current time is " + AppDialogs.formatDateTime(
                        context,
                        System.currentTimeMillis()
                    )

                    // Thrown only to reach the catch below, so the message is logged with a stack
                    // trace and the recovery steps run in one place.
                    throw ErrorWallpaperException(msg)
                } catch (ex: Exception) {
                    Log.e("WallpaperUtils", "error during checkNexScheduled", ex)
                    //reschedule again
                    scheduleNextAutoWallpaper(context)
                    // By now scheduleNextAutoWallpaper has written a new next time and either
                    // started the confirm download or cancelled the scheduler; this call then
                    // schedules the job either way.
                    AutoWallpaperScheduler.schedule(context)

                    //alert the user about the error
                    if (parent != null) {

                        // Non-cancelable, so the user has to press OK; no dialog appears when
                        // parent is null.
                        AppDialogs.createDialogBuilder(context)
                            .typeface(AppDialogs.getDialogTitleTypeface(context), AppDialogs.getDialogTypeface(context))
                            .content(R.string.unable_set_scheduled_wallpaper)
                            .cancelable(false)
                            .positiveText(android.R.string.ok)
                            .show()
                    }
                }

            } else {
                val category = prefs.getString("AUTO_WALLPAPER_CATEGORY", null)

                // isEmpty is true for null, so past it the value is non-null; a one-letter
                // category shows no message.
                if (!TextUtils.isEmpty(category) && category!!.length > 1) {
                    // Example: "NATURE" or "nature" becomes "Nature"; Kotlin's uppercase() and
                    // lowercase() without arguments are locale-invariant.
                    val formattedCategory = (category.substring(0, 1).uppercase() + category.substring(1).lowercase())
                    try {
                        if (parent != null) {
                            val msg =
                                context.getString(
                                    R.string.next_wallpaper_time, formattedCategory,
                                    AppDialogs.formatDateTime(context, scheduleTimeSet)
                                )

                            // Shown only when a parent view exists; any error while formatting or
                            // showing it is logged, not raised.
                            AppDialogs.showStopSnackbar(context, msg, parent)
                        }
                    } catch (ex: Exception) {
                        Log.e("WallpaperUtils", "error during checnextscheduled", ex)
                    }

                }
            }

        }

    }

    /**
     * Downloads a random wallpaper of the category and sets it.
     *
     * @return true if there has been an error downloading.
     */
    @JvmStatic
    fun downloadAndSetAutoWallpaper(context: Context,
                                    categoryName: String,
                                    screenHeight: Int,
                                    screenWidth: Int): Boolean {

        // Starts true, so any exception before a download completes, such as a failed fetch, is
        // returned as an error.
        var errorDownloading: Boolean = true
        try {
            Log.d("WallpaperUtils", "Midori async doInBackground starting")


            val wallpaper = WallpaperUtils2.toWallpaperEntity(fetchRandomWallpaper(categoryName))
            // Same fixed id as setBitmapWallpaper assigns before saving.
            wallpaper.setId("AUTOWALLPAPER")//mark this wallpaper as the current wallpaper
            Log.d("WallpaperUtils", "Midori async loadData done")
            var numTry = 0
            // keep downloading until there isn't error or less then 3 times
            errorDownloading = downloadWallpaperToSystem(
                context,
                wallpaper!!,
                screenHeight,
                screenWidth
            )

            // One first attempt plus up to three retries of the same wallpaper, at most four
            // downloads in all, stopping at the first success.
            while (errorDownloading && numTry < 3) {
                numTry++
                errorDownloading =
                    downloadWallpaperToSystem(context, wallpaper, screenHeight, screenWidth)
            }

            if (errorDownloading)
                // Thrown only so the catch records it; errorDownloading stays true, so the caller
                // still sees the failure, and numTry is 3 here.
                throw ErrorWallpaperException(
                    String.format(
                        Locale.getDefault(),
                        "error downloading wallpaper. tried download %d times.", numTry
                    )
                )
        } catch (ex: Exception) {

            // Recorded and not rethrown; the return value is the only signal to
            // runAutoWallpaperDownload.
            FirebaseCrashlytics.getInstance().recordException(ex)
        }

        return errorDownloading
    }

    /**
     * Synchronous request for a random photo of the category, so it blocks and is reached only
     * from the IO coroutine through downloadAndSetAutoWallpaper. A new Retrofit instance is built
     * on each call with the OkHttp client from SearchViewModel.httpClient().
     */
    @JvmStatic
    private fun fetchRandomWallpaper(category: String): Wallpaper? {
        val wallpaper: Wallpaper?
        try {
            val retrofitApiInterface = Retrofit.Builder()
                .baseUrl("https://api.unsplash.com/")
                .client(SearchViewModel.httpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(WallpaperRest::class.java)

            val call = retrofitApiInterface.randomPhoto(category)

            // Retrofit's body() is null for a non-2xx response, so an HTTP error also returns null
            // without reaching the catch.
            wallpaper = call.execute().body()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            // Any network or parsing failure becomes null after being recorded.
            return null
        }

        return wallpaper
    }

    /**
     * Renders the PhotoView at its current size, zoom and pan into a new ARGB_8888 bitmap and sets
     * that. The view needs a non-zero width and height, or createBitmap throws and the error is
     * rethrown to applyWallpaperAction.
     */
    @JvmStatic
    private fun captureViewAndSet(view: PhotoView, context: Context, applyHomeScreen: Boolean, applyLockScreen: Boolean, wallpaper: WallpaperEntity) {
        try {
            val bitmap = Bitmap.createBitmap(
                view.width,
                view.height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            val backgroundDrawable = view.drawable
            // The drawable is painted first, then the whole view, with its image matrix, draws
            // over it.
            backgroundDrawable.draw(canvas)
            view.draw(canvas)

            // Convert bitmap to byte array
            val imgByte = ByteArrayOutputStream()
            // PNG is lossless and ignores the quality argument, so the round trip keeps every
            // pixel and decoding yields a bitmap separate from the one the canvas drew into.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, imgByte)

            val bitmap2 = BitmapFactory.decodeByteArray(
                imgByte.toByteArray(),
                0,
                imgByte.toByteArray().size
            )
            setBitmapWallpaper(wallpaper, bitmap2, context, applyHomeScreen, applyLockScreen)
        } catch (e: Exception) {
            // Printed and passed on, so the caller reports that setting the wallpaper failed.
            e.printStackTrace()
            throw e
        }

    }

    /**
     * @return return true if there has been an error downloading.
     */
    @JvmStatic
    private fun downloadWallpaperToSystem(context: Context, wallpaperModel: WallpaperEntity, screenHeight: Int, screenWidth: Int): Boolean {


        // Cleared only after the bitmap is set and saved; any exception leaves it true so the
        // caller retries.
        var error = true
        try {
            val wallpaperManager = WallpaperManager.getInstance(context)

            var height = screenHeight

            // A desired minimum of 0 or less means the system states no size, so the screen size
            // passed in is kept.
            if (wallpaperManager.desiredMinimumHeight > 0) {
                height = wallpaperManager.desiredMinimumHeight
            }

            var width = screenWidth

            if (wallpaperManager.desiredMinimumWidth > 0) {
                width = wallpaperManager.desiredMinimumWidth
            }
            // submit().get() blocks until Glide has loaded the image and centre-cropped it to
            // width x height, so it has to run off the main thread, as the IO callers do. Memory
            // caching is skipped, while DiskCacheStrategy.ALL keeps both the source and the
            // transformed result on disk.
            val myBitmap = Glide.with(context.applicationContext)
                .asBitmap()
                .load(wallpaperModel.getImageUrlFull())
                .centerCrop()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .submit(width, height)
                .get()

            // A recycled bitmap skips both setting and saving, so error stays true.
            if (!myBitmap.isRecycled) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    // Before API 24 there is no per-screen flag, so a single setBitmap call covers
                    // it; the crop uses the screenWidth passed in but the height possibly raised
                    // to the desired minimum.
                    wallpaperManager.setBitmap(cropToScreen(myBitmap, screenWidth, height))
                } else {
                    // The lock-screen choice defaults to true when never saved.
                    val lockscreen = PreferencesHelper.getPreferences(context)
                        .getBoolean("AUTO_WALLPAPER_LOCKSCREEN", true)

                    val which = if (lockscreen)
                        WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK
                    else
                        WallpaperManager.FLAG_SYSTEM
                    wallpaperManager.setBitmap(
                        cropToScreen(myBitmap, screenWidth, height),
                        null,
                        true,
                        which
                    )

                    if (lockscreen) {
                        wallpaperManager.setBitmap(
                            cropToScreen(
                                myBitmap,
                                screenWidth,
                                height
                            ), null, true, WallpaperManager.FLAG_LOCK
                        )
                    }
                }
                // Saved after setting on either API branch, so the stored entity follows the image
                // just applied.
                WallpaperDao.saveWallpaper(context, wallpaperModel)
                error = false
            }
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }

        return error
    }

    /**
     * Scales and centre-crops a bitmap to the display and sets it on the home screen, the lock
     * screen or both, for both photo-action paths. Any exception is recorded and rethrown so
     * applyWallpaperAction can report it.
     */
    @JvmStatic
    fun setBitmapWallpaper(wallpaperEntity: WallpaperEntity, bitmap: Bitmap, context: Context, applyHomeScreen: Boolean, applyLockScreen: Boolean) {
        try {
            val displaymetrics = DisplayMetrics()
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(displaymetrics)
            var height = displaymetrics.heightPixels
            var width = displaymetrics.widthPixels
            val wallpaperManager = WallpaperManager.getInstance(context)

            // As in downloadWallpaperToSystem, a positive desired minimum replaces the display
            // height.
            if (wallpaperManager.desiredMinimumHeight > 0) {
                height = wallpaperManager.desiredMinimumHeight
            }

            width = if (wallpaperManager.desiredMinimumWidth > 0) {
                wallpaperManager.desiredMinimumWidth
            } else {
                width
            }
            Log.d(
                "TEST", java.lang.String.format(
                    "Desidered height: %s, width: %s", height,
                    width
                )
            )
            Log.d(
                "TEST", java.lang.String.format(
                    "Downloaded bitmap height: %s, width: %s",
                    bitmap.height,
                    bitmap.width
                )
            )

            if (!bitmap.isRecycled) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    // The crop width is always the display width here; the height is the desired
                    // minimum when that is positive.
                    wallpaperManager.setBitmap(cropToScreen(bitmap, displaymetrics.widthPixels, height))
                } else {
                    // Only one of the two flags sets that screen alone. Both or neither set both
                    // screens.
                    val homeScreenOnly = applyHomeScreen && !applyLockScreen
                    // Example: home false and lock false matches neither flag below and falls
                    // through to both screens.
                    val lockScreenOnly = !applyHomeScreen && applyLockScreen

                    val which = if (homeScreenOnly)
                        WallpaperManager.FLAG_SYSTEM
                    else if (lockScreenOnly)
                        WallpaperManager.FLAG_LOCK
                    else
                        WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK

                    wallpaperManager.setBitmap(
                        cropToScreen(bitmap, displaymetrics.widthPixels, height),
                        null,
                        true,
                        which
                    )
                    // Only this API 24+ branch saves the entity; the older branch sets the image
                    // without recording it.
                    wallpaperEntity.setId("AUTOWALLPAPER")//mark this wallpaper as the current wallpaper
                    WallpaperDao.saveWallpaper(context, wallpaperEntity)
                }
            }
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            // Rethrown after recording so callers learn of the failure.
            throw ex
        }
    }

    /**
     * Stores the next automatic wallpaper time and, if
     * <li>category is not null</li>
     * <li>scheduled automatic wallpaper not disabled</li>
     * starts the next automatic wallpaper download, otherwise cancels it.
     */
    @JvmStatic
    private fun scheduleNextAutoWallpaper(context: Context) {

        val prefs = PreferencesHelper.getPreferences(context)
        val category = prefs.getString("AUTO_WALLPAPER_CATEGORY", null)
        val enable = prefs.getBoolean("AUTO_WALLPAPER_ENABLED", false)

        Log.d("WallpaperUtils", "Midori setAutoWallpaper starting")
        // Hours to milliseconds: the default of 24 gives 86,400,000 ms.
        val scheduleDelay = (prefs.getInt("TIME_AUTO_WALLPAPER", 24) * 60 * 60 * 1000).toLong()
        val editor = prefs.edit()
        // Written before the enabled check, so the next time moves forward even when the schedule
        // is then cancelled.
        editor.putLong("NEXT_AUTO_WALLPAPER_TIME", System.currentTimeMillis() + scheduleDelay)
        editor.apply()

        // Needs both a stored category and the enabled flag; either missing cancels the scheduler.
        if (category != null && enable) {
            //get the screen size
            val displaymetrics = DisplayMetrics()
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(displaymetrics)
            val screenHeight = displaymetrics.heightPixels
            val screenWidth = displaymetrics.widthPixels
            // The screen size is read here because the confirm flow starts a download at once and
            // needs it.
            showAutoWallpaperConfirm(context, category, screenWidth, screenHeight)
        } else
            AutoWallpaperScheduler.cancel(context)
    }

    /**
     * Posts DownloadRequestEvent, shows a non-cancelable progress dialog titled with the category
     * and starts the download at once, with the category upper-cased for the request. The positive
     * button saves the settings under the original-case name. context must be non-null and
     * categoryName non-empty, or the !! and substring calls throw.
     */
    @JvmStatic
    fun showAutoWallpaperConfirm(context: Context?, categoryName: String, screenWidth: Int, screenHeight: Int) {

        EventBus
            .getDefault()
            .post(DownloadRequestEvent())

        val upperCategory = categoryName.uppercase(Locale.ROOT)

        val formattedCategory = (categoryName.substring(0, 1).uppercase() + categoryName.substring(1).lowercase())

        // Built and shown before the download starts, because runAutoWallpaperDownload needs this
        // instance to dismiss it on success.
        val dialog = AppDialogs.createDialogBuilder(context)
            .title(formattedCategory)
            .typeface(AppDialogs.getDialogTitleTypeface(context), AppDialogs.getDialogTypeface(context))
            .content(R.string.download_auto_wallpaper_dialog)
            .cancelable(false)
            .positiveText(android.R.string.ok)
            .progress(true, 0)
            .autoDismiss(true)
            .negativeText(android.R.string.cancel)
            .onPositive { dialog, which ->
                saveAutoWallpaperSettings(context, categoryName, screenHeight, screenWidth, dialog, which)
            }
            .show()

        runAutoWallpaperDownload(context!!, dialog, upperCategory, screenHeight, screenWidth)

    }

}
