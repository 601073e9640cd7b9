package com.torvifen.cassanova.lite.viewmodel

import android.app.Application
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.billing.BaseViewModel
import app.billing.DepartmentValidationError
import app.billing.SalesTypeLabel
import app.billing.SaveValidationTask
import app.billing.ViewModelDataTask
import com.torvifen.cassanova.bl.items.entity.Department
import com.torvifen.cassanova.bl.items.entity.Tax
import com.torvifen.cassanova.bl.items.entity.impl.DepartmentImpl
import com.torvifen.cassanova.lite.repository.ReactiveQuery
import com.torvifen.cassanova.manager.CurrencyManager
import com.torvifen.cassanova.storage.StorageHandle
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Inject
import app.support.createSyncEventFilter
import useractions.UserActionHolder

class DepartmentViewModel @Inject constructor(
    val storageHandle: StorageHandle,
    application: Application,
    val currencyManager: CurrencyManager
) : BaseViewModel(application) {

    val departmentSubject = UserActionHolder()

    /**
     * Tax labels are reloaded on TAX_CHANGES sync events; the receiver is unregistered in
     * onCleared through getApplication().
     */
    val taxQuery = ReactiveQuery(this::loadTax)

    /** The form's edits, as the screen types or picks them; each one goes into the department. */
    val amount: BehaviorSubject<String> = BehaviorSubject.create()
    val description: BehaviorSubject<String> = BehaviorSubject.create()
    val taxIndex: BehaviorSubject<Int> = BehaviorSubject.create()
    val salesTypeIndex: BehaviorSubject<Int> = BehaviorSubject.create()

    /** Whether the limit field is the one being edited (the description lost its focus). */
    var limitFocused: Boolean = false
        private set

    /** The sales types the form offers, in the order of the drop-down (ViewModelDataTask kind 0). */
    @Suppress("UNCHECKED_CAST")
    val salesTypes: List<SalesTypeLabel> by lazy { ViewModelDataTask(this, 0).call() as List<SalesTypeLabel> }

    init {
        val intentFilter = createSyncEventFilter("com.torvifen.cassanova.action.TAX_CHANGES")
        LocalBroadcastManager.getInstance(application).registerReceiver(taxQuery.receiver,intentFilter)
        disposables.add(amount.subscribe { text ->
            // Text that is not an amount leaves no limit.
            currentDepartment?.setAmountLimit(text.replace(',', '.').toBigDecimalOrNull())
        })
        disposables.add(description.subscribe { text -> currentDepartment?.setDescription(text.ifEmpty { null }) })
        disposables.add(taxIndex.subscribe { index -> currentDepartment?.setTax(taxQuery.subject.value?.getOrNull(index)) })
        disposables.add(salesTypeIndex.subscribe { index -> currentDepartment?.setSalesType(salesTypes.getOrNull(index)?.salesType) })
    }

    /** The department being edited, once the screen has loaded it. */
    val currentDepartment: Department? get() = departmentSubject.subject.value as Department?

    /**
     * Returns every tax label in the order the DAO gives, with no sorting applied.
     */
    private fun loadTax() = storageHandle.taxDAO().taxLabelGetAll()

    fun amountFocused(focused: Boolean) {
        limitFocused = focused
    }

    /**
     * The department handed to the screen, or a new one to add (the list's add button hands an empty
     * one): not starred unless it says so (the stored column needs a value, and nothing else on this
     * screen sets it).
     */
    fun loadDepartment(department: Department?): Observable<Department> =
        Observable.fromCallable { (department ?: DepartmentImpl()).let { it.setStarred(it.starred ?: false) } }

    /**
     * Checks and stores the edited department (SaveValidationTask kind 0); emits the missing data,
     * empty when it was saved (or could not be changed, not being local).
     */
    @Suppress("UNCHECKED_CAST")
    fun save(): Observable<List<DepartmentValidationError>> =
        Observable.fromCallable { SaveValidationTask(this, 0).call() as List<DepartmentValidationError> }

    override fun onCleared() {
        LocalBroadcastManager.getInstance(getApplication()).unregisterReceiver(taxQuery.receiver)
        super.onCleared()
    }
}
