package app.base

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.prefs.PreferencesHelper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

/**
 * Base of the screens that show a banner ad: each names its banner ad unit, and
 * [setupBannerAd] puts the banner in the given container unless the app was bought.
 */
abstract class BaseActivity : AppCompatActivity() {

    abstract val bannerAdUnitId: String

    /**
     * With PRO_VERSION stored the container is emptied and hidden; otherwise it gets one banner
     * (any earlier one is replaced) and the banner is asked to load.
     */
    fun setupBannerAd(container: ViewGroup) {
        container.removeAllViews()
        if (PreferencesHelper.getPreferences(this).getBoolean("PRO_VERSION", false)) {
            container.visibility = View.GONE
            return
        }
        val adView = AdView(this)
        adView.setAdUnitId(bannerAdUnitId)
        adView.setAdSize(AdSize.BANNER)
        container.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
    }
}
