/*
 * Opens MainActivity through a Robolectric ActivityController and drives its navigation drawer by
 * menu id, then checks the preferences, started intents, dialogs, theme and banner that follow.
 * start keeps the controller so tearDown can end whatever activity is current and a test can cycle
 * it through restart. select runs the menu action and idles the main looper, since several items
 * act only once posted work runs. Purchases are set with BillingClient.setTestPurchases before
 * start and cleared after each test.
 */
package com.prisanex.photos.midori.ui.activity

import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import app.TestSupport
import app.events.DownloadRequestEvent
import app.prefs.PreferencesHelper
import app.wallpaper.WallpaperDao
import app.wallpaper.WallpaperUtils2
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.google.android.gms.ads.AdView
import com.google.android.material.navigation.NavigationView
import com.midori.wallpaper.photos.R
import com.prisanex.photos.midori.WalpixApplication
import com.prisanex.photos.midori.core.model.WallpaperEntity
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import unsplash.StandInServer

/** The drawer items, banner and billing of MainActivity, clicked as a user clicks them. */
@RunWith(RobolectricTestRunner::class)
class MainActivityDrawerTest {
    private lateinit var server: StandInServer
    /**
     * Null until start runs, so tearDown skips the lifecycle calls for a test that never opened
     * the screen.
     */
    private var controller: ActivityController<MainActivity>? = null
    /**
     * Read through a getter so each check sees the current stored values.
     */
    private val prefs get() = PreferencesHelper.getPreferences(RuntimeEnvironment.getApplication())
    /**
     * Follows the controller, so after a recreate it returns the new instance.
     */
    private val activity get() = controller!!.get()

    @Before
    fun setUp() {
        server = TestSupport.startServer()
    }

    @After
    fun tearDown() {
        // Pause, stop and destroy in lifecycle order, on whichever activity the controller holds
        // now.
        controller?.pause()?.stop()?.destroy()
        // Cleared so the purchase set by one test never reaches the next.
        BillingClient.setTestPurchases(null)
        TestSupport.stopServer(server)
    }

    private fun start(): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Runs work posted during creation, such as the billing check and banner, before tests
        // look.
        shadowOf(getMainLooper()).idle()
        return activity
    }

    private fun menu() = activity.findViewById<NavigationView>(R.id.navigation_view).menu

    private fun select(id: Int) {
        // Flags of 0 run the item's action as a tap would.
        menu().performIdentifierAction(id, 0)
        shadowOf(getMainLooper()).idle()
    }

    /**
     * Switch items carry an action view; clicking it toggles the switch.
     */
    private fun switchOf(id: Int): View = menu().findItem(id).actionView!!

    private fun adsContainer() = activity.findViewById<FrameLayout>(R.id.ads_container)

    @Test
    fun systemThenDarkSwitchSaveTheThemeAndRecreate() {
        val first = start()
        // The system theme is on at first, which hides the manual theme item.
        assertFalse(menu().findItem(R.id.theme_change).isVisible)
        switchOf(R.id.theme_system).performClick()
        shadowOf(getMainLooper()).idle()
        assertFalse(prefs.getBoolean("SYSTEM_THEME", true))
        // Turning the system theme off recreates the activity, so activity is a new instance.
        assertNotSame(first, activity)
        assertTrue(menu().findItem(R.id.theme_change).isVisible)

        // Each select flips THEME_DARK and recreates: first dark, then light again.
        select(R.id.theme_change)
        assertTrue(prefs.getBoolean("THEME_DARK", false))
        assertEquals(R.style.WalpixDark, activity.themeResId)
        select(R.id.theme_change)
        assertEquals(R.style.WalpixLight, activity.themeResId)
    }

    @Test
    fun highQualitySwitchChoosesTheSharedImageSize() {
        start()
        val wallpaper = WallpaperEntity().apply { imageUrlFull = "full"; imageUrlRegular = "regular" }
        // High quality is on at first, so the full-size URL is used.
        assertEquals("full", WallpaperUtils2.getDisplayImageUrl(wallpaper, activity))
        // Turning high quality off stores false and falls back to the regular URL; a second select
        // turns it back on.
        select(R.id.quality_switch_menu)
        assertEquals("regular", WallpaperUtils2.getDisplayImageUrl(wallpaper, activity))
        assertFalse(prefs.getBoolean("HIGH_QUALITY_ENABLED", true))
        select(R.id.quality_switch_menu)
        assertEquals("full", WallpaperUtils2.getDisplayImageUrl(wallpaper, activity))
    }

    @Test
    fun currentWallpaperOpensOnlyTheStoredAutoWallpaper() {
        start()
        // With no stored auto wallpaper the item is hidden and selecting it starts nothing.
        assertFalse(menu().findItem(R.id.current_wallpaper).isVisible)
        select(R.id.current_wallpaper)
        assertNull(shadowOf(activity).nextStartedActivity)

        WallpaperDao.saveWallpaper(activity, WallpaperEntity().apply { id = "AUTOWALLPAPER"; imageUrlFull = "full" })
        // Visibility is rechecked only on restart and resume, so the saved entity shows up after
        // this cycle.
        controller!!.pause().stop().restart().resume()
        assertTrue(menu().findItem(R.id.current_wallpaper).isVisible)
        select(R.id.current_wallpaper)
        assertEquals(DetailWallpaperActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // The stored entity becomes the current wallpaper the detail screen opens.
        assertEquals("AUTOWALLPAPER", (activity.application as WalpixApplication).currentWallpaper.id)
    }

    @Test
    fun rateAppOpensTheMarketPage() {
        start()
        select(R.id.rate_app)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("market://details?id=com.midori.wallpaper.photos", intent.dataString)
    }

    @Test
    fun infoDialogOpensTheLicences() {
        start()
        select(R.id.info_dialog)
        // The info item opens an AlertDialog whose licenses layout opens a second dialog.
        val info = ShadowDialog.getLatestDialog() as AlertDialog
        info.findViewById<View>(R.id.licenses_layout)!!.performClick()
        val licences = ShadowDialog.getLatestDialog()
        assertNotSame(info, licences)
        val web = TestSupport.views(licences.window!!.decorView).filterIsInstance<WebView>().single()
        // The licences page is loaded from the app's assets into the dialog's only WebView.
        assertEquals("file:///android_asset/licenses.html", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun removeAdsWhileUnpaidChargesNothingAndKeepsTheBanner() {
        start()
        val banner = adsContainer().getChildAt(0) as AdView
        // The banner uses the unit id stored in the ads_banner_main string.
        assertEquals(activity.getString(R.string.ads_banner_main), banner.adUnitId)
        select(R.id.remove_ads)
        // Without a purchase nothing is started and PRO_VERSION stays false.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(prefs.getBoolean("PRO_VERSION", false))
        // The very same AdView stays in the container, still visible.
        assertSame(banner, adsContainer().getChildAt(0))
        assertEquals(View.VISIBLE, adsContainer().visibility)
    }

    @Test
    fun aPurchaseSavesProVersionAndHidesTheBanner() {
        // Set before start so the purchase check at startup finds this removead purchase.
        BillingClient.setTestPurchases(listOf(Purchase("""{"productId":"removead","purchaseState":0}""", "")))
        start()
        assertTrue(prefs.getBoolean("PRO_VERSION", false))
        // The purchase removes the banner and hides its container.
        assertEquals(0, adsContainer().childCount)
        assertEquals(View.GONE, adsContainer().visibility)
    }

    @Test
    fun downloadRequestsShowTheNoticeOnceThenLoadAnInterstitialEveryOtherTime() {
        start()
        EventBus.getDefault().post(DownloadRequestEvent())
        // The first request shows a notice dialog; confirming it stores that it was shown.
        val notice = ShadowDialog.getLatestDialog() as AlertDialog
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertFalse(prefs.getBoolean("FULLSCREEN_ADS_MESSAGE_SHOW", true))
        EventBus.getDefault().post(DownloadRequestEvent())
        shadowOf(getMainLooper()).idle()
        // The second request skips the notice and sets the counter to 1, with no new dialog.
        assertEquals(1, prefs.getInt("FULLSCREEN_ADS_COUNTER", -1))
        assertSame(notice, ShadowDialog.getLatestDialog())
        EventBus.getDefault().post(DownloadRequestEvent())
        // The third sets it back to 0, so the counter alternates 1, 0 across requests.
        assertEquals(0, prefs.getInt("FULLSCREEN_ADS_COUNTER", -1))
    }
}
