package app.ui

import android.view.View
import com.torvifen.cassanova.lite.ui.dialog.CameraDialog

// Click listener that runs one of several actions on [target]; [kind] selects which one.
class SwitchClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    /**
     * Kind 0 opens the camera dialog (BillPaymentsReceiptFragment's tax code field), the one kind a file
     * constructs; the others are kept out in SwitchClickListenerUncalledCases.kt.
     */
    override fun onClick(it: View) {
        when (kind) {
            0 -> {
                val fragment = target as BillPaymentsReceiptFragment
                // The dialog is shown under a fixed tag in the fragment's child manager.
                CameraDialog(SwitchCallback(fragment, 1)).show(fragment.childFragmentManager, "CAMERA_DIALOG_TAG")
            }
            else -> throw IllegalArgumentException("no kind " + kind)
        }
    }
}
