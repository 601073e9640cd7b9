package androidx.navigation

import app.billing.DepartmentLabel
import com.torvifen.cassanova.bl.items.entity.Department
import com.torvifen.cassanova.lite.viewmodel.ItemViewModel
import com.torvifen.cassanova.storage.StorageHandle

/**
 * Case 6: the item form's departments, as labels for its drop-down. The other cases R8 merged in here
 * are kept out in ZeroArgDispatcherUncalledCases.kt.
 */
@Suppress("UNCHECKED_CAST")
class ZeroArgDispatcher(
    val target: Any,
    val selector: Int
) : Function0<Any?> {
    override operator fun invoke(): Any? = when (selector) {
        6 -> {
            target as ItemViewModel
            val records = StorageHandle.getDepartments(null, false, null).records as List<Department?>?
            // Null records give an empty list, but a null department inside them throws
            // NullPointerException.
            records?.map { department -> DepartmentLabel(department!!) }?.toList() ?: emptyList()
        }
        else -> throw IllegalArgumentException("no case " + selector)
    }
}
