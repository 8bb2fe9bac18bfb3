/*
 * Builds a RecyclerView list of a header row, an optional lockscreen checkbox row and one row per
 * category from CategoryProvider, read once at construction. Tapping a category dismisses the
 * attached dialog, saves the checkbox state to preferences and opens the interval dialog for that
 * category's name. The checkbox only updates the autoLockscreen field, and the preference is
 * written when a category is picked, so the toggle and the click meet through that shared field.
 * Row kinds are told apart by view types 0, 1 and 2, which getItemViewType, onCreateViewHolder and
 * onBindViewHolder must keep in step.
 */
package adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.midori.wallpaper.photos.R
import com.prisanex.photos.midori.core.model.Category
import data.CategoryProvider
import app.prefs.PreferencesHelper
import app.ui.WallpaperSettings
import dialogs.StyledDialog

class CategoryAdapter(
    private val context: Context,
    private val withToggle: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set through setDialog; dismissed on a category tap when not null.
     */
    private var dialog: StyledDialog? = null
    private val categories: List<Category>?
    private var autoLockscreen: Boolean = true
    fun setDialog(dialog: StyledDialog?) {
        this.dialog = dialog
    }

    private class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val label: TextView = itemView.findViewById(R.id.content)
    }
    private class CategoryHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val label: TextView = itemView.findViewById(R.id.category_label)
        internal val image: ImageView = itemView.findViewById(R.id.categorie_image)
    }
    private class CheckboxHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val checkBox: CheckBox = itemView.findViewById(R.id.checkbox_lockscreen)
    }

    /**
     * The context must be an Activity, or the cast before showTimeIntervalDialog throws
     * ClassCastException.
     */
    private fun onCategoryClick(category: Category, view: View) {
        dialog?.dismiss()
        val editor = PreferencesHelper.getPreferences(context).edit()
        editor.putBoolean(AUTO_WALLPAPER_LOCKSCREEN, this.autoLockscreen)
        editor.apply()
        WallpaperSettings.showTimeIntervalDialog(context as Activity, category.name)
    }
    private fun onLockscreenToggled(buttonView: CompoundButton, isChecked: Boolean) {
        autoLockscreen = isChecked
    }
    /**
     * Example: 5 categories with the toggle give 5 + 1 + 1 = 7 rows, and 6 without it; a null
     * category list yields 0 rows, header included.
     */
    override fun getItemCount(): Int {
        // one header row, plus the lockscreen checkbox row when enabled
        return if (this.categories != null) this.categories!!.size + 1 + if (withToggle) 1 else 0 else 0
    }
    override fun getItemViewType(position: Int): Int {
        // 0 = header, 2 = lockscreen checkbox, 1 = category
        return if (position == 0) 0 else if (withToggle && position == 1) 2 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CategoryHolder) {
            // Skips the header and, if present, the checkbox row: with the toggle, position 2 maps
            // to categories[0]; without it, position 1 does.
            val category = categories!![position - 1 - if (withToggle) 1 else 0]

            holder.itemView.setOnClickListener { v -> onCategoryClick(category, v) }

            holder.label.text = category.name

            Glide.with(context.applicationContext).load(category.imageLink)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .centerCrop()
                .into(holder.image)
        } else if (holder is CheckboxHolder) {
            // Defaults to true when nothing is stored yet.
            autoLockscreen = PreferencesHelper.getPreferences(context).getBoolean(AUTO_WALLPAPER_LOCKSCREEN, true)
            holder.checkBox.isChecked = autoLockscreen

            holder.checkBox.setOnCheckedChangeListener { buttonView, isChecked -> onLockscreenToggled(buttonView, isChecked) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // Any view type other than 0, 1 or 2 throws a RuntimeException.
        when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_categories_heder, parent, false)
                holder = HeaderHolder(view)
            }
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_mini_categories, parent, false)
                holder = CategoryHolder(view)
            }
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_checkbox, parent, false)
                holder = CheckboxHolder(view)
            }
            else -> throw RuntimeException("there is no type that matches the type $viewType + make sure your using types correctly")
        }
        return holder
    }

    init {
        categories = CategoryProvider.getCategories()
    }

    companion object {
        private const val AUTO_WALLPAPER_LOCKSCREEN = "AUTO_WALLPAPER_LOCKSCREEN"
    }
}
