package com.torvifen.cassanova.lite.ui.dialog

import androidx.activity.result.b_2
import androidx.navigation.fragment.navArgs
import androidx.navigation.k
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.viewmodel.DepartmentsViewModel
import app.callbacks2.DeleteDepartmentDialogArgs
import app.callbacks2.HiltDeleteDepartmentDialogBase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import operations.DepartmentDeletion
import app.callbacks.FlowSchedulers

class DeleteDepartmentDialog : HiltDeleteDepartmentDialogBase() {

    private val args: DeleteDepartmentDialogArgs by navArgs()

    private val viewModel by lazy(k(this, 4))

    override fun getTitle() = getString(R.string.department_delete_title)

    /**
     * A null department description shows as an empty string in the message.
     */
    override fun getMessage() = getString(R.string.department_delete_message, args.department.description ?: "")

    override fun getPositiveText() = getString(R.string.common_delete)

    /**
     * The department is deleted on the io scheduler. The completion callback is delivered on the
     * main thread.
     */
    override fun onConfirm() {
        val value = viewModel as DepartmentsViewModel
        disposables.add(
            Completable.fromAction(DepartmentDeletion(0, args.department, value))
                .subscribeOn(FlowSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(b_2(this, 4))
        )
    }
}
