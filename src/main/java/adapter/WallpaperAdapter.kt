/*
 * Shows wallpapers as a grid of fixed-height thumbnails and opens a detail screen for the tapped
 * one. The list starts as a copy of the constructor argument; setWallpapers swaps in the caller's
 * list, addWallpapers appends to the current list and clearWallpapers empties it, each followed by
 * the matching RecyclerView notification. A tap stores the wallpaper in the application's
 * currentWallpaper field and passes the two hide flags to DetailWallpaperActivity as extras.
 */
package adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.midori.wallpaper.photos.R
import com.prisanex.photos.midori.WalpixApplication
import com.prisanex.photos.midori.core.model.WallpaperEntity
import com.prisanex.photos.midori.ui.activity.DetailWallpaperActivity
import app.ui.AppDialogs

class WallpaperAdapter(list: List<WallpaperEntity>?,
                       private val context: Context,
                       private var itemHeight: Int,
                       private val hideFavorite: Boolean,
                       private val hideDownload: Boolean) : RecyclerView.Adapter<WallpaperAdapter.WallpaperHolder>() {
    /**
     * Null only after setWallpapers(null), which makes getItemCount return 0.
     */
    private var wallpapers: MutableList<WallpaperEntity>? = null

    init {
        wallpapers = ArrayList()
        wallpapers!!.addAll(list!!)
    }

    private fun onWallpaperClick(wallpaper: WallpaperEntity, view: View) {
        val application = context.applicationContext as WalpixApplication
        application.currentWallpaper = wallpaper
        val intent = Intent(context, DetailWallpaperActivity::class.java)
        // The hide flags given to the constructor are forwarded unchanged under these keys.
        intent.putExtra("HIDE_FAVORITE", hideFavorite)
        intent.putExtra("HIDE_DOWNLOAD", hideDownload)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WallpaperHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_wallpaper_grid, parent, false)
        return WallpaperHolder(view)
    }

    override fun onBindViewHolder(holder: WallpaperHolder, position: Int) {
        bindWallpaper(holder, position)
    }

    override fun getItemCount(): Int {
        return wallpapers?.size ?: 0
    }

    class WallpaperHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val mainLayout: View = itemView.findViewById(R.id.main_layout)
        internal val wallpaperImage: ImageView = itemView.findViewById(R.id.wallpaper_image)
        internal val resolutionLabel: TextView = itemView.findViewById(R.id.resolution_label)

    }

    /**
     * Keeps the given list object itself, so a later clearWallpapers or addWallpapers changes the
     * caller's list too.
     */
    fun setWallpapers(wallpapers: MutableList<WallpaperEntity>?) {
        this.wallpapers = wallpapers
        notifyDataSetChanged()
    }

    /**
     * Example: with 20 items and 10 added, positions 20 to 29 are reported as inserted. A null
     * argument is ignored.
     */
    fun addWallpapers(wallpapers: List<WallpaperEntity>?) {
        if (wallpapers != null) {
            val initialSize = this.wallpapers!!.size
            this.wallpapers!!.addAll(wallpapers)
            notifyItemRangeInserted(initialSize, wallpapers.size)
        }
    }

    fun clearWallpapers() {
        wallpapers?.clear()
        notifyDataSetChanged()
    }


    private fun bindWallpaper(holder: WallpaperHolder, position: Int) {
        val wallpaper = wallpapers!![position]

        holder.itemView.setOnClickListener { v -> onWallpaperClick(wallpaper, v) }

        // Every row gets the same height in pixels, so grid rows line up whatever each image's
        // size.
        holder.mainLayout.layoutParams.height = itemHeight

        // Hidden up front so a recycled holder does not keep the previous wallpaper's label;
        // onLoadStarted decides whether to show it.
        holder.resolutionLabel.visibility = View.GONE

        // In dark theme the color behind the image is passed through darkenColor with factor 0.5;
        // otherwise the parsed color is used as is. parseColor throws on an unparseable color
        // string.
        if (WalpixApplication.isDarkThemeEnabled(context)) {
            holder.wallpaperImage.setBackgroundColor(AppDialogs.darkenColor(Color.parseColor(wallpaper.color), 0.5))
        } else {
            holder.wallpaperImage.setBackgroundColor(Color.parseColor(wallpaper.color))
        }

        Glide.with(context)
                .load(wallpaper.imageUrlSmall)
                .centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(object : DrawableImageViewTarget(holder.wallpaperImage) {
                    // A failed load replaces the image with a centered broken-image icon.
                    override fun onLoadFailed(error: Drawable?) {
                        super.onLoadFailed(error)
                        holder.wallpaperImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
                        holder.wallpaperImage.setImageResource(R.drawable.ic_round_broken_image_36)
                    }

                    override fun onLoadStarted(placeholder: Drawable?) {
                        super.onLoadStarted(placeholder)

                        // The label appears only when both dimensions are known; the text itself
                        // comes from the resolution property.
                        if (wallpaper.height != null && wallpaper.width != null) {
                            holder.resolutionLabel.text = wallpaper.resolution
                            holder.resolutionLabel.visibility = View.VISIBLE
                        } else {
                            holder.resolutionLabel.visibility = View.GONE
                        }

                    }
                })
    }
}
