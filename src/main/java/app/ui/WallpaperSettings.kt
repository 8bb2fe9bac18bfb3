/*
 * Gathers app-level helpers built on shared preferences: saving an auto-wallpaper schedule picked
 * from a dialog, tinting drawables, choosing the theme style, gating and loading full-screen ads,
 * and applying dynamic colors. Most methods read or write the preferences returned by
 * PreferencesHelper, so keys such as FULLSCREEN_ADS_COUNTER, SYSTEM_THEME and THEME_DARK tie them
 * to the rest of the app. showTimeIntervalDialog drives the auto-wallpaper path: the chosen list
 * index goes to saveAutoWallpaperSettings, which stores it with the screen size, posts a refresh
 * event, reschedules the work and shows a confirmation.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import dialogs.DialogButton
import dialogs.StyledDialog
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.midori.wallpaper.photos.R
import org.greenrobot.eventbus.EventBus
import app.events.RefreshEvent
import app.prefs.PreferencesHelper
import app.work.AutoWallpaperScheduler
import app.theme.DynamicColorSupport
import app.wallpaper.WallpaperUtils

object WallpaperSettings {
    /**
     * Maps the dialog's list index to the stored interval: indexes 0 to 5 give 1, 2, 4, 8, 24 or
     * 48, and any other index gives 0. For example, the preselected index 4 stores 24. The
     * category must be non-null by the end, or the non-null assertion before the confirmation
     * throws.
     */
    private fun saveAutoWallpaperSettings(activity: Activity, category: String?, dialog: StyledDialog, view: View, which: Int, text: CharSequence?): Boolean {
        val time_interval = when (which) {
            0 -> 1
            1 -> 2
            2 -> 4
            3 -> 8
            4 -> 24
            5 -> 48
            else -> 0
        }

        // The height and width measured here are saved beside the interval and passed on to the
        // confirmation.
        val metrics: DisplayMetrics = DisplayMetrics()
        val windowManager: WindowManager = activity.getSystemService(Activity.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(metrics)
        val height: Int = metrics.heightPixels
        val width: Int = metrics.widthPixels

        val editor: SharedPreferences.Editor = PreferencesHelper.getPreferences(activity).edit()
        editor.putInt("TIME_AUTO_WALLPAPER", time_interval)
        editor.putInt("HEIGHT", height)
        editor.putInt("WIDTH", width)
        editor.putString("AUTO_WALLPAPER_CATEGORY", category)
        editor.putBoolean("AUTO_WALLPAPER_ENABLED", true)
        // apply updates the in-memory preferences at once, so the refresh event and the scheduler
        // calls below already see the new values.
        editor.apply()
        EventBus.getDefault().post(RefreshEvent())
        AutoWallpaperScheduler.cancel(activity)
        AutoWallpaperScheduler.schedule(activity)
        WallpaperUtils.showAutoWallpaperConfirm(activity, category!!, width, height)
        return true
    }

    fun getDrawable(context: Context, drawableRes: Int): Drawable {
        return ContextCompat.getDrawable(context, drawableRes)!!
    }

    @JvmStatic
    fun getTintedDrawable(context: Context, drawableRes: Int, color: Int): Drawable? {
        return tintDrawable(getDrawable(context, drawableRes), color)
    }

    /**
     * The drawable is mutated before tinting so the tint stays on this instance and does not reach
     * other drawables sharing its constant state; an OutOfMemoryError is swallowed and null is
     * returned instead.
     */
    private fun tintDrawable(drawable: Drawable, color: Int): Drawable? {
        try {
            val mutated = drawable.mutate()
            DrawableCompat.setTint(mutated, color)
            return mutated
        } catch(e: OutOfMemoryError) {
        }
        return null
    }

    /**
     * Dynamic colors count as on only when DynamicColorSupport reports them available and the
     * MATERIAL3_COLOR preference is true, which it is by default; the context must be non-null in
     * that case.
     */
    private fun isMaterial3ColorEnabled(context: Context?): Boolean {
        if (DynamicColorSupport.isAvailable()) {
            return PreferencesHelper.getPreferences(context!!).getBoolean("MATERIAL3_COLOR", true)
        }
        return false
    }

    private fun disableFullscreenAdsMessage(prefs: SharedPreferences, d: StyledDialog?, w: DialogButton?) {
        val editor = prefs.edit()
        editor.putBoolean("FULLSCREEN_ADS_MESSAGE_SHOW", false)
        editor.apply()
    }

    fun showTimeIntervalDialog(activity: Activity, category: String?) {
        AppDialogs.createDialogBuilder(activity)
            .title(R.string.choose_time)
            .items(R.array.time_interval)
            .cancelable(false)
            .itemsCallbackSingleChoice(4) { dialog, view, which, text ->
                saveAutoWallpaperSettings(activity, category, dialog, view, which, text)
            }
            .positiveText(android.R.string.ok)
            .negativeText(android.R.string.cancel)
            .show()
    }

    /**
     * While FULLSCREEN_ADS_MESSAGE_SHOW is still true, only a warning is shown and false is
     * returned; confirming it clears the flag. After that, the stored counter makes every other
     * call return true.
     */
    fun shouldShowFullscreenAds(context: Context): Boolean {
        val prefs = PreferencesHelper.getPreferences(context)
        var shouldShow = false
        if (prefs.getBoolean("FULLSCREEN_ADS_MESSAGE_SHOW", true)) {
            AppDialogs.createDialogBuilder(context)
                .title(R.string.fullscreen_ads_warning_title)
                .content(R.string.fullscreen_ads_warning)
                .cancelable(false)
                .positiveText(android.R.string.ok)
                .onPositive { dialog, which -> disableFullscreenAdsMessage(prefs, dialog, which) }
                .show()
        } else {
            // Traced: stored 0 gives counter 1, returns true and stores 1; the next call gives 2,
            // returns false and stores 0, so the cycle repeats.
            var counter = 1 + prefs.getInt("FULLSCREEN_ADS_COUNTER", 0)
            if (counter == 1) shouldShow = true
            if (counter >= 2) counter = 0
            val editor = prefs.edit()
            editor.putInt("FULLSCREEN_ADS_COUNTER", counter)
            editor.apply()
        }
        return shouldShow
    }

    /**
     * On Android Q and later with SYSTEM_THEME on (the default), night mode is set to follow the
     * system and the style comes from the current uiMode, with an undefined mode treated as light;
     * otherwise THEME_DARK, off by default, picks the style.
     */
    fun getThemeResId(context: Context): Int {
        val pref = PreferencesHelper.getPreferences(context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val usingSystemColor = pref.getBoolean("SYSTEM_THEME", true)
            if (usingSystemColor) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                // check night mode when system mode is on
                return when (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                    Configuration.UI_MODE_NIGHT_YES -> R.style.WalpixDark
                    Configuration.UI_MODE_NIGHT_NO -> R.style.WalpixLight
                    else -> R.style.WalpixLight
                }
            }
        }

        return if (pref.getBoolean("THEME_DARK", false))
            R.style.WalpixDark
        else
            R.style.WalpixLight
    }

    fun loadInterstitialAd(activity: AppCompatActivity) {
        val adRequest: AdRequest = AdRequest.Builder().build()
        // The ad is shown as soon as it loads; a failed load is ignored, so nothing is shown in
        // that case.
        InterstitialAd.load(activity, "ca-app-pub-0000000000000000/0000000000", adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    interstitialAd.show(activity)
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                }
            })
    }

    /**
     * A null activity is accepted only while dynamic colors are off or unavailable; otherwise the
     * non-null assertion in isMaterial3ColorEnabled throws.
     */
    fun applyDynamicColors(activity: AppCompatActivity?) {
        if (isMaterial3ColorEnabled(activity)) {
            DynamicColorSupport.applyToActivity(activity!!)
        }
    }
}
