package androidx.navigation

import app.billing.CategoryLabel
import com.torvifen.cassanova.bl.items.entity.Category
import com.torvifen.cassanova.bl.items.entity.impl.CategoryFilterImpl
import com.torvifen.cassanova.lite.viewmodel.ItemViewModel
import app.selection.SortOrder
import com.torvifen.cassanova.storage.StorageHandle

/**
 * Case 3: the item form's categories, as labels for its drop-down. The other cases R8 merged in here
 * are kept out in ZeroArgListDispatcherUncalledCases.kt.
 */
@Suppress("UNCHECKED_CAST")
class ZeroArgListDispatcher(
    val target: Any,
    val selector: Int
) : Function0<Any?> {
    override operator fun invoke(): Any? = when (selector) {
        3 -> {
            target as ItemViewModel
            // Only visible, enabled categories are loaded, ordered by description.
            val filter = CategoryFilterImpl()
            filter.visible = true
            filter.enabled = true
            val sortOrder = SortOrder()
            sortOrder.put("description", "1")
            val records = StorageHandle.getCategories(filter, sortOrder).records as List<Category?>?
            records?.map { category -> CategoryLabel(category!!) }?.toList() ?: emptyList()
        }
        else -> throw IllegalArgumentException("no case " + selector)
    }
}
