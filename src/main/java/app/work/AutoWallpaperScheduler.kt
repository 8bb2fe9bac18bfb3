package app.work

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.prefs.PreferencesHelper
import java.util.concurrent.TimeUnit

/**
 * Runs AutoWallpaperWorker every TIME_AUTO_WALLPAPER hours (default 24) as one unique periodic
 * work, the first run one interval from now, and keeps NEXT_AUTO_WALLPAPER_TIME on that time.
 * A null context does nothing.
 */
object AutoWallpaperScheduler {

    const val WORK_NAME = "auto_wallpaper"

    /** The interval in milliseconds, from TIME_AUTO_WALLPAPER hours. */
    internal fun intervalMillis(context: Context): Long =
        TimeUnit.HOURS.toMillis(PreferencesHelper.getPreferences(context).getInt("TIME_AUTO_WALLPAPER", 24).toLong())

    @JvmStatic
    fun schedule(context: Context?) {
        if (context == null) return
        val interval = intervalMillis(context)
        val request = PeriodicWorkRequestBuilder<AutoWallpaperWorker>(interval, TimeUnit.MILLISECONDS)
            .setInitialDelay(interval, TimeUnit.MILLISECONDS)
            .build()
        WorkManager.getInstance(context.applicationContext)
            .enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.UPDATE, request)
        PreferencesHelper.getPreferences(context).edit()
            .putLong("NEXT_AUTO_WALLPAPER_TIME", System.currentTimeMillis() + interval)
            .apply()
    }

    @JvmStatic
    fun cancel(context: Context?) {
        if (context == null) return
        WorkManager.getInstance(context.applicationContext).cancelUniqueWork(WORK_NAME)
    }
}
