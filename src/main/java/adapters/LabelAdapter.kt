/*
 * Shows categories in a RecyclerView from the adapter's own copy of the given list. Each bound row
 * shows the category name and loads its image link with Glide. A tap starts
 * SearchWallpaperActivity with that name when the network is available, and otherwise shows a
 * no-connection snackbar on the tapped view.
 */
package adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.AppDialogs
import com.bumptech.glide.Glide
import com.midori.wallpaper.photos.R
import com.prisanex.photos.midori.core.model.Category
import com.prisanex.photos.midori.ui.activity.SearchWallpaperActivity

/**
 * One row per category, with its art; a tap searches wallpapers for the category's name.
 */
class LabelAdapter(list: List<Category>?, private val context: Context) : RecyclerView.Adapter<LabelAdapter.LabelHolder>() {
    /**
     * This is a separate list, so later changes to the caller's list do not reach the adapter; a
     * null list leaves it empty, with zero rows.
     */
    private val categories = ArrayList<Category>()

    init {
        if (list != null) {
            categories.addAll(list)
        }
    }

    /**
     * Offline, only a snackbar is shown, as the toolbar search does.
     */
    private fun onCategoryClick(category: Category, view: View) {
        if (AppDialogs.isNetworkAvailable(context)) {
            val intent = Intent(context, SearchWallpaperActivity::class.java)
            intent.putExtra("SEARCH_LABEL", category.name)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } else {
            AppDialogs.showSnackbar(context, R.string.no_internet_connection, view)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_mini_categories, parent, false)
        return LabelHolder(view)
    }

    override fun onBindViewHolder(holder: LabelHolder, position: Int) {
        val category = categories[position]

        // The listener is set on every bind because holders are recycled, so the lambda captures
        // this position's category rather than a stale one.
        holder.itemView.setOnClickListener { v -> onCategoryClick(category, v) }

        holder.label.text = category.name

        // With the application context the request is tied to the app, not to one screen's
        // lifecycle; centerCrop fills the view and crops the overflow.
        Glide.with(context.applicationContext)
            .load(category.imageLink)
            .centerCrop()
            .into(holder.image)
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    class LabelHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val label: TextView = itemView.findViewById(R.id.category_label)
        internal val image: ImageView = itemView.findViewById(R.id.categorie_image)
    }
}
