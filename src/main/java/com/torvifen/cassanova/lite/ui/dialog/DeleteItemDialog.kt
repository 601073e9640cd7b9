package com.torvifen.cassanova.lite.ui.dialog

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.teamsystem.cassaessential.R
import app.callbacks2.DeleteItemDialogArgs
import com.torvifen.cassanova.lite.viewmodel.ItemsViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.callbacks.FlowSchedulers
import app.callbacks2.HiltDeleteItemDialogBase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

@AndroidEntryPoint
class DeleteItemDialog : HiltDeleteItemDialogBase() {

    /**
     * Taken from the store of the screen that opened the dialog (the navigation host's primary
     * fragment), so the delete runs on that screen's ItemsViewModel. The lazy delegate waits until
     * first use to look it up.
     */
    private val itemsViewModel by lazy { ViewModelProvider(parentFragmentManager.primaryNavigationFragment!!)[ItemsViewModel::class.java] }
    private val args by navArgs<DeleteItemDialogArgs>()

    override val title: String
        get() = getString(R.string.item_delete_title)
    override val message: String
        get() = getString(R.string.item_delete_message, args.item.description.orEmpty())
    override val positiveText: String
        get() = getString(R.string.common_delete)

    /**
     * Runs the delete off the main thread and dismisses only after it succeeds.
     */
    override fun onConfirm() {
        disposables.add(
            itemsViewModel.delete(args.item)
                .subscribeOn(FlowSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { dismiss() }
        )
    }

}
