package app.callbacks2

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.teamsystem.cassaessential.R

/**
 * Confirmation dialog with a positive and a cancel button; its buttons are wired up once the dialog is shown
 */
abstract class ConfirmDialog : BaseDialogFragment() {
    /**
     * Buttons get null listeners here; DialogButtonsListener is attached on show, once the
     * dialog's buttons exist. Final, so subclasses supply only texts and onConfirm.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText, null)
            .setNegativeButton(getString(R.string.common_cancel), null)
            .create()
            .apply { setOnShowListener(DialogButtonsListener(this, this@ConfirmDialog)) }

    abstract fun onConfirm()

    /** The negative button's listener replaces the automatic dismiss, so cancelling closes here. */
    open fun onCancel() = dismiss()

    abstract val positiveText: String

    abstract val message: String

    abstract val title: String
}
