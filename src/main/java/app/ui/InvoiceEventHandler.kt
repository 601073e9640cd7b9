/*
 * A callback for BillPaymentsInvoiceFragment whose behaviour is chosen by kind. Kind 0 reads the
 * event's text as a document number and hands an InvoiceNumberCall for the view model to the IO
 * scheduling helper. Any other kind receives a Boolean, and on true it navigates to the new
 * document numbering dialog.
 */
package app.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.ui.fragment.BillPaymentsInvoiceFragment
import extensions.SchedulerProvider
import state.InvoiceNumberCall

class InvoiceEventHandler(
    val fragment2: BillPaymentsInvoiceFragment,
    val kind: Int
) :
    ((Any?) -> Any?) {
    override fun invoke(it: Any?): Any? {
        return when (kind) {
            0 -> (it as i3.g).let { event ->
                val model = fragment2.viewModel
                // An empty field means no document number
                val number = event.d()!!.let { text ->
                    if (text.isEmpty()) {
                        null
                    } else {
                        // toLong accepts "007" as 7 but throws NumberFormatException for text like
                        // "12a" or values beyond Long.MAX_VALUE.
                        event.d().toString().toLong()
                    }
                }
                androidx.compose.animation.b_2.subscribeOnIo(
                    SchedulerProvider.Companion,
                    vi.r_2(InvoiceNumberCall(0, model, number))
                )
            }

            else -> {
                when (it as Boolean) {
                    true -> (fragment2.navControllerDelegate.value as NavController)
                        .navigate(ActionOnlyNavDirections(R.id.toNewDocumentNumberingDialog))
                    else -> {}
                }
            }
        }
    }
}
