/*
 * Confirmation dialog for deleting a tax: it builds its texts from string resources and, on
 * confirm, deletes the tax from the navigation arguments through the TaxesViewModel of the screen
 * that opened it, then dismisses.
 */
package com.torvifen.cassanova.lite.ui.dialog

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.teamsystem.cassaessential.R
import app.callbacks2.DeleteTaxDialogArgs
import com.torvifen.cassanova.lite.viewmodel.TaxesViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.callbacks.FlowSchedulers
import app.callbacks2.DeleteTaxDialogHiltBase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

@AndroidEntryPoint
class DeleteTaxDialog : DeleteTaxDialogHiltBase() {

    /**
     * Reuses the TaxesViewModel of the screen that opened the dialog (the navigation host's primary
     * fragment). The lazy delegate defers the lookup until first use.
     */
    private val taxesViewModel by lazy { ViewModelProvider(parentFragmentManager.primaryNavigationFragment!!)[TaxesViewModel::class.java] }
    private val args by navArgs<DeleteTaxDialogArgs>()

    override val title: String
        get() = getString(R.string.tax_delete_title)
    /**
     * orEmpty puts empty text in the placeholder when the tax has no description, so the message
     * still formats.
     */
    override val message: String
        get() = getString(R.string.tax_delete_message, args.tax.description.orEmpty())
    override val positiveText: String
        get() = getString(R.string.common_delete)

    /**
     * The delete is subscribed on the io scheduler and observed on the main thread, where dismiss
     * runs; disposables keeps the subscription.
     */
    override fun onConfirm() {
        disposables.add(
            taxesViewModel.delete(args.tax)
                .subscribeOn(FlowSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { dismiss() }
        )
    }

}
