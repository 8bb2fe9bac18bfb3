/*
 * Serves two pages to a ViewPager: position 0 gets a new LatestFragment and the Latest title, any
 * other position a PopularFragment and the Popular title. Only the page on screen is resumed.
 */
package adapters

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.featured.LatestFragment
import app.featured.PopularFragment
import com.midori.wallpaper.photos.R

/**
 * The Wallpapers tabs: Latest, then Popular.
 */
class CategoriesTabsAdapter(fm: FragmentManager, private val context: Context) :
    FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        // getItem and getPageTitle only test for position 0, so a higher count would add extra
        // Popular pages.
        return 2
    }

    override fun getItem(position: Int): Fragment {
        return if (position == 0) LatestFragment() else PopularFragment()
    }

    override fun getPageTitle(position: Int): CharSequence {
        return context.getString(if (position == 0) R.string.tab_title_latest else R.string.tab_title_popular)
    }
}
