package com.torvifen.cassanova.lite.ui.dialog

import androidx.navigation.f
import androidx.navigation.internal.h_2
import androidx.navigation.internal.i_2
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.common.EventReset
import com.torvifen.cassanova.lite.viewmodel.BillViewModel
import app.callbacks2.HiltDeleteBillDialogBase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.callbacks.FlowSchedulers

class DeleteBillDialog : HiltDeleteBillDialogBase() {

    override fun getTitle() = getString(R.string.bill_delete_title)

    override fun getMessage() = getString(R.string.bill_delete_message)

    override fun getPositiveText(): String = getString(R.string.common_delete)

    private val viewModel by lazy(f(this, 1))

    private val bill by lazy(h_2(this, 1))

    /**
     * Confirming dispatches EventReset to the bill machine on the io scheduler. The callback then
     * runs on the main thread.
     */
    override fun onConfirm() {
        disposables.add(
            (viewModel as BillViewModel).billMachine.dispatch(EventReset())
                .subscribeOn(FlowSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(i_2(this, 1))
        )
    }
}
