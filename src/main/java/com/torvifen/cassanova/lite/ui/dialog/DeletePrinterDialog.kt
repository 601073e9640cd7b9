package com.torvifen.cassanova.lite.ui.dialog

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.teamsystem.cassaessential.R
import app.callbacks2.DeletePrinterDialogArgs
import com.torvifen.cassanova.lite.viewmodel.PrintersViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.callbacks.FlowSchedulers
import app.callbacks2.DeletePrinterDialogHiltBase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

@AndroidEntryPoint
class DeletePrinterDialog : DeletePrinterDialogHiltBase() {

    /**
     * Uses the PrintersViewModel of the screen that opened the dialog (the navigation host's
     * primary fragment) rather than one of its own. Because the delegate is lazy, the lookup runs
     * only on first use.
     */
    private val printersViewModel by lazy { ViewModelProvider(parentFragmentManager.primaryNavigationFragment!!)[PrintersViewModel::class.java] }
    private val args by navArgs<DeletePrinterDialogArgs>()

    override val title: String
        get() = getString(R.string.printers_delete_title)
    override val message: String
        get() = getString(R.string.printers_delete_message, args.printer.description.orEmpty())
    override val positiveText: String
        get() = getString(R.string.common_delete)

    /**
     * Dismisses on the main thread only after the delete succeeds.
     */
    override fun onConfirm() {
        disposables.add(
            printersViewModel.delete(args.printer)
                .subscribeOn(FlowSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { dismiss() }
        )
    }

}
