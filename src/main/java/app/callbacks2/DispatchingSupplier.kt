package app.callbacks2

import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.items.entity.Category
import com.torvifen.cassanova.bl.items.entity.impl.CategoryFilterImpl
import com.torvifen.cassanova.bl.items.entity.impl.CategoryImpl
import com.torvifen.cassanova.bl.sync.entity.BaseEntity
import com.torvifen.cassanova.lite.viewmodel.HomeItemsViewModel

/**
 * Function object whose [caseIndex] selects which action is run on [target]
 */
class DispatchingSupplier<out T>(
    private val target: Any,
    private val caseIndex: Int,
) : Function0<T> {
    /**
     * Case 6 (HomeItemsViewModel's categories) is the one case a built file constructs; the others are
     * kept out in DispatchingSupplierUncalledCases.kt.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (caseIndex) {
        // Only enabled, visible categories are loaded. take(6) keeps the first six as returned and
        // sorts only those. Example: 9 records give 6 sorted categories plus "all" with id "-1" at
        // index 0, so 7 entries. Null records give just the "all" entry.
        6 -> {
            val model = target as HomeItemsViewModel
            val storage = model.storage
            val filter = CategoryFilterImpl()
            filter.enabled = true
            filter.visible = true
            val records = storage.getCategories(filter, null).records
            // at most the first six categories, sorted, preceded by the "all categories" entry
            val categories = (records?.take(6)?.toMutableList() ?: emptyList())
                .sortedWith(HomeItemsViewModel.CategoryComparator())
                .toMutableList()
            val allCategories: BaseEntity = CategoryImpl()
                .setDescription(model.context.getString(R.string.all_categories))
                .setId("-1")
            categories.add(0, allCategories as Category)
            categories
        }

        else -> throw IllegalArgumentException("no case " + caseIndex)
    } as T
}
