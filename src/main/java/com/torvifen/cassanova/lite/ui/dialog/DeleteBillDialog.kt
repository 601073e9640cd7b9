/*
 * Asks for confirmation before deleting the current bill, and gives the base dialog its title,
 * message and confirm button text.
 */
package com.torvifen.cassanova.lite.ui.dialog

import androidx.lifecycle.ViewModelProvider
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.common.EventReset
import com.torvifen.cassanova.lite.viewmodel.BillViewModel
import app.callbacks2.HiltDeleteBillDialogBase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.callbacks.FlowSchedulers

class DeleteBillDialog : HiltDeleteBillDialogBase() {

    override val title: String
        get() = getString(R.string.bill_delete_title)

    override val message: String
        get() = getString(R.string.bill_delete_message)

    override val positiveText: String
        get() = getString(R.string.common_delete)

    /** The bill screens share the activity's BillViewModel. */
    private val billViewModel by lazy { ViewModelProvider(requireActivity())[BillViewModel::class.java] }

    /**
     * Deleting means sending an EventReset to the bill machine off the main thread. The dialog
     * closes only after the event has been handled, back on the main thread.
     */
    override fun onConfirm() {
        disposables.add(
            billViewModel.billMachine.handleEvent(EventReset())
                .subscribeOn(FlowSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { dismiss() }
        )
    }
}
