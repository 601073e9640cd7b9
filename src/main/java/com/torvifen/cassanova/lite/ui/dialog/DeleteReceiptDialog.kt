/*
 * Confirmation dialog for deleting a receipt: its title, message and button text come from string
 * resources, and confirming deletes the bill from the navigation arguments through the
 * ReceiptViewModel of the receipt graph, then dismisses the dialog.
 */
package com.torvifen.cassanova.lite.ui.dialog

import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.viewmodel.ReceiptViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.bill.totals.BillingUtils.formatReceiptNumber
import app.callbacks2.DeleteReceiptDialogArgs
import app.callbacks.FlowSchedulers
import app.callbacks2.DeleteReceiptDialogHiltBase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

@AndroidEntryPoint
class DeleteReceiptDialog : DeleteReceiptDialogHiltBase() {

    /**
     * Bound to the receiptNavigation graph, so every receipt screen shares this ReceiptViewModel.
     */
    private val receiptViewModel by hiltNavGraphViewModels<ReceiptViewModel>(R.id.receiptNavigation)
    private val navController by lazy { findNavController() }
    private val args by navArgs<DeleteReceiptDialogArgs>()

    override val title: String
        get() = getString(R.string.receipt_delete_title)

    /**
     * Shows the receipt number as built by formatReceiptNumber; when the bill carries no receipt,
     * the placeholder is filled with empty text.
     */
    override val message: String
        get() = getString(
            R.string.receipt_delete_message,
            args.bill.receipt?.let { formatReceiptNumber(it) } ?: ""
        )

    override val positiveText: String
        get() = getString(R.string.common_delete)

    /**
     * The work is subscribed on the io scheduler and observed on the main thread; dismiss is
     * called only after the delete signals completion, and disposables holds the subscription.
     */
    override fun onConfirm() {
        disposables.add(
            receiptViewModel.delete(args.bill)
                .subscribeOn(FlowSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { dismiss() }
        )
    }

}
