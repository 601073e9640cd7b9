package app.compose

import app.callbacks.submitItems
import app.payment2.BillModel
import com.torvifen.cassanova.lite.ui.fragment.BillDetailFragment

/**
 * Single-argument callback that runs the action selected by [callbackId] on [target]. Id 3
 * (BillDetailFragment's bill model) is the id a file constructs; the others are kept out in
 * ViewCallbackUncalledCases.kt.
 */
class ViewCallback(
    val target: Any?,
    val callbackId: Int
) : (Any?) -> Any? {
    override fun invoke(head: Any?): Any? = when (callbackId) {
        CUSTOM_ID_BILL_MODEL -> {
            val fragment = target as BillDetailFragment
            val billModel = head as BillModel
            fragment.binding.total.text = billModel.summary
            fragment.binding.billItems.submitItems(billModel.itemModels)
            Unit
        }
        else -> throw IllegalArgumentException("no callbackId $callbackId")
    }

    /**
     * These values are the valid callbackId values for the matching branches above.
     */
    private companion object {
        const val CUSTOM_ID_BILL_MODEL = 3
    }
}
