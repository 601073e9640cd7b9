package com.torvifen.cassanova.lite.ui.dialog

import androidx.navigation.fragment.navArgs
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.viewmodel.CategoriesViewModel
import dialogs.CategoriesViewModelProvider
import dialogs.DeleteCategoryDialogArgs
import app.callbacks2.HiltDeleteCategoryDialogBase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import operations.CategoryDeletion
import utils.DeletionCompleteAction
import app.callbacks.FlowSchedulers

class DeleteCategoryDialog : HiltDeleteCategoryDialogBase() {

    private val args: DeleteCategoryDialogArgs by navArgs()

    private val viewModel by lazy(CategoriesViewModelProvider(this, 0))

    override fun getTitle() = getString(R.string.category_delete_title)

    /**
     * A null category description shows as an empty string in the message.
     */
    override fun getMessage() = getString(R.string.category_delete_message, args.category.description ?: "")

    override fun getPositiveText() = getString(R.string.common_delete)

    /**
     * The deletion runs on the io scheduler, off the main thread. Completion is handled on the
     * main thread by DeletionCompleteAction.
     */
    override fun onConfirm() {
        val value = viewModel as CategoriesViewModel
        disposables.add(
            Completable.fromAction(CategoryDeletion(0, value, args.category))
                .subscribeOn(FlowSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DeletionCompleteAction(this, 2))
        )
    }
}
