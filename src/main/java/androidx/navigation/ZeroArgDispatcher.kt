package androidx.navigation

import androidx.navigation.fragment.findNavController
import app.billing.DepartmentLabel
import com.torvifen.cassanova.bl.items.entity.Department
import com.torvifen.cassanova.lite.ui.fragment.AuthenticationFragment
import com.torvifen.cassanova.lite.viewmodel.ItemViewModel
import com.torvifen.cassanova.storage.StorageHandle

/**
 * Case 4: the sign-in screen's navigation; case 6: the item form's departments, as labels for its
 * drop-down. The other cases R8 merged in here are kept out in ZeroArgDispatcherUncalledCases.kt.
 */
@Suppress("UNCHECKED_CAST")
class ZeroArgDispatcher(
    val target: Any,
    val selector: Int
) : Function0<Any?> {
    override operator fun invoke(): Any? = when (selector) {
        4 -> (target as AuthenticationFragment).findNavController()
        6 -> {
            target as ItemViewModel
            val records = StorageHandle.getDepartments(null, false, null).records as List<Department?>?
            // Null records give an empty list, but a null department inside them throws
            // NullPointerException.
            records?.map { department -> DepartmentLabel(department!!) }?.toList() ?: emptyList<DepartmentLabel>()
        }
        else -> throw IllegalArgumentException("no case " + selector)
    }
}
