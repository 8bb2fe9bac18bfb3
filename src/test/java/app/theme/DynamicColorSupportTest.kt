/*
 * Checks which Material colour maps MainActivity hands to ColorResourcesLoaderCreator, using two
 * shadows. LoaderCreator records every map it gets, and Colors answers getWallpaperColors from a
 * field the test can set. The single test compares the recorded primary colour with the tonal-spot
 * scheme's primary for a given seed. It does this first with the theme's colour as the seed, then
 * with a wallpaper colour, and then turns Material 3 colours off from the navigation drawer and
 * expects no further map. tearDown resets both companion fields, because they outlive each test.
 */
package app.theme

import android.app.WallpaperColors
import android.app.WallpaperManager
import android.content.Context
import android.content.res.loader.ResourcesLoader
import android.graphics.Color
import android.os.Looper.getMainLooper
import app.TestSupport
import app.prefs.PreferencesHelper
import com.google.android.material.color.MaterialColors
import com.google.android.material.color.utilities.Hct
import com.google.android.material.color.utilities.MaterialDynamicColors
import com.google.android.material.color.utilities.SchemeTonalSpot
import com.google.android.material.navigation.NavigationView
import com.midori.wallpaper.photos.R
import com.prisanex.photos.midori.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWallpaperManager

/**
 * Dynamic colours as MainActivity applies them. Robolectric (SDK 35, binary resources) cannot rebase a theme
 * onto resources that gained a ResourcesLoader (its AssetManager has no nativeThemeRebase), so the overlay
 * itself cannot be resolved here: the test takes the colour map where it leaves ThemeOverlayApplier, at
 * Material's ColorResourcesLoaderCreator, and lets no loader be made.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    instrumentedPackages = ["com.google.android.material.color"],
    shadows = [DynamicColorSupportTest.LoaderCreator::class, DynamicColorSupportTest.Colors::class]
)
class DynamicColorSupportTest {
    @Implements(className = "com.google.android.material.color.ColorResourcesLoaderCreator", isInAndroidSdk = false)
    class LoaderCreator {
        companion object {
            /**
             * Shared between calls; each call to create appends one map from colour resource id to
             * ARGB value.
             */
            val maps = mutableListOf<Map<Int, Int>>()

            @JvmStatic
            @Implementation
            fun create(context: Context, colors: Map<Int, Int>): ResourcesLoader? {
                maps += colors
                return null
            }
        }
    }

    @Implements(WallpaperManager::class)
    class Colors : ShadowWallpaperManager() {
        @Implementation
        fun getWallpaperColors(which: Int): WallpaperColors? = colors

        companion object {
            var colors: WallpaperColors? = null
        }
    }

    /**
     * The expected primary colour for a seed: the light (isDark false) tonal-spot scheme at
     * contrast 0.0, resolved through MaterialDynamicColors.
     */
    private fun schemePrimary(seed: Int) =
        MaterialDynamicColors().primary().getArgb(SchemeTonalSpot(Hct.fromInt(seed), false, 0.0))

    @After
    fun tearDown() {
        // Companion fields last as long as the class, so they are cleared here to keep one test
        // from feeding the next.
        LoaderCreator.maps.clear()
        Colors.colors = null
    }

    @Test
    fun schemeFromTheWallpaperOrTheThemeReachesTheOverlayUntilMaterial3ColoursAreSwitchedOff() {
        val server = TestSupport.startServer()
        try {
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            val activity = controller.get()
            // With Colors.colors still null, the theme's colorPrimary is the seed the expected
            // value is built from.
            val themePrimary = MaterialColors.getColor(activity, androidx.appcompat.R.attr.colorPrimary, "")
            // single() also checks that starting the activity produced exactly one map.
            assertEquals(schemePrimary(themePrimary), LoaderCreator.maps.single()[com.google.android.material.R.color.material_personalized_color_primary])

            Colors.colors = WallpaperColors(Color.valueOf(0xFF2E7D32.toInt()), null, null)
            // Applying again with wallpaper colours set records a second map, at index 1, seeded
            // from the wallpaper's primary colour.
            DynamicColorSupport.applyToActivity(activity)
            assertEquals(schemePrimary(0xFF2E7D32.toInt()), LoaderCreator.maps[1][com.google.android.material.R.color.material_personalized_color_primary])

            // Clicks the switch in the drawer's material3_theme item; idling the main looper then
            // lets the resulting recreation run.
            activity.findViewById<NavigationView>(R.id.navigation_view).menu.findItem(R.id.material3_theme).actionView!!.performClick()
            shadowOf(getMainLooper()).idle()
            // A different instance from the controller shows that the activity was recreated.
            assertNotSame(activity, controller.get())
            assertFalse(PreferencesHelper.getPreferences(activity).getBoolean("MATERIAL3_COLOR", true))
            // Still two maps: the recreated activity, with MATERIAL3_COLOR now false, asked for no
            // colour map.
            assertEquals(2, LoaderCreator.maps.size)
            // The recreated activity is torn down before the server stops.
            controller.pause().stop().destroy()
        } finally {
            TestSupport.stopServer(server)
        }
    }
}
