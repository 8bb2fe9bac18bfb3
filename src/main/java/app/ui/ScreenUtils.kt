package app.ui

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.midori.wallpaper.photos.R
import kotlin.math.truncate

object ScreenUtils {
    /**
     * Get window size
     *
     * @param ctx context
     * @return window size
     */
    private fun getWindowSize(ctx: Context): Point {
        val winMan = ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = winMan.defaultDisplay
        val out = Point()
        display.getSize(out)
        return out
    }

    private fun getRealWindowSize(ctx: Context): Point {
        val winMan = ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = winMan.defaultDisplay
        val out = Point()
        display.getRealSize(out)
        return out
    }

    private fun getStatusBarHeight(ctx: Context?): Int {
        // Without a context the identifier is 0, which forces the fallback below.
        val resourceId: Int = if (ctx != null) ctx.resources.getIdentifier("status_bar_height", "dimen", "android") else 0
        // check using resource id
        var height = if ((ctx != null) && (resourceId > 0)) {
            ctx.resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
        // Fallback order is the platform dimension, then the app dimension, then 24 dp.
        if (height <= 0) {
            // if not, use the fallback dimension, or 24 dp without resources
            val resources = ctx?.resources
            height = if (resources != null) {
                resources.getDimension(R.dimen.status_bar_height_view).toInt()
            } else {
                // For example, at 480 dpi this gives 24 × 3 = 72 px.
                dpToPx(24f).toInt()
            }
        }
        return height
    }

    private fun applyInsetPadding(v: View, applyToBottom: Boolean) {
        // Padding is set rather than added, so repeated inset dispatches do not accumulate. Only
        // one side is changed.
        ViewCompat.setOnApplyWindowInsetsListener(v) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            if (applyToBottom) {
                val displayCutout = insets.getInsets(WindowInsetsCompat.Type.displayCutout()).bottom
                var height = systemBars.bottom

                // When the top inset is 0, the measured navigation bar height replaces the bottom
                // inset. If the bar height is not positive, the second inset is used instead.
                if (systemBars.top <= 0) {
                    // fall back to the navigation bar size
                    val size = getNavigationBarSize(v.context)
                    height = if (size.y > 0) {
                        size.y
                    } else {
                        displayCutout
                    }
                }

                if (height <= 0) {
                    // fall back to the second inset
                    height = displayCutout
                }

                v.setPaddingRelative(v.paddingStart, v.paddingTop, v.paddingEnd, height)
            } else {
                var height = systemBars.top
                if (height <= 0) {
                    height = getStatusBarHeight(v.context)
                }

                Log.d("HEIGHT", "status bar height is $height - ${systemBars.top}")
                v.setPaddingRelative(v.paddingStart, height, v.paddingEnd, v.paddingBottom)
            }

            // Insets are returned unconsumed so child views still receive them.
            insets
        }
    }

    /**
     * 160 dpi is the baseline. At 420 dpi, 10 dp gives 26.25, truncated to 26.
     */
    fun dpToPx(value: Float): Float = truncate(value * (Resources.getSystem().displayMetrics.densityDpi / 160f))

    /**
     * getSize excludes system decorations while getRealSize covers the whole display, so the
     * difference is the bar.
     */
    fun getNavigationBarSize(ctx: Context): Point {
        val appUsableSize = getWindowSize(ctx = ctx)
        val realScreenSize = getRealWindowSize(ctx = ctx)

        // navigation bar on the side
        if (appUsableSize.x < realScreenSize.x) {
            // For example, a real width of 2400 with a usable width of 2274 gives a side bar 126
            // px wide. It takes no height at the bottom, so y is 0.
            return Point(realScreenSize.x - appUsableSize.x, 0)
        }

        // navigation bar at the bottom
        if (appUsableSize.y < realScreenSize.y) {
            return Point(appUsableSize.x, realScreenSize.y - appUsableSize.y)
        }

        // navigation bar is not present
        return Point()
    }

    fun applyNavigationBarPadding(v: View) {
        applyInsetPadding(v, true)
    }

    fun applyStatusBarPadding(v: View) {
        applyInsetPadding(v, false)
    }
}
