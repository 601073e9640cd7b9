package com.torvifen.cassanova.lite.ui.dialog

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.teamsystem.cassaessential.R
import app.callbacks2.DeleteAlroVioDialogArgs
import com.torvifen.cassanova.lite.viewmodel.PaymentDevicesViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.callbacks.FlowSchedulers
import app.callbacks2.HiltDeleteAlroVioDialogBase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

@AndroidEntryPoint
class DeleteAlroVioDialog : HiltDeleteAlroVioDialogBase() {

    /**
     * Shares the parent fragment's PaymentDevicesViewModel, so the parent sees the deletion.
     * requireParentFragment() throws without a parent; the lazy delegate delays that call until
     * first use.
     */
    private val paymentDevicesViewModel by lazy {
        ViewModelProvider(requireParentFragment())[PaymentDevicesViewModel::class.java]
    }
    private val args by navArgs<DeleteAlroVioDialogArgs>()

    override val title: String
        get() = getString(R.string.payment_devices_delete_title)
    /**
     * A null description leaves the name blank.
     */
    override val message: String
        get() = getString(R.string.payment_devices_delete_message, args.alroVio.description.orEmpty())
    override val positiveText: String
        get() = getString(R.string.common_delete)

    /**
     * The dialog stays open until the io-thread delete succeeds.
     */
    override fun onConfirm() {
        disposables.add(
            paymentDevicesViewModel.delete(args.alroVio)
                .subscribeOn(FlowSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { dismiss() }
        )
    }

}
