/*
 * Keeps a ReactiveQuery over every department from the department DAO, with its receiver
 * registered for DEPARTMENT_CHANGES sync events from init until onCleared. Deleting marks a
 * department not live and saves it rather than removing it.
 */
package com.torvifen.cassanova.lite.viewmodel

import android.app.Application
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.billing.DisposableViewModel
import com.torvifen.cassanova.bl.items.entity.Department
import com.torvifen.cassanova.lite.repository.ReactiveQuery
import com.torvifen.cassanova.storage.StorageHandle
import io.reactivex.rxjava3.core.Completable
import java.util.Date
import javax.inject.Inject
import app.support.createSyncEventFilter

class DepartmentsViewModel @Inject constructor(
    val application: Application,
    val storageHandle: StorageHandle,
) : DisposableViewModel() {

    val departmentsQuery: ReactiveQuery<List<Department>> = ReactiveQuery(this::storageDepartments)

    init {
        val intentFilter = createSyncEventFilter("com.torvifen.cassanova.action.DEPARTMENT_CHANGES")
        LocalBroadcastManager.getInstance(application).registerReceiver(departmentsQuery.receiver,intentFilter)
    }

    /**
     * Rows come in the DAO's order; unlike the customers list, nothing is sorted here.
     */
    private fun storageDepartments() = storageHandle.departmentDAO().getAll()

    override fun onCleared() {
        LocalBroadcastManager.getInstance(application).unregisterReceiver(departmentsQuery.receiver)
        super.onCleared()
    }

    /**
     * Deletes the department: it is kept, marked not live, so the deletion reaches the backend
     * with the next sync; the save's change broadcast reloads the list.
     */
    fun delete(department: Department): Completable = Completable.fromAction {
        // All three fields are set before saveDepartment writes the department;
        // Completable.fromAction runs none of this until the result is subscribed.
        department.setClock(null)
        department.setLive(false)
        department.setLastUpdate(Date())
        storageHandle.saveDepartment(department)
    }
}
