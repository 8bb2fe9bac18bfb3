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
import com.bumptech.glide.b_2
import com.midori.wallpaper.photos.R
import com.prisanex.photos.midori.WalpixApplication
import com.prisanex.photos.midori.core.model.CollectionEntity
import com.prisanex.photos.midori.ui.activity.CollectionDetailActivity
import de.hdodenhof.circleimageview.CircleImageView
import g2.a_2
import util.Utils

class CollectionAdapter(list: List<CollectionEntity>?, private val context: Context) : RecyclerView.g_2<CollectionAdapter.CollectionHolder>() {
    private val collections = ArrayList<CollectionEntity>()
    init {
        // The list is copied into an ArrayList owned by this adapter. A null list throws here.
        this.collections.addAll(list!!)
    }

    /**
     * Offline, only a snackbar is shown and nothing is stored. Online, the collection is handed
     * over through the application object, so the intent carries no collection data.
     */
    private fun onCollectionClick(collection: CollectionEntity, view: View) {
        if (Utils.isNetworkAvailable(context)) {
            val application = context.applicationContext as WalpixApplication
            application.currentCollection = collection

            val intent = Intent(context, CollectionDetailActivity::class.java)
            // NEW_TASK lets the activity start even when the context is not an Activity, which
            // Android otherwise rejects.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } else {
            Utils.showSnackbar(context, R.string.no_internet_connection, view)
        }
    }

    override fun n(parent: ViewGroup, viewType: Int): CollectionHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_collection, parent, false)
        return CollectionHolder(view)
    }

    override fun l(holder: CollectionHolder, position: Int) {
        bindCollection(holder, position)
    }

    override fun c(): Int {
        return collections.size
    }

    class CollectionHolder(itemView: View) : RecyclerView.b0_2(itemView) {
        internal val userImage: CircleImageView = itemView.findViewById(R.id.user_image)
        internal val wallpaperImage: ImageView = itemView.findViewById(R.id.wallpaper_image)
        internal val userName: TextView = itemView.findViewById(R.id.user_name)
        internal val collectionName: TextView = itemView.findViewById(R.id.collection_name)
        internal val wallpapersNumber: TextView = itemView.findViewById(R.id.wallpapers_number)
        internal val shadow: View = itemView.findViewById(R.id.shadow)
        internal val photosLayout: LinearLayout = itemView.findViewById(R.id.collection_photos_layout)
    }

    fun addCollections(collections: List<CollectionEntity>?) {
        if (collections != null) {
            // Captured before addAll so the values passed on are the index of the first new item
            // and how many were added. For example, 10 existing plus 5 new gives 10 and 5. A null
            // list is ignored.
            val oldItemCount = this.collections.size
            this.collections.addAll(collections)
            this.j(oldItemCount, collections.size)
        }
    }

    private fun bindCollection(holder: CollectionHolder, position: Int) {
        val collection = this.collections[position]

        holder.n.setOnClickListener { v -> onCollectionClick(collection, v) }

        holder.userName.text = collection.userName

        holder.collectionName.text = collection.title
        holder.wallpapersNumber.text = collection.totalPhotos.toString()

        // Color.parseColor throws IllegalArgumentException when collection.color is not a
        // recognised color string.
        holder.wallpaperImage.setBackgroundColor(Utils.darkenColor(Color.parseColor(collection.color), 0.3))

        // Holders are reused, so every overlay is hidden on each bind and shown again only once
        // this row's bitmap arrives. Otherwise overlays left from an earlier row would stay
        // visible.
        holder.shadow.visibility = View.GONE
        holder.photosLayout.visibility = View.GONE
        holder.userName.visibility = View.GONE
        holder.collectionName.visibility = View.GONE
        holder.userImage.visibility = View.GONE
        holder.wallpapersNumber.visibility = View.GONE

        b_2.t(context.applicationContext)
                .h()
                .L0(collection.imageUrlRegular)
                .e()
                .i(a_2.e)
                .E0(object : w2.b_2(holder.wallpaperImage) {
                    override fun t(resource: Bitmap?) {
                        val slide = AnimationUtils.loadAnimation(context, R.anim.thumbnail_anim)
                        holder.wallpaperImage.startAnimation(slide)

                        super.t(resource)
                        holder.shadow.visibility = View.VISIBLE
                        holder.userImage.visibility = View.VISIBLE
                        holder.userName.visibility = View.VISIBLE
                        holder.collectionName.visibility = View.VISIBLE
                        holder.wallpapersNumber.visibility = View.VISIBLE
                        holder.photosLayout.visibility = View.VISIBLE
                    }

                    // On failure the overlays stay hidden and the broken-image icon is centered
                    // rather than stretched.
                    override fun d(error: Drawable?) {
                        super.d(error)
                        holder.wallpaperImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
                        holder.wallpaperImage.setImageResource(R.drawable.ic_round_broken_image_36)
                    }
                })

        b_2.t(context.applicationContext)
                .s(collection.userImageUrl)
                .e()
                .m(ColorDrawable(Color.WHITE))
                .H0(holder.userImage)
    }
}
