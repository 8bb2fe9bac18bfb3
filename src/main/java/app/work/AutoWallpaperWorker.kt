/*
 * Reads its settings from the shared preferences and hands the work to
 * WallpaperUtils.downloadAndSetAutoWallpaper on the IO dispatcher. On success it moves
 * NEXT_AUTO_WALLPAPER_TIME one interval ahead and posts a RefreshEvent.
 */
package app.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.events.RefreshEvent
import app.prefs.PreferencesHelper
import app.wallpaper.WallpaperUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import java.util.Locale

/**
 * One automatic-wallpaper run: downloads a random photo of AUTO_WALLPAPER_CATEGORY and sets it as
 * the wallpaper. Does nothing while AUTO_WALLPAPER_ENABLED is off; a failed download is retried by
 * WorkManager.
 */
class AutoWallpaperWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val context = applicationContext
        val prefs = PreferencesHelper.getPreferences(context)
        val category = prefs.getString("AUTO_WALLPAPER_CATEGORY", null)
        // A disabled setting or a missing category counts as success, so nothing is retried.
        if (!prefs.getBoolean("AUTO_WALLPAPER_ENABLED", false) || category.isNullOrEmpty()) {
            return@withContext Result.success()
        }
        // Locale.ROOT makes the uppercasing the same in every device locale; a Turkish locale, for
        // example, would otherwise turn i into a dotted capital.
        val error = WallpaperUtils.downloadAndSetAutoWallpaper(
            context,
            category.uppercase(Locale.ROOT),
            prefs.getInt("HEIGHT", 0),
            prefs.getInt("WIDTH", 0)
        )
        // true means the download or setting failed; the next-run time is then left as it was.
        if (error) {
            return@withContext Result.retry()
        }
        prefs.edit()
            .putLong("NEXT_AUTO_WALLPAPER_TIME", System.currentTimeMillis() + AutoWallpaperScheduler.intervalMillis(context))
            .apply()
        EventBus.getDefault().post(RefreshEvent())
        Result.success()
    }
}
