/*
 * Shows collections as cards in a RecyclerView and opens a detail screen when one is tapped. The
 * constructor copies the given list into the adapter's own ArrayList, addCollections appends
 * further items to it, and bindCollection fills each card from the item at its position. A tapped
 * collection is handed over through the application's currentCollection field before
 * CollectionDetailActivity starts, and only when the network check passes. Each card's overlays
 * stay hidden until its cover bitmap has loaded.
 */
package adapter

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.midori.wallpaper.photos.R
import com.prisanex.photos.midori.WalpixApplication
import com.prisanex.photos.midori.core.model.CollectionEntity
import com.prisanex.photos.midori.ui.activity.CollectionDetailActivity
import de.hdodenhof.circleimageview.CircleImageView
import app.ui.AppDialogs

class CollectionAdapter(list: List<CollectionEntity>?, private val context: Context) : RecyclerView.Adapter<CollectionAdapter.CollectionHolder>() {
    /**
     * The adapter's own copy of the data, so later changes to the constructor's list do not reach
     * it. The constructor list must not be null, since the !! throws NullPointerException
     * otherwise.
     */
    private val collections = ArrayList<CollectionEntity>()
    init {
        this.collections.addAll(list!!)
    }

    private fun onCollectionClick(collection: CollectionEntity, view: View) {
        if (AppDialogs.isNetworkAvailable(context)) {
            // The cast requires the application object to be a WalpixApplication.
            val application = context.applicationContext as WalpixApplication
            application.currentCollection = collection

            val intent = Intent(context, CollectionDetailActivity::class.java)
            // NEW_TASK lets startActivity work when context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } else {
            // Offline taps only show a snackbar anchored to the tapped view.
            AppDialogs.showSnackbar(context, R.string.no_internet_connection, view)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_collection, parent, false)
        return CollectionHolder(view)
    }

    override fun onBindViewHolder(holder: CollectionHolder, position: Int) {
        bindCollection(holder, position)
    }

    override fun getItemCount(): Int {
        return collections.size
    }

    class CollectionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val userImage: CircleImageView = itemView.findViewById(R.id.user_image)
        internal val wallpaperImage: ImageView = itemView.findViewById(R.id.wallpaper_image)
        internal val userName: TextView = itemView.findViewById(R.id.user_name)
        internal val collectionName: TextView = itemView.findViewById(R.id.collection_name)
        internal val wallpapersNumber: TextView = itemView.findViewById(R.id.wallpapers_number)
        internal val shadow: View = itemView.findViewById(R.id.shadow)
        internal val photosLayout: LinearLayout = itemView.findViewById(R.id.collection_photos_layout)
    }

    /**
     * A null list is ignored. Example: with 10 collections and 5 added, rows 10 to 14 are reported
     * as inserted, so existing rows keep their bindings.
     */
    fun addCollections(collections: List<CollectionEntity>?) {
        if (collections != null) {
            val oldItemCount = this.collections.size
            this.collections.addAll(collections)
            this.notifyItemRangeInserted(oldItemCount, collections.size)
        }
    }

    private fun bindCollection(holder: CollectionHolder, position: Int) {
        val collection = this.collections[position]

        holder.itemView.setOnClickListener { v -> onCollectionClick(collection, v) }

        holder.userName.text = collection.userName

        holder.collectionName.text = collection.title
        holder.wallpapersNumber.text = collection.totalPhotos.toString()

        // Color.parseColor throws IllegalArgumentException if the collection's color string cannot
        // be parsed. The tint from darkenColor shows behind the image while it loads.
        holder.wallpaperImage.setBackgroundColor(AppDialogs.darkenColor(Color.parseColor(collection.color), 0.3))

        // Reset on every bind because holders are recycled; a holder last shown with a loaded
        // image would otherwise show its overlays over a cover that has not loaded yet.
        holder.shadow.visibility = View.GONE
        holder.photosLayout.visibility = View.GONE
        holder.userName.visibility = View.GONE
        holder.collectionName.visibility = View.GONE
        holder.userImage.visibility = View.GONE
        holder.wallpapersNumber.visibility = View.GONE

        Glide.with(context.applicationContext)
                .asBitmap()
                .load(collection.imageUrlRegular)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(object : BitmapImageViewTarget(holder.wallpaperImage) {
                    // Runs once the bitmap is ready: starts the thumbnail animation, sets the
                    // image, then reveals the overlays hidden earlier.
                    override fun setResource(resource: Bitmap?) {
                        val slide = AnimationUtils.loadAnimation(context, R.anim.thumbnail_anim)
                        holder.wallpaperImage.startAnimation(slide)

                        super.setResource(resource)
                        holder.shadow.visibility = View.VISIBLE
                        holder.userImage.visibility = View.VISIBLE
                        holder.userName.visibility = View.VISIBLE
                        holder.collectionName.visibility = View.VISIBLE
                        holder.wallpapersNumber.visibility = View.VISIBLE
                        holder.photosLayout.visibility = View.VISIBLE
                    }

                    // On failure the overlays stay hidden and a broken-image icon is centered
                    // without cropping.
                    override fun onLoadFailed(error: Drawable?) {
                        super.onLoadFailed(error)
                        holder.wallpaperImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
                        holder.wallpaperImage.setImageResource(R.drawable.ic_round_broken_image_36)
                    }
                })

        // The avatar loads independently of the cover, with white shown until it arrives.
        Glide.with(context.applicationContext)
                .load(collection.userImageUrl)
                .centerCrop()
                .placeholder(ColorDrawable(Color.WHITE))
                .into(holder.userImage)
    }
}
