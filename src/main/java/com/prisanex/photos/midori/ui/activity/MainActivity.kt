/*
 * Hosts the app's main screen: a navigation drawer of settings switches and actions around a
 * container that holds the wallpaper home fragment. onCreate applies the saved theme before
 * inflating views, then builds the drawer, in which each switch writes a preference and, for theme
 * switches, recreates the activity so onCreate reads the new value. Billing starts from onResume
 * while proVersion is false; its connection listener sets proVersion, queries owned purchases and
 * sets up the banner ad. Download events arrive through EventBus only between onStart and onStop
 * and may show an interstitial ad.
 */
package com.prisanex.photos.midori.ui.activity

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.GravityCompat
import androidx.core.view.WindowCompat
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.bumptech.glide.Glide
import com.google.android.gms.ads.MobileAds
import com.google.android.material.navigation.NavigationView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.midori.wallpaper.photos.R
import com.prisanex.photos.midori.WalpixApplication
import app.theme.DynamicColorSupport
import app.ui.AppDialogs
import app.ui.WallpaperSettings
import app.wallpaper.WallpaperDao
import app.wallpaper.WallpaperUtils
import app.wallpaper.ui.WallpaperHomeFragment
import databinding.MainBinding
import app.events.DownloadRequestEvent
import app.base.BaseActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.prefs.PreferencesHelper

class MainActivity : BaseActivity(), NavigationView.OnNavigationItemSelectedListener {
    private lateinit var binding: MainBinding
    private var systemThemeSwitch: SwitchMaterial? = null
    private var qualitySwitch: SwitchMaterial? = null
    private var darkThemeSwitch: SwitchMaterial? = null
    private var material3Switch: SwitchMaterial? = null
    private var screenWidth = 0
    private var billingClient: BillingClient? = null
    private var proVersion = false
    /**
     * Both purchase updates from the billing client and the owned-purchase query end in
     * handlePurchases; the BillingResult is ignored, so a null list simply unlocks nothing.
     */
    private val purchasesListener = PurchasesUpdatedListener { _: BillingResult?, list: MutableList<Purchase>? -> handlePurchases(list) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme and dynamic colours must be applied before MainBinding inflates, because views
        // take their theme attributes at inflation time.
        setTheme(WallpaperSettings.getThemeResId(this))
        WallpaperSettings.applyDynamicColors(this)
        binding = MainBinding.inflate(layoutInflater)
        // Edge-to-edge window settings are applied before setContentView so the root layout is
        // laid out under the transparent status bar.
        configureSystemBars()
        setContentView(binding.root)

        MobileAds.initialize(this)
        updateScreenWidth()
        setupNavigationMenu()
        WallpaperUtils.checkScheduledWallpaper(this, binding.drawerLayout)
        showHomeFragment()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DownloadRequestEvent?) {
        showAdIfNeeded()
    }

    override val bannerAdUnitId: String
        get() = getString(R.string.ads_banner_main)

    private fun showHomeFragment() {
        supportFragmentManager.beginTransaction().replace(
            R.id.fragment_container,
            WallpaperHomeFragment(),
            WallpaperHomeFragment::class.java.simpleName
        ).commit()

        // The offline dialog is skipped while finishing, since a dialog cannot be attached to a
        // closing activity window.
        if (!AppDialogs.isNetworkAvailable(this) && !isFinishing) {
            AppDialogs.showNoInternetDialog(this)
        }
    }

    private fun setupNavigationMenu() {
        binding.navigationView.setNavigationItemSelectedListener(this)
        val header = binding.navigationView.getHeaderView(0)
        val menuImageView = header.findViewById<ImageView>(R.id.menu_image_view)
        val prefsHelper = PreferencesHelper.getPreferences(this)

        // Quality defaults to enabled and is pushed into WalpixApplication on every creation, not
        // only when the switch is toggled.
        val highQualityEnabled = prefsHelper.getBoolean("HIGH_QUALITY_ENABLED", true)
        WalpixApplication.setHighQualityEnabled(this, highQualityEnabled)

        // The four menu switches share the view id switch_quality and are told apart only by the
        // menu item whose action view contains them. Any exception during lookup is recorded to
        // Crashlytics instead of crashing, and a switch left null skips its setup block below.
        try {
            val qualityAction = binding.navigationView.menu.findItem(R.id.quality_switch_menu).actionView
            qualitySwitch = qualityAction?.findViewById(R.id.switch_quality)
            // Below Android Q the system-theme item is removed, and without dynamic colour support
            // so is the Material 3 item.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                binding.navigationView.menu.removeItem(R.id.theme_system)
            }
            if (!DynamicColorSupport.isAvailable()) {
                binding.navigationView.menu.removeItem(R.id.material3_theme)
            }
            val darkAction = binding.navigationView.menu.findItem(R.id.theme_change).actionView
            darkThemeSwitch = darkAction?.findViewById(R.id.switch_quality)
            val sysAction = binding.navigationView.menu.findItem(R.id.theme_system).actionView
            systemThemeSwitch = sysAction?.findViewById(R.id.switch_quality)
            val material3Item = binding.navigationView.menu.findItem(R.id.material3_theme)
            if (material3Item != null && material3Item.actionView != null) {
                val material3Action = material3Item.actionView
                material3Switch = material3Action?.findViewById(R.id.switch_quality)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        qualitySwitch?.let { switch ->
            switch.isChecked = highQualityEnabled
            switch.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
                val editor = PreferencesHelper.getPreferences(this).edit()
                editor.putBoolean("HIGH_QUALITY_ENABLED", isChecked)
                WalpixApplication.setHighQualityEnabled(this, isChecked)
                editor.apply()
            }
        }
        val isDarkModeEnabled = prefsHelper.getBoolean("THEME_DARK", false)
        WalpixApplication.setDarkThemeEnabled(this, isDarkModeEnabled)
        darkThemeSwitch?.let { switch ->
            switch.isChecked = isDarkModeEnabled
            switch.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
                val editor = PreferencesHelper.getPreferences(this).edit()
                editor.putBoolean("THEME_DARK", isChecked)
                WalpixApplication.setDarkThemeEnabled(this, isChecked)
                editor.apply()
                // recreate reruns onCreate, which reads THEME_DARK through WallpaperSettings and
                // applies the new theme.
                recreate()
            }
        }
        val isSystemThemeEnabled = prefsHelper.getBoolean("SYSTEM_THEME", true)
        systemThemeSwitch?.let { switch ->
            switch.isChecked = isSystemThemeEnabled
            // While the system theme is followed, the manual dark-theme item is hidden; toggling
            // recreates the activity, so this visibility is recomputed on the next creation.
            binding.navigationView.menu.findItem(R.id.theme_change).setVisible(!isSystemThemeEnabled)
            switch.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
                val editor = PreferencesHelper.getPreferences(this).edit()
                editor.putBoolean("SYSTEM_THEME", isChecked)
                editor.apply()
                recreate()
            }
        }
        // Like the system-theme switch, this only stores the preference and recreates; its effect
        // comes from WallpaperSettings.applyDynamicColors in onCreate.
        val isMaterial3Enabled = prefsHelper.getBoolean("MATERIAL3_COLOR", true)
        material3Switch?.let { switch ->
            switch.isChecked = isMaterial3Enabled
            switch.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
                val editor = PreferencesHelper.getPreferences(this).edit()
                editor.putBoolean("MATERIAL3_COLOR", isChecked)
                editor.apply()
                recreate()
            }
        }
        val headerImageUrl =
            "https://images.unsplash.com/photo-1480497490787-505ec076689f?ixlib=rb-1.2.1&ixid=eyJhcHBfaWQiOjEyMDd9&auto=format&fit=crop&w=1049&q=80"
        // The application context is used so the image load is not tied to this activity's
        // lifecycle.
        Glide.with(applicationContext)
            .load(headerImageUrl)
            .centerCrop()
            .into(menuImageView)
    }

    private fun openCurrentWallpaper() {
        val application = applicationContext as WalpixApplication
        val currentWallpaper = WallpaperDao.getAutoWallpaper(this)
        // Nothing opens when no automatic wallpaper is stored; the menu item is normally hidden in
        // that case by updateCurrentWallpaperMenu.
        if (currentWallpaper != null) {
            // The wallpaper is handed over through the application object rather than intent
            // extras, so DetailWallpaperActivity reads it from there.
            application.setCurrentWallpaper(currentWallpaper)
            val startDetailWallpaper = Intent(this, DetailWallpaperActivity::class.java)
            startDetailWallpaper.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val options =
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this,
                    binding.navigationView,
                    "wallpaper"
                )
            startActivity(startDetailWallpaper, options.toBundle())
        }
    }

    private fun showInfoDialog() {
        // The licenses click handler is attached to the custom view of the dialog returned by
        // show, so it exists only after the dialog is displayed.
        AppDialogs.createDialogBuilder(this)
            .title(R.string.info)
            .customView(R.layout.dialog_info_layout, true)
            .positiveText(android.R.string.ok)
            .show()
            .getCustomView()
            .findViewById<View>(R.id.licenses_layout).setOnClickListener {
                AppDialogs.showLicenses(
                    this
                )
            }
    }

    private val billingConnecting = object : BillingClientStateListener {
        override fun onBillingSetupFinished(billingResult: BillingResult) {
            // A zero response code sets proVersion and requests owned purchases; any other code is
            // only logged. The banner ad is set up in both cases.
            if (billingResult.getResponseCode() == 0) {
                proVersion = true
                queryInAppPurchases()
            } else {
                Log.d("Billing", billingResult.getDebugMessage())
            }
            setupBannerAd(binding.adsContainer)
        }

        // Clearing proVersion makes the next onResume call initBilling again and build a fresh
        // client.
        override fun onBillingServiceDisconnected() {
            proVersion = false
        }
    }

    private fun initBilling() {
        // When WalpixApplication reports debug mode no client is created, so billingClient stays
        // null; handlePurchases turns that mode on after a purchase.
        if (!WalpixApplication.isDebugMode(this)) {
            billingClient =
                BillingClient.newBuilder(this)
                    .setListener(purchasesListener)
                    .enablePendingPurchases()
                    .build()
            billingClient!!.startConnection(billingConnecting)
        }
    }

    private fun configureSystemBars() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
    }

    private fun purchaseRemoveAds() {
        // proVersion is true only after a successful billing connection, so this guard also
        // ensures billingClient is non-null before the !! uses below.
        if (proVersion) {
            val skuList: MutableList<String?> = ArrayList<String?>()
            skuList.add("removead")
            val query = SkuDetailsParams.newBuilder()
            query.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
            billingClient!!.querySkuDetailsAsync(
                query.build()
            ) { billingResult: BillingResult?, detailsList: MutableList<SkuDetails?>? ->
                if (AppDialogs.isNotEmptyCollection(detailsList)) {
                    // Only the first returned product detail is used; the single requested SKU
                    // means at most one is expected.
                    val skuDetails = detailsList!![0]!!
                    val flowParams =
                        BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build()
                    // The launch response code is read but discarded; the purchase outcome arrives
                    // later through purchasesListener.
                    billingClient!!.launchBillingFlow(this, flowParams).getResponseCode()
                }
            }
        }
    }

    /**
     * The width is in pixels from the default display, for example 1080 on a 1080×2400 portrait
     * screen, becoming 2400 after rotation to landscape.
     */
    private fun updateScreenWidth() {
        val windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        screenWidth = size.x
    }

    public override fun onConfigurationChanged(newConfig: Configuration) {
        // The width is refreshed before super so it is already current while the configuration
        // change is being handled.
        updateScreenWidth()
        super.onConfigurationChanged(newConfig)
    }

    public override fun onStart() {
        super.onStart()
        // The current-wallpaper item is refreshed on each start, so a wallpaper set from another
        // screen shows up on return.
        updateCurrentWallpaperMenu()
        // Registration is paired with unregister in onStop, so DownloadRequestEvent is only
        // delivered while the activity is visible.
        EventBus.getDefault().register(this)
    }

    public override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Each resume without proVersion creates and connects a new billing client.
        if (!proVersion) {
            initBilling()
        }
    }

    private fun queryInAppPurchases() {
        billingClient!!.queryPurchasesAsync(BillingClient.SkuType.INAPP) { _: BillingResult, list: MutableList<Purchase> -> handlePurchases(list) }
    }

    private fun handlePurchases(list: MutableList<Purchase>?) {
        // One purchase in PURCHASED state is enough; pending purchases in the list do not unlock
        // anything.
        if (AppDialogs.isNotEmptyCollection(list) &&
            list!!.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        ) {
            val prefs = PreferencesHelper.getPreferences(this).edit()
            // The pro flag is written to PRO_VERSION and debug mode is set, which stops
            // initBilling from creating further clients; the banner is then set up again.
            prefs.putBoolean("PRO_VERSION", true)
            WalpixApplication.setDebugMode(this, true)
            prefs.apply()
            setupBannerAd(binding.adsContainer)
        }
    }

    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.current_wallpaper -> openCurrentWallpaper()
            R.id.theme_change -> {
                // Selecting the row clicks its embedded switch, firing the same listener as a
                // direct tap. Returning false leaves the item unselected and the drawer open.
                darkThemeSwitch!!.performClick()
                return false
            }

            R.id.rate_app -> AppDialogs.openPlayStore(applicationContext)
            R.id.quality_switch_menu -> {
                qualitySwitch!!.performClick()
                return false
            }

            R.id.info_dialog -> showInfoDialog()
            R.id.remove_ads -> purchaseRemoveAds()
        }
        // Every other item, including unmatched ids, closes the drawer and is reported as handled.
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        return true
    }

    override fun onBackPressed() {
        // Back first closes an open drawer and only falls through to default back handling when it
        // is already closed.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Returns the last width stored by updateScreenWidth, which is 0 until onCreate has run.
     */
    fun getScreenWidth(): Int {
        return screenWidth
    }

    private fun showAdIfNeeded() {
        // WallpaperSettings decides whether full-screen ads apply; when they do, an interstitial
        // is loaded on the main thread through the EventBus subscription.
        if (WallpaperSettings.shouldShowFullscreenAds(this)) {
            WallpaperSettings.loadInterstitialAd(this)
        }
    }

    fun updateCurrentWallpaperMenu() {
        // The item is visible only while WallpaperDao returns an automatic wallpaper, keeping
        // openCurrentWallpaper from being reached without one.
        binding.navigationView.menu.findItem(R.id.current_wallpaper).setVisible(WallpaperDao.getAutoWallpaper(this) != null)
    }

    fun setupDrawerToggle(toolbar: Toolbar?) {
        val mDrawerToggle =
            ActionBarDrawerToggle(this, binding.drawerLayout, toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
            )
        // Registering the toggle as a drawer listener animates the toolbar icon as the drawer
        // slides; syncState makes the icon match the drawer's current open or closed state.
        binding.drawerLayout.addDrawerListener(mDrawerToggle)
        mDrawerToggle.syncState()
    }
}
