package app.callbacks

import com.torvifen.cassanova.lite.ui.fragment.CreditNoteDirections
import com.torvifen.cassanova.lite.ui.fragment.PrinterDepartmentMapFragment
import com.torvifen.cassanova.lite.ui.fragment.ReceiptFragment

/**
 * Kinds R8 merged into TaggedCallback's accept that no file constructs (screen callbacks of the
 * printer department map and the receipt screen). Kept out of the build.
 */
class TaggedCallbackUncalledCases(
        val target: Any,
        val kind: Int
) {

    fun accept(value: Any) {
        when (kind) {
            13 -> (target as PrinterDepartmentMapFragment).goBack()
            14 -> {
                // Opens the credit note for the bill this ReceiptFragment was given as argument.
                val fragment = target as ReceiptFragment
                val navController = fragment.navController
                val bill = fragment.args.bill
                navController.navigate(CreditNoteDirections.ToCreditNote(bill))
            }
        }
    }
}
