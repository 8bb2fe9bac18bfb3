/*
 * Hosts the main screen: a toolbar with search, a bottom navigation bar that swaps child fragments
 * into R.id.container, and two buttons that control automatic wallpaper changes. onCreateView
 * reads the AUTO_WALLPAPER_ENABLED preference, registers with the default EventBus, then sets up
 * buttons, toolbar and navigation, and onDestroy unregisters. The autoWallpaperEnabled field
 * mirrors that preference and is reread by updateAutoWallpaperUi on resume, on each RefreshEvent
 * and after the user stops the feature, so the button icon and the load-next button follow it.
 * Turning the feature on goes through the category picker dialog, and turning it off clears the
 * preference and cancels the scheduler.
 */
package app.wallpaper.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.widget.SearchView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.midori.wallpaper.photos.R
import com.prisanex.photos.midori.ui.activity.MainActivity
import com.prisanex.photos.midori.ui.activity.SearchWallpaperActivity

import databinding.WallpaperHomeBinding

import app.events.DownloadRequestEvent
import app.events.RefreshEvent

import app.work.AutoWallpaperScheduler

import adapter.CategoryAdapter

import app.ui.AppDialogs

import app.featured.FeaturedFragment
import app.featured.LabelListFragment
import app.featured.TabbedCategoriesFragment
import app.featured.TabbedPhotosFragment

import app.wallpaper.WallpaperUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.prefs.PreferencesHelper

class WallpaperHomeFragment : Fragment(), SearchView.OnQueryTextListener {

    private lateinit var binding: WallpaperHomeBinding

    /**
     * Cached copy of the AUTO_WALLPAPER_ENABLED preference; the click handlers branch on it, so it
     * has to be reread whenever the preference may have changed.
     */
    private var autoWallpaperEnabled = false

    /**
     * Opens a two-column grid dialog of categories for starting automatic wallpapers, followed by
     * the warning dialog, or a no-internet dialog when there is no activity or no network.
     */
    private fun showWallpaperPicker() {
        if (activity != null &&
            AppDialogs.isNetworkAvailable(activity)
        ) {
            // On API 24 (N) and above the adapter gets an extra lock-screen entry, which is why
            // the span lookup widens position 1 as well.
            val autoLockscreen = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
            val layoutManager = GridLayoutManager(activity, 2)
            // the first item, and the second one when autoLockscreen is set, span both columns
            layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {

                override fun getSpanSize(position: Int): Int {
                    // With autoLockscreen true, positions 0 and 1 take both columns and positions
                    // 2 onward take one each; without it only position 0 is full width.
                    return if (position == 0 || autoLockscreen && position == 1) {
                        2
                    } else {
                        1
                    }
                }

            })
            // the adapter keeps a reference to the dialog
            val adapter = CategoryAdapter(requireContext(), autoLockscreen)
            val dialog = AppDialogs.createDialogBuilder(requireContext())
                .adapter(adapter, layoutManager)
                .positiveText(android.R.string.cancel)
                .show()
            // The dialog exists only after show(), so it is handed to the adapter afterwards.
            adapter.setDialog(dialog)
            // Four dp of horizontal padding for the list inside the dialog, converted to pixels.
            val padding = AppDialogs.dpToPx(4F).toInt()
            dialog.getRecyclerView().setPadding(padding, 0, padding, 0)
            AppDialogs.showWarningDialog(activity)
        } else {
            AppDialogs.showNoInternetDialog(activity)
        }
    }

    /**
     * Each switch goes onto the child back stack, so Back first returns to the previous content of
     * the container.
     */
    private fun replaceFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .addToBackStack(null)
            .commit()
    }

    private fun updateAutoWallpaperUi() {
        // Can run from an EventBus or dialog callback after the fragment is detached; isAdded
        // guards requireContext and the binding access.
        if (isAdded) {
            val preferences = PreferencesHelper.getPreferences(requireContext())
            autoWallpaperEnabled = preferences.getBoolean("AUTO_WALLPAPER_ENABLED", false)
            // The close icon signals that a tap stops automatic wallpapers; the shuffle icon
            // signals that a tap opens the picker.
            binding.autoWallpaperButton.setImageResource(
                if (autoWallpaperEnabled) {
                    R.drawable.ic_round_close_24
                } else {
                    R.drawable.ic_round_shuffle_24
                }
            )
            (activity as MainActivity).updateCurrentWallpaperMenu()
            if (autoWallpaperEnabled) {
                AppDialogs.showTipOnce(this, binding.autoWallpaperButton)
            }
            // Loading the next wallpaper needs an active category, so the button is hidden while
            // the feature is off.
            binding.loadNextButton.visibility = if (!autoWallpaperEnabled) View.GONE else View.VISIBLE
        }
    }

    private fun setupButtons() {
        updateAutoWallpaperUi()
        // When the feature is off, a tap opens the category picker; when it is on, the tap asks
        // whether to stop and adds a hint about the next scheduled change.
        binding.autoWallpaperButton.setOnClickListener {
            if (!autoWallpaperEnabled) {
                showWallpaperPicker()
            } else {
                // Stays empty, leaving only the stop question in the message, when no usable time
                // or category is stored or when formatting fails.
                var nextWallpaperTime = ""
                // show which category of wallpapers that were picked
                val preferences = PreferencesHelper.getPreferences(requireContext())
                val timeStamp = preferences.getLong("NEXT_AUTO_WALLPAPER_TIME", 0L)
                // The hint is built only when a positive NEXT_AUTO_WALLPAPER_TIME is stored and
                // that value plus 3600 is still greater than System.currentTimeMillis().
                if (timeStamp > 0 && timeStamp + 3600 > System.currentTimeMillis()) {
                    val storedCategory = preferences.getString("AUTO_WALLPAPER_CATEGORY", null)
                    if (!TextUtils.isEmpty(storedCategory)) {
                        // A one-letter category is skipped; longer ones are capitalized, for
                        // example "nATURE" becomes "Nature".
                        if (storedCategory!!.length > 1) {
                            val category =
                                storedCategory.substring(0, 1).uppercase() + storedCategory.substring(1).lowercase()
                            // A formatting failure is logged to Crashlytics together with the
                            // category, and the dialog still appears without the hint.
                            try {
                                nextWallpaperTime = getString(
                                    R.string.next_wallpaper_time,
                                    category,
                                    AppDialogs.formatDateTime(activity, timeStamp)
                                )
                            } catch (e: Exception) {
                                FirebaseCrashlytics.getInstance().log(category)
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }
                        }
                    }
                }
                val message = String.format("%s\n\n%s", getString(R.string.stop_automatic_wallpaper), nextWallpaperTime)
                AppDialogs.createDialogBuilder(requireContext())
                    .content(message)
                    .cancelable(false)
                    .positiveText(android.R.string.ok)
                    .negativeText(android.R.string.cancel)
                    .onPositive { _, _ ->
                        val editor = PreferencesHelper.getPreferences(requireContext()).edit()
                        // Stopping clears the preference and cancels scheduled work, then
                        // refreshes the field and UI so the icon and load-next button switch back.
                        editor.putBoolean(
                            "AUTO_WALLPAPER_ENABLED",
                            false
                        )
                        editor.apply()
                        AutoWallpaperScheduler.cancel(activity)
                        autoWallpaperEnabled = false
                        updateAutoWallpaperUi()
                    }
                    .show()
            }
        }
        // Fetches the next wallpaper of the stored category after confirmation; nothing happens
        // when the feature is off or no category is stored.
        binding.loadNextButton.setOnClickListener {
            val category = PreferencesHelper.getPreferences(requireContext())
                .getString("AUTO_WALLPAPER_CATEGORY", null)
            if (autoWallpaperEnabled && category != null) {
                AppDialogs.createDialogBuilder(requireContext())
                    .title(category)
                    .content(R.string.load_next_wallpaper, category)
                    .cancelable(false)
                    .positiveText(android.R.string.ok)
                    .negativeText(android.R.string.cancel)
                    .onPositive { _, _ ->
                        EventBus.getDefault().post(DownloadRequestEvent())
                        // An indeterminate progress dialog is passed to the download helper;
                        // cancelling it posts RefreshEvent, which brings this fragment back
                        // through updateAutoWallpaperUi.
                        val downloadDialog = AppDialogs.createDialogBuilder(requireContext())
                            .title(category)
                            .typeface(
                                AppDialogs.getDialogTitleTypeface(context),
                                AppDialogs.getDialogTypeface(context)
                            )
                            .content(R.string.download_auto_wallpaper_dialog)
                            .cancelable(false)
                            .positiveText(android.R.string.ok)
                            .progress(true, 0)
                            .autoDismiss(true)
                            .negativeText(android.R.string.cancel)
                            .onNegative { _, _ ->
                                EventBus.getDefault().post(
                                    RefreshEvent()
                                )
                            }
                            .show()
                        // get the dimensions of the screen
                        val displayMetrics = DisplayMetrics()
                        val windowManager = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        // The full display size is read and passed as height, then width, to the
                        // download.
                        windowManager.defaultDisplay.getMetrics(displayMetrics)
                        val height = displayMetrics.heightPixels
                        val width = displayMetrics.widthPixels
                        WallpaperUtils.runAutoWallpaperDownload(
                            requireContext(),
                            downloadDialog,
                            category,
                            height,
                            width
                        )
                    }
                    .show()
            }
        }
        binding.autoWallpaperButton.show()
    }

    private fun setupBottomNavigation() {
        // Every tab sets a fresh AppBarLayout.Behavior on the coordinator layout's params and
        // replaces the container content; returning true keeps the item selected, and an unknown
        // menu id throws.
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            val layoutParams = binding.coordinatorLayout.layoutParams as CoordinatorLayout.LayoutParams
            (activity as MainActivity).updateCurrentWallpaperMenu()
            when (item.itemId) {
                R.id.collections -> {
                    layoutParams.setBehavior(AppBarLayout.Behavior())
                    replaceFragment(FeaturedFragment())
                }
                R.id.favorites_download -> {
                    layoutParams.setBehavior(AppBarLayout.Behavior())
                    replaceFragment(TabbedPhotosFragment())
                }
                R.id.wallpapers -> {
                    layoutParams.setBehavior(AppBarLayout.Behavior())
                    replaceFragment(TabbedCategoriesFragment())
                }
                R.id.categories -> {
                    layoutParams.setBehavior(AppBarLayout.Behavior())
                    replaceFragment(LabelListFragment())
                }
                else -> {
                    throw RuntimeException()
                }
            }
            // Reassigning layoutParams applies the changed behavior to the view.
            binding.coordinatorLayout.layoutParams = layoutParams
            true
        }
        // Selecting the wallpapers item runs the listener above, so the screen opens on
        // TabbedCategoriesFragment.
        binding.bottomNavigation.selectedItemId = R.id.wallpapers
    }

    private fun setupToolbar() {
        binding.toolbar.title = "Walpix"
        // The toolbar menu must contain a search item whose action view is a SearchView; submitted
        // queries then reach onQueryTextSubmit.
        val item = binding.toolbar.menu.findItem(R.id.search)
        val searchView = item.actionView as SearchView
        searchView.setOnQueryTextListener(this)
    }

    override fun onDestroy() {
        val editor = PreferencesHelper.getPreferences(requireContext()).edit()
        // Unregisters only when registered, matching the guarded register in onCreateView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        editor.apply()
        super.onDestroy()
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Returning false leaves typing to the SearchView's default handling; only submission
        // acts.
        return false
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Null or empty queries are ignored; otherwise the query goes to SearchWallpaperActivity
        // as SEARCH_LABEL, or a snackbar reports that there is no connection.
        if (!TextUtils.isEmpty(query)) {
            // launch the activity to browse for wallpapers
            if (AppDialogs.isNetworkAvailable(requireContext())) {
                val intent = Intent(requireContext(), SearchWallpaperActivity::class.java)
                intent.putExtra("SEARCH_LABEL", query)
                startActivity(intent)
            } else {
                AppDialogs.showSnackbar(requireContext(), R.string.no_internet_connection, binding.snackbarAnchor)
            }
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        // The preference may change while the fragment is not in front, so the state is reread
        // each time it resumes.
        updateAutoWallpaperUi()
    }

    /**
     * Delivered on the main thread so the views can be updated; RefreshEvent is also posted when
     * the download dialog above is cancelled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(refreshEvent: RefreshEvent?) {
        updateAutoWallpaperUi()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The activity must be a MainActivity, which wires its drawer toggle to this fragment's
        // toolbar.
        super.onActivityCreated(savedInstanceState)
        (activity as MainActivity).setupDrawerToggle(binding.toolbar)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = WallpaperHomeBinding.inflate(inflater)
        // Read before setupButtons so the first clicks see the stored state.
        val preferences = PreferencesHelper.getPreferences(requireContext())
        autoWallpaperEnabled = preferences.getBoolean("AUTO_WALLPAPER_ENABLED", false)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Initial content, which setupBottomNavigation replaces when it selects the default tab.
        replaceFragment(LabelListFragment())
        setupButtons()
        setupToolbar()
        setupBottomNavigation()
        return binding.root
    }

}
