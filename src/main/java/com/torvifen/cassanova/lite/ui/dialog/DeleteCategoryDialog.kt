/*
 * Confirms deletion of the category passed in the navigation arguments and names it in the
 * message. On confirmation, it deletes the category through the categories view model.
 */
package com.torvifen.cassanova.lite.ui.dialog

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.viewmodel.CategoriesViewModel
import app.callbacks2.DeleteCategoryDialogArgs
import app.callbacks2.HiltDeleteCategoryDialogBase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.callbacks.FlowSchedulers

class DeleteCategoryDialog : HiltDeleteCategoryDialogBase() {

    private val args: DeleteCategoryDialogArgs by navArgs()

    /**
     * Taken from the primary navigation fragment, so it is the instance that screen uses. The !!
     * throws if the fragment manager has no primary navigation fragment.
     */
    private val categoriesViewModel by lazy { ViewModelProvider(parentFragmentManager.primaryNavigationFragment!!)[CategoriesViewModel::class.java] }

    override val title: String
        get() = getString(R.string.category_delete_title)

    /**
     * A category without a description is named with an empty string in the message.
     */
    override val message: String
        get() = getString(R.string.category_delete_message, args.category.description ?: "")

    override val positiveText: String
        get() = getString(R.string.common_delete)

    /**
     * The deletion runs on the io scheduler, off the main thread. Completion is handled on the
     * main thread, where the dialog closes.
     */
    override fun onConfirm() {
        disposables.add(
            categoriesViewModel.delete(args.category)
                .subscribeOn(FlowSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { dismiss() }
        )
    }
}
