package androidx.navigation

import androidx.navigation.fragment.NavHostFragment
import app.billing.CategoryLabel
import com.torvifen.cassanova.bl.items.entity.impl.CategoryFilterImpl
import com.torvifen.cassanova.bl.reconciliation.entity.ReconciliationTax
import com.torvifen.cassanova.lite.ui.dialog.DeleteItemDialog
import com.torvifen.cassanova.lite.viewmodel.ItemViewModel
import com.torvifen.cassanova.lite.viewmodel.ItemsViewModel
import query.SortOrder
import zendesk.ui.android.conversation.form.FormView

/*
 * Cases of ZeroArgListDispatcher besides case 3 (built in ZeroArgListDispatcher.kt): nothing constructs them. Kept out of the build.
 */
/**
 * Selectors 0 to 6 are explicit; any other value takes the last branch, which expects a
 * tq.i_2.a_2.
 */
class ZeroArgListDispatcherUncalledCases(
    val target: Any,
    val selector: Int
) : Function0<Any?> {
    override operator fun invoke(): Any? = when (selector) {
        0 -> NavDeepLink.f(target as NavDeepLink)
        1 -> NavHostFragment.g(target as NavHostFragment)
        2 -> (target as DeleteItemDialog).parentViewModel(ItemsViewModel::class) as ItemsViewModel
        4 -> {
            val formView = target as FormView
            val fields = formView.f
            val validFields = fields.filter { field -> field.i(field.e_3.b(), false) }
            // validFields is a subset of fields, so this holds only when every field passes; in
            // the other branch at least one field failed, so first always finds one.
            if (validFields.containsAll(fields)) {
                // form is valid: submit the values and release focus
                formView.a.c.invoke(formView.e_3.toList())
                for (field in fields) {
                    field.clearFocus()
                }
            } else if (!formView.a.a.h) {
                // no error shown yet: move to the first invalid field
                FormView.e(fields.first { field -> !field.i(field.e_3.b(), false) })
            }
            Unit
        }
        // Only element 0 is read; an empty list throws IndexOutOfBoundsException.
        5 -> ((target as ArrayList<*>)[0] as lk.q_2).b()
        6 -> (target as ReconciliationTax).originalNotCashedAmount
        else -> tq.e.h_2((target as tq.i_2.a_2<*>).a)
    }
}
