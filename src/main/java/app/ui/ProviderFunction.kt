/*
 * Wraps one target and a kind number into a no-argument function whose result depends on the kind:
 * a view model taken from a fragment, a nav controller, stored departments, items or printers, a
 * reconciliation amount, or Unit after a call made for its effect. The target is cast to the type
 * each kind expects, so a mismatched pair throws ClassCastException.
 */
package app.ui

import androidx.navigation.fragment.findNavController
import com.torvifen.cassanova.bl.reconciliation.entity.ReconciliationTaxDepartment
import com.torvifen.cassanova.lite.ui.fragment.CategoriesFragment
import com.torvifen.cassanova.lite.ui.fragment.InformationFragment
import com.torvifen.cassanova.lite.ui.fragment.PrintersFragment
import com.torvifen.cassanova.lite.viewmodel.CategoriesViewModel
import com.torvifen.cassanova.lite.viewmodel.HomeDepartmentsViewModel
import com.torvifen.cassanova.lite.viewmodel.ItemsViewModel
import com.torvifen.cassanova.lite.viewmodel.PrintersViewModel
import app.selection.loadItems
import query.SortOrder

// Value providers for several screens, selected by kind
class ProviderFunction(
    private val target: Any,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        // Any kind outside 0 to 6, negatives included, falls to the last branch.
        val result = when (kind) {
            0 -> (target as CategoriesFragment).obtainViewModel(CategoriesViewModel::class) as CategoriesViewModel
            1 -> (target as InformationFragment).findNavController()
            2 -> (target as PrintersFragment).obtainViewModel(PrintersViewModel::class) as PrintersViewModel
            // Departments come from storageHandle using a SortOrder on description; null records
            // give an empty list rather than null.
            3 -> (target as HomeDepartmentsViewModel).storageHandle
                .queryDepartments(null, true, SortOrder().apply { put("description", 1) })
                .records?.toList() ?: emptyList()
            4 -> loadItems(null, null, (target as ItemsViewModel).storageHandle, null)
            5 -> (target as PrintersViewModel).storageHandle
                .queryPrinters()
                .records?.toList() ?: emptyList()
            // Kind 6 runs its call only for the effect and returns Unit.
            6 -> {
                (target as zendesk.messaging.android.internal.conversationscreen.c).j
                    .e(zendesk.messaging.android.internal.conversationscreen.b_2.c)
                Unit
            }
            else -> {
                (target as ReconciliationTaxDepartment).originalNotCashedAmount
            }
        }
        return result
    }
}
