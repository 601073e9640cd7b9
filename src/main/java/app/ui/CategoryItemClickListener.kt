/*
 * Handles taps in the category popup list. The tapped Category is stored as the view model's
 * selected category, and the "-1" entry is stored as the fixed cleared value instead. The list of
 * items then reloads, the label shows the tapped entry's description, and the popup closes.
 */
package app.ui

import adapter.CategoryAdapter
import android.view.View
import android.widget.AdapterView
import android.widget.PopupWindow
import com.torvifen.cassanova.bl.items.entity.Category
import com.torvifen.cassanova.lite.ui.fragment.HomeItemsFragment

class CategoryItemClickListener(val fragment: HomeItemsFragment) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val item = (fragment.categoryAdapterDelegate.value as CategoryAdapter).getItem(position) as Category
        // The entry with id "-1" clears the category filter
        val newCategory = item.takeIf {
            it.getId() != "-1"
        }.let { category -> if (category == null) v1.a_2.a else v1.e(category) }
        with(fragment.viewModel) {
            selectedCategory.b(newCategory)
            // This runs after the selection is stored, so the reload sees the new category.
            itemsSource.current().reload()
        }
        with(fragment.binding) {
            txtCategory.setText(item.getDescription())
        }
        (fragment.categoryPopupDelegate.value as PopupWindow).dismiss()
    }
}
