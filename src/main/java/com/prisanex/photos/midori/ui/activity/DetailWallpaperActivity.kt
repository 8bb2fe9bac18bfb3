/*
 * Shows one wallpaper full screen and lets the user download, share, apply or favorite it.
 * onCreate picks the wallpaper from the application and its stored copy. setupViews then wires the
 * buttons and the photographer credit, and loadImage fetches the image with Glide, showing a small
 * version first. Every action goes through processRequest with a code (1 download, 2 apply, 3
 * share). Until a bitmap has arrived, that code is parked in pendingAction and replayed from the
 * image callback or the permission result. Favorite changes are saved through WallpaperDao and
 * announced on EventBus.
 */
package com.prisanex.photos.midori.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.view.WindowCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestFutureTarget
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.midori.wallpaper.photos.R
import com.prisanex.photos.midori.WalpixApplication
import com.prisanex.photos.midori.core.model.WallpaperEntity
import databinding.ActivityDetailBinding
import app.events.WallpaperSavedEvent
import app.wallpaper.WallpaperDao
import app.wallpaper.WallpaperUtils
import app.wallpaper.WallpaperUtils2
import org.greenrobot.eventbus.EventBus
import dialogs.ApplyItem
import dialogs.ApplyPopup
import app.ui.AppDialogs
import app.ui.ScreenUtils
import app.ui.WallpaperSettings

class DetailWallpaperActivity : AppCompatActivity() {


    private lateinit var binding: ActivityDetailBinding
    /**
     * Set true by the first bitmap the image target receives; processRequest checks it to decide
     * whether to run an action now or park it.
     */
    private var imageLoaded = false
    /**
     * Together with applyLockScreen, chooses the screens for action 2. Both start true, only the
     * apply popup changes them, and the last choice stays for later applies.
     */
    private var applyHomeScreen = true
    private var applyLockScreen = true
    /**
     * 0 means nothing is pending. Only one code is kept, so a second request before the image
     * arrives replaces the first.
     */
    private var pendingAction = 0  //1: download, 2: apply from the popup, 3: share
    /**
     * Starts false, which matches the expanded credit area that setupViews colors; only toggleInfo
     * flips it.
     */
    private var infoCollapsed = false
    /**
     * Set in onCreate and read with !! everywhere after, so it must be non-null once onCreate has
     * run.
     */
    private var wallpaper: WallpaperEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WallpaperSettings.applyDynamicColors(this)

        binding = ActivityDetailBinding.inflate(layoutInflater)
        // Runs before setContentView, so the layout is attached edge-to-edge; setupViews gives the
        // toolbar and bottom bar the system bar insets back as padding.
        setFullscreen(true)

        setContentView(binding.root)
        binding.photoView.setZoomable(false)
        if (intent.getBooleanExtra("HIDE_DOWNLOAD", false)) {
            binding.download.visibility = View.GONE
        }

        // The application's current wallpaper is replaced by what WallpaperDao.getStoredWallpaper
        // returns for it, and every later step reads that result.
        wallpaper = (applicationContext as WalpixApplication).currentWallpaper
        wallpaper = WallpaperDao.getStoredWallpaper(this, this.wallpaper)

        // Skips all view setup and image loading when the activity is already finishing.
        if (!isFinishing) {
            binding.progressView.show()
            binding.progressView.visibility = View.VISIBLE
            // Color.parseColor throws IllegalArgumentException if the stored color string is not a
            // valid color.
            binding.progressView.setIndicatorColor(Color.parseColor(wallpaper!!.color))
            binding.expandButton.hide()
            // The expand button stays hidden until the bottom bar's first layout pass. The
            // listener removes itself straight away, so this runs once.
            binding.bottomLayout.getViewTreeObserver()
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        binding.bottomLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                        binding.expandButton.show()
                        binding.bottomLayout.setVisibility(View.VISIBLE)
                    }
                })

            setupViews()
        }
    }

    private fun setupViews() {
        // button listeners
        binding.download.setOnClickListener { v: View -> this.onDownloadClick(v) }
        binding.apply.setOnClickListener { v: View -> this.onApplyClick(v) }
        binding.applyMenu.setOnClickListener { v: View -> this.onApplyMenuClick(v) }
        binding.favorite.setOnClickListener { v: View -> this.onFavoriteClick(v) }
        binding.downloadIcon.setOnClickListener { v: View -> this.onDownloadIconClick(v) }
        binding.applyIcon.setOnClickListener { v: View -> this.onApplyIconClick(v) }
        binding.applyMenuIcon.setOnClickListener { v: View -> this.onApplyMenuIconClick(v) }
        binding.favoriteIcon.setOnClickListener { v: View -> this.onFavoriteIconClick(v) }

        // Icon rule, repeated in toggleFavorite: favorite true shows the cancel icon, while false
        // or null shows the empty heart.
        binding.favoriteIcon.setImageResource(if (wallpaper!!.favorite != null) if (wallpaper!!.favorite!!) R.drawable.ic_round_cancel_24 else R.drawable.ic_round_favorite_border_24 else R.drawable.ic_round_favorite_border_24)

        val color = Color.parseColor(wallpaper!!.color)
        // Example: color #336699 becomes argb(180, 0x33, 0x66, 0x99) and is darkened with factor
        // 0.6 for the starting, expanded state.
        val translucentColor = Color.argb(180, Color.red(color), Color.green(color), Color.blue(color))
        binding.bottomLayout.setBackgroundColor(AppDialogs.darkenColor(translucentColor, 0.6))
        // Alpha 100 (about 39%) is used while info is collapsed and 180 while it is expanded;
        // toggleInfo darkens by 0.4.
        binding.expandButton.setOnClickListener { v: View ->
            this.toggleInfo(
                100,
                180,
                color,
                v
            )
        }
        binding.toolbar.setTitle("")
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationIcon(R.drawable.ic_round_arrow_back_ios_24)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        ScreenUtils.applyNavigationBarPadding(binding.toolbar)
        ScreenUtils.applyStatusBarPadding(binding.bottomLayout)

        try {
            // The referral query is appended to the portfolio URL as plain text. This link is used
            // only when the wallpaper has no userNameLink.
            val photoLink = wallpaper!!.userPortfolio_url + "?utm_source=midori&utm_medium=referral"
            val mUrlText = wallpaper!!.userName

            val mContent = SpannableString(mUrlText)
            // Underlines the whole name, from index 0 to its length, so it reads as a link; its
            // color is copied from the label's default link color below.
            mContent.setSpan(UnderlineSpan(), 0, mContent.length, 0)
            binding.photoByLabel.setText(getString(R.string.photo_by_referral))
            binding.photographerName.setText(mContent)
            val defaultLinkTextColors = binding.photoByLabel.getLinkTextColors().defaultColor
            binding.photographerName.setTextColor(defaultLinkTextColors)
            binding.photographerName.setOnClickListener { v: View -> this.openPhotographerLink(photoLink, v) }
            binding.photoByLabel.setOnClickListener { v: View ->
                this.openPhotographerProfile(
                    photoLink,
                    v
                )
            }
        } catch (e: RuntimeException) {
            // Any RuntimeException while building the credit is reported to Crashlytics and hides
            // the label, and setupViews still goes on to load the image.
            FirebaseCrashlytics.getInstance().recordException(e)
            binding.photoByLabel.visibility = View.GONE
        }

        // WallpaperUtils2 chooses the main URL, while wallpaper.imageUrlSmall is used on its own
        // as the thumbnail in loadImage.
        val imageUrl = WallpaperUtils2.getDisplayImageUrl(wallpaper, this)
        loadImage(imageUrl)
    }

    private fun loadImage(url: String) {
        // Posted so the view has been measured, because the target below is sized from photoView's
        // width and height at that moment.
        binding.photoView.post(Runnable {
            // the small image is shown while the full-resolution one loads
            val thumbnailRequest = Glide.with(this@DetailWallpaperActivity)
                .asBitmap()
                .load(wallpaper!!.imageUrlSmall)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .dontAnimate()
            // Both listener callbacks return false, so Glide still passes the result on to the
            // target; the listener only hides the progress view, on success or failure.
            Glide.with(this@DetailWallpaperActivity)
                .asBitmap()
                .load(url)
                .error(R.drawable.ic_round_broken_image_24)
                .thumbnail(thumbnailRequest)
                .listener(object : RequestListener<Bitmap> {
                    override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        hideLoading()
                        return false
                    }

                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                        hideLoading()
                        return false
                    }
                })
                .into(object : RequestFutureTarget<Bitmap>(binding.photoView.getWidth(), binding.photoView.getHeight()) {

                    // On failure the view switches to CENTER_INSIDE and imageLoaded stays false,
                    // so a parked action keeps waiting.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                        binding.photoView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                        Log.e("GLIDE_ERR", "error during loading, " + e, e)
                        return super.onLoadFailed(e, model, target, isFirstResource)
                    }

                    // Calls super first so the future target records the bitmap, then shows it,
                    // enables zoom and replays any parked action.
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        super.onResourceReady(resource, transition)
                        imageLoaded = true
                        binding.photoView.setImageBitmap(resource)
                        binding.photoView.setZoomable(true)
                        binding.photoView.scaleType = ImageView.ScaleType.CENTER_CROP
                        if (pendingAction > 0) {
                            processRequest(pendingAction)
                        }
                    }
                })
        })
    }

    /**
     * With permission, the download runs at once. Otherwise code 1 is parked and
     * WRITE_EXTERNAL_STORAGE is requested with code 888, which onRequestPermissionsResult matches.
     */
    private fun startDownload() {
        if (AppDialogs.hasStoragePermission(this)) {
            processRequest(1)
        } else {
            pendingAction = 1
            ActivityCompat.requestPermissions(this, arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE), 888)
        }
    }

    // Listeners
    private fun onDownloadClick(view: View?) {
        startDownload()
    }

    /**
     * Both apply buttons run action 3 through shareWallpaper; choosing screens goes through the
     * popup instead.
     */
    private fun onApplyClick(view: View?) {
        shareWallpaper()
    }

    private fun onApplyMenuClick(view: View?) {
        showApplyPopup()
    }

    private fun onFavoriteClick(view: View?) {
        toggleFavorite()
    }

    private fun onDownloadIconClick(v: View?) {
        startDownload()
    }

    private fun onApplyIconClick(v: View?) {
        shareWallpaper()
    }

    private fun onApplyMenuIconClick(v: View?) {
        showApplyPopup()
    }

    private fun onFavoriteIconClick(v: View?) {
        toggleFavorite()
    }

    /**
     * Trace from the start: infoCollapsed goes from false to true, the divider, label and name are
     * hidden, the arrow points up and the bar uses alpha 100. The next tap reverses all of it with
     * alpha 180.
     */
    private fun toggleInfo(collapsedAlpha: Int, expandedAlpha: Int, color: Int, v: View?) {
        infoCollapsed = !infoCollapsed
        binding.infoDivider.visibility = if (infoCollapsed) View.GONE else View.VISIBLE
        binding.photoByLabel.visibility = if (infoCollapsed) View.GONE else View.VISIBLE
        binding.photographerName.visibility = if (infoCollapsed) View.GONE else View.VISIBLE
        binding.expandButton.setImageResource(if (infoCollapsed) R.drawable.ic_round_keyboard_arrow_up_24 else R.drawable.ic_round_keyboard_arrow_down_24)
        val alpha = if (infoCollapsed) collapsedAlpha else expandedAlpha
        val translucentColor = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))
        binding.bottomLayout.setBackgroundColor(AppDialogs.darkenColor(translucentColor, 0.4))
    }

    /**
     * With a userNameLink, opens UserPhotosActivity for that user in a new task; otherwise opens
     * photoLink in whatever app handles ACTION_VIEW.
     */
    private fun openPhotographerLink(photoLink: String, view: View?) {
        if (wallpaper!!.userNameLink != null) {
            val photoUserIntent = Intent(this@DetailWallpaperActivity, UserPhotosActivity::class.java)
            photoUserIntent.putExtra("username", wallpaper!!.userNameLink)
            photoUserIntent.putExtra("name", wallpaper!!.userName)
            photoUserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(photoUserIntent)
        } else {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse(photoLink))
            startActivity(intent)
        }
    }

    /**
     * Routes the same way as openPhotographerLink; this one is bound to the label and that one to
     * the name.
     */
    private fun openPhotographerProfile(photoLink: String, view: View?) {
        if (wallpaper!!.userNameLink != null) {
            val photoUserIntent = Intent(this@DetailWallpaperActivity, UserPhotosActivity::class.java)
            photoUserIntent.putExtra("username", wallpaper!!.userNameLink)
            photoUserIntent.putExtra("name", wallpaper!!.userName)
            photoUserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(photoUserIntent)
        } else {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse(photoLink))
            startActivity(intent)
        }
    }

    /**
     * Item clicks go to onApplyPopupItemSelected, which decides whether the popup closes.
     */
    private fun showApplyPopup() {
        ApplyPopup.create(this)
            .setAnchorView(binding.applyMenu)
            .setItems(ApplyItem.createItems(this))
            .setOnItemClickListener { popup: ApplyPopup, index: Int -> onApplyPopupItemSelected(popup, index) }
            .show()
    }

    private fun onApplyPopupItemSelected(popup: ApplyPopup, index: Int) {
        val item = popup.getItems()[index]
        // Matches the type's enum name as a string. A name not listed falls to the else branch,
        // which still applies action 2 with the previous screen flags.
        when (item.getType().name) {
            "LOCKSCREEN" -> {
                applyHomeScreen = false
                applyLockScreen = true
            }

            "HOMESCREEN" -> {
                applyHomeScreen = true
                applyLockScreen = false
            }

            "WALLPAPER_CROP" -> {
                // toggles the option and keeps the popup open
                WalpixApplication.setWallpaperCropEnabled(this, !item.isChecked())
                item.setChecked(WalpixApplication.isWallpaperCropEnabled(this))
                popup.updateItem(index, item)
                // While WalpixApplication.isWallpaperCropEnabled is true, the screen is locked to
                // portrait; otherwise the user's orientation setting applies.
                this.requestedOrientation = if (WalpixApplication.isWallpaperCropEnabled(this)) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_USER
                return
            }

            "HOMESCREEN_LOCKSCREEN" -> {
                applyHomeScreen = true
                applyLockScreen = true
            }

            else -> {}
        }
        // The home/lock flags must be set before this call, because applyWallpaperAction reads them.
        processRequest(2)
        // Dismissed only after the request has started or been parked; the crop branch returns
        // earlier and skips both.
        popup.dismiss()
    }

    private fun shareWallpaper() {
        processRequest(3)
    }

    /**
     * Called from the buttons, the popup, the image callback and the permission result, in any
     * order.
     */
    private fun processRequest(action: Int) {
        if (!imageLoaded) {
            pendingAction = action //wait for the image to be loaded
            // Only the most recent code survives here, because any code parked earlier is
            // overwritten.
            AppDialogs.showSnackbar(this, R.string.please_wait, binding.bottomLayout)
        } else {
            // Taken once it runs, so a later image (the full one after the thumbnail) does not run it again.
            pendingAction = 0
            AppDialogs.showSnackbarAnchored(this, R.string.please_wait, binding.bottomLayout, binding.bottomLayout)
            // Actions 1 and 2 first call showAdIfNeeded, which only loads an
            // interstitial ad when WallpaperSettings allows full-screen ads. Action 3 skips it.
            if (action == 1 || action == 2) {
                showAdIfNeeded()
            }
            WallpaperUtils.applyWallpaperAction(this, binding.photoView, binding.bottomLayout, action, wallpaper!!, applyHomeScreen, applyLockScreen)
        }
    }

    private fun showAdIfNeeded() {
        if (WallpaperSettings.shouldShowFullscreenAds(this)) {
            WallpaperSettings.loadInterstitialAd(this)
        }
    }

    private fun toggleFavorite() {
        // Null counts as not favorite, so the first toggle sets true; otherwise the value flips.
        val favorite = if (wallpaper!!.favorite != null) !wallpaper!!.favorite!! else true
        wallpaper!!.favorite = favorite
        // Saved before the event is posted, so subscribers that reload from WallpaperDao see the
        // change.
        WallpaperDao.saveWallpaper(this, wallpaper)
        AppDialogs.showSnackbarAnchored(applicationContext, if (wallpaper!!.favorite!!) R.string.added_to_favorites else R.string.delete_from_favorites, binding.bottomLayout, binding.bottomLayout)
        binding.favoriteIcon.setImageResource(if (wallpaper!!.favorite != null) if (wallpaper!!.favorite!!) R.drawable.ic_round_cancel_24 else R.drawable.ic_round_favorite_border_24 else R.drawable.ic_round_favorite_border_24)
        EventBus.getDefault().post(WallpaperSavedEvent())
    }

    /**
     * Called only from onCreate with true. The false branch restores window fitting but leaves the
     * transparent bar colors in place.
     */
    private fun setFullscreen(fullscreen: Boolean) {
        if (fullscreen) {
            // Enable edge-to-edge for fullscreen effect
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.statusBarColor = android.graphics.Color.TRANSPARENT
            window.navigationBarColor = android.graphics.Color.TRANSPARENT
        } else {
            // Restore system windows fitting for normal mode
            WindowCompat.setDecorFitsSystemWindows(window, true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // After handling Up, super is still called and its result is returned.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 888) {
            // An empty result array counts as a denial and shows a dialog that cannot be
            // cancelled. On grant the parked code is passed on, and processRequest parks it again
            // if no image is ready yet.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                processRequest(pendingAction) //resume the action when permission is granted
            } else {
                AppDialogs.createDialogBuilder(this)
                    .typeface(AppDialogs.getDialogTitleTypeface(baseContext), AppDialogs.getDialogTypeface(this))
                    .content(R.string.grant_permission_to_download)
                    .cancelable(false)
                    .positiveText(android.R.string.ok)
                    .show()
            }
        }
    }

    private fun hideLoading() {
        // Both hide and GONE are applied, mirroring onCreate, which called show and set VISIBLE.
        binding.progressView.hide()
        binding.progressView.setVisibility(View.GONE)
    }
}
