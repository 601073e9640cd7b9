/*
 * Shows a category's description in a header row, with a badge and a delete icon only for local
 * categories, and reports taps on the row as a selection.
 */
package app.ui.adapter

import android.view.View
import app.ui.binding.ItemHeaderBinding
import com.torvifen.cassanova.bl.items.entity.Category

/**
 * Holds the UI Elements for the Categories
 */
class CategoryViewHolder(
    val binding: ItemHeaderBinding,
    @JvmField val onCategorySelected: (Category) -> Unit,
    @JvmField val onCategoryDelete: (Category) -> Unit
) : BindingViewHolder<Category>(binding) {
    override fun accept(position: Int, model: Category) {
        val category = model
        with(binding) {
            val label = title
            val badge = this.badge
            val edit = icon
            label.text = category.description
            if (category.local) {
                badge.visibility = View.VISIBLE
                edit.visibility = View.VISIBLE
                edit.setOnClickListener { onCategoryDelete(category) }
            } else {
                // INVISIBLE, not GONE, so the badge and icon still take up their space in the row.
                badge.visibility = View.INVISIBLE
                edit.visibility = View.INVISIBLE
            }

            // Set on every bind, so a reused row reports its current category.
            container.setOnClickListener { onCategorySelected(category) }
        }
    }
}
