package procedure

import androidx.navigation.fragment.findNavController
import app.payment2.ProcedureState
import app.payment2.ProcedureStatusInfo
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.ui.dialog.CreditNoteProcedureDialog
import io.reactivex.rxjava3.functions.Consumer

/**
 * A procedure dialog's answer to its procedure's states, chosen by [kind]. Kind 1 is the credit
 * note dialog: a procedure that could not start or has finished returns to the receipt (as the
 * credit note screen under the dialog does on FINISHED), a cancelled one closes the dialog; while
 * it runs or has failed, the dialog stays with its steps.
 */
class ProcedureStateHandler(private val target: Any, private val kind: Int) : Consumer<ProcedureStatusInfo> {
    override fun accept(status: ProcedureStatusInfo) {
        when (kind) {
            1 -> {
                val dialog = target as CreditNoteProcedureDialog
                when (status.status) {
                    ProcedureState.SETUP_FAILED, ProcedureState.FINISHED -> dialog.findNavController().popBackStack(R.id.receiptFragment, false)
                    ProcedureState.CANCELED, ProcedureState.CANCELED_ON_FIRST_STEP -> dialog.goBack()
                    else -> Unit
                }
            }
            else -> throw IllegalArgumentException("no kind $kind")
        }
    }
}
