package androidx.lifecycle

import com.torvifen.cassanova.lite.viewmodel.DocumentNumberingViewModel
import com.torvifen.cassanova.bl.items.entity.Category
import com.torvifen.cassanova.bl.items.entity.impl.CategoryFilterImpl
import com.torvifen.cassanova.lite.viewmodel.CategoriesViewModel
import com.torvifen.cassanova.storage.StorageHandle
import app.selection.SortOrder

import app.callbacks2.BaseDocumentNumberingDialog

/** Lambda group: [a] selects the action that [invoke] runs on [b]. */
class ZeroArgDispatcher(@JvmField val b: Any?, @JvmField val a: Int) : () -> Any? {

    /**
     * Kinds 3 (BaseDocumentNumberingDialog's view model, scoped to the dialog) and 5 (the categories list's
     * load) are the kinds the built code constructs; the others are kept out in ZeroArgDispatcherUncalledCases.kt.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (a) {
            3 -> ViewModelProvider(b as BaseDocumentNumberingDialog).get(DocumentNumberingViewModel::class.java)
            5 -> {
                val viewModel = b as CategoriesViewModel
                val filter = CategoryFilterImpl()
                filter.enabled = true
                filter.visible = true
                val sort = SortOrder()
                sort.put("description", 1)
                val records = StorageHandle.getCategories(filter, sort).records as List<Category>?
                // Null records give an empty list. The comparator decides the final order, and the
                // stable sort keeps the description order among ties.
                records?.toList()?.sortedWith(CategoriesViewModel.CategoryComparator()) ?: emptyList<Category>()
            }
            else -> throw IllegalArgumentException("no kind " + a)
        }
    }
}
