/*
 * Confirms deletion of the department passed in the navigation arguments and names it in the
 * message. On confirmation, it deletes the department through the activity's departments view
 * model.
 */
package com.torvifen.cassanova.lite.ui.dialog

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.viewmodel.DepartmentsViewModel
import app.callbacks2.DeleteDepartmentDialogArgs
import app.callbacks2.HiltDeleteDepartmentDialogBase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.callbacks.FlowSchedulers

class DeleteDepartmentDialog : HiltDeleteDepartmentDialogBase() {

    /**
     * The department to delete comes from the navigation arguments, which are read when first
     * accessed.
     */
    private val args: DeleteDepartmentDialogArgs by navArgs()

    /** The activity's DepartmentsViewModel, the one the departments list shows. */
    private val departmentsViewModel by lazy { ViewModelProvider(requireActivity())[DepartmentsViewModel::class.java] }

    override val title: String
        get() = getString(R.string.department_delete_title)

    /**
     * A null description is shown as an empty string, so the message still formats.
     */
    override val message: String
        get() = getString(R.string.department_delete_message, args.department.description ?: "")

    override val positiveText: String
        get() = getString(R.string.common_delete)

    /**
     * The department is deleted on the io scheduler. The dialog closes on the main thread.
     */
    override fun onConfirm() {
        disposables.add(
            departmentsViewModel.delete(args.department)
                .subscribeOn(FlowSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { dismiss() }
        )
    }
}
