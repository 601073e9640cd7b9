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
     * Shares the PaymentDevicesViewModel of the screen that opened the dialog (the navigation host's
     * primary fragment), so that screen sees the deletion. The lazy delegate delays the lookup until
     * first use.
     */
    private val paymentDevicesViewModel by lazy {
        ViewModelProvider(parentFragmentManager.primaryNavigationFragment!!)[PaymentDevicesViewModel::class.java]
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
